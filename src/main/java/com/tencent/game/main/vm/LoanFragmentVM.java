/*
 * Holds the loan screen's bindable display state and the raw amount strings, and turns clicks into
 * navigation. loan and repay open the same "/activity/loanOrRepay" route with the three amounts
 * and differ only in the isLoan flag. The amount fields are read at click time, so whatever they
 * hold then is what the next screen receives.
 */
package com.tencent.game.main.vm;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.game.service.Router;

public class LoanFragmentVM {

    public ObservableField<String> totalMoneyText = new ObservableField<>();
    public ObservableField<String> availableMoneyText = new ObservableField<>();
    public ObservableInt buttonType = new ObservableInt();

    public String totalMoney;
    public String loanMoney;
    public String currentMoney;

    /**
     * Passes isLoan true so the shared screen behaves as borrowing; repay below sends the same
     * extras with false.
     */
    public void loan(View view){
        ARouter.getInstance().build("/activity/loanOrRepay")
                .withString("totalMoney",totalMoney)
                .withString("loanMoney",loanMoney)
                .withString("currentMoney",currentMoney)
                .withBoolean("isLoan",true)
                .navigation();
    }

    public void repay(View view){
        ARouter.getInstance().build("/activity/loanOrRepay")
                .withString("totalMoney",totalMoney)
                .withString("loanMoney",loanMoney)
                .withString("currentMoney",currentMoney)
                .withBoolean("isLoan",false)
                .navigation();
    }

    /**
     * Opens the FAQ through Router using the clicked view's context rather than through ARouter.
     */
    public void faq(View view){
        Router.startActivity(view.getContext(),"/loanFAQ");
    }

}
