package com.tencent.game.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.main.bean.DoGetLuckMoney;
import com.tencent.game.main.bean.DrawRedEnvelope;
import com.tencent.game.main.bean.LuckyMoneyGetResultBean;
import com.tencent.game.main.bean.RedEnvelopeType;
import com.tencent.game.main.presenter.ILuckyMoneyPresenter;
import com.tencent.game.main.presenter.LuckyMoneyPresenter;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.util.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The red envelope page ("/activity/redPag"): one envelope to take and draws to make, or a list of
 * envelopes by the day's bets, as the server says (or as the page of the "url" extra says). The
 * money received is added to the balance.
 */
public class LuckyMoneyActivity extends BaseActivity implements ILuckyMoneyPresenter.ILuckyMoneyView {
    private ILuckyMoneyPresenter mPresenter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final DecimalFormat mFormat = new DecimalFormat("0.00");
    private TextView mSwitchTv;
    private View mSinglePage;
    private View mListPage;
    private TextView mAmountTv;
    private Button mGetBtn;
    private Button mDrawBtn;
    private TextView mRuleTv;
    private View mCloseView;
    private ListView mBlockListView;
    private BlockAdapter mBlockAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_money);
        mPresenter = new LuckyMoneyPresenter(this, this);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mPresenter.setForceViewType(ILuckyMoneyPresenter.ViewType.valueOfUrlPath(url));
        }
        mPresenter.initView(findViewById(R.id.lucky_money_root));
        mPresenter.request();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initView(View rootView) {
        mSwitchTv = rootView.findViewById(R.id.lucky_money_switch);
        mSinglePage = rootView.findViewById(R.id.lucky_money_single);
        mListPage = rootView.findViewById(R.id.lucky_money_list_page);
        mAmountTv = rootView.findViewById(R.id.lucky_money_amount);
        mGetBtn = rootView.findViewById(R.id.lucky_money_get);
        mDrawBtn = rootView.findViewById(R.id.lucky_money_draw);
        mRuleTv = rootView.findViewById(R.id.lucky_money_rule);
        mCloseView = rootView.findViewById(R.id.lucky_money_close);
        mBlockListView = rootView.findViewById(R.id.lucky_money_list);
        mBlockAdapter = new BlockAdapter();
        mBlockListView.setAdapter(mBlockAdapter);
        mSinglePage.setVisibility(View.GONE);
        mListPage.setVisibility(View.GONE);
        mRuleTv.setVisibility(View.GONE);
        setTextSwitchVisiable(false);
    }

    @Override
    public void flipTextSwitch(Spanned spanned) {
        mSwitchTv.setText(spanned);
    }

    /**
     * Shows the money drawn; the draw button rests for pauseTime.
     */
    @Override
    public void flipTime(String money, long pauseTime) {
        mAmountTv.setText(money);
        mDrawBtn.setEnabled(false);
        mHandler.postDelayed(() -> mDrawBtn.setEnabled(true), pauseTime);
    }

    @Override
    public void showToast(String msg) {
        toastMessageBySelf(msg);
    }

    @Override
    public void doFinish() {
        finish();
    }

    @Override
    public void initWhitViewType(ILuckyMoneyPresenter.ViewType type) {
        switch (type) {
            case SINGLE:
                mSinglePage.setVisibility(View.VISIBLE);
                mListPage.setVisibility(View.GONE);
                break;
            case LIST:
                mSinglePage.setVisibility(View.GONE);
                mListPage.setVisibility(View.VISIBLE);
                break;
            default:
                new LBDialog.BuildMessage(this).creat("暂无红包活动", "提示", "确定", null, null, null,
                        context -> finish());
                break;
        }
    }

    @Override
    public void showAlertDialog(String content) {
        new LBDialog.BuildMessage(this).creat(content, "提示", null);
    }

    @Override
    public void showHtmlDialog(String htmlStr) {
        new AlertDialog.Builder(this)
                .setTitle("活动规则")
                .setMessage(StringUtil.makeHtml(htmlStr))
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void showSingleRule() {
        mRuleTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSinglePageBtnOnClickListener(View.OnClickListener listener) {
        mGetBtn.setOnClickListener(listener);
        mDrawBtn.setOnClickListener(listener);
        mRuleTv.setOnClickListener(listener);
        mCloseView.setOnClickListener(listener);
    }

    @Override
    public void setListPageBlockList(List<RedEnvelopeType.RuleListBean.BlockListBean> list) {
        mBlockAdapter.mData = list != null ? list : new ArrayList<>();
        mBlockAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTextSwitchVisiable(boolean visibility) {
        mSwitchTv.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetListLuckyMoneyResult(LuckyMoneyGetResultBean resultBean, int id) {
        for (RedEnvelopeType.RuleListBean.BlockListBean block : mBlockAdapter.mData) {
            if (block.getId() == id) {
                block.setReceived(true);
            }
        }
        mBlockAdapter.notifyDataSetChanged();
        showAlertDialog("恭喜您获得红包 " + mFormat.format(resultBean.getMoney()) + " 元");
    }

    @Override
    public void onGetSingleLuckyMoneyResult(LuckyMoneyGetResultBean resultBean) {
        mAmountTv.setText(mFormat.format(resultBean.getMoney()));
        showAlertDialog("恭喜您获得红包 " + mFormat.format(resultBean.getMoney()) + " 元");
    }

    @Override
    public void onGetSingleLuckyMoneyResult2(DrawRedEnvelope drawRedEnvelope) {
        showAlertDialog("恭喜您抽中 " + mFormat.format(drawRedEnvelope.getMoney()) + " 元，今日还可抽奖 "
                + drawRedEnvelope.getCount() + " 次");
    }

    class BlockAdapter extends BaseAdapter {
        private List<RedEnvelopeType.RuleListBean.BlockListBean> mData = new ArrayList<>();

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public RedEnvelopeType.RuleListBean.BlockListBean getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lucky_money_block, parent, false);
            }
            RedEnvelopeType.RuleListBean.BlockListBean block = getItem(position);
            TextView name = convertView.findViewById(R.id.block_name);
            Button get = convertView.findViewById(R.id.block_get);
            name.setText("当日投注满 " + mFormat.format(block.getBetMoney()) + " 元，领取 "
                    + mFormat.format(block.getMoney()) + " 元");
            get.setEnabled(!block.isReceived());
            get.setText(block.isReceived() ? "已领取" : "领取");
            get.setOnClickListener(v -> {
                DoGetLuckMoney body = new DoGetLuckMoney();
                body.setBlockId(block.getId());
                mPresenter.getListMoney(body, block.getRuleId());
            });
            return convertView;
        }
    }
}
