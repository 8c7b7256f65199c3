/*
 * Shows the signed-in user's fund records as a paged list, filtered by a start date, an end date,
 * a transaction type and an optional account. Each filter change goes through _request, which
 * drops the current adapter and asks the presenter for page 1 and for a fresh type list. The
 * presenter answers through notifyDataChanged and getTransListData. The label-to-code map is
 * shared by the filter dialog, the search button and every list row, so it turns codes into labels
 * and labels into codes.
 */
package com.tencent.game.user.money.activity;

import android.content.Context;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.TransListBean;
import com.tencent.game.entity.UserBill;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.money.contract.MoneyRecordContract;
import com.tencent.game.user.money.impl.MoneyRecordPresenterImpl;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.LoadMoreListView;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 资金记录
 */
public class MoneyRecordActivity extends BaseActivity implements MoneyRecordContract.View {

    private AlertDialog mDialog, mSelectorDialog;
    private MoneyRecordAdapter mAdapter;
    private LoadMoreListView mListView;
    ImageView ivStartView,ivEndView;
    private SwipeRefreshLayout mSwipeLayout;
    private MoneyRecordContract.Presenter mPresenter;
    private TextView mStartTime;
    private TextView mEndTime;
    private TextView mTotal;
    private TextView mTotalIn;
    private TextView mTotalOut;
    private TextView tvNodata;
    private int mPage = 1;
    /**
     * Null means no type filter; it is set only by the search button in the filter dialog.
     */
    private Integer mTranType = null;
    /**
     * Starts from the "account" intent extra and may be null; the search button later replaces it,
     * and null means no account filter.
     */
    private String mAccount = null;

    /**
     * Maps a transaction label to its numeric type code. LinkedHashMap keeps insertion order, so
     * the selector dialog and the row lookups walk the entries in a stable order.
     */
    private Map<String, Integer> map = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_record);
        // 默认的交易类型, 收到服务端列表后会被替换
        map.put("线上支付", 2);
        map.put("彩票下注", 3);
        map.put("彩票派彩", 4);
        map.put("用户提款", 6);
        map.put("撤单返款", 7);
        map.put("提款失败", 8);
        map.put("退佣(分红)", 10);
        map.put("后台转入", 11);
        map.put("后台转出", 12);
        map.put("注册送彩", 16);
        map.put("代理返点", 17);
        map.put("人工存入", 18);
        map.put("给予返水", 19);
        map.put("活动优惠", 20);
        map.put("追号返款", 21);
        map.put("系统奖励", 22);
        map.put("代理日工资", 23);
        map.put("代理扶持", 24);
        map.put("其他充值", 25);
        map.put("打和返款", 26);
        map.put("冲销返水", 27);
        map.put("人工提出", 28);
        map.put("追号扣款", 29);
        map.put("优惠扣除", 30);
        map.put("其他扣除", 31);
        map.put("冲销派奖", 32);
        map.put("额度转入", 33);
        map.put("额度转出", 34);
        map.put("体育下注", 35);
        map.put("体育结算", 36);
        map.put("违规退还本金", 37);
        map.put("重新结算", 38);
        map.put("取消订单", 39);
        map.put("真人返点", 40);
        map.put("真人返点回收", 41);
        map.put("电竞王者荣耀下注", 42);
        map.put("电竞王者荣耀重新结算", 43);
        map.put("电竞王者荣耀取消订单", 44);

        // The theme's header colour tints both date icons, so they match the title bar.
        int color = ConstantManager.getInstance().getThemeColor(this, (R.attr.head_view_bg));

        ivStartView = findViewById(R.id.ivStartView);
        ivEndView = findViewById(R.id.ivEndView);
        ivStartView.setColorFilter(color);
        ivEndView.setColorFilter(color);

        mAccount = getIntent().getStringExtra("account");

        mListView = findViewById(R.id.money_record_list);
        mSwipeLayout = findViewById(R.id.swipeRefreshLayout);
        mStartTime = findViewById(R.id.startTime);
        mEndTime = findViewById(R.id.endTime);
        mTotal = findViewById(R.id.total);
        mTotalIn = findViewById(R.id.total_exp);
        mTotalOut = findViewById(R.id.total_in);
        tvNodata = findViewById(R.id.tv_noData);
        // Both dates start at today, so the first request covers only the current day.
        showTimePacker(mStartTime,"start");
        showTimePacker(mEndTime,"end");
        mListView.setSwipeLayout(mSwipeLayout);
        mSwipeLayout.setOnRefreshListener(()->{
            mSwipeLayout.setRefreshing(true);
            // Pull-to-refresh reloads from page 1 with the current filters.
            _request();
        });
        findViewById(R.id.selector).setOnClickListener((v) -> showSelector());

        mPresenter = new MoneyRecordPresenterImpl(this);
        // Runs only after mPresenter is assigned, because _request calls into it.
        _request();
    }

    private void _request(){
        // Clears the list and nulls the adapter, so the next notifyDataChanged takes its
        // first-page branch and builds a new adapter instead of appending.
        if (mAdapter != null && mAdapter.mData != null){
            mAdapter.mData.clear();
            mAdapter.notifyDataSetChanged();
            mAdapter = null;
        }
        mPage = 1;
        mPresenter.getData(mPage, mStartTime.getText().toString(), mEndTime.getText().toString(), mTranType, mAccount);
        // The type list is fetched again on each reload, and its reply replaces the defaults in
        // the map.
        mPresenter.getTransList();
    }

    @Override
    public void setPresenter(MoneyRecordContract.Presenter presenter) { mPresenter = presenter; }

    @Override
    public void notifyDataChanged(PageData<UserBill> pageData) {
        // A null adapter means this response is page 1. The load-more listener is attached here
        // and bumps mPage before asking for the next page with the same filters.
        if (mAdapter == null) {
            mAdapter = new MoneyRecordAdapter(pageData.getData());
            mListView.setAdapter(mAdapter);
            mListView.hasMore();
            mListView.setOnLoadMoreListener(() -> {
                mPage++;
                mPresenter.getData(mPage, mStartTime.getText().toString(), mEndTime.getText().toString(), mTranType, mAccount);
            });
        } else {
            List<UserBill> list = mAdapter.getData();
            int totalCount = pageData.getTotalCount();
            // When the rows already held equal the server's total, the arriving page is not
            // appended and loading stops. For example, a total of 20 with 20 rows shown ends here
            // even if the page brought more rows.
            if (list.size() == totalCount) {
                mListView.noMore();
                AppUtil.showShortToast("没有更多数据了");
            } else {
                list.addAll(pageData.getData());
                mAdapter.notifyDataSetChanged();
            }
        }

        // 没数据, 显示提示空layout
        if (mAdapter == null || mAdapter.getCount() <= 0){
            tvNodata.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
            mTotal.setText("0笔");
            mTotalOut.setText("0");
            mTotalIn.setText("0");
        }else{
            tvNodata.setVisibility(View.GONE);
            mSwipeLayout.setVisibility(View.VISIBLE);
            mTotal.setText(pageData.getTotalCount() + "笔");
            // Totals come from the page's extra data: incomeSum goes to mTotalOut, which is bound
            // to total_in, and paySum goes to mTotalIn, which is bound to total_exp.
            mTotalOut.setText(pageData.getOtherData().get("incomeSum").toString());
            mTotalIn.setText(pageData.getOtherData().get("paySum").toString());
        }

        // Ends the load-more state and any pull-to-refresh spinner whichever branch ran above.
        mListView.finishLoadMore();
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void showTimePacker(TextView dateText,String tag) {
        dateText.setText(StringUtil.getStringDate(new Date(), "yyyy-MM-dd"));

        dateText.setOnClickListener(view -> {
            new LBDialog.BuildTimePicker(view.getContext())
                    .createMoneyRecord(getSupportFragmentManager(),

                            Type.YEAR_MONTH_DAY
                            ,tag.equals("start")?0: StringUtil.getSubtractionDate(mStartTime.getText().toString())
                            ,StringUtil.getMillis(dateText.getText().toString().trim(), "yyyy-MM-dd") ,
                            (dialog,selectTime) -> {
                                dialog.dismiss();
                                dateText.setText(StringUtil.getStringDate(new Date(selectTime), "yyyy-MM-dd"));
                                // Every picked date reloads the list at once from page 1.
                                _request();
                            });

        });
    }

    @Override
    public void getTransListData( List<TransListBean> data) {

        // The server list fully replaces the defaults. An empty list leaves the map empty, so rows
        // then show " - " and the type cannot be matched.
        map.clear();
        for (TransListBean item : data) {
            map.put(item.getDesc(), item.getType());
        }

        // An open filter dialog is closed and passed back through showSelector. Since it is no
        // longer showing, that call re-shows the same dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            showSelector();
        }
    }

    public void showSelector() {
        // A new dialog is built when none exists or when one is already showing; otherwise the
        // existing dialog, with its entered values, is shown again.
        if (mDialog == null || mDialog.isShowing()) {
            mDialog = new AlertDialog.Builder(this).create();
            mDialog.show();
            Window window = mDialog.getWindow();
            window.setContentView(R.layout.dialog_selector_recharge_record);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // The username filter row and its field are shown only to agents.
            window.findViewById(R.id.isAgentLayout).setVisibility(UserManager.getInstance().isAgent() ? View.VISIBLE : View.GONE);
            EditText user_name = window.findViewById(R.id.user_name);
            user_name.setVisibility(UserManager.getInstance().isAgent() ? View.VISIBLE : View.GONE);
            final TextView view = window.findViewById(R.id.type);
            view.setOnClickListener((v) -> {
                // Like the outer dialog, the type selector is rebuilt when it is missing or
                // already showing, and simply re-shown otherwise.
                if (mSelectorDialog == null || mSelectorDialog.isShowing()) {
                    mSelectorDialog = new LBDialog.BuildSelector(this)
                            .create("类型",map,(index)->{
                                for (String key:map.keySet()) {
                                    // The selector returns a type code, which is mapped back to
                                    // its label by scanning the map. If several labels share a
                                    // code, the last one in iteration order wins.
                                    if (index.intValue() == map.get(key).intValue()){
                                        view.setText(key);
                                    }
                                }

                            });

                } else {
                    mSelectorDialog.show();
                }
            });
            window.findViewById(R.id.search).setOnClickListener((v) -> {

                // 用户名, 默认: null
                mAccount = user_name.getText().toString();
                // An empty username becomes null, so the presenter gets no account filter rather
                // than an empty string.
                if (TextUtils.isEmpty(mAccount)) {
                    mAccount = null;
                }

                // 类型, 默认: null
                if (TextUtils.isEmpty(view.getText().toString())) {
                    mTranType = null;
                } else {
                    // The label is looked up in the current map. A label missing from a refreshed
                    // map yields null, which means no type filter.
                    mTranType = map.get(view.getText().toString());
                }
                mDialog.dismiss();
                _request();
            });
        } else {
            mDialog.show();
        }
    }

    @Override
    public Context getViewContext() { return this; }

    /**
     * An inner class, so each row reads the activity's label map to show the transaction type.
     */
    class MoneyRecordAdapter extends BaseAdapter {

        DecimalFormat decimalFormat = new DecimalFormat("#.##");

        private List<UserBill> mData;

        MoneyRecordAdapter(List<UserBill> list) { mData = list; }

        @Override
        public int getCount() { return mData != null ? mData.size() : 0; }

        @Override
        public UserBill getItem(int position) { return mData.get(position); }

        @Override
        public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserBill item = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money_record, null);
            }
            ImageView typeIcon = (ImageView) ViewUtil.getAdapterView(convertView, R.id.typeIcon);

            TextView mTime = (TextView) ViewUtil.getAdapterView(convertView, R.id.time);
            TextView userName = (TextView) ViewUtil.getAdapterView(convertView, R.id.user_name);
            TextView expenditure = (TextView) ViewUtil.getAdapterView(convertView, R.id.expenditure);
            TextView expenditureDesc = (TextView) ViewUtil.getAdapterView(convertView, R.id.expenditure_desc);
            TextView balance = (TextView) ViewUtil.getAdapterView(convertView, R.id.balance);
            TextView tranType = (TextView) ViewUtil.getAdapterView(convertView, R.id.trantype);
            TextView remarkDesc = (TextView) ViewUtil.getAdapterView(convertView, R.id.remark_desc);
            TextView contentDesc = (TextView) ViewUtil.getAdapterView(convertView, R.id.content_desc);

            mTime.setText(StringUtil.getStringDate(item.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
            userName.setText(item.getAccount());
            Double money = item.getMoney();
            // The sign decides the label and colour: positive is income in red, and zero or
            // negative is spending in green.
            expenditureDesc.setText(money > 0 ? "收入" : "支出");
            // Shows the raw absolute amount without decimalFormat, so -12.5 appears as "12.5".
            expenditure.setText(Math.abs(money) + "");
            expenditure.setTextColor(money > 0 ? Color.RED : 0xFF008000);
            // The shown balance is the record's balance plus its amount, formatted to at most two
            // decimals. For example, 100 + (-30.456) = 69.544 is shown as "69.54".
            balance.setText(decimalFormat.format(item.getBalance() + money));

            // This is a linear scan from code to label. " - " stays when no entry matches the
            // row's type code.
            Iterator<String> it = map.keySet().iterator();
            tranType.setText(" - ");
            for (; it.hasNext(); ) {
                String  next = it.next();
                if (item.getTranType().intValue() == map.get(next).intValue()) {
                    tranType.setText(next);
                    break;
                }
            }
            Integer e = item.getGameId();
            // Rows with a game id load that game's logo from the server's image path; other rows
            // use the local recharge icon.
            if (e != null) {
                GlideApp.with(parent.getContext())
                        .load(App.getBaseUrl() + "/images/gameLogo/" + e + ".png")
                        .into(typeIcon);

            }else {
                typeIcon.setImageResource(R.mipmap.icon_account_recharge);
            }

            contentDesc.setText("内容 " + item.getContent());

            return convertView;
        }

        public List<UserBill> getData() {
            return mData;
        }
    }
}
