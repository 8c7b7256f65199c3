package com.tencent.game.user.bet.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.UserBetRealEntity;
import com.tencent.game.main.bean.VideoGameBean;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.user.bet.adapter.UserBetRealAdapter;
import com.tencent.game.user.bet.contract.UserRealManBetContract;
import com.tencent.game.user.bet.impl.UserRealBetPresenterImpl;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.view.LoadMoreListView;

import java.util.HashMap;
import java.util.Map;

/**
 * The bets placed on one live-game platform ("/activity/liveBetRecord"), page by page, for a date
 * range. The platform comes by name in the "live_name" extra, the dates in "startTime" and
 * "endTime", and the game kind, when one is chosen, in "gameType".
 */
public class UserRealManBetRecordActivity extends BaseActivity implements UserRealManBetContract.View {
    private static final int PAGE_SIZE = 20;

    private UserRealManBetContract.Presenter mPresenter;
    private TextView mTitleTv;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;
    private LoadMoreListView mListView;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView tvNodata;
    private UserBetRealAdapter mAdapter;
    /**
     * Game type to its Chinese name, for the rows' game labels.
     */
    private Map<String, String> mGameTypeMap = new HashMap<>();
    private int mPage = 1;
    private String mLiveName;
    private String mGameCode;
    private String mKindId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_real_bet_record);
        mPresenter = new UserRealBetPresenterImpl(this);
        mTitleTv = findViewById(R.id.tv_title);
        mStartTimeTv = findViewById(R.id.startTime);
        mEndTimeTv = findViewById(R.id.endTime);
        mListView = findViewById(R.id.bet_record_list);
        mSwipeLayout = findViewById(R.id.swipeRefreshLayout);
        tvNodata = findViewById(R.id.tv_noData);
        ImageView ivStartView = findViewById(R.id.ivStartView);
        ImageView ivEndView = findViewById(R.id.ivEndView);
        int color = ConstantManager.getInstance().getThemeColor(this, R.attr.head_view_bg);
        ivStartView.setColorFilter(color);
        ivEndView.setColorFilter(color);
        mListView.setSwipeLayout(mSwipeLayout);

        mLiveName = getIntent().getStringExtra("live_name");
        mKindId = getIntent().getStringExtra("gameType");
        mTitleTv.setText(TextUtils.isEmpty(mLiveName) ? "真人投注记录" : mLiveName + "投注记录");

        mListView.setOnLoadMoreListener(() -> request(++mPage));
        mSwipeLayout.setOnRefreshListener(() -> {
            mSwipeLayout.setRefreshing(true);
            _request();
        });
        showTimePicker(mStartTimeTv, "startTime");
        showTimePicker(mEndTimeTv, "endTime");

        // The platform's code is looked up by its name; its games give the rows their names.
        ConstantManager.getInstance().getAllLiveGames(this, games -> {
            for (AllLiveGamesEntity game : games) {
                if (game.getName() != null && game.getName().equals(mLiveName)) {
                    mGameCode = game.getCode();
                }
            }
            if (!TextUtils.isEmpty(mGameCode)) {
                mPresenter.getGameTypeQst(1, 1000, mGameCode);
            }
            _request();
        });
    }

    /**
     * The presenter hands its third to fifth arguments to the request's betStartDate, betEndDate
     * and gameCode, in that order.
     */
    private void request(int page) {
        mPresenter.getData(page, PAGE_SIZE, mStartTimeTv.getText().toString(),
                mEndTimeTv.getText().toString(), mGameCode == null ? "" : mGameCode, mKindId);
    }

    private void _request() {
        if (mAdapter != null) {
            mAdapter.mData.clear();
            mAdapter.notifyDataSetChanged();
            mAdapter = null;
        }
        mPage = 1;
        request(mPage);
    }

    @Override
    public void setPresenter(UserRealManBetContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void refresh() {
        mSwipeLayout.setRefreshing(true);
        _request();
    }

    @Override
    public void notifyDataChanged(PageData<UserBetRealEntity> data) {
        if (mAdapter == null) {
            mAdapter = new UserBetRealAdapter(this, data.getData(), mGameTypeMap);
            mListView.setAdapter(mAdapter);
            mListView.hasMore();
        } else {
            if (mAdapter.mData.size() >= data.getTotalCount()) {
                mListView.noMore();
                AppUtil.showShortToast("没有更多数据了");
            } else {
                mAdapter.mData.addAll(data.getData());
                mAdapter.notifyDataSetChanged();
            }
        }
        mListView.finishLoadMore();
        if (mAdapter.getCount() > 0) {
            tvNodata.setVisibility(View.GONE);
            mSwipeLayout.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
        }
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public Integer getGameFilter() {
        return null;
    }

    @Override
    public void showTimePicker(TextView view, String defaultValue) {
        RecordDates.bind(this, view, defaultValue, mStartTimeTv, this::_request);
    }

    @Override
    public void setGameTypeQst(VideoGameBean videoGameBean) {
        if (videoGameBean == null || videoGameBean.data == null) {
            return;
        }
        for (VideoGameItem item : videoGameBean.data) {
            if (!TextUtils.isEmpty(item.gameType)) {
                mGameTypeMap.put(item.gameType, item.chineseName);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
