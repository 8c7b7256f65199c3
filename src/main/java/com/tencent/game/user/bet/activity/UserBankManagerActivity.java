/*
 * Hosts the bank card list fragment declared in the layout and configures it from the intent
 * extras "isChoose" and "type". Whenever a UserBankChangeEvent arrives on RxBus, the list reloads
 * and the cached user info refreshes; the subscription ends in onDestroy. A tapped card is either
 * returned to the caller as an activity result (choose mode) or opened for editing in a setup
 * screen chosen by its type.
 */
package com.tencent.game.user.bet.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.UserBank;
import com.tencent.game.rxevent.UserBankChangeEvent;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.activity.fragment.UserBankListFragment;
import com.tencent.game.user.money.activity.DigitalWalletSetActivity;
import com.tencent.game.user.money.activity.UserBankSetActivity;

import io.reactivex.disposables.Disposable;

public class UserBankManagerActivity extends BaseActivity implements UserBankListFragment.BankOper {

    /**
     * Card type codes; BANK is the default list type and the only code bankClick compares against.
     */
    public static final String DIRECT = "D";
    public static final String BANK = "B";//普通银行卡
    public static final String VIRTUAL = "V";//虚拟银行卡
    public static final String YUBAO = "Y";//余额宝
    /**
     * True when the caller wants a card picked and returned rather than edited.
     */
    private boolean isChoose;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bank_manager);
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        type = getIntent().getStringExtra("type");
        initView();
    }

    private UserBankListFragment fragment;

    private void initView() {
        fragment = (UserBankListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_banklist);
        if (fragment != null) {
            // Tabs are hidden before the default is applied, so they hide only when the caller
            // passed a type explicitly.
            fragment.setHideTab(type!=null);
            fragment.setBankOper(this);
            if(type==null){
                type = BANK;
            }
            fragment.setType(type);
        }

        // Each change event reloads the list and refreshes user info; adding the subscription to
        // compositeDisposable lets onDestroy end it.
        Disposable disposable = RxBus.getInstance().toFlowable(UserBankChangeEvent.class)
                .map(userBankChangeEvent -> userBankChangeEvent)
                .subscribe(userBankChangeEvent -> {
                    fragment.fetchData();
                    UserManager.getInstance().manualUpdate(mContext);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();//解除订阅
        super.onDestroy();
    }

    @Override
    public void bankClick(UserBank data, boolean editable) {
        // The picked card goes back under the key "B" with RESULT_OK.
        if (isChoose) {//选择模式，关闭该页面并携带数据
            Intent intent = new Intent();
            intent.putExtra("B",data);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            UserManager.getInstance().getUserInfo(null,null,(userInfoV0)-> {
                //否则，打开银行卡设置，使用该数据
                Intent intent = new Intent(mContext, UserBankSetActivity.class);
                // Any type other than "B" (for example "V") switches the target to
                // DigitalWalletSetActivity; the extras stay the same.
                if (!data.getType().equals(BANK)) {//虚拟货币提现
                    intent.setClass(mContext, DigitalWalletSetActivity.class);

                }
                intent.putExtra("type", "edit");
                intent.putExtra("userInfoV0",userInfoV0);
                intent.putExtra("editAble",editable);
                intent.putExtra("B",data);
                startActivity(intent);
            });
        }
    }
}
