package com.tencent.game.user.bet.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.UserBetRep;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.adapter.UserBetRecordAdapter;
import com.tencent.game.user.bet.contract.UserBetContract;
import com.tencent.game.user.bet.impl.UserBetPresenterImpl;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.view.LoadMoreListView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The lottery bet records ("/activity/record/cp-bet-list"), page by page, filtered by state, game
 * and (for agents) account. A pending bet whose issue still takes bets can be cancelled by a long
 * press when the site allows it (hy_is_cancel); a tap opens the bet's detail.
 */
public class UserBetRecordActivity extends BaseActivity implements UserBetContract.View {
    private UserBetContract.Presenter mPresenter;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;
    private ImageView ivStartView, ivEndView;
    private LoadMoreListView mListView;
    private SwipeRefreshLayout mSwipeLayout;
    private RadioGroup mStatusRadioGroup;
    private TextView tvNodata;
    private UserBetRecordAdapter mAdapter;
    private AlertDialog mDialog;
    private AlertDialog mSelectorDialog;

    /**
     * Game name to game id; "全部游戏" (null) first.
     */
    private Map<String, Integer> mMap = new LinkedHashMap<>();
    private int mPage = 1;
    /**
     * null means no filter. The state radio buttons set mStatus (the bet's state) and mDataType
     * (its result): pending is status 0, won is result 1, lost is result 0.
     */
    private Integer mStatus = null;
    private Integer mDataType = null;
    private Integer mGameId = null;
    private Integer mModel = null;
    private String mAccount = null;
    private int hy_is_cancel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bet_record);
        mPresenter = new UserBetPresenterImpl(this);
        mStartTimeTv = findViewById(R.id.startTime);
        mEndTimeTv = findViewById(R.id.endTime);
        ivStartView = findViewById(R.id.ivStartView);
        ivEndView = findViewById(R.id.ivEndView);
        mListView = findViewById(R.id.bet_record_list);
        mSwipeLayout = findViewById(R.id.swipeRefreshLayout);
        mStatusRadioGroup = findViewById(R.id.status_rg);
        tvNodata = findViewById(R.id.tv_noData);
        mListView.setSwipeLayout(mSwipeLayout);

        int color = ConstantManager.getInstance().getThemeColor(this, R.attr.head_view_bg);
        ivStartView.setColorFilter(color);
        ivEndView.setColorFilter(color);

        ConstantManager.getInstance().getSystemConfig(this, systemConfig -> {
            hy_is_cancel = systemConfig.hy_is_cancel;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        });

        mListView.setOnLoadMoreListener(() -> mPresenter.getData(++mPage,
                mStartTimeTv.getText().toString(), mEndTimeTv.getText().toString(),
                mStatus, mGameId, mModel, mAccount, mDataType));
        mSwipeLayout.setOnRefreshListener(() -> {
            mSwipeLayout.setRefreshing(true);
            _request();
        });
        mStatusRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.all_rb) {
                mStatus = null;
                mDataType = null;
            } else if (checkedId == R.id.not_open_rb) {
                mStatus = 0;
                mDataType = null;
            } else if (checkedId == R.id.win_rb) {
                mStatus = 1;
                mDataType = 1;
            } else if (checkedId == R.id.not_win_rb) {
                mStatus = 1;
                mDataType = 0;
            }
            _request();
        });
        findViewById(R.id.selector).setOnClickListener(v -> showSelector());

        mMap.put("全部游戏", null);
        ConstantManager.getInstance().getGameList(this, list -> {
            for (Game game : list) {
                mMap.put(game.name, game.id);
            }
        });

        showTimePicker(mStartTimeTv, "startTime");
        showTimePicker(mEndTimeTv, "endTime");
        _request();
    }

    /**
     * Drops the adapter so that the reply builds the list anew from page 1.
     */
    private void _request() {
        if (mAdapter != null) {
            mAdapter.mData.clear();
            mAdapter.notifyDataSetChanged();
            mAdapter = null;
        }
        mPage = 1;
        mPresenter.getData(mPage, mStartTimeTv.getText().toString(), mEndTimeTv.getText().toString(),
                mStatus, mGameId, mModel, mAccount, mDataType);
    }

    @Override
    public void setPresenter(UserBetContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void notifyDataChanged(PageData<UserBetRep> data) {
        if (mAdapter == null) {
            mAdapter = new UserBetRecordAdapter(data.getData(), new UserBetRecordAdapter.Cancelling() {
                @Override
                public boolean canCancel(UserBetRep bet) {
                    return UserBetRecordActivity.this.canCancel(bet);
                }

                @Override
                public void cancel(String orderNo) {
                    mPresenter.cancel(orderNo);
                }
            });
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
        if (mAdapter != null && mAdapter.getCount() > 0) {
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
    public void cancelSuccess() {
        AppUtil.showShortToast("撤单成功");
        // the balance went up by the bet's money
        UserManager.getInstance().manualUpdate(this);
        refresh();
    }

    @Override
    public void refresh() {
        mSwipeLayout.setRefreshing(true);
        _request();
    }

    @Override
    public Integer getGameFilter() {
        return mGameId;
    }

    /**
     * The filter sheet: game type, and for agents the account of a sub-user. Search reloads from
     * page 1.
     */
    @Override
    public void showSelector() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            return;
        }
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_selector_bet_record);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        boolean agent = UserManager.getInstance().isAgent();
        window.findViewById(R.id.isAgentLayout).setVisibility(agent ? View.VISIBLE : View.GONE);
        EditText userNameEt = window.findViewById(R.id.user_name);
        userNameEt.setVisibility(agent ? View.VISIBLE : View.GONE);
        // the rows have no simple form here
        window.findViewById(R.id.rl_switch).setVisibility(View.GONE);
        TextView typeTv = window.findViewById(R.id.type);
        typeTv.setText("全部游戏");
        typeTv.setOnClickListener(v -> {
            if (mSelectorDialog != null && !mSelectorDialog.isShowing()) {
                mSelectorDialog.show();
                return;
            }
            mSelectorDialog = new LBDialog.BuildSelector(this).create("类型", mMap, gameId -> {
                for (Map.Entry<String, Integer> e : mMap.entrySet()) {
                    if (gameId == null ? e.getValue() == null
                            : e.getValue() != null && e.getValue().intValue() == gameId.intValue()) {
                        typeTv.setText(e.getKey());
                    }
                }
            });
        });
        window.findViewById(R.id.search).setOnClickListener(v -> {
            mAccount = userNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(mAccount)) {
                mAccount = null;
            }
            mGameId = mMap.get(typeTv.getText().toString());
            mDialog.dismiss();
            _request();
        });
    }

    /**
     * Shows today in the field, or the date of the intent extra of the same name; a picked date
     * reloads the list.
     */
    @Override
    public void showTimePicker(TextView view, String defaultValue) {
        RecordDates.bind(this, view, defaultValue, mStartTimeTv, this::_request);
    }

    /**
     * A bet can be cancelled while it is pending and its issue has not closed.
     */
    private boolean canCancel(UserBetRep bet) {
        boolean can = bet.getStatus() == 0 && bet.getBetEndTime() != null
                && bet.getBetEndTime().getTime() > System.currentTimeMillis();
        bet.setCanCacel(can);
        return hy_is_cancel != 0 && can;
    }
}
