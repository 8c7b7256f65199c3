package com.tencent.game.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.game.App;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The chat users this user follows (关注), kept in the app's preferences.
 */
public class ServiceUtils {

    private static final String PREFS = "chatAttention";
    private static final String KEY = "attentionList";

    /**
     * The followed users' chat user ids.
     */
    public static List<String> getAttentionList() {
        return new ArrayList<>(prefs().getStringSet(KEY, new LinkedHashSet<>()));
    }

    /**
     * Follows or stops following a user.
     */
    public static void setAttention(String userId, boolean attention) {
        Set<String> set = new LinkedHashSet<>(prefs().getStringSet(KEY, new LinkedHashSet<>()));
        if (attention) {
            set.add(userId);
        } else {
            set.remove(userId);
        }
        prefs().edit().putStringSet(KEY, set).apply();
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
