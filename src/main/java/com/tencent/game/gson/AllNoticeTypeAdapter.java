package com.tencent.game.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.tencent.game.entity.AllNotice;
import com.tencent.game.entity.Notice;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * AllNotice 反序列化
 */

public class AllNoticeTypeAdapter implements JsonDeserializer<AllNotice> {

    @Override
    public AllNotice deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AllNotice allNotice = new AllNotice();
        JsonObject root = json.getAsJsonObject();
        // Each list is read on its own, so a missing key, or one that is neither array nor object, leaves only that field
        // null.
        allNotice.rollNotice = deserializeNotice("roll_notice", root, context);
        allNotice.loginNotice = deserializeNotice("login_notice", root, context);
        allNotice.lotteryNotice = deserializeNotice("lottery_notice", root, context);
        allNotice.registerNotice = deserializeNotice("register_notice", root, context);
        allNotice.rechNotice = deserializeNotice("rech_notice", root, context);
        allNotice.indexNotice = deserializeNotice("index_notice", root, context);
        return allNotice;
    }

    /**
     * Returns null when the key is absent or its value is neither a JSON array nor a JSON object. Callers must check
     * for null before using a list.
     */
    public List<Notice> deserializeNotice(String key, JsonObject root, JsonDeserializationContext context) {
        if (!root.has(key)) {
            return null;
        }
        JsonElement element = root.get(key);
        if (element.isJsonArray()) {
            return context.deserialize(element, new TypeToken<List<Notice>>() {}.getType());
        }
        if (!element.isJsonObject() || element.isJsonNull()) {
            return null;
        }
        List<Notice> list = new ArrayList<Notice>();
        list.add((Notice) context.deserialize(element, Notice.class));
        return list;
    }
}
