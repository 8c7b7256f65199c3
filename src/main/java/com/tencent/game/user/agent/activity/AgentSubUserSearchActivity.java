/*
 * Filter form for the sub-user list: an account, a money range and a start/end date picked as
 * yyyy-MM-dd text. The filter button returns every field as raw text under the extras "account",
 * "startDate", "endDate", "moneyFrom" and "moneyTo" with result code 1, then finishes. It returns
 * empty fields as empty strings and does no validation; the caller does the number parsing.
 */
package com.tencent.game.user.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.util.StringUtil;

import java.util.Date;

public class AgentSubUserSearchActivity extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_search);

        EditText userName = findViewById(R.id.user_name);
        EditText fromMoney = findViewById(R.id.from_money);
        EditText toMoney = findViewById(R.id.to_money);
        TextView startTime = findViewById(R.id.start_time);
        TextView endTime = findViewById(R.id.end_time);

        startTime.setOnClickListener(v->{
            LBDialog.BuildTimePicker build = new LBDialog.BuildTimePicker(v.getContext());
            // The start picker writes the chosen day back as yyyy-MM-dd text, which is also what
            // the end picker reads.
            build.create(getSupportFragmentManager(), Type.YEAR_MONTH_DAY, 365, (timePickerView, millseconds) -> {
                timePickerView.dismiss();
                String date = StringUtil.getStringDate(new Date(millseconds),"yyyy-MM-dd");
                startTime.setText(date);
            });
        });

        endTime.setOnClickListener(v->{
            LBDialog.BuildTimePicker build = new LBDialog.BuildTimePicker(v.getContext());
            // The end picker is set up with a value that StringUtil derives from the start-date
            // text currently shown, so picking a start date first changes how the end picker
            // behaves.
            long end = StringUtil.getSubtractionDate(startTime.getText().toString());
            build.create(getSupportFragmentManager(), Type.YEAR_MONTH_DAY, end, (timePickerView, millseconds) -> {
                timePickerView.dismiss();
                String date = StringUtil.getStringDate(new Date(millseconds),"yyyy-MM-dd");
                endTime.setText(date);
            });
        });

        View btnFilter = findViewById(R.id.search);
        btnFilter.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.putExtra("account",userName.getText().toString());
            intent.putExtra("startDate",startTime.getText().toString());
            intent.putExtra("endDate",endTime.getText().toString());
            intent.putExtra("moneyFrom",fromMoney.getText().toString());
            intent.putExtra("moneyTo",toMoney.getText().toString());
            // Result code 1 is the only code the list screen acts on. Leaving with back returns
            // without it, so the list keeps its current filters.
            setResult(1,intent);
            finish();
        });

    }



}
