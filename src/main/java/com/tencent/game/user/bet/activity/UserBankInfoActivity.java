/*
 * Shows the user's bound bank card (bank name, card number, sub-address), which is loaded
 * asynchronously from UserManager. The row of card operations is shown only when the system config
 * allows bank changes. Tapping solveBank opens a bottom dialog with a password field, and its
 * button passes the typed text to the presenter's releaseBindBankCard. The contract callback
 * setReleaseBindBank, like the edit button, fetches user info again, opens UserBankSetActivity
 * with the fetched user info and a mode string ("mine" or "edit"), and closes this screen.
 */
package com.tencent.game.user.bet.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.contract.UserBankInfoContract;
import com.tencent.game.user.bet.impl.UserBankInfoImpl;
import com.tencent.game.user.money.activity.UserBankSetActivity;
import com.tencent.game.util.ConstantManager;

import java.util.Objects;

public class UserBankInfoActivity extends BaseActivity implements UserBankInfoContract.View{

    /**
     * Built in onCreate with this activity as its view; setPresenter can replace it later.
     */
    UserBankInfoContract.Presenter mPresenter;
    TextView bankName;
    TextView bankCode;
    TextView bankAddress;
    TextView updateBankTame;
    TextView solveBank;
    TextView editBank;
    LinearLayout operaBank;
    String code;
    /**
     * Created on the first showDialog call and reused after that while it is not showing.
     */
    private AlertDialog mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bank_info);
        mPresenter = new UserBankInfoImpl(this);
        bankName = findViewById(R.id.bankName);
        bankCode = findViewById(R.id.bankCode);
        bankAddress = findViewById(R.id.bankAddress);
        updateBankTame = findViewById(R.id.updateBankTame);
        solveBank = (TextView) findViewById(R.id.solveBank);
        editBank = (TextView) findViewById(R.id.editBank);
        operaBank = (LinearLayout) findViewById(R.id.operaBank);
        //获取银行信息
        UserManager.getInstance().getUserInfo(null,null,(userInfoV0) -> {
            bankName.setText(""+userInfoV0.getUserBank().getBankName());
            bankCode.setText(""+userInfoV0.getUserBank().getCardNo());
            bankAddress.setText(""+userInfoV0.getUserBank().getSubAddress());
        });
        ConstantManager.getInstance().getSystemConfig(this,(s -> {
            // The null check comes before equals, so a missing flag hides the row; only the exact
            // text "1" shows it.
            if (s.is_user_bank_modifiable != null && s.is_user_bank_modifiable.equals("1")){
                operaBank.setVisibility(View.VISIBLE);
            }else{
                operaBank.setVisibility(View.GONE);
            }
        }));
        solveBank.setOnClickListener((v)->{
            showDialog();
        });
        editBank.setOnClickListener((v)->{
            // Fresh user info is fetched on each tap and passed in the intent; finish() takes this
            // screen out of the back stack.
            UserManager.getInstance().getUserInfo(null,null,(userInfoV0)-> {
                Intent intent = new Intent(UserBankInfoActivity.this, UserBankSetActivity.class);
                intent.putExtra("type", "edit");
                intent.putExtra("userInfoV0",userInfoV0);
                startActivity(intent);
                finish();
            });
        });
    }

    @Override
    public void setPresenter(UserBankInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Reuses the dialog when it exists and is hidden; otherwise it builds, shows and sets up a new
     * one.
     */
    private void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            // Clearing these flags lets the password field take focus and bring up the soft
            // keyboard.
            Objects.requireNonNull(mDialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // On reopening, the keyboard starts hidden; a newly built dialog asks for it to be
            // visible instead.
            Objects.requireNonNull(mDialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            mDialog.show();
        } else {
            mDialog = new AlertDialog.Builder(this).create();
            // show() must come before setContentView, because AlertDialog installs its own layout
            // when first shown and would replace content set earlier.
            mDialog.show();
            Window window = mDialog.getWindow();
            // 设置窗口内容
            window.setContentView(R.layout.dialog_user_bank_info);
            // 去除背景框
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // 设置窗口位置
            window.setGravity(Gravity.BOTTOM);
            // Removing the decor padding lets the MATCH_PARENT width below reach both screen
            // edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            // 获取窗口对象的参数
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置窗口宽度
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置窗口高度
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 设置窗口参数
            window.setAttributes(params);
            // 实现对话框的功能
            EditText editPsw = window.findViewById(R.id.editPsw);
            TextView releaseBind = window.findViewById(R.id.releaseBind);
            // This listener is attached once, when the dialog is built, and a reused dialog keeps
            // it along with any text already typed; each tap sends the field's current text.
            releaseBind.setOnClickListener((v)->{
                mPresenter.releaseBindBankCard(editPsw.getText().toString());
            });
        }
    }

    @Override
    public Object getViewContext() {
        return this;
    }
    @Override
    public void setReleaseBindBank(String data) {
        UserManager.getInstance().getUserInfo(null,null,(userInfoV0)-> {
            Intent intent = new Intent(UserBankInfoActivity.this, UserBankSetActivity.class);
            intent.putExtra("type", "mine");
            intent.putExtra("userInfoV0",userInfoV0);
            startActivity(intent);
            finish();
        });

    }
}
