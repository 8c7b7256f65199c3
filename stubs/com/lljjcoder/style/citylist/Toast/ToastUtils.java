/*
 * Stand-in for lljjcoder citypicker's com.lljjcoder.style.citylist.Toast.ToastUtils, which no
 * registry serves. Only the members this app calls.
 */
package com.lljjcoder.style.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private ToastUtils() {
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
