package com.tencent.game.main.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.cp.OpenHistoryLotteryListAdapter;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.TrendEntity;
import com.tencent.game.entity.trophy.RowInfo;
import com.tencent.game.entity.trophy.TrophyEntity;
import com.tencent.game.entity.trophy.TrophyIssue;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.view.TrendView2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The trend of a lottery's numbers over its last 100 draws (route "/activity/lotteryHistory"). The
 * game comes as the Serializable extra "TrendDetailActivity.data". Games with numbered positions
 * (ssc, 11x5, fc3d, pk10, k3, qxc) show the trend chart of the chosen position; the others show
 * their draws, newest first. "IS4SHOW" (the show edition) hides the way to bet.
 */
public class TrendDetailActivity extends BaseLBTitleActivity {

    public static final String EXTRA_GAME = "TrendDetailActivity.data";
    public static final String EXTRA_IS4SHOW = "IS4SHOW";

    private Game mGame;
    private LinearLayout mPositionLayout;
    private View mChartLayout;
    private TrendView2 mTrendView;
    private ListView mListView;
    private TextView mNoDataTv;
    private TrophyEntity mTrophyEntity;
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend_detail);
        mGame = (Game) getIntent().getSerializableExtra(EXTRA_GAME);
        if (mGame == null) {
            finish();
            return;
        }
        LBTitleHeadView headView = findViewById(R.id.lb_head_view);
        headView.setTitle(mGame.name + " 走势");
        mPositionLayout = findViewById(R.id.trend_detail_position_layout);
        mChartLayout = findViewById(R.id.trend_detail_chart_layout);
        mTrendView = findViewById(R.id.trend_detail_chart);
        mListView = findViewById(R.id.trend_detail_list);
        mNoDataTv = findViewById(R.id.trend_detail_no_data);
        Button betBtn = findViewById(R.id.trend_detail_bet);
        if (getIntent().getBooleanExtra(EXTRA_IS4SHOW, false)) {
            betBtn.setVisibility(View.GONE);
        } else {
            // Official play only for a game that has no credit play.
            betBtn.setOnClickListener(v -> Router.startCPGameActivity(this, mGame.id,
                    mGame.isOffcial == 1 && mGame.isCredit != 1, null));
        }
        findViewById(R.id.trend_detail_refresh).setOnClickListener(v -> getData());
        getData();
    }

    /** The names of the positions of a game type, or null for a type without a trend chart. */
    private static String[] positions(String type) {
        switch (type) {
            case "ssc":
                return new String[]{"万位", "千位", "百位", "拾位", "个位"};
            case "11x5":
                return new String[]{"第一球", "第二球", "第三球", "第四球", "第五球"};
            case "fc3d":
                return new String[]{"百位", "拾位", "个位"};
            case "k3":
                return new String[]{"第一位", "第二位", "第三位"};
            case "pk10":
                return new String[]{"冠军", "亚军", "第三名", "第四名", "第五名", "第六名", "第七名", "第八名", "第九名", "第十名"};
            case "qxc":
                return new String[]{"千位", "百位", "拾位", "个位"};
            default:
                return null;
        }
    }

    /** base + ["/js"] + "/anls-api/data/" + code + "/" + kind + "/100.do" */
    private String dataUrl(String kind) {
        StringBuilder url = new StringBuilder(App.getBaseUrl());
        if (mGame.jsType == 1 || (mGame.collectType != null && mGame.collectType == 1)) {
            url.append("/js");
        }
        return url.append("/anls-api/data/").append(mGame.code).append("/").append(kind).append("/100.do").toString();
    }

    private void getData() {
        if (positions(mGame.type) != null) {
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).numTrend(dataUrl("numTrend")),
                    (RequestObserver.onNext<TrophyEntity>) this::setTrophy, throwable -> showNoData(), this, "正在加载中");
        } else {
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getLotteryList(dataUrl("lotteryList")),
                    (RequestObserver.onNext<List<TrendEntity>>) this::setLotteryList, throwable -> showNoData(), this, "正在加载中");
        }
    }

    private void showNoData() {
        mChartLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mNoDataTv.setVisibility(View.VISIBLE);
    }

    /** The draws of a game without a trend chart. */
    private void setLotteryList(List<TrendEntity> list) {
        if (list == null || list.isEmpty()) {
            showNoData();
            return;
        }
        mNoDataTv.setVisibility(View.GONE);
        mChartLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        if (mListView.getAdapter() instanceof OpenHistoryLotteryListAdapter) {
            ((OpenHistoryLotteryListAdapter) mListView.getAdapter()).setData(list);
        } else {
            mListView.setAdapter(new OpenHistoryLotteryListAdapter(this, list, mGame));
        }
    }

    /** One button per position; the chosen position's chart is drawn. */
    private void setTrophy(TrophyEntity entity) {
        if (entity == null || entity.bodyList == null || entity.bodyList.isEmpty()) {
            showNoData();
            return;
        }
        mTrophyEntity = entity;
        mNoDataTv.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mChartLayout.setVisibility(View.VISIBLE);
        String[] names = positions(mGame.type);
        mPositionLayout.removeAllViews();
        for (int i = 0; i < names.length; i++) {
            final int position = i;
            TextView button = new TextView(this);
            button.setText(names[i]);
            button.setTextSize(15);
            button.setTextColor(Color.BLACK);
            button.setPadding(24, 12, 24, 12);
            button.setOnClickListener(v -> showPosition(position));
            mPositionLayout.addView(button);
        }
        showPosition(Math.min(mPosition, names.length - 1));
    }

    /**
     * The chart of one position: each draw's miss counts of the position's numbers (a block of
     * 10, or 11 for 11x5, of bodyArr; k3 and qxc count every position together), the number drawn
     * there, and the position's statistics. Oldest draw first.
     */
    private void showPosition(int position) {
        mPosition = position;
        for (int i = 0; i < mPositionLayout.getChildCount(); i++) {
            mPositionLayout.getChildAt(i).setBackgroundResource(i == position
                    ? R.drawable.shape_white_trophy_checked_btn : R.drawable.shape_white_trophy_btn);
        }
        String type = mGame.type;
        boolean whole = "k3".equals(type) || "qxc".equals(type);
        int block = "11x5".equals(type) ? 11 : 10;
        int start = position * block;
        int end = start + block;
        List<RowInfo> rows = new ArrayList<>();
        for (TrophyIssue issue : mTrophyEntity.bodyList) {
            RowInfo row = new RowInfo();
            row.rows = whole ? issue.bodyArr : issue.bodyArr.subList(start, end);
            if (issue.openNum != null && position < issue.openNum.size()) {
                row.ballNum = issue.openNum.get(position);
            }
            row.title = issue.issue;
            rows.add(row);
        }
        Collections.reverse(rows);
        TrophyEntity e = mTrophyEntity;
        switch (type) {
            case "k3":
                mTrendView.setRows("k3", 6, 1, rows, e.appearCountArr, e.averageMissingArr, e.maxAppearArr, e.maxMissingArr);
                break;
            case "qxc":
                mTrendView.setRows("qxc", 10, 0, rows, e.appearCountArr, e.averageMissingArr, e.maxAppearArr, e.maxMissingArr);
                break;
            default:
                int startNum = "11x5".equals(type) || "pk10".equals(type) ? 1 : 0;
                mTrendView.setRows(type, block, startNum, rows, e.appearCountArr.subList(start, end),
                        e.averageMissingArr.subList(start, end), e.maxAppearArr.subList(start, end),
                        e.maxMissingArr.subList(start, end));
                break;
        }
    }
}
