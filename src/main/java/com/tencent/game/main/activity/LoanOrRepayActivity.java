/*
 * Hosts one LoanOrRepayFragment in a plain container layout and passes it the loan-or-repay flag
 * and the three money strings from the intent.
 */
package com.tencent.game.main.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.main.fragment.LoanOrRepayFragment;

public class LoanOrRepayActivity extends BaseActivity {

    /**
     * Public so the injector in this package can write them. The fields must hold their intent
     * values before onCreate reads them.
     */
    public boolean isLoan;
    public String totalMoney;
    public String loanMoney;
    public String currentMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, com.tencent.game.R.layout.activity_container);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // setData is chained onto the new fragment. The fragment gets whatever the fields hold at
        // this moment, which is null strings and false when the extras were absent.
        transaction.add(com.tencent.game.R.id.container, new LoanOrRepayFragment().setData(totalMoney, loanMoney, currentMoney, isLoan));
        transaction.commit();
    }
}
