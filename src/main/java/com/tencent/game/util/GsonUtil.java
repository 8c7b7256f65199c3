/*
 * Small Gson helpers that test which kind of primitive a JsonElement holds and turn a JSON array
 * into a String array.
 */
package com.tencent.game.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class GsonUtil {
    
    /**
     * The cast is reached only after isJsonPrimitive passes; a null element throws
     * NullPointerException.
     */
    public static boolean isStringJsonElement(JsonElement jsonElement) {
        return jsonElement.isJsonPrimitive() && ((JsonPrimitive) jsonElement).isString();
    }
    
    public static boolean isNumberJsonElement(JsonElement jsonElement) {
        return jsonElement.isJsonPrimitive() && ((JsonPrimitive) jsonElement).isNumber();
    }
    
    public static boolean isBooleanJsonElement(JsonElement jsonElement) {
        return jsonElement.isJsonPrimitive() && ((JsonPrimitive) jsonElement).isBoolean();
    }
    
    /**
     * A non-array input yields an empty array. Each element goes through getAsString, so [1, true,
     * "a"] becomes {"1", "true", "a"}, and an object element makes Gson throw.
     */
    public static String[] jsonArray2StringArray(JsonElement input) {
        if(!input.isJsonArray()) {
            return new String[0];
        }
        JsonArray array = input.getAsJsonArray();
        String[] result = new String[array.size()];
        JsonElement item = null;
        for(int i=0; i<result.length; i++) {
            item = array.get(i);
            result[i] = item.getAsString();
        }
        return result;
    }
}
