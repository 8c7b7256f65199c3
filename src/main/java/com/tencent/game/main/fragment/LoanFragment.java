/*
 * Shows the user's credit-line summary. On every resume it loads the user info and stops silently
 * if the user or its extended info is missing. It then requests the growth-level configs and takes
 * the first level whose number equals the user's growth level. handleData turns that level's
 * credit limit and the user's loan and balance into strings and pushes them into the
 * LoanFragmentVM bound in onCreateView. If no level matches, the view model keeps its previous
 * values.
 */
package com.tencent.game.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.tencent.game.R;
import com.tencent.game.base.BaseFragment;
import com.tencent.game.databinding.FragmentLoanBinding;
import com.tencent.game.entity.GrowthConfigs;
import com.tencent.game.entity.UserExtInfo;
import com.tencent.game.main.vm.LoanFragmentVM;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LoanFragment extends BaseFragment {

    private LoanFragmentVM vm;
    private DecimalFormat format;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentLoanBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loan, null, false);
        binding.setVm(vm = new LoanFragmentVM());
        // Formats with at most two decimals and no grouping. Locale.ROOT keeps '.' as the decimal
        // separator, so the strings can be parsed again by Double.parseDouble and BigDecimal. A
        // zero amount formats as "0", which handleData compares against.
        format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return binding.getRoot();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        UserManager.getInstance().getUserInfo(mContext, "获取信息中...", (userInfo) -> {
            if (userInfo == null) {
                return;
            }
            UserExtInfo info = userInfo.getExtInfo();
            if (info == null) {
                return;
            }
            Api api = RetrofitFactory.get(Api.class);
            RequestObserver.buildRequest(api.getGrowthConfigs(), (e) -> {
                for (GrowthConfigs.LevelsBean bean : e.getLevels()) {
                    if (bean.getLevel() == info.getGrowthLevel()) {
                        handleData(info, bean);
                        break;
                    }
                }
            }, mContext, "获取信息中...");
        }, true);
    }

    /*
     * 等级用户信息
     * */

    private void handleData(UserExtInfo userExtInfo, GrowthConfigs.LevelsBean bean) {
        // buttonType records which branch below was taken: 0 when the limit formats as "0", 1 when
        // nothing is borrowed, 2 when partly borrowed, 3 when the loan reaches the limit. Example:
        // a limit of 500 and a loan of 120.5 give type 2 with available text "379.5", while a loan
        // of 500 or more gives type 3.
        String totalMoney = format.format(bean.getCreditMoney());
        String loanMoney = format.format(userExtInfo.getLoanMoney());
        String currentMoney = format.format(userExtInfo.getMoney());
        if (TextUtils.isEmpty(totalMoney) || "0".equals(totalMoney)) {
            vm.buttonType.set(0);
            vm.availableMoneyText.set("0");
        } else {
            if (TextUtils.isEmpty(loanMoney) || "0".equals(loanMoney)) {
                vm.buttonType.set(1);
                vm.availableMoneyText.set(totalMoney);
            } else {
                if (Double.parseDouble(loanMoney) >= Double.parseDouble(totalMoney)) {
                    vm.buttonType.set(3);
                    vm.availableMoneyText.set("额度用完了");
                } else {
                    vm.buttonType.set(2);
                    vm.availableMoneyText.set(format.format(Double.valueOf(totalMoney) - Double.valueOf(loanMoney)));
                }
            }
        }
        // The formatted strings are also stored as plain fields on the view model, separate from
        // its observable display texts.
        vm.loanMoney = loanMoney;
        vm.totalMoney = totalMoney;
        vm.currentMoney = currentMoney;
        vm.totalMoneyText.set(new BigDecimal(totalMoney).toPlainString());
    }


}
