/*
 * Lists trace orders page by page through a UserBetTraceContract presenter, and opens a detail
 * screen for a tapped row. Every filter change goes through _request: a date pick, a status radio,
 * the search button in the bottom dialog, or a swipe refresh. _request drops the adapter and asks
 * for page 1 with the two date texts, mStatus, mGameId and mAccount. The presenter answers through
 * notifyDataChanged, which builds a new adapter when none exists and otherwise appends the page.
 * Scrolling to the end asks for the next page with the same filters, so the fields and date texts
 * are the shared state every request reads.
 */
package com.tencent.game.user.bet.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.TraceOrderInfo;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.contract.UserBetTraceContract;
import com.tencent.game.user.bet.impl.UserBetTracePresenterImpl;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.util.stream.Stream;
import com.tencent.game.view.LoadMoreListView;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class UserBetTraceRecordActivity extends BaseActivity implements UserBetTraceContract.View {
    /**
     * Maps a game name to its id and is filled asynchronously in onCreate. Insertion order puts
     * the all-games entry, with a null id, first so the type selector lists it on top. A later
     * game with the same name overwrites the earlier id.
     */
    private Map<String, Integer> mMap;
    private UserBetTraceContract.Presenter mPresenter;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;

    /**
     * The page last requested: reset to 1 by _request and pre-incremented by the load-more
     * listener.
     */
    private int mPage = 1;
    private LoadMoreListView mListView;
    private BetTraceAdapter mAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    private RadioGroup mStatusRadioGroup;
    private RadioButton mAllRb;
    private RadioButton mwinRb;
    private RadioButton mNotWinRb;
    /**
     * Status filter from the radio group: null for the all button, 1 for the win button, 0 for the
     * not-win button.
     */
    private Integer mStatus = null;
    /**
     * Account filter from the search dialog; an empty entry is stored as null.
     */
    private String mAccount = null;
    /**
     * Game id filter; null stands for the all-games choice.
     */
    private Integer mGameId = null;
    private TextView tvNodata;
    private AlertDialog mSelectorDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_trace_record);
        // setPresenter may later replace this instance.
        mPresenter = new UserBetTracePresenterImpl(this);
        mStartTimeTv = (TextView) findViewById(R.id.startTime);
        mEndTimeTv = (TextView) findViewById(R.id.endTime);
        mListView = (LoadMoreListView) findViewById(R.id.bet_record_list);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mStatusRadioGroup = (RadioGroup) findViewById(R.id.status_rg);
        mAllRb = (RadioButton) findViewById(R.id.all_rb);
        mwinRb = (RadioButton) findViewById(R.id.win_rb);
        mNotWinRb = (RadioButton) findViewById(R.id.not_win_rb);
        tvNodata = (TextView) findViewById(R.id.tv_noData);
        mListView.setSwipeLayout(mSwipeLayout);
        ivStartView = findViewById(R.id.ivStartView);
        ivEndView = findViewById(R.id.ivEndView);

        final int color = ConstantManager.getInstance().getThemeColor(this, R.attr.head_view_bg);

        ivStartView.setColorFilter(color);
        ivEndView.setColorFilter(color);


        // The page is pre-incremented, so the first load-more asks for page 2. The filters are
        // re-read from the views and fields on each load.
        mListView.setOnLoadMoreListener(() ->
                mPresenter.getData(++mPage,
                        mStartTimeTv.getText().toString(),
                        mEndTimeTv.getText().toString(), mStatus, mGameId, mAccount));
        mSwipeLayout.setOnRefreshListener(() -> {
            mSwipeLayout.setRefreshing(true);
            _request();
        });
        // The status is stored first so that _request sends the new filter from page 1.
        mStatusRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == mAllRb.getId()) {
                mStatus = null;
            } else if (checkedId == mwinRb.getId()) {
                mStatus = 1;
            } else if (checkedId == mNotWinRb.getId()) {
                mStatus = 0;
            }
            _request();
        });
        // Both date fields start at today, so the first request below sends today's date as both
        // start and end.
        showTimePicker(mStartTimeTv, "startTime");
        showTimePicker(mEndTimeTv, "endTime");
        // This runs before mMap is filled, which is fine because the map only feeds the selector
        // dialog and not the request.
        _request();
        findViewById(R.id.selector).setOnClickListener(view -> showSelector());
        mMap = new LinkedHashMap<>();
        // The all-games key is put before the games so that it keeps the first position in the
        // LinkedHashMap.
        ConstantManager.getInstance().getGameList(this, list -> {
            mMap.put("全部游戏", null);
            for (Game game : list) {
                mMap.put(game.name, game.id);
            }
        });
    }

    @Override
    public void setPresenter(UserBetTraceContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showTimePicker(final TextView textView, String startTime) {
        // The field is reset to today's date whenever it is wired.
        textView.setText(StringUtil.getStringDate(new Date(), "yyyy-MM-dd"));
        // The third create argument is 8 for the start field. For the end field, StringUtil
        // derives it from the start date text shown when the picker opens, so the end picker
        // follows the current start date.
        textView.setOnClickListener(v -> new LBDialog
                .BuildTimePicker(v.getContext())
                .create(getSupportFragmentManager(), Type.YEAR_MONTH_DAY,
                        startTime.equals("startTime") ? 8 : StringUtil.getSubtractionDate(mStartTimeTv.getText().toString()),
                        (dialog, millseconds) -> {
                            dialog.dismiss();
                            textView.setText(StringUtil.getStringDate(new Date(millseconds), "yyyy-MM-dd"));
                            // Each pick restarts the query from page 1 with the new date text.
                            _request();
                        }));
    }

    /**
     * Starts a fresh query. It empties and detaches the current adapter so that notifyDataChanged
     * treats the next result as a first page. It then resets mPage to 1 and sends the current
     * filters.
     */
    private void _request() {
        if (null != mAdapter) {
            // Clearing and notifying before dropping the reference blanks the visible rows at
            // once, rather than leaving old rows until the reply arrives.
            mAdapter.mData.clear();
            mAdapter.notifyDataSetChanged();
            mAdapter = null;
        }
        mPage = 1;
        mPresenter.getData(mPage,
                mStartTimeTv.getText().toString(),
                mEndTimeTv.getText().toString(),
                mStatus, mGameId, mAccount);
    }

    /**
     * Handles a presenter reply. With no adapter, the page becomes the adapter's backing list;
     * otherwise it is appended to that list. It then toggles between the list and the no-data text
     * and stops any refresh indicator.
     */
    @Override
    public void notifyDataChanged(PageData<TraceOrderInfo> data) {
        if (null == mAdapter) {
            mAdapter = new BetTraceAdapter(data.getData());
            mListView.setAdapter(mAdapter);
            mListView.hasMore();
        } else {
            List<TraceOrderInfo> list = mAdapter.mData;
            int count = data.getTotalCount();
            // The check compares rows already shown, before this page is added, with the total.
            // With a total of 25 and 20 shown, the incoming rows are appended. Once 25 are shown,
            // the next reply is not added and the list is marked as having no more.
            if (list.size() == count) {
                mListView.noMore();
                AppUtil.showShortToast("没有更多数据了");
            } else {
                list.addAll(data.getData());
                mAdapter.notifyDataSetChanged();
            }
        }
        mListView.finishLoadMore();
        // An empty result hides the whole swipe layout and shows only the no-data text.
        if (null != mAdapter && mAdapter.getCount() > 0) {
            tvNodata.setVisibility(View.GONE);
            mSwipeLayout.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
        }

        // This stops the spinner that the swipe listener or refresh() turned on.
        if (null != mSwipeLayout && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void refresh() {
        mSwipeLayout.setRefreshing(true);
        _request();
    }

    private AlertDialog mDialog;

    @Override
    public void showSelector() {
        // A new bottom dialog is built when none exists yet or when the current one is showing.
        // Otherwise the existing hidden dialog is shown again with its earlier entries.
        if (null == mDialog || mDialog.isShowing()) {
            final int flag = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mDialog = new AlertDialog.Builder(this).create();
            mDialog.show();
            Window window = mDialog.getWindow();
            window.setContentView(R.layout.dialog_selector_bet_record);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Clearing these flags lets the dialog window take focus and show the soft keyboard
            // for the account field.
            window.clearFlags(flag);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // Bottom gravity, zero decor padding and MATCH_PARENT width make the dialog a
            // full-width bottom sheet.
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            // The account row and its field are shown only to agent users.
            window.findViewById(R.id.isAgentLayout).setVisibility(UserManager.getInstance().isAgent() ? View.VISIBLE : View.GONE);

            EditText userNameEt = (EditText) window.findViewById(R.id.user_name);
            userNameEt.setVisibility(UserManager.getInstance().isAgent() ? View.VISIBLE : View.GONE);
            TextView typeTv = (TextView) window.findViewById(R.id.type);
            typeTv.setOnClickListener((View v) -> {
                if (null == mSelectorDialog || mSelectorDialog.isShowing()) {
                    // On a choice, this stores the id and sets the label to the matching name. The
                    // all-games key is skipped because its value is null, and calling intValue on
                    // it would throw.
                    mSelectorDialog = new LBDialog.BuildSelector(this).create("类型", mMap, mGameId -> {
                        this.mGameId = mGameId;
                        if (null == mGameId) {
                            typeTv.setText("全部游戏");
                        } else {
                            for (String type : mMap.keySet()) {
                                if (type.equals("全部游戏")) continue;
                                if (mGameId.intValue() == mMap.get(type).intValue()) {
                                    typeTv.setText(type);
                                }
                            }
                        }
                    });
                } else {
                    mSelectorDialog.show();
                }
            });
            // The simple-mode switch row is hidden, but its listener is still attached below.
            window.findViewById(R.id.rl_switch).setVisibility(View.GONE);
            ((Switch) window.findViewById(R.id.simple_switch))
                    .setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (null != mAdapter) {
                            mIsSimpleMode = isChecked;
                            mAdapter.notifyDataSetChanged();
                        }
                    });
            // The account text and game label are read when search is pressed. mGameId is
            // re-derived from the label text, so the label decides the game filter that gets sent.
            window.findViewById(R.id.search).setOnClickListener((View v) -> {
                mAccount = userNameEt.getText().toString();
                if (TextUtils.isEmpty(mAccount)) {
                    mAccount = null;
                }
                String type = typeTv.getText().toString();
                if (type.equals("全部游戏")) {
                    mGameId = null;
                } else {
                    mGameId = mMap.get(type);
                }
                // The dialog is dismissed first, then the query restarts from page 1 with the new
                // filters.
                mDialog.dismiss();
                _request();
            });
        } else {
            // The reused dialog's focus flags are cleared again, and the keyboard starts hidden
            // this time.
            Objects.requireNonNull(mDialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            Objects.requireNonNull(mDialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            mDialog.show();
        }
    }

    @Override
    public Integer getGameFilter() {
        // Always returns null to the caller of the contract.
        return null;
    }

    ImageView ivStartView, ivEndView;


    private boolean mIsSimpleMode = false;

    /**
     * Backed by the list from the first page reply. _request and notifyDataChanged change mData
     * directly, so the adapter and the activity share that list.
     */
    class BetTraceAdapter extends BaseAdapter {
        private List<TraceOrderInfo> mData;

        public BetTraceAdapter(List<TraceOrderInfo> datas) {
            mData = datas;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public TraceOrderInfo getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TraceOrderInfo info = getItem(position);
            // Inflates a row only when there is no recycled view, then rebinds every field below.
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_bet_trace_record, null);
            }
            TextView orderNumTv = (TextView) ViewUtil.getAdapterView(convertView, R.id.detail_order_num);
            TextView cpTypeTv = (TextView) ViewUtil.getAdapterView(convertView, R.id.detail_cp_ype);
            TextView betTimeTv = (TextView) ViewUtil.getAdapterView(convertView, R.id.detail_bet_time);
            TextView playTv = (TextView) ViewUtil.getAdapterView(convertView, R.id.detail_play);
            TextView statusTv = (TextView) ViewUtil.getAdapterView(convertView, R.id.detail_status);
            TextView startPeriodTv = (TextView) ViewUtil.getAdapterView(convertView, R.id.detail_start_period);
            TextView userTv = (TextView) ViewUtil.getAdapterView(convertView, R.id.detail_user);
            TextView traceNumTv = (TextView) ViewUtil.getAdapterView(convertView, R.id.detail_trace_num);
            TextView totalMoneyTv = (TextView) ViewUtil.getAdapterView(convertView, R.id.detail_total_money);
            TextView completeNumTv = (TextView) ViewUtil.getAdapterView(convertView, R.id.detail_complete_num);
            TextView completeMoneyTv = (TextView) ViewUtil.getAdapterView(convertView, R.id.detail_complete_money);
            TextView contentTv = (TextView) ViewUtil.getAdapterView(convertView, R.id.detail_content);

            orderNumTv.setText("注单编号 " + info.getOrderNo());
            // The game name is filled asynchronously for each bind by matching the order's game id
            // against the game list.
            ConstantManager.getInstance().getGameList(parent.getContext(), list -> {
                Stream.of(list).forEach(game -> {
                    if (game.id.intValue() == info.getGameId().intValue()) {
                        cpTypeTv.setText("彩种 " + game.name);
                    }
                });
            });
            betTimeTv.setText(StringUtil.getStringDate(info.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
            playTv.setText("玩法 " + info.getCateName());
            // A status of 0 shows in progress, 1 shows completed, and any other value shows
            // cancelled.
            statusTv.setText("状态 " + (info.getStatus() == 0 ? "进行中" : info.getStatus() == 1 ? "已完成" : "撤销"));
            startPeriodTv.setText("开始期数 " + info.getTurnNum());
            userTv.setText("用户 " + info.getAccount());
            traceNumTv.setText("追号期数 " + info.getTraceCount());
            // The amount is wrapped in a font tag so that StringUtil.makeHtml can render it in
            // red.
            totalMoneyTv.setText(StringUtil.makeHtml("总投金额 <font color='red'>" + info.getTraceTotalMoney() + "</font>"));
            completeNumTv.setText("完成期数 " + info.getFinishCount());
            completeMoneyTv.setText(StringUtil.makeHtml("完成金额 <font color='red'>" + info.getFinishMoney() + "</font>"));
            // The position-choice name is appended in parentheses only when it is non-empty.
            contentTv.setText("投注内容 " + info.getBetInfo() + (TextUtils.isEmpty(info.getPoschooseName()) ? "" : ("(" + info.getPoschooseName() + ")")));

            convertView.setOnClickListener(v -> {
                //to detail
                Intent intent = new Intent(v.getContext(), UserBetTraceRecordDetailActivity.class);
                Bundle bundle = new Bundle();
                // The key "data" matches DATA in the detail activity, which reads the order back
                // as a Serializable.
                bundle.putSerializable("data", info);
                intent.putExtras(bundle);
                startActivity(intent);
            });
            return convertView;
        }
    }

    @Override
    public Context getViewContext() {
        return UserBetTraceRecordActivity.this;
    }
}
