/*
 * Keeps one process-wide store, created lazily through the Holder class, that holds at most one
 * key/value pair; getValue returns the stored value cast to whatever type the caller assigns it
 * to.
 */
package com.tencent.game.util;

import java.util.Map;
import java.util.HashMap;

public class DataUtils {

    private Map<String,Object> data = new HashMap<>();

    private DataUtils(){}

    private static class Holder {
        private static DataUtils INSTANCE = new DataUtils();
    }

    public static DataUtils getInstance() {
        return Holder.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key) {
        return data == null || data.size() <= 0?null:(T)data.get(key);
    }

    public void setValue(String key,Object value) {
        if(data == null) data = new HashMap<>();
        else data.clear();
        data.put(key, value);
    }

}
