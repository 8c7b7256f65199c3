package com.tencent.game.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import com.tencent.game.R;

import java.util.HashMap;
import java.util.Map;

/**
 * One loading dialog per Context. Show counts are keyed by context.hashCode().
 */
public class LoadDialogFactory {

    /**
     * Entries leave this map only when destroy dismisses the dialog.
     */
    private Map<Context, Dialog> mDialogMap = new HashMap<>();

    /**
     * Used only when useCount or isDestroy is true.
     */
    private Map<Integer, Integer> mDialogShowCount = new HashMap<>();

    private static class Holder {
        private static LoadDialogFactory INSTANCE = new LoadDialogFactory();
    }

    public static LoadDialogFactory getInstance() {
        return Holder.INSTANCE;
    }

    private LoadDialogFactory() {
    }

    public void build(Context context, String msg) {
        build(context, msg, false);
    }

    /**
     * Each call with useCount adds one to the count. After three builds the count is 3, and
     * destroy(context, true) must run three times before the dialog is dismissed.
     */
    public void build2(Context context, String msg, boolean useCount, boolean cancel) {
        // Non-Activity contexts are ignored, and finishing or destroyed activities get no dialog.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Integer count = 0;
            if (useCount) {
                count = (mDialogShowCount.get(context.hashCode()) != null ? mDialogShowCount.get(context.hashCode()) : 0);
            }
            // A cached dialog is reused, so msg and cancel take effect only when it is first
            // created.
            Dialog mDialog = mDialogMap.get(context);
            //在Dialog为空且在主线程才进行初始化操作
            if (mDialog == null && Looper.myLooper() == Looper.getMainLooper()) {
                mDialog = new Dialog(context, R.style.progress_dialog);
                mDialog.setContentView(R.layout.layout_dialog);
                mDialog.setCancelable(cancel);
                Window window = mDialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                TextView tips_loading_msg = mDialog.findViewById(R.id.id_tv_loadingmsg);
                tips_loading_msg.setText(msg);
            }
            // Off the main thread with no cached dialog, nothing is shown and the count is not
            // raised.
            if (mDialog != null) {
                mDialogMap.put(context, mDialog);
                if (useCount) {
                    mDialogShowCount.put(context.hashCode(), (count + 1));
                }
                try {
                    // Exceptions from show() are swallowed.
                    mDialog.show();
                } catch (Exception ex) {
                    //使用传递过来的Context或许导致程序崩溃
                }
            }
        }
    }

    public void build(Context context, String msg, boolean cancel) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Dialog mDialog = mDialogMap.get(context);
            //在Dialog为空且在主线程才进行初始化操作
            if (mDialog == null && Looper.myLooper() == Looper.getMainLooper()) {
                mDialog = new Dialog(context, R.style.progress_dialog);
                mDialog.setContentView(R.layout.layout_dialog);
                mDialog.setCancelable(cancel);
                Window window = mDialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                TextView tips_loading_msg = mDialog.findViewById(R.id.id_tv_loadingmsg);
                tips_loading_msg.setText(msg);
            }
            if (mDialog != null) {
                mDialogMap.put(context, mDialog);
                try {
                    mDialog.show();
                } catch (Exception ex) {
                    //使用传递过来的Context或许导致程序崩溃
                }
            }
        }
    }

    /**
     * 销毁弹窗
     */
    public void destroy(Context context) {
        destroy(context, false);
    }

    /**
     * 销毁弹窗
     * isDestroy 是否按显示计数销毁
     */
    public void destroy(Context context, boolean isDestroy) {
        Dialog mDialog = mDialogMap.get(context);
        Integer count = 0;
        if (isDestroy) {
            count = (mDialogShowCount.get(context.hashCode()) != null ? mDialogShowCount.get(context.hashCode()) : 0);
        }
        // Without isDestroy the count becomes -1, so the dialog is dismissed outright and its
        // count cleared.
        count = count - 1;

        // Nothing changes unless a dialog is cached, so the stored count stays as it is.
        if (mDialog != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    // For a finishing activity, the dialog is dismissed and its count cleared.
                    mDialogShowCount.remove(context.hashCode());
                    mDialogMap.remove(context);
                    try {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        //窗口可能已随Activity移除
                    }
                    return;
                }
            }
            if ((isDestroy && count > 0)) {
                mDialogShowCount.put(context.hashCode(), count);
            } else {
                if (mDialogShowCount.containsKey(context.hashCode())) {
                    mDialogShowCount.remove(context.hashCode());
                }
                Dialog dialog = mDialogMap.get(context);
                if (dialog != null) {
                    mDialogMap.remove(context);
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            }
        }
    }
}
