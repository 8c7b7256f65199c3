/*
 * Lists the user's bound bank cards (type "B") or digital wallets (type "V") and lets the user add
 * one. The current type comes from the tab bar or setType, and either change calls fetchData; the
 * presenter hands the result back through setUserBankList. System configuration loads
 * asynchronously and decides whether the type tabs show, plus the maximum count and whether adding
 * is allowed for each type. setMultSupport combines these with the loaded list and runs after the
 * configuration and after each list, so whichever arrives last sets the final state. Row taps go
 * to the BankOper callback together with the editAble flag.
 */
package com.tencent.game.user.bet.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tencent.game.R;
import com.tencent.game.base.BaseFragment;
import com.tencent.game.entity.UserBank;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.adapter.BaseViewHolder;
import com.tencent.game.user.bet.adapter.UserBankAdapter;
import com.tencent.game.user.bet.contract.UserBankListContract;
import com.tencent.game.user.bet.impl.UserBankListImpl;
import com.tencent.game.user.money.activity.DigitalWalletSetActivity;
import com.tencent.game.user.money.activity.UserBankSetActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserBankListFragment extends BaseFragment implements UserBankListContract.View {
    private TabLayout tabLayout;
    private UserBankListContract.Presenter mPresenter;
    private List<UserBank> banks = new ArrayList<>();
    private UserBankAdapter<UserBank> adapter;
    /**
     * Defaults to bank cards; "B" and "V" are the only values the rest of the code checks.
     */
    private String currentType = "B";
    private TextView btn_current;
    /**
     * True while the list holds no more entries than the configured maximum for the current type;
     * passed along with every row tap.
     */
    private boolean editAble = true;

    /**
     * Both maxima stay 0 until the system configuration arrives.
     */
    private int bankMax;
    private int usdtMax;
    /**
     * Adding is allowed by default until the configuration says otherwise.
     */
    private boolean isBankAddable = true;
    private boolean isVirtualAddable = true;

    private BankOper bankOper;

    public void setBankOper(BankOper bankOper) {
        this.bankOper = bankOper;
    }

    public void setType(String type) {
        currentType = type;
        fetchData();
    }

    /**
     * Can only hide the tabs, never show them again, and does nothing before onCreateView has
     * created tabLayout.
     */
    public void setHideTab(boolean isHide) {
        if (tabLayout != null) {
            if (isHide) tabLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banklist, null);
        mPresenter = new UserBankListImpl(this);
        adapter = initAdapter();
        ((RecyclerView) view.findViewById(R.id.bank_list)).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) view.findViewById(R.id.bank_list)).setAdapter(adapter);
        // The configuration may arrive after the first list load, so setMultSupport is run again
        // here with the real limits.
        ConstantManager.getInstance().getSystemConfig(getViewContext(), false, systemConfig -> {
            // Tabs show only when is_virtual_open is exactly "1"; null counts as closed.
            boolean isShowTab =systemConfig.is_virtual_open != null && systemConfig.is_virtual_open.equals("1");
            view.findViewById(R.id.layout_bank_type).setVisibility(isShowTab ? View.VISIBLE : View.GONE);
            // The bind counts are parsed as integers, so a null or non-numeric value throws
            // NumberFormatException inside this callback.
            bankMax = Integer.parseInt(systemConfig.is_user_bank_bind_count);
            usdtMax = Integer.parseInt(systemConfig.is_user_virtual_bind_count);
            // Only the string "1" enables adding; null or any other value disables it.
            isBankAddable = "1".equals(systemConfig.is_user_bank_add);
            isVirtualAddable = "1".equals(systemConfig.is_user_virtual_add);
            setMultSupport();
        });
        tabLayout = view.findViewById(R.id.tablayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Tab position maps to type, 0 to "B" and 1 to "V", so the tab order in the layout
            // must match.
            String[] types = {"B", "V"};

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentType = types[tab.getPosition()];
                fetchData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }


    @Override
    public void fetchData() {
        mPresenter.getUserBankList(currentType);// type = B/V
    }

    @Override
    public void setUserBankList(List<UserBank> bankList) {
        // Replaces the whole list rather than appending, then recomputes the limits against the
        // new size.
        banks.clear();
        banks.addAll(bankList);
        setMultSupport();

        adapter.notifyDataSetChanged();
    }

    /**
     * Picks the limit and addable flag for the current type; any type other than "B" or "V" gets a
     * limit of 0 and no adding.
     */
    private void setMultSupport() {
        int supportNum = 0;
        boolean addable = false;
        if (currentType.equals("B")) {
            supportNum = bankMax;
            addable = isBankAddable;
        } else if (currentType.equals("V")) {
            supportNum = usdtMax;
            addable = isVirtualAddable;
        }
        adapter.setSupportMore(supportNum, currentType.equals("B"), addable);//设置是否可以添加
        // With a limit of 3, three entries give 3 > 3 false, so editAble is true, and four give
        // false; before the configuration arrives the limit is 0, so any non-empty list is not
        // editable.
        editAble = banks.size() > supportNum ? false : true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void setPresenter(UserBankListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private UserBankAdapter initAdapter() {
        UserBankAdapter adapter = new UserBankAdapter<UserBank>(mContext, R.layout.item_expand_child4bank, banks) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                final UserBank bean = banks.get(position);
                // Labels follow the current type at bind time: account, bank and bank address for
                // "B", and wallet address, currency and trading platform otherwise.
                boolean bBank = currentType.equals("B");
                String bank_cardId = bBank ? "收款账号：" : "钱包地址：";
                String bank_name = bBank ? "开户银行：" : "收款币种：";
                String bank_address = bBank ? "银行地址：" : "交易平台：";
                String bank_no = bean.getCardNo();
                // Only bank card numbers are masked; wallet addresses are shown in full.
                holder.setText(R.id.bank_account, bank_cardId + (bBank ? StringUtil.maskBankCard(bank_no) : bank_no));
                holder.setText(R.id.bankName, bank_name + bean.getBankName());
                // An empty sub-address clears the field, so a recycled row does not keep text from
                // an earlier entry.
                if (TextUtils.isEmpty(bean.getSubAddress())) {
                    holder.setText(R.id.bankAddress, "");
                } else
                    holder.setText(R.id.bankAddress, bank_address + bean.getSubAddress());
                holder.setViewVisibility(R.id.owner, View.GONE);
                holder.setViewVisibility(R.id.tv_remark, View.GONE);
                holder.itemView.findViewById(R.id.relativeLayout).setOnClickListener((v) -> {
                    if (bankOper != null)
                        bankOper.bankClick(bean, editAble);
                });
                // Only "Y" marks the default entry and shows its badge.
                boolean isDefault = bean.getIsDefault().equals("Y");
                holder.itemView.findViewById(R.id.tv_default).setVisibility(isDefault ? View.VISIBLE : View.GONE);
            }

            @Override
            public void addButtonClickLisitener(BaseViewHolder holder) {
                holder.itemView.findViewById(R.id.iv_add).setOnClickListener(v -> {

                    // User info is fetched first and passed to the next screen as the userInfoV0
                    // extra; the type is read when the callback runs, so it reflects the tab
                    // selected at that moment.
                    UserManager.getInstance().getUserInfo(null, null, (result) -> {
                        Intent intent = new Intent(mContext, UserBankSetActivity.class);
                        // Every type other than "B" opens the wallet screen instead of the bank
                        // card screen.
                        if (!currentType.equals("B")) {
                            intent.setClass(mContext, DigitalWalletSetActivity.class);
                        }
                        intent.putExtra("userInfoV0", result);
                        startActivity(intent);
                    });
                });
            }
        };
        return adapter;
    }

    public interface BankOper {
        void bankClick(UserBank bean, boolean editAble);
    }


}
