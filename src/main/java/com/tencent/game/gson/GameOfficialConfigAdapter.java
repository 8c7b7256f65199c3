/*
 * Builds a GameOfficialConfig from a JSON object. Three optional top-level values are copied when
 * present. Then every key made only of digits is read as one play configuration and stored in
 * configMap under that key, and other keys such as numberLen never enter the map. Optional play
 * fields keep their defaults when absent, while the rest are read unconditionally.
 */
package com.tencent.game.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.tencent.game.entity.cp.GameOfficialConfig;
import com.tencent.game.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 官方玩法配置文件适配器
 */
public class GameOfficialConfigAdapter implements JsonDeserializer<GameOfficialConfig> {
    @Override
    public GameOfficialConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject root = json.getAsJsonObject();
        GameOfficialConfig config = new GameOfficialConfig();

        // An absent top-level value leaves its field at whatever GameOfficialConfig initializes it
        // to.
        if (root.has("numberLen")) {
            config.numberLen = root.get("numberLen").getAsInt();
        }

        if (root.has("defaultPlayCode")) {
            config.defaultPlayCode = root.get("defaultPlayCode").getAsString();
        }

        if (root.has("inputTip")) {
            config.inputTip = root.get("inputTip").getAsString();
        }

        Set<Map.Entry<String, JsonElement>> configEntryList = root.entrySet();

        // configMap is always created, so it is empty rather than null when no numeric keys exist.
        config.configMap = new HashMap<>();

        for (Map.Entry<String, JsonElement> configEntry : configEntryList) {
            String key = configEntry.getKey();
            // For example, "101" is read as a play, while "defaultPlayCode" or "a1" is skipped.
            // Each such value must be a JSON object, or getAsJsonObject throws.
            if (key.matches("\\d+")) {
                JsonObject playConfigJson = configEntry.getValue().getAsJsonObject();
                GameOfficialConfig.OfficialPlayConfig playConfig =
                        new GameOfficialConfig.OfficialPlayConfig();

                if (playConfigJson.has("name")) {
                    playConfig.name = playConfigJson.get("name").getAsString();
                }

                // tpl, rule, example, description, sub and algorithm are required. An absent key
                // makes get return null and the chained call throw, which fails the whole
                // deserialization.
                playConfig.tpl = playConfigJson.get("tpl").getAsString();
                playConfig.rule = playConfigJson.get("rule").getAsString();
                playConfig.example = playConfigJson.get("example").getAsString();
                playConfig.description = playConfigJson.get("description").getAsString();
                playConfig.sub = playConfigJson.get("sub").getAsJsonArray();
                playConfig.algorithm = playConfigJson.get("algorithm").getAsJsonArray();
                if (playConfigJson.has("isGroupInput")) {
                    playConfig.isGroupInput = playConfigJson.get("isGroupInput").getAsBoolean();
                }
                if (playConfigJson.has("posLen")) {
                    playConfig.posLen = playConfigJson.get("posLen").getAsInt();
                }
                if (playConfigJson.has("posNames")) {
                    playConfig.posNames = GsonUtil.jsonArray2StringArray(playConfigJson.get("posNames"));
                }
                if (playConfigJson.has("count")) {
                    playConfig.count = playConfigJson.get("count").getAsInt();
                }

                if (playConfigJson.has("format")) {
                    // 只取第一个格式
                    JsonArray formatList = playConfigJson.get("format").getAsJsonArray();
                    // An empty format array leaves format unset; a longer one keeps only its first
                    // entry.
                    if (formatList.size() > 0) {
                        playConfig.format = formatList.get(0).getAsString();
                    }
                }

                config.configMap.put(key, playConfig);
            }
        }

        return config;
    }
}
