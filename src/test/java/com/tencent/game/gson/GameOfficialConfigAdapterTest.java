package com.tencent.game.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.tencent.game.entity.cp.GameOfficialConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameOfficialConfigAdapterTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(GameOfficialConfig.class, new GameOfficialConfigAdapter()).create();

    @Test
    public void readsNamedFieldsAndOnlyNumericPlayKeys() {
        String json = "{\"numberLen\":5,\"defaultPlayCode\":\"101\",\"inputTip\":\"tip\","
                + "\"101\":{\"name\":\"five stars\",\"tpl\":\"num1\",\"rule\":\"r\",\"example\":\"e\","
                + "\"description\":\"d\",\"sub\":[],\"algorithm\":[1],\"posLen\":2,\"posNames\":[\"w\",\"q\"]}}";
        GameOfficialConfig config = gson.fromJson(json, GameOfficialConfig.class);
        assertEquals(5, config.numberLen);
        assertEquals("101", config.defaultPlayCode);
        assertEquals(1, config.configMap.size());
        GameOfficialConfig.OfficialPlayConfig play = config.configMap.get("101");
        assertEquals("num1", play.tpl);
        assertEquals(2, play.posLen);
        assertEquals("q", play.posNames[1]);
        assertEquals(-1, play.count);
        assertFalse(play.isGroupInput);
        assertTrue(config.configMap.containsKey("101"));
    }

    @Test(expected = RuntimeException.class)
    public void aPlayWithoutItsRequiredKeysFailsTheWholeConfig() {
        gson.fromJson("{\"102\":{\"name\":\"x\",\"tpl\":\"num1\"}}", GameOfficialConfig.class);
    }
}
