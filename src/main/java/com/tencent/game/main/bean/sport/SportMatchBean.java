/*
 * Holds a status flag, amount bounds and an untyped list payload, and converts that payload into
 * typed entities on demand. Because list is declared as Object, getList round-trips it through
 * JSON: it serializes the payload, parses it as an array of JSON objects, then binds each object
 * to the requested SportEntityBase subclass.
 */
package com.tencent.game.main.bean.sport;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.game.main.bean.SportEntityBase;
import com.tencent.game.util.L;

import java.util.ArrayList;
import java.util.List;

public class SportMatchBean {


    public boolean ctrlStatus;
    /**
     * Both bounds start at -1, so a bound that was never assigned can be told apart from a real
     * zero.
     */
    public double max = -1;
    public double min = -1;
    public Object list;
    public List<Long> noAllowBetIds;

    public <T extends SportEntityBase> ArrayList<T> getList(Class<T> cls) {
        try {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // Serializing first reduces whatever object graph list holds to plain JSON. If list is
            // null this yields "null", the parse below returns null, and the loop's
            // NullPointerException lands in the catch.
            String json = gson.toJson(list);
            L.i(json);
            ArrayList<JsonObject> array = gson.fromJson(json,
                    new TypeToken<ArrayList<JsonObject>>(){}.getType());
            ArrayList<T> result = new ArrayList<>();
            for (JsonObject object : array) {
                // Each element is bound with a fresh default Gson; an element that does not fit
                // cls throws, which aborts the whole conversion rather than skipping that element.
                result.add(new Gson().fromJson(object, cls));
            }
            return result;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
