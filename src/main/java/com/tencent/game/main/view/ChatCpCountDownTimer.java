/*
 * Drives a countdown shown in the chat dialog: each tick writes the remaining time as hours,
 * minutes and seconds into the time text, and when the count finishes it switches the text to the
 * closed state and greys out the button.
 */
package com.tencent.game.main.view;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.game.R;

import java.text.MessageFormat;
import java.util.Locale;

class ChatCpCountDownTimer extends CountDownTimer{
    final Button button;
    final TextView cpTime;
    final LBDialog.ChatCpDialog dialog;

    ChatCpCountDownTimer(LBDialog.ChatCpDialog dialog, long millisInFuture, long countDownInterval, TextView cpTime, Button button) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.cpTime = cpTime;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds, truncated, so 3725000 ms gives 3725 s, shown as 01:02:05.
        long time=millisUntilFinished/1000;
        cpTime.setText(MessageFormat.format("{0}", String.format(Locale.CHINA, "%02d:%02d:%02d", time/3600, time%3600/60, time%60)));
    }

    @Override
    public void onFinish() {
        cpTime.setText("已封盘");
        button.setBackground(dialog.activity.getResources().getDrawable(R.drawable.circur_gray));
        button.setText("好可惜，又错过了大奖");
    }

}
