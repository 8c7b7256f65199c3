/*
 * Turns a JSON string into a Date. An empty value gives null. A value containing a space is tried
 * against the two date-time patterns in order, and any other value against the date-only pattern.
 */
package com.tencent.game.gson;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期类型适配器
 */
public class DateTypeAdapter implements JsonDeserializer<Date> {

    private String[] PARRTEN_SUB_ARR1 = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
    private String[] PARRTEN_SUB_ARR2 = {"yyyy-MM-dd"};

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        String dateStr = json.getAsString();
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        Date result = null;

        if (dateStr.contains(" ")) {
            result = tryParse(dateStr, PARRTEN_SUB_ARR1);
        } else {
            result = tryParse(dateStr, PARRTEN_SUB_ARR2);
        }

        // A string matching none of its patterns yields null rather than an exception.
        return result;
    }

    private Date tryParse(String dateStr, String[] patternArr) {
        Date date = null;
        for (String pattern : patternArr) {
            date = tryParse(dateStr, pattern);
            if (date != null) {
                break;
            }
        }
        return date;
    }

    private Date tryParse(String dateStr, String pattern) {
        Date date = null;
        // Each attempt creates its own formatter, so no formatter instance is shared between
        // calls. A ParseException only makes this return null, which lets the caller's loop try
        // the next pattern.
        SimpleDateFormat sdf = new SimpleDateFormat();
        try {
            sdf.applyPattern(pattern);
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
