package com.tencent.game.user.money.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;
import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.money.adapter.LiveGamesAdapter;
import com.tencent.game.user.money.adapter.TransferInAdapter;
import com.tencent.game.user.money.adapter.TransferOutAdapter;
import com.tencent.game.user.money.contract.CreditConversionContract;
import com.tencent.game.user.money.impl.CreditConversionImpl;
import com.tencent.game.user.money.view.MayListView;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 额度转换
 * <p>
 * Moves money between the center wallet (code "self") and the live games' wallets. The list shows
 * every live game with a button that asks its balance; the transfer form picks the account to take
 * from and the one to put into (the center wallet or a game) and the amount. "一键回收" brings every
 * game's balance back to the center wallet, and the free-transfer switch lets the games take the
 * balance themselves when they open.
 */
public class CreditConversionActivity extends BaseLBTitleActivity implements CreditConversionContract.View {

    /**
     * The code the server knows the center wallet by.
     */
    private static final String SELF = "self";

    private CreditConversionContract.Presenter mPresenter;
    private TextView mTvBalance;
    private TextView mTvOut;
    private TextView mTvIn;
    private EditText mEtMoney;
    private SwitchCompat mSwitchFree;
    private MayListView mGameList;
    private LiveGamesAdapter mLiveGamesAdapter;
    /**
     * The center wallet followed by the live games, for both pickers.
     */
    private final List<AllLiveGamesEntity> mAccounts = new ArrayList<>();
    private TransferOutAdapter mOutAdapter;
    private TransferInAdapter mInAdapter;
    private AllLiveGamesEntity mOut;
    private AllLiveGamesEntity mIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_conversion);
        mPresenter = new CreditConversionImpl(this);

        mTvBalance = findViewById(R.id.tv_balance);
        mTvOut = findViewById(R.id.tv_transfer_out);
        mTvIn = findViewById(R.id.tv_transfer_in);
        mEtMoney = findViewById(R.id.et_money);
        mSwitchFree = findViewById(R.id.switch_free_transfer);
        mGameList = findViewById(R.id.lv_live_games);
        Button btnTransfer = findViewById(R.id.btn_transfer);
        Button btnReclaim = findViewById(R.id.btn_reclaim);

        // The center wallet is no live game, so it is made here from its code and name.
        AllLiveGamesEntity self = new Gson().fromJson("{\"code\":\"" + SELF + "\",\"name\":\"中心钱包\",\"isFix\":1}", AllLiveGamesEntity.class);
        mAccounts.add(self);
        mOutAdapter = new TransferOutAdapter(this, mAccounts);
        mInAdapter = new TransferInAdapter(this, mAccounts);
        mOut = self;
        mTvOut.setText(self.getName());

        mTvOut.setOnClickListener(v -> choose("转出账户", mOutAdapter, item -> {
            mOut = item;
            mTvOut.setText(item.getName());
        }));
        mTvIn.setOnClickListener(v -> choose("转入账户", mInAdapter, item -> {
            mIn = item;
            mTvIn.setText(item.getName());
        }));
        btnTransfer.setOnClickListener(v -> transfer());
        btnReclaim.setOnClickListener(v -> mPresenter.getReclaimLiveAmount());

        setAccountBalance();
        updateView();
        mPresenter.getAllliveGames();
    }

    private void choose(String title, BaseAdapter adapter, ChooseListener listener) {
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setView(listView).create();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            listener.onChoose((AllLiveGamesEntity) adapter.getItem(position));
            dialog.dismiss();
        });
        dialog.show();
    }

    private void transfer() {
        if (mOut == null || mIn == null) {
            AppUtil.showShortToast("请选择转出和转入账户");
            return;
        }
        if (TextUtils.equals(mOut.getCode(), mIn.getCode())) {
            AppUtil.showShortToast("转出和转入账户不能相同");
            return;
        }
        if (mOut.getIsFix() == 0 || mIn.getIsFix() == 0) {
            AppUtil.showShortToast((mOut.getIsFix() == 0 ? mOut.getName() : mIn.getName()) + "维护中");
            return;
        }
        mPresenter.getTransfer(mOut.getCode(), mIn.getCode(), mEtMoney.getText().toString().trim());
    }

    @Override
    public void bindAllliveGames(List<AllLiveGamesEntity> data) {
        AllLiveGamesEntity self = mAccounts.get(0);
        mAccounts.clear();
        mAccounts.add(self);
        mAccounts.addAll(data);
        mOutAdapter.setDatas(mAccounts);
        mInAdapter.setDatas(mAccounts);
        mLiveGamesAdapter = new LiveGamesAdapter(this, data, code -> AppUtil.showShortToast("该游戏维护中"));
        mGameList.setAdapter(mLiveGamesAdapter);
    }

    /**
     * After recovering all balances: the games are listed again without their old balances, and
     * the center wallet is read again.
     */
    @Override
    public void refreshView() {
        mPresenter.getAllliveGames();
        setAccountBalance();
    }

    /**
     * Reads the center wallet again, and the balance of each game taking part in the last transfer.
     */
    @Override
    public void setAccountBalance() {
        UserManager.getInstance().manualUpdate(this, userInfoV0 -> {
            if (userInfoV0 != null) {
                mTvBalance.setText(MathUtil.formatDecimal(userInfoV0.getExtInfo().getMoney(), 2));
            }
        });
        if (mLiveGamesAdapter == null) {
            return;
        }
        for (AllLiveGamesEntity account : new AllLiveGamesEntity[]{mOut, mIn}) {
            if (account != null && !SELF.equals(account.getCode())) {
                String code = account.getCode();
                RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getBalance(code),
                        balance -> mLiveGamesAdapter.setTransformPosition(code, balance));
            }
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Shows the free-transfer mode of the user's data; switching it asks the server to change it.
     */
    @Override
    public void updateView() {
        UserManager.getInstance().getUserInfo(null, null, (UserInfoV0 userInfoV0) -> {
            Integer status = userInfoV0.getUserInfo().getTransferStatus();
            mSwitchFree.setOnCheckedChangeListener(null);
            mSwitchFree.setChecked(status != null && status == 1);
            mSwitchFree.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
                    mPresenter.setUserTransfer(isChecked ? 1 : 0));
        });
    }

    @Override
    public void setPresenter(CreditConversionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private interface ChooseListener {
        void onChoose(AllLiveGamesEntity item);
    }
}
