package com.tencent.game.user.bet.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.util.StringUtil;

import java.util.Date;

/**
 * The date fields of the bet record screens.
 */
final class RecordDates {

    private RecordDates() {
    }

    /**
     * Shows today in the field, or the date of the screen's intent extra of the given name
     * ("startTime" or "endTime"). A tap picks another date, the start within 8 days and the end from
     * the start shown then, and a picked date reloads the list.
     */
    static void bind(AppCompatActivity screen, TextView field, String extra, TextView start, Runnable reload) {
        field.setText(StringUtil.getStringDate(new Date(), "yyyy-MM-dd"));
        String value = screen.getIntent().getStringExtra(extra);
        if (!TextUtils.isEmpty(value)) {
            field.setText(value);
        }
        field.setOnClickListener(v -> new LBDialog.BuildTimePicker(v.getContext())
                .create(screen.getSupportFragmentManager(), Type.YEAR_MONTH_DAY,
                        extra.equals("startTime") ? 8 : StringUtil.getSubtractionDate(start.getText().toString()),
                        (dialog, millseconds) -> {
                            dialog.dismiss();
                            field.setText(StringUtil.getStringDate(new Date(millseconds), "yyyy-MM-dd"));
                            reload.run();
                        }));
    }
}
