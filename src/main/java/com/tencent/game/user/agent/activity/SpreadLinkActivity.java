package com.tencent.game.user.agent.activity;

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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.SpreadInfo;
import com.tencent.game.entity.SpreadType;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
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

/**
 * The agent's promotion links ("/activity/agent/spread"), page by page: each opens its detail, its
 * QR code, or is removed; a new one is made with a kind, the type of user it registers, a rebate
 * within the agent's range and an optional code and outside address.
 */
public class SpreadLinkActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;

    private SwipeRefreshLayout mSwipeLayout;
    private LoadMoreListView mListView;
    private TextView tvNoData;
    private SpreadAdapter mAdapter;
    private int mPage = 1;
    /**
     * The domain links are made on; empty when the site sets none.
     */
    private String mSpreadDomain = "";
    private Map<String, Integer> mSpreadTypes = new LinkedHashMap<>();
    private Map<String, Integer> mUserTypes = new LinkedHashMap<>();
    private Map<String, Float> mRebates = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread_link);
        mSwipeLayout = findViewById(R.id.swipeRefreshLayout);
        mListView = findViewById(R.id.spread_list);
        tvNoData = findViewById(R.id.tv_noData);
        mListView.setSwipeLayout(mSwipeLayout);
        mListView.setOnLoadMoreListener(() -> getData(++mPage));
        mSwipeLayout.setOnRefreshListener(() -> {
            mSwipeLayout.setRefreshing(true);
            refresh();
        });
        findViewById(R.id.add_spread).setOnClickListener(v -> showCreateDialog());

        mUserTypes.put("会员", 0);
        ConstantManager.getInstance().getSystemConfig(this, systemConfig -> {
            if (systemConfig.dlCanCreateDl != null && !systemConfig.dlCanCreateDl.equals("0")) {
                mUserTypes.put("代理", 1);
            }
            if (!TextUtils.isEmpty(systemConfig.app_spread_domain)) {
                mSpreadDomain = systemConfig.app_spread_domain;
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        });
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getSpreadTypes(), types -> {
            for (SpreadType type : types) {
                mSpreadTypes.put(type.getName(), type.getType());
            }
        });
        // 0.1 steps from the highest rebate the agent may give down to the lowest
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getDlSubRebateRange(), range -> {
            if (range.size() > 1) {
                DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                float min = Float.parseFloat(range.get(0));
                float max = Float.parseFloat(range.get(1));
                for (float f = max; f >= min; f = Float.parseFloat(df.format(f - 0.1f))) {
                    mRebates.put(f + "", f);
                }
            }
        });
        refresh();
    }

    private void refresh() {
        mAdapter = null;
        mPage = 1;
        getData(mPage);
    }

    private void getData(int page) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).querySpread(page, PAGE_SIZE), this::setData,
                this, "正在加载中...");
    }

    private void setData(PageData<SpreadInfo> data) {
        if (mAdapter == null) {
            mAdapter = new SpreadAdapter(data.getData());
            mListView.setAdapter(mAdapter);
            mListView.hasMore();
        } else if (mAdapter.mData.size() >= data.getTotalCount()) {
            mListView.noMore();
            AppUtil.showShortToast("没有更多数据了");
        } else {
            mAdapter.mData.addAll(data.getData());
            mAdapter.notifyDataSetChanged();
        }
        mListView.finishLoadMore();
        boolean empty = mAdapter.getCount() == 0;
        tvNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        mSwipeLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    /**
     * The address a link registers through, as its detail screen shows it.
     */
    private String linkOf(SpreadInfo info) {
        if (!TextUtils.isEmpty(mSpreadDomain)) {
            return mSpreadDomain + "/" + info.getId();
        }
        return (TextUtils.isEmpty(info.getExternalUrl()) ? "" : info.getExternalUrl()) + "/" + info.getId();
    }

    private void showCreateDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_spread_create);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView spreadType = window.findViewById(R.id.spread_type);
        TextView userType = window.findViewById(R.id.spread_user_type);
        TextView rebate = window.findViewById(R.id.spread_rebate);
        EditText externalUrl = window.findViewById(R.id.spread_external_url);
        EditText code = window.findViewById(R.id.spread_code);
        if (!mSpreadTypes.isEmpty()) {
            spreadType.setText(mSpreadTypes.keySet().iterator().next());
        }
        userType.setText("会员");
        spreadType.setOnClickListener(v -> new LBDialog.BuildSelector(this).create("推广类型", mSpreadTypes,
                value -> spreadType.setText(keyOf(mSpreadTypes, value))));
        userType.setOnClickListener(v -> new LBDialog.BuildSelector(this).create("用户类型", mUserTypes,
                value -> userType.setText(keyOf(mUserTypes, value))));
        rebate.setOnClickListener(v -> new LBDialog.BuildSelector(this).createValueObj("返点", mRebates,
                value -> rebate.setText(keyOf(mRebates, value))));
        window.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        window.findViewById(R.id.confirm).setOnClickListener(v -> {
            Integer type = mSpreadTypes.get(spreadType.getText().toString());
            Float rebateValue = mRebates.get(rebate.getText().toString());
            if (type == null) {
                new LBDialog.BuildMessage(this).creat("请选择推广类型", "提示", null);
                return;
            }
            if (rebateValue == null) {
                new LBDialog.BuildMessage(this).creat("请选择返点", "提示", null);
                return;
            }
            String url = externalUrl.getText().toString().trim();
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).createByAgentId(type,
                    mUserTypes.get(userType.getText().toString()), url, TextUtils.isEmpty(url) ? 0 : 1,
                    code.getText().toString().trim(), rebateValue), result -> {
                dialog.dismiss();
                AppUtil.showShortToast("创建成功");
                refresh();
            }, this, "正在创建...");
        });
    }

    private static <T> String keyOf(Map<String, T> map, T value) {
        for (Map.Entry<String, T> e : map.entrySet()) {
            if (e.getValue().equals(value)) {
                return e.getKey();
            }
        }
        return "";
    }

    class SpreadAdapter extends BaseAdapter {
        private List<SpreadInfo> mData;

        SpreadAdapter(List<SpreadInfo> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public SpreadInfo getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spread_link, parent, false);
            }
            SpreadInfo info = getItem(position);
            TextView code = convertView.findViewById(R.id.spread_code);
            TextView link = convertView.findViewById(R.id.spread_link_site);
            TextView type = convertView.findViewById(R.id.spread_user_type);
            TextView rebate = convertView.findViewById(R.id.spread_rebate);
            TextView registers = convertView.findViewById(R.id.spread_register_num);
            TextView addTime = convertView.findViewById(R.id.spread_add_time);
            code.setText("推广码 " + info.getCode());
            link.setText(linkOf(info));
            type.setText(info.getUserType() == 0 ? "会员" : "代理");
            rebate.setText("返点 " + info.getRebate());
            registers.setText("注册 " + info.getRegistCount());
            addTime.setText(StringUtil.getStringDate(info.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
            convertView.setOnClickListener(v -> startActivity(new Intent(v.getContext(), SpreadLinkDetailActivity.class)
                    .putExtra(SpreadLinkDetailActivity.DATA, info)));
            convertView.findViewById(R.id.spread_qrcode).setOnClickListener(v ->
                    startActivity(new Intent(v.getContext(), SpreadQrCodeActivity.class).putExtra("qrcode", linkOf(info))));
            convertView.findViewById(R.id.spread_delete).setOnClickListener(v ->
                    new LBDialog.BuildMessage(v.getContext()).creat("确定删除推广码 " + info.getCode() + " 吗？", "提示",
                            "确定", "取消", context -> RequestObserver.buildRequest(
                                    RetrofitFactory.get(Api.class).removeByAgentId(info.getId()), result -> {
                                        AppUtil.showShortToast("删除成功");
                                        refresh();
                                    }, context, "正在删除...")));
            return convertView;
        }
    }
}
