/*
 * Stand-in for OpenInstall (com.fm.openinstall.OpenInstall), an install-attribution service that
 * no registry serves and that is not rebuilt here. There is no server: the only wake-up data is
 * what the waking intent itself carries.
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenInstall {

    private OpenInstall() {
    }

    /**
     * Nothing to set up: no server is contacted.
     */
    public static void init(Context context) {
    }

    /**
     * If the intent was opened from a link (it has a data URI with query parameters), reports those
     * parameters to the adapter as a JSON object, e.g. "app://open?intr=AB12" gives
     * {"intr":"AB12"}. Any other intent reports nothing.
     */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        if (intent == null || adapter == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null || uri.isOpaque() || uri.getQueryParameterNames().isEmpty()) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                data.put(name, uri.getQueryParameter(name));
            }
        } catch (JSONException e) {
            return;
        }
        adapter.onWakeUp(new AppData(data.toString()));
    }
}
