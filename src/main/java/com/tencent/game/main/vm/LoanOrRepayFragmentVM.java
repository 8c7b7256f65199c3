/*
 * Backs the shared borrow/repay screen, whose mode and limit texts come from the fragment passed
 * in. The user's amount lives in etText. confirm checks it in order (non-empty, format, and in
 * repay mode the repay cap) and stops at the first failure, which it shows through alarmText and
 * visibilityAlarm. A passing amount hides the alarm and sends either a loan or a repay request. On
 * success one lazily created dialog is reused to report the result.
 */
package com.tencent.game.main.vm;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.tencent.game.main.fragment.LoanOrRepayFragment;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.view.LoanRepayDialog;

import java.util.regex.Pattern;

public class LoanOrRepayFragmentVM {

    public ObservableField<String> tvText = new ObservableField<>("还款金额（元）");
    public ObservableField<String> etText = new ObservableField<>("");
    public ObservableField<String> etHint = new ObservableField<>();
    public ObservableField<String> alarmText = new ObservableField<>();
    public ObservableField<String> btText = new ObservableField<>();
    public ObservableInt visibilityAlarm = new ObservableInt(View.GONE);
    public ObservableInt visibilityLoanRecord = new ObservableInt(View.GONE);

    private LoanOrRepayFragment fragment;
    private Pattern pattern;
    private LoanRepayDialog dialog;

    public LoanOrRepayFragmentVM(LoanOrRepayFragment fragment) {
        this.fragment = fragment;
        // Accepts a non-negative number without leading zeros and with at most two decimals: "0",
        // "12.5" and "12." match, while "012", "1.234", ".5" and "" do not.
        this.pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
    }

    /**
     * Fills the input with the full amount allowed in the current mode: loanMoneyText when
     * borrowing, repayMoneyText when repaying.
     */
    public void borrowAll(View view){
        if(fragment.isLoan){
            etText.set(fragment.loanMoneyText);
        }else {
            etText.set(fragment.repayMoneyText);
        }
    }

    public void confirm(View view){
        // Runs before the pattern and the parse so neither sees an empty string.
        if(etText.get().isEmpty()){
            alarmText.set("请输入金额");
            visibilityAlarm.set(View.VISIBLE);
            return;
        }

        if(!pattern.matcher(etText.get()).matches()){
            alarmText.set("还款金额最多只能输入两位小数");
            visibilityAlarm.set(View.VISIBLE);
            return;
        }

        // Parsing is safe for the entry because it already matched the pattern; repayMoneyText is
        // parsed in both modes, so it must hold a number even when borrowing, or parseDouble
        // throws NumberFormatException.
        double currentMoney = Double.parseDouble(etText.get());
        double repayMoney = Double.parseDouble(fragment.repayMoneyText);

        // Only repay mode is capped, and the test is strict: with repayMoneyText "100", an entry
        // of "100" passes but "100.01" is rejected.
        if(!fragment.isLoan && (repayMoney < currentMoney)){
            alarmText.set("还款金额超出");
            visibilityAlarm.set(View.VISIBLE);
            return;
        }

        visibilityAlarm.set(View.GONE);

        // Chooses the request by mode and sends the entered text as is. The callback builds the
        // dialog on the first success and afterwards only changes its message and shows it again.
        RequestObserver.buildRequest(fragment.isLoan?RetrofitFactory.get(Api.class).loan(etText.get()):
                RetrofitFactory.get(Api.class).repay(etText.get()),data -> {
            if(dialog == null){
                dialog = new LoanRepayDialog(view.getContext());
            }
            dialog.setMessagg(fragment.isLoan?"借款成功":"还款成功");
            dialog.show();
        });
    }

    public void loanRecord(View view){
        Router.startActivity(view.getContext(),"/loanRecord");
    }
}
