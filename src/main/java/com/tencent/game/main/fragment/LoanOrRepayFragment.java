/*
 * One screen serves either borrowing or repaying. The caller passes the credit limit, the amount
 * already borrowed, the current balance and a loan/repay flag through setData, which also
 * precomputes the two maximum amounts. onCreateView then binds a LoanOrRepayFragmentVM that holds
 * this fragment, and fills its label, hint, button text and record visibility according to the
 * flag. For this reason, setData must be called before the view is created.
 */
package com.tencent.game.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.tencent.game.R;
import com.tencent.game.base.BaseFragment;
import com.tencent.game.databinding.FragmentLoanRepayBinding;
import com.tencent.game.main.vm.LoanOrRepayFragmentVM;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LoanOrRepayFragment extends BaseFragment {


    public String totalMoney;
    public String loanMoney;
    public String currentMoney;
    public boolean isLoan;

    public String loanMoneyText;
    public String repayMoneyText;

    public LoanOrRepayFragment setData(String totalMoney, String loanMoney, String currentMoney, boolean type) {
        this.totalMoney = totalMoney;
        this.loanMoney = loanMoney;
        this.currentMoney = currentMoney;
        this.isLoan = type;
        // The repay maximum is the smaller of the amount owed and the balance, kept as the
        // original string. For example, a loan of "300" and a balance of "120.5" give "120.5". All
        // three amounts must parse as numbers.
        this.repayMoneyText = Double.parseDouble(loanMoney) > Double.parseDouble(currentMoney) ? currentMoney : loanMoney;
        DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // The borrow maximum is the limit minus the loan, formatted to at most two decimals: "500"
        // and "300" give "200".
        loanMoneyText = format.format(Double.valueOf(totalMoney) - Double.valueOf(loanMoney));
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentLoanRepayBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loan_repay, null, false);
        LoanOrRepayFragmentVM vm = new LoanOrRepayFragmentVM(this);
        binding.setVm(vm);
        if (isLoan) {
            vm.tvText.set("借款金额（元）");
            vm.etHint.set("本次最多可借" + loanMoneyText + "元");
            vm.visibilityLoanRecord.set(View.GONE);
            vm.btText.set("去借钱");
        } else {
            vm.tvText.set("还款金额（元）");
            vm.etHint.set("本次最多可还" + repayMoneyText + "元");
            vm.visibilityLoanRecord.set(View.VISIBLE);
            vm.btText.set("去还钱");
        }
        return binding.getRoot();
    }

    @Override
    public void fetchData() {

    }


}
