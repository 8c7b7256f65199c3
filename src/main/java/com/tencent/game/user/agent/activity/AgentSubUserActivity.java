/*
 * Shows a paged list of the sub-users under one agent account, fetched 20 rows per request, with
 * pull-to-refresh, load-more and a filter screen. The account queried comes from the launching
 * intent's "AgentSubUserAccount" extra, or from the logged-in user's account when that extra is
 * empty. Paging, the filter fields and the adapter are shared state: every reload path sets page
 * to 1 and nulls mAdapter before calling getData, so the next result replaces the list instead of
 * being appended. Tapping a row opens a bottom action sheet leading to details, team overview,
 * money records, a rebate editor, or another instance of this activity for the next level. Rebate
 * choices are built as 0.1-step ladders, one from the logged-in user's own rebate and one per user
 * from a server-supplied range.
 */
package com.tencent.game.user.agent.activity;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.UserInfoRep;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.info.PersonalOverviewActivity;
import com.tencent.game.user.money.activity.MoneyRecordActivity;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;
import com.tencent.game.view.LoadMoreListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AgentSubUserActivity extends BaseActivity{

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreListView mListView;
    private TextView emptyLayout;
    private SubUserAdapter mAdapter;
    /**
     * Filter values; null means no filter is sent. They are set from the search screen's result
     * and cleared on refresh or after a rebate update.
     */
    private String startTime = null,endTime = null,account = null;
    private Double moneyFrom = null,moneyTo = null;
    /**
     * Account whose sub-users are listed. getData resolves it again on every call.
     */
    String subUserAccount;
    /**
     * 1-based page number. Load-more increments it, and every reset path sets it back to 1.
     */
    private int page = 1;
    private AlertDialog mFliterDialog,mActionSheetMenuDialog;
    /**
     * Rebate values in 0.1 steps up to the logged-in user's rebate, keyed by their string form in
     * insertion order. It is used only to check whether any value above a row's rebate exists.
     */
    private Map<String,Float> mRebateMap = new LinkedHashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_sub_user);

        mListView = findViewById(R.id.agentSubUserListView);
        emptyLayout = findViewById(R.id.emptyLayout);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // The empty view stays up until a first page with rows arrives.
        emptyLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        View header = LayoutInflater.from(this).inflate(R.layout.item_sub_agent_head,null);

        mListView.addHeaderView(header);

        mListView.setSwipeLayout(mSwipeRefreshLayout);
        // Load-more keeps the filters and the adapter, so the next page is appended to the rows
        // already shown.
        mListView.setOnLoadMoreListener(() -> {page += 1; getData();});
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            page = 1;
            startTime = null;
            endTime = null;
            account = null;
            moneyFrom = null;
            moneyTo = null;
            // Nulling the adapter makes querySubUsers build a fresh one from the next result
            // instead of appending to it.
            mAdapter = null;
            getData();
        });

        initData();
        getData();

        View search = findViewById(R.id.search);
        search.setOnClickListener(v->{
            Intent intent = new Intent(v.getContext(),AgentSubUserSearchActivity.class);
            // Request code 1. The search screen answers with result code 1, which is what
            // onActivityResult checks.
            startActivityForResult(intent,1);
        });
    }
    /**
     * Fills mRebateMap asynchronously once the user info arrives. Example: rebate 0.3 gives keys
     * "0.1", "0.2", "0.3" and then stops, because 0.3 < 0.3 is false. With rebate 0.25 the last
     * step reaches 0.3, so the ladder can pass the rebate by up to one step.
     */
    private void initData(){
        UserManager.getInstance().getUserInfo(null,null,userResult -> {
            Float rebate = userResult.getUserInfo().getRebate(); //最大返水
            // Locale.US forces '.' as the decimal separator, so Float.parseFloat can read the
            // formatted text back even on a comma-decimal device.
            DecimalFormat decimalFormat = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
            float curRebate = 0;
            while (curRebate < rebate){
                curRebate += 0.1;
                // Rounding to two decimals after each step stops the inexact float 0.1 from
                // building up error, so the keys stay values like "0.2" and "0.3".
                curRebate = Float.parseFloat(decimalFormat.format(curRebate));
                mRebateMap.put(curRebate+"",curRebate);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's filter button sets result code 1. Pressing back yields another
        // code and leaves the current filters and list as they are.
        if(resultCode == 1){
            account = data.getStringExtra("account");
            startTime = data.getStringExtra("startDate");
            endTime = data.getStringExtra("endDate");
            page = 1;

            // An empty or non-numeric entry, or a missing extra, makes parsing throw, and the
            // bound becomes null, meaning no bound is sent.
            try{
                moneyFrom = Double.parseDouble(data.getStringExtra("moneyFrom"));
            }catch (Exception e){
                moneyFrom = null;
            }
            try{
                moneyTo = Double.parseDouble(data.getStringExtra("moneyTo"));
            }catch (Exception e){
                moneyTo = null;
            }
            mAdapter = null;
            getData();
        }
    }

    private void getData(){
        // The extra is read again on each call, so an instance opened for a next-level account
        // keeps querying that account.
        subUserAccount = getIntent().getStringExtra("AgentSubUserAccount");
        if(!TextUtils.isEmpty(subUserAccount)){
            querySubUsers();
        }else {
            UserManager.getInstance().getUserInfo(this, "", user -> {
                subUserAccount = user.getUserInfo().getAccount();
                querySubUsers();
            });
        }
    }

    private void querySubUsers(){
        // Sends the page number, page size 20, the filters and the resolved account. The callback
        // handles three cases: rows received, an empty first page, or an empty later page.
        RequestObserver.< PageData<UserInfoRep> > buildRequest(RetrofitFactory.get(Api.class).querySubUsers(page, 20, startTime, endTime, moneyFrom, moneyTo, subUserAccount, account), data->{
            if(mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // With rows: a null adapter means a first page or a reset, so the list is replaced.
            // Otherwise the rows are appended, unless the rows already held equal the server's
            // total.
            if(data!=null && data.getData() != null && data.getData().size() > 0) {
                emptyLayout.setVisibility(View.GONE);

                mListView.finishLoadMore();
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                if(mAdapter == null) {
                    mAdapter = new SubUserAdapter(data.getData());
                    mListView.setAdapter(mAdapter);
                    mListView.hasMore();
                }else{
                    // Compares the rows already held with the server's totalCount. When they are
                    // equal, the returned page is not appended and load-more is switched off.
                    if(mAdapter.mData.size() == data.getTotalCount()){
                        mListView.noMore();
                        AppUtil.showShortToast("没有更多数据了");
                    }else {
                        mAdapter.mData.addAll(data.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }else if(page == 1 && (data == null || data.getData() == null || data.getData().size() == 0)){
                emptyLayout.setVisibility(View.VISIBLE);

                mSwipeRefreshLayout.setVisibility(View.GONE);
            }else {
                mListView.finishLoadMore();
                mListView.noMore();
            }

        }, this, "正在加载中...");
    }



    /**
     * Adapter over a list that querySubUsers appends to directly through mData before calling
     * notifyDataSetChanged.
     */
    class SubUserAdapter extends BaseAdapter{

        private List<UserInfoRep> mData;

        public SubUserAdapter(List<UserInfoRep> data){
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public UserInfoRep getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across appends.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserInfoRep it = getItem(position);
            // Recycled rows are reused, but the child views are looked up again on every bind.
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_agent, null);
            }
            TextView subUserName = convertView.findViewById(R.id.sub_user_name);
            TextView subType = convertView.findViewById(R.id.sub_type);
            TextView subMoney = convertView.findViewById(R.id.sub_money);
            TextView subRebate = convertView.findViewById(R.id.sub_rebate);
            TextView subStatus = convertView.findViewById(R.id.sub_status);
            TextView subLevel = convertView.findViewById(R.id.sub_level);

            // Agent rows are shown in blue, except the row whose account equals the current
            // account filter.
            if(it.isDl() && (account == null || !it.getAccount().equals(account))){
                subUserName.setText(StringUtil.makeHtml("<font color='blue'>"+it.getAccount()+"</font>"));
            } else {
                subUserName.setText(it.getAccount());
            }

            subType.setText(it.isDl() ? "代理" : "会员");
            subMoney.setText(it.getMoney() + "");
            subRebate.setText(it.getRebate() + "");
            // State 1 shows "normal", 2 shows "frozen", and any other value shows "disabled".
            subStatus.setText(it.getState() == 1 ? "正常" : it.getState() == 2 ? "冻结" : "停用");
            // An empty agent level is displayed as "1".
            subLevel.setText(!TextUtils.isEmpty(it.getDlLevel()) ? it.getDlLevel() : "1");

            // The listener is replaced on every bind, so a recycled row opens the sheet for its
            // current item.
            convertView.setOnClickListener(v->{
                showActionSheetMenu(it);
            });
            return convertView;
        }
    }

    private void showActionSheetMenu(UserInfoRep item){
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window is configured, so the custom content set on the
        // window afterwards is what appears.
        dialog.show();

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setContentView(R.layout.dialog_action_sheet_menu);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Clearing these flags lets the sheet's views take focus and bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View userDetail = window.findViewById(R.id.d_user_detail);
        userDetail.setOnClickListener(v->{
            dialog.dismiss();
            showUserDetail(item);
        });
        View teamOverView = window.findViewById(R.id.d_team_overview);
        teamOverView.setOnClickListener(v->{
            Intent intent = new Intent(v.getContext(), PersonalOverviewActivity.class);
            intent.putExtra("user_id",item.getUserId());
            intent.putExtra("type","team");
            startActivity(intent);
            dialog.dismiss();
        });

        View moneyRecord = window.findViewById(R.id.d_money_record);
        moneyRecord.setOnClickListener(v->{
            Intent intent = new Intent(v.getContext(), MoneyRecordActivity.class);
            intent.putExtra("account",item.getAccount());
            startActivity(intent);
            dialog.dismiss();

        });

        LinearLayout btnSetRebate = window.findViewById(R.id.d_set_rebate);
        LinearLayout btnTeamOverView = window.findViewById(R.id.d_team_overview);

        // Button visibility depends on the system config, which arrives asynchronously:
        // siteRebateModel "1" hides set-rebate, and is_show_team_overview "1" shows team overview.
        ConstantManager.getInstance().getSystemConfig(this,systemConfig -> {
            if (systemConfig.siteRebateModel.equals("1")){
                btnSetRebate.setVisibility(View.GONE);
            }else {
                btnSetRebate.setVisibility(View.VISIBLE);
            }

            if (systemConfig.is_show_team_overview.equals("1")){
                btnTeamOverView.setVisibility(View.VISIBLE);
            }else {
                btnTeamOverView.setVisibility(View.GONE);
            }

        });
        btnSetRebate.setOnClickListener(v -> {
            // the rebate can only be changed if a value above the user's current one is available
            boolean isExisted = false;
            // Reads mRebateMap, which initData fills asynchronously. If it is still empty, no
            // entry is found and the "already highest" message appears. Example: own rebate 0.5
            // and row rebate 0.5 gives no value above 0.5.
            for(Map.Entry<String,Float> entry : mRebateMap.entrySet()){
                if(entry.getValue() > item.getRebate()){
                    isExisted = true;
                    break;
                }
            }
            if(!isExisted){
                LBDialog.BuildMessage build = new LBDialog.BuildMessage(this);
                build.creat("用户反水已为最高,无法更改用户反水","提示","确定",null,null,null,null);
            }else {
                dialog.dismiss();
                // The sheet closes first; the editor opens only after the server range is
                // returned.
                getRebateRange(item);

            }

        });

        View levelnext = window.findViewById(R.id.d_look_next_level);
        levelnext.setOnClickListener(v->{
            // Opens another instance of this activity for the row's account, which takes the
            // "AgentSubUserAccount" branch in getData.
            Intent intent = new Intent(v.getContext(), AgentSubUserActivity.class);
            intent.putExtra("AgentSubUserAccount",item.getAccount());
            startActivity(intent);

        });

        View btnCancel = window.findViewById(R.id.d_cancel);
        btnCancel.setOnClickListener(v->{dialog.dismiss();});
        LinearLayout nexLevelLayout = window.findViewById(R.id.d_look_next_level);
        // Drill-down is hidden for member rows, and for the row equal to the listed account while
        // an account filter is set.
        if(!item.isDl()
                || (account != null && item.getAccount().equals(subUserAccount))){
            nexLevelLayout.setVisibility(View.GONE);
        }
        // Asynchronously hides drill-down and set-rebate on the logged-in user's own row, so these
        // buttons can disappear after the sheet is already visible.
        UserManager.getInstance().getUserInfo(null,null,user->{
            if(item.getAccount().equals(user.getUserInfo().getAccount())){
                nexLevelLayout.setVisibility(View.GONE);
                btnSetRebate.setVisibility(View.GONE);

            }
        });


    }

    /**
     * Read-only bottom dialog. The login time is formatted with a seconds-precision pattern.
     */
    private void showUserDetail(UserInfoRep item){
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setContentView(R.layout.dialog_agent_user_detail);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView userName = window.findViewById(R.id.user_name);
        TextView fullName = window.findViewById(R.id.full_name);
        TextView userType = window.findViewById(R.id.user_type);
        TextView lastLoginTime = window.findViewById(R.id.last_login_time);

        userName.setText(item.getAccount());
        fullName.setText(item.getFullName());
        userType.setText(item.isDl() ? "代理" : "会员");
        lastLoginTime.setText(StringUtil.getStringDate(item.getLoginTime(),"yyyy-MM-dd HH:mm:ss"));


        View btnClose = window.findViewById(R.id.close);
        btnClose.setOnClickListener(v->dialog.dismiss());
    }

    /**
     * Rebate editor. The map comes from getRebateRange, and its entries are the choices offered by
     * the selector.
     */
    private void showUserRebateModify(UserInfoRep userInfoV0 ,LinkedHashMap<String, Float> map){
        AlertDialog dialog = new AlertDialog.Builder(this).create();

        dialog.show();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setContentView(R.layout.dialog_agent_set_rebate);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        TextView user_name = window.findViewById(R.id.user_name);
        TextView rebate = window.findViewById(R.id.rebate);

        user_name.setText(userInfoV0.getAccount());

        rebate.setOnClickListener(v->{
            LBDialog.BuildSelector buildSelector = new LBDialog.BuildSelector(this);
            // The chosen float is written as text into the rebate field, and the modify button
            // parses that text back.
            buildSelector.createValueObj("返水比率", map, value -> rebate.setText(value + ""));

        });

        View btnModify = window.findViewById(R.id.modify);
        btnModify.setOnClickListener(v->{
            dialog.dismiss();
            // With no rebate chosen, the dialog just closes and no request is sent.
            if (!TextUtils.isEmpty(rebate.getText().toString())){
                // On success, the same reset as pull-to-refresh runs, so the list reloads from
                // page 1 with no filters and shows the updated rebate.
                RequestObserver.buildRequest(RetrofitFactory.get(Api.class).updateRebate(userInfoV0.getUserId(),Float.parseFloat(rebate.getText().toString())),response -> {
                    mSwipeRefreshLayout.setRefreshing(true);
                    page = 1;
                    startTime = null;
                    endTime = null;
                    account = null;
                    moneyFrom = null;
                    moneyTo = null;
                    mAdapter = null;
                    getData();

                },this,"提交中...");
            }
        });
    }

    /**
     * Builds choices from the server list [min, max?]. Example: ["0.2","0.5"] gives 0.2, 0.3, 0.4,
     * 0.5. A single element gives only that value. An empty list opens no editor.
     */
    private void getRebateRange(UserInfoRep item){
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getRebateRange(item.getUserId()),list->{
            DecimalFormat decimalFormat = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));

            if (list.size() > 0){
                LinkedHashMap<String,Float> map = new LinkedHashMap<>();
                float startValue = Float.parseFloat(list.get(0));
                map.put(startValue+"",startValue);
                if (list.size() > 1){
                    float endValue = Float.parseFloat(list.get(1));
                    while (startValue < endValue){
                        startValue += 0.1;
                        startValue = Float.parseFloat(decimalFormat.format(startValue));
                        map.put(startValue+"",startValue);
                    }
                    // endValue is put under its own key. If stepping already reached it exactly,
                    // the put only overwrites that entry, because re-putting a key keeps its
                    // LinkedHashMap position.
                    map.put(endValue+"",endValue);
                }else {
                    map.put(startValue+"",Float.parseFloat(list.get(0)));
                }
                showUserRebateModify(item, map);
            }

        });
    }
}
