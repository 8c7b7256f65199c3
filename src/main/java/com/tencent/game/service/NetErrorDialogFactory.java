/*
 * Shows at most one app-wide dialog offering to open the network-check screen, held in a lazily
 * created singleton. The first build creates the dialog; later calls only re-show that same dialog
 * if it is hidden. Either button, or destory, clears the reference, so the next build creates a
 * new dialog.
 */
package com.tencent.game.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.tencent.game.main.activity.NetCheckActivity;
import com.tencent.game.util.ViewUtil;

public class NetErrorDialogFactory {
    private AlertDialog dialog;
    private boolean is4Test = false;
    private static class Holder{
        private static NetErrorDialogFactory INSTANCE = new NetErrorDialogFactory();
    }

    public static NetErrorDialogFactory getInstance(){
        return Holder.INSTANCE;
    }

    public void setIsTest(boolean is4Test){
        this.is4Test = is4Test;
    }

    public void build(Context context){
        if(is4Test) return;
        // Only a live Activity can host the dialog; other contexts and finishing activities are
        // ignored.
        if(context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        if(dialog == null){
            dialog = new AlertDialog.Builder(context)
                    .setMessage("当前网络情况较差，是否需要进行网络检测？")
                    .setTitle("提示")
                    .setCancelable(false)
                    .setNegativeButton("取消",((dialog, which) -> {
                        this.dialog = null;
                    }))
                    .setPositiveButton("去检测",((dialog, which) -> {
                        context.startActivity(new Intent(context, NetCheckActivity.class));
                        ViewUtil.finish(context);
                        this.dialog = null;
                    }))
                    .show();
        }
        else
            if(!dialog.isShowing()) dialog.show();

    }

    public void destory(){
        if(dialog != null){
            if(dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }
}
