/*
 * Shows a paged, filterable list of the user's recharge orders and opens a detail screen when a
 * row is tapped. The filters are a status radio group, a start and end date, and a recharge mode
 * selector. They live in fields, and every change calls reGetData, which drops the adapter, resets
 * the page to 1 and asks the presenter again; load-more requests the next page with the same
 * filters. The presenter replies through notifyDataChanged, which either builds a fresh adapter or
 * appends a page, and through setQueryDiscountTypeList, whose entries name an order's discount
 * type when it is opened. The date text views must be filled by showTimePacker before the first
 * getData call, because their text is read as the query range.
 */
package com.tencent.game.user.money.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.QueryDiscountType;
import com.tencent.game.entity.RechargeOrder;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.user.money.contract.RechargeRecordContract;
import com.tencent.game.user.money.impl.RechargeRecordPresenterImpl;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RechargeRecordActivity extends BaseActivity implements RechargeRecordContract.View {

        private LoadMoreListView mListView;
        private TextView mEndTime;
        private TextView mStartTime;
        private RadioButton mAllRb;
        private RadioButton mCompleteRb;
        private RadioButton mFailRb;
        private RadioGroup mStatusRg;
        private RechargeRecordContract.Presenter mPresenter;
        /**
         * Page number sent to the presenter, not a row count: starts at 1, is pre-incremented by
         * load-more and is reset to 1 by reGetData.
         */
        private int mRows = 1;//当前页码
        private AlertDialog mDialog;
        private RecordAdapter mAdapter;
        /**
         * Status filter sent to the presenter; null means no status filter.
         */
        private String mStatus=null;
        private SwipeRefreshLayout mSwipeRefreshLayout;
        /**
         * Recharge mode filter; null means every mode, set from the selector dialog.
         */
        private  Integer mMode=null;
        private TextView tvNodata;
        private AlertDialog mSelectDialog;
        ImageView ivStartView;
        ImageView ivEndView;
        /**
         * Filled by setQueryDiscountTypeList and only ever appended to; read when a row is tapped.
         */
        List<QueryDiscountType> queryDiscountTypeList = new ArrayList<>();
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_recharge_record);
                mListView=findViewById(R.id.recharge_record_list);
                mStartTime=findViewById(R.id.startTime);
                mEndTime=findViewById(R.id.endTime);
                mAllRb=findViewById(R.id.all_rb);
                mCompleteRb=findViewById(R.id.completed_rb);
                mFailRb=findViewById(R.id.fail_rb);
                mStatusRg=findViewById(R.id.status_rg);
                // The listener is attached only after this check, so selecting the first option
                // here does not trigger a reload and mStatus stays null.
                mStatusRg.check(mAllRb.getId());
                mSwipeRefreshLayout=findViewById(R.id.swipeRefreshLayout);
                tvNodata = findViewById(R.id.tv_noData);
                ivStartView = findViewById(R.id.ivStartView);
                ivEndView = findViewById(R.id.ivEndView);
                int themeColor = ConstantManager.getInstance().getThemeColor(RechargeRecordActivity.this, R.attr.head_view_bg);
                ivStartView.setColorFilter(themeColor);
                ivEndView.setColorFilter(themeColor);
                // Maps the checked button to the status sent to the server: completed sends "3",
                // any other non-"all" button sends "4". It then reloads from page 1.
                mStatusRg.setOnCheckedChangeListener((group, checkedId) -> {

                        if (checkedId==mAllRb.getId()){
                                mStatus=null;
                        }else if (checkedId==mCompleteRb.getId()){
                                mStatus="3";
                        }else {
                                mStatus="4";
                        }
                        reGetData();
                });
                // Sets both date fields to today, so the first query below covers only the current
                // day.
                showTimePacker(mStartTime,"start");
                showTimePacker(mEndTime,"end");

                mPresenter=new RechargeRecordPresenterImpl(this);
                // First request, page 1, using today's dates, no status and no mode.
                mPresenter.getData(mRows,mStartTime.getText().toString(),mEndTime.getText().toString(),mStatus,mMode);

                // LinkedHashMap keeps insertion order, so the selector lists the labels in this
                // order; the first label maps to null, which clears the mode filter.
                Map<String,Integer> map=new LinkedHashMap<>();
                map.put("全部",null);
                map.put("转账汇款",1);
                map.put("在线支付",2);
                map.put("人工充值",3);
                //选择查询的类型
                findViewById(R.id.selector).setOnClickListener(v -> {

                        // Reuses the dialog when it already exists and is hidden; otherwise,
                        // including the first click, a new selector dialog is built from the map.
                        if (mSelectDialog!=null&&!mSelectDialog.isShowing()){
                           mSelectDialog.show();
                        }else {
                                mSelectDialog =new LBDialog.BuildSelector(RechargeRecordActivity.this).create("充值模式", map, integer -> {
                                        // Picking an option stores its mapped value (null, 1, 2 or
                                        // 3) as the mode and reloads from page 1.
                                        mMode=integer;
                                        reGetData();
                                });
                        }
                });
                mSwipeRefreshLayout.setColorSchemeResources(R.color.light_red);
                mSwipeRefreshLayout.setOnRefreshListener(() -> {
                        mSwipeRefreshLayout.setRefreshing(true);//显示正常的刷新的进度条
                        reGetData();
                });
                mListView.setOnLoadMoreListener(() -> {
                        // Pre-increment: after page 1 has loaded, mRows becomes 2 and page 2 is
                        // requested with the current filters.
                        mPresenter.getData(++mRows,mStartTime.getText().toString(),mEndTime.getText().toString(),mStatus,mMode);
                });
                mListView.setSwipeLayout(mSwipeRefreshLayout);
                // Discount types are fetched once per creation of the activity, in parallel with
                // the first page.
                mPresenter.queryDiscountTypeList();

        }

        @Override
        public void setPresenter(RechargeRecordContract.Presenter presenter) {
                mPresenter=presenter;
        }

        /**
         * Clears the old rows before nulling the adapter, so the list shows nothing until the new
         * page arrives. Nulling the adapter also makes notifyDataChanged treat the next response
         * as a first page instead of appending to it.
         */
        private void reGetData(){
                if (mAdapter!=null){
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        mAdapter=null;
                }
                mRows=1;
                mPresenter.getData(mRows,mStartTime.getText().toString(),mEndTime.getText().toString(),mStatus,mMode);
        }
        @Override
        public void notifyDataChanged(PageData<RechargeOrder> rechargeOrderPageData) {

                // First page: the adapter wraps the returned list itself. hasMore re-enables
                // load-more in case an earlier result set had called noMore.
                if (mAdapter==null){
                        mAdapter=new RecordAdapter(rechargeOrderPageData.getData());
                        mListView.setAdapter(mAdapter);
                        mListView.hasMore();//标记有更多数据，下次仍然加载
                }else {
                        //获取之前已经加载的所有行的数量
                        List<RechargeOrder> adapterData = mAdapter.getData();
                        int total = rechargeOrderPageData.getTotalCount();//当前记录的总行数从服务端获取
                        // End detection compares the rows already shown with the server's total.
                        // With pages of 10 and a total of 25, pages 1 to 3 show 25 rows; the
                        // fourth request's result is then dropped and noMore is set.
                        if (adapterData.size() == total) {//已经显示的所有行等于记录的总行数
                              AppUtil.showShortToast("没有更多数据了");
                              mListView.noMore();//标记没有更多数据
                        }else {//更新adapter中的数据
                             adapterData.addAll(rechargeOrderPageData.getData());//获取下一页的数据并追加到原数据源后
                             mAdapter.notifyDataSetChanged();//通知数据更新
                        }
                }
                // With no rows, the no-data text replaces the whole swipe layout, not just the
                // list.
                if (mAdapter!=null&&mAdapter.getCount()>0){
                        tvNodata.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }else{
                        tvNodata.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                }
                // Runs on both branches, so the load-more footer and the pull-to-refresh spinner
                // are always stopped once a response arrives.
                mListView.finishLoadMore();
                if (mSwipeRefreshLayout!=null&&mSwipeRefreshLayout.isRefreshing()){
                        mSwipeRefreshLayout.setRefreshing(false);//停止刷新
                }
        }

        /**
         * Writes today's date as yyyy-MM-dd into t and makes t open a day-precision picker; the
         * chosen date is written back in the same format, then the list reloads from page 1. The
         * start picker receives 5*365. The end picker receives a value computed by
         * StringUtil.getSubtractionDate from the start date shown at the moment of the click.
         */
        @Override
        public void showTimePacker(TextView t, String msg) {

                //设置默认当天的时间
                long date = new Date().getTime();
                String stringDate = StringUtil.getStringDate(new Date(date),"yyyy-MM-dd");
                t.setText(stringDate);

                //弹出时间选择器
                t.setOnClickListener(v -> new LBDialog.BuildTimePicker(v.getContext())
                        .create(getSupportFragmentManager(),
                                Type.YEAR_MONTH_DAY,
                                msg.equals("start")?5*365:StringUtil.getSubtractionDate(mStartTime.getText().toString()),
                                (timePickerView, l) -> {
                                timePickerView.dismiss();
                                t.setText(StringUtil.getStringDate(new Date(l),"yyyy-MM-dd"));
                                reGetData();
                        }));
        }

        @Override
        public void setQueryDiscountTypeList(List<QueryDiscountType> queryDiscountTypeList) {
                // Each call adds to the list rather than replacing it.
                this.queryDiscountTypeList.addAll(queryDiscountTypeList);
        }

        /**
         * Builds the dialog once and later just re-shows it when hidden. It is a full-width dialog
         * at the bottom of the screen; its search button opens a mode selector that adds a fifth
         * option mapped to 4, and choosing an option reloads from page 1.
         */
        public void showSelector(){
                if (mDialog!=null&&!mDialog.isShowing()){
                        mDialog.show();
                }else {
                        mDialog=new AlertDialog.Builder(RechargeRecordActivity.this).create();
                        mDialog.show();
                        // The window content, background and flags are applied only after show()
                        // has created the dialog's window.
                        Window window = mDialog.getWindow();
                        window.setContentView(R.layout.dialog_selector_recharge_record);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Clearing these flags lets an EditText in the dialog take focus and the
                        // soft keyboard appear; SOFT_INPUT_STATE_VISIBLE asks for the keyboard to
                        // open.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        window.setGravity(Gravity.BOTTOM);
                        window.getDecorView().setPadding(0,0,0,0);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置大小得放在后边才能生效
                        window.setAttributes(lp);

                        EditText userName=window.findViewById(R.id.user_name);
                        TextView type=window.findViewById(R.id.type);
                        window.findViewById(R.id.search).setOnClickListener(v -> {

                                Map<String,Integer> map=new LinkedHashMap<>();
                                map.put("全部",null);
                                map.put("转账汇款",1);
                                map.put("在线支付",2);
                                map.put("人工充值",3);
                                map.put("后台转入(非正常入款)",4);
                                new LBDialog.BuildSelector(RechargeRecordActivity.this).create("充值模式", map, integer -> {
                                        mMode=integer;
                                        reGetData();
                                });
                        });
                }
        }

        @Override
        public Context getViewContext() {
                return this;
        }

        /**
         * Keeps the list it was given rather than a copy, so rows appended through getData show up
         * after notifyDataSetChanged; item ids are just positions.
         */
        class RecordAdapter extends BaseAdapter {

        private List<RechargeOrder> mData;

        RecordAdapter(List<RechargeOrder> data) {
            // A null or empty list is replaced with a new ArrayList, so getCount and
            // getData().addAll always have a list to work on.
            if (data==null||data.size()==0){
                data=new ArrayList<>();
            }
            this.mData = data;
        }
        public List<RechargeOrder> getData(){
            return mData;
        }
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public RechargeOrder getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final RechargeOrder item = getItem(position);
            // Inflates a row only when there is no recycled view; otherwise the recycled row's
            // texts and click listener are overwritten below.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_record, null);
            }

            TextView orderTime = ViewUtil.getAdapterView(convertView, R.id.order_time);
            TextView rechargeMoney = ViewUtil.getAdapterView(convertView, R.id.recharge_money);
            TextView status = ViewUtil.getAdapterView(convertView, R.id.status);

            //下单时间
            orderTime.setText(StringUtil.getStringDate(item.getAddTime(),"yyyy-MM-dd HH:mm:ss"));
            //金额
            rechargeMoney.setText(item.getTotalAmount()+"元");
            //状态
            Integer s = item.getStatus();
            // Statuses 1 and 2 both show the same "in progress" label in green, 3 shows "credited"
            // in red, and any other value shows "cancelled".
            if (s == 1) {
                status.setText("受理中");
                status.setTextColor(0xFF19D64A);
            } else if(s == 2) {
                status.setText("受理中");
                status.setTextColor(0xFF19D64A);
            } else if(s == 3) {
                status.setText("已入款");
                status.setTextColor(0xFFEC3C3C);
            } else {
                status.setText("已取消");
                status.setTextColor(0xFF19D64A);
            }
            // Set again on every bind so the listener captures the order for the current position,
            // not the one the recycled view last showed.
            convertView.setOnClickListener(v->{
                    Intent intent = new Intent(v.getContext(),RechargeRecordDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",item);
                    // Looks up the discount name for the order's discount type. If several entries
                    // match, the last match wins; if none match or the list is empty, no
                    // "discountType" extra is sent and the detail screen shows it blank.
                    if (queryDiscountTypeList.size()>0 && item.getDiscountType()!=null){
                            for (int i = 0; i < queryDiscountTypeList.size(); i++) {
                                    if (item.getDiscountType() == queryDiscountTypeList.get(i).getValue()){
                                            bundle.putString("discountType",queryDiscountTypeList.get(i).getName());
                                    }
                            }
                    }
                    intent.putExtras(bundle);
                    v.getContext().startActivity(intent);
            });
            return convertView;
        }
        }
}
