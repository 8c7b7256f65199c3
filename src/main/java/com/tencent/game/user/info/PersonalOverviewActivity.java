package com.tencent.game.user.info;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.RwReportVO;
import com.tencent.game.entity.TeamReportVO;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import io.reactivex.Observable;

/**
 * The totals of a user over a period: balance, deposits, withdrawals and rewards. Opened with no
 * extras it shows the logged-in user; an agent opens it for a member with "user_id", and with
 * "type" "team" for the member and the members under it.
 */
public class PersonalOverviewActivity extends BaseActivity {

    private Long mUserId;
    private boolean mTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_overview);
        Object userId = getIntent().getExtras() == null ? null : getIntent().getExtras().get("user_id");
        if (userId instanceof Number) {
            mUserId = ((Number) userId).longValue();
        } else if (userId instanceof String) {
            try {
                mUserId = Long.parseLong((String) userId);
            } catch (NumberFormatException ignored) {
                mUserId = null;
            }
        }
        mTeam = "team".equals(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.overview_title)).setText(mTeam ? "团队总览" : "个人总览");
        findViewById(R.id.overview_team_layout).setVisibility(mTeam ? View.VISIBLE : View.GONE);
        findViewById(R.id.overview_back).setOnClickListener(v -> finish());
        RadioGroup range = findViewById(R.id.overview_range);
        range.setOnCheckedChangeListener((group, checkedId) -> load(checkedId));
        range.check(R.id.overview_today);
    }

    /**
     * Loads the totals of the chosen period: today, yesterday, the last 7 days or this month.
     */
    private void load(int rangeId) {
        Calendar begin = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        if (rangeId == R.id.overview_yesterday) {
            begin.add(Calendar.DAY_OF_MONTH, -1);
            end.add(Calendar.DAY_OF_MONTH, -1);
        } else if (rangeId == R.id.overview_week) {
            begin.add(Calendar.DAY_OF_MONTH, -6);
        } else if (rangeId == R.id.overview_month) {
            begin.set(Calendar.DAY_OF_MONTH, 1);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String beginDate = format.format(begin.getTime());
        String endDate = format.format(end.getTime());
        Api api = RetrofitFactory.get(Api.class);
        Observable<TeamReportVO> request = mTeam ? api.queryTeamRws(mUserId, beginDate, endDate)
                : api.queryPersonalRws(mUserId, beginDate, endDate);
        RequestObserver.buildRequest(request, (RequestObserver.onNext<TeamReportVO>) this::show, this, "加载中...");
    }

    private void show(TeamReportVO report) {
        setValue(R.id.overview_team_count, String.valueOf(report.getTeamCount()));
        setValue(R.id.overview_regist_count, String.valueOf(report.getRegistCount()));
        setValue(R.id.overview_money, money(report.getMoney()));
        RwReportVO rw = report.getRwReport();
        setValue(R.id.overview_rech_money, money(rw == null ? null : rw.getRechMoney()));
        setValue(R.id.overview_withdraw_money, money(rw == null ? null : rw.getWithdrawMoney()));
        setValue(R.id.overview_discount_money, money(rw == null ? null : rw.getDiscountMoney()));
        setValue(R.id.overview_rech_discount, money(rw == null ? null : rw.getRechDiscount()));
        setValue(R.id.overview_other_discount, money(rw == null ? null : rw.getOtherDiscount()));
        setValue(R.id.overview_rebate, money(report.getDlRebate()));
    }

    private static String money(Double value) {
        return String.format(Locale.CHINA, "%.2f", value == null ? 0d : value);
    }

    private void setValue(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
