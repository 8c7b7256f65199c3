/*
 * Stand-in for the Tencent captcha SDK's com.tencent.captchasdk.TCaptchaDialog (not served by any
 * registry and not rebuilt here). Only the members this app calls. The user types the answer and
 * the dialog reports it as the ticket; whether it is right is for the app's server to say, the
 * dialog never passes a check by itself.
 */
package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class TCaptchaDialog extends Dialog {

    private final String mAppId;
    private final TCaptchaVerifyListener mListener;
    private boolean mAnswered;

    /**
     * @param appId  the captcha app id from the app's server
     * @param params extra options as JSON text; the stand-in has none to apply
     */
    public TCaptchaDialog(Context context, String appId, TCaptchaVerifyListener listener, String params) {
        super(context);
        mAppId = appId;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("请输入验证答案");
        root.addView(title);
        final EditText answer = new EditText(context);
        answer.setSingleLine();
        root.addView(answer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(context);
        confirm.setText("确定");
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        cancel.setOnClickListener(v -> cancel());
        setOnCancelListener(d -> report(2, null));
        confirm.setOnClickListener(v -> {
            report(0, answer.getText().toString().trim());
            dismiss();
        });
    }

    private void report(int ret, String ticket) {
        if (mAnswered) {
            return;
        }
        mAnswered = true;
        JSONObject result = new JSONObject();
        try {
            result.put("ret", ret);
            result.put("appid", mAppId);
            if (ticket != null) {
                result.put("ticket", ticket);
                result.put("randstr", UUID.randomUUID().toString().substring(0, 8));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mListener.onVerifyCallback(result);
    }
}
