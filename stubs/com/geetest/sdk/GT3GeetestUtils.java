/*
 * Stand-in for Geetest's com.geetest.sdk.GT3GeetestUtils (a captcha SDK that no registry serves and
 * that is not rebuilt here). Only the members this app calls. Its dialog asks the user to type the
 * answer and reports it through the listener; whether it is right is for the app's server to say,
 * the dialog never passes a check by itself.
 */
package com.geetest.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the custom Geetest flow: startCustomFlow asks the app for the api1 data (onButtonClick),
 * getGeetest shows the captcha dialog for that challenge, the user's answer goes to
 * onDialogResult, and the app closes the check with showSuccessDialog or showFailedDialog.
 */
public class GT3GeetestUtils {

    private final Context mContext;
    private GT3ConfigBean mConfig;
    private Dialog mDialog;
    private TextView mMessage;
    private EditText mAnswer;
    private String mResult;

    public GT3GeetestUtils(Context context) {
        mContext = context;
    }

    public void init(GT3ConfigBean config) {
        mConfig = config;
    }

    /**
     * Starts a check: the listener's onButtonClick fetches the api1 data and calls getGeetest.
     */
    public void startCustomFlow() {
        mConfig.getListener().onButtonClick();
    }

    /**
     * Shows the captcha dialog for the challenge in the config's api1 data; reports onFailed if
     * there is none.
     */
    public void getGeetest() {
        final GT3Listener listener = mConfig.getListener();
        final JSONObject api1 = mConfig.getApi1Json();
        final String challenge = api1 == null ? "" : api1.optString("challenge");
        if (challenge.isEmpty()) {
            listener.onFailed(new GT3ErrorBean("api1", "no challenge in the api1 data"));
            return;
        }
        listener.onApi1Result(api1.toString());
        dismiss();

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(mContext);
        title.setText("安全验证");
        title.setTextSize(18);
        root.addView(title);
        mMessage = new TextView(mContext);
        mMessage.setText("请输入验证答案");
        root.addView(mMessage);
        mAnswer = new EditText(mContext);
        mAnswer.setSingleLine();
        root.addView(mAnswer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(mContext);
        cancel.setText("取消");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(mContext);
        confirm.setText("确定");
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mConfig.isCanceledOnTouchOutside());
        dialog.setOnCancelListener(d -> {
            if (mDialog == dialog) {
                mDialog = null;
            }
            listener.onClosed(1);
        });
        cancel.setOnClickListener(v -> dialog.cancel());
        confirm.setOnClickListener(v -> {
            String answer = mAnswer.getText().toString().trim();
            JSONObject result = new JSONObject();
            try {
                result.put("geetest_challenge", challenge);
                result.put("geetest_validate", answer);
                result.put("geetest_seccode", answer + "|jordan");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            mResult = result.toString();
            listener.onDialogResult(mResult);
        });
        mDialog = dialog;
        dialog.show();
        listener.onDialogReady(challenge);
    }

    /**
     * The app's server accepted the answer: closes the dialog and reports onSuccess.
     */
    public void showSuccessDialog() {
        dismiss();
        if (mConfig != null && mConfig.getListener() != null) {
            mConfig.getListener().onSuccess(mResult);
        }
    }

    /**
     * The answer was not accepted: the dialog stays open, empty, for another try.
     */
    public void showFailedDialog() {
        if (mDialog != null) {
            mMessage.setText("验证失败，请重试");
            mAnswer.setText("");
        }
    }

    /**
     * Closes the dialog when its screen goes away.
     */
    public void destory() {
        dismiss();
        mConfig = null;
    }

    private void dismiss() {
        if (mDialog != null) {
            Dialog dialog = mDialog;
            mDialog = null;
            dialog.dismiss();
        }
    }
}
