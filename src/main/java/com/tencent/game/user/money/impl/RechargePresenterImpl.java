/*
 * Builds the recharge entry screen and validates a chosen payment method before opening its detail
 * screen. getWebMoreChange fetches the web recharge-card entries and then calls getData, which
 * loads the pay types into an expandable list whose groups fetch their accounts and channels on
 * first expand. checkRecharge checks the amount in the inputMoney field against the entity's
 * per-order limits, narrowed by the server config, and may require a bound bank card before
 * opening the detail screen with the entity and config values. getNotice separately pushes the
 * first recharge notice to the view.
 */
package com.tencent.game.user.money.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.tencent.game.R;
import com.tencent.game.entity.AllNotice;
import com.tencent.game.entity.pay.BasePayEntity;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.entity.pay.PayType;
import com.tencent.game.entity.pay.TpPayChannelVO;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.money.activity.RechargeDetailActivity;
import com.tencent.game.user.money.adapter.RechargeExpandAdapter;
import com.tencent.game.user.money.contract.RechargeContract;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.L;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class RechargePresenterImpl implements RechargeContract.Presenter {

    private RechargeContract.View mView;

    public RechargePresenterImpl(RechargeContract.View view) {
        mView = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Called only from getWebMoreChange in this class; addMore appends a recharge-card group
     * preloaded with rechargeCard, and the adapter and expand listener are rebuilt on each call.
     */
    private void getData(boolean addMore, List<BasePayEntity> rechargeCard) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getPayTypes(), payTypes -> {
            List<PayType> types = new ArrayList<>();
            for (PayType t :
                    payTypes) {
                // A type is kept if both availability counts are null, or if either is non-null
                // and non-zero: account 0 with channel null drops it, account 0 with channel 3
                // keeps it, and both null keeps it.
                if (t.getAvailableAccount() == null && t.getAvailableChannel() == null) {
                    types.add(t);
                } else if ((t.getAvailableAccount() != null && t.getAvailableAccount() != 0)
                        || (t.getAvailableChannel() != null && t.getAvailableChannel() != 0)) {
                    types.add(t);
                }
            }

            ExpandableListView expandabelListView = mView.getExpandabelListView();

            if (addMore) {
                //添加一个充值卡
                PayType more = new PayType();
                more.setName("充值卡");
                more.setCode("more");
                more.setPayEntity(rechargeCard);
                types.add(more);
            }

            RechargeExpandAdapter rechargeExpandAdapter = new RechargeExpandAdapter(types, this, mView);
            expandabelListView.setOnGroupExpandListener(groupPosition -> {
                PayType payType = types.get(groupPosition);
                String payCode = payType.getCode();
                // Groups that already hold entities skip the request, so each group loads once and
                // the recharge-card group preset by addMore never loads; a group whose fetch
                // failed stays empty and fetches again on its next expand.
                if (payType.getPayEntity() != null) return;
                LoadDialogFactory.getInstance().build(mView.getViewContext(), "正在加载支付信息...");

                // Accounts and third-party channels for the code are fetched together on the io
                // scheduler and merged only when both calls succeed; the result is delivered on
                // the main thread.
                Observable.zip(RetrofitFactory.get(Api.class).getPayAccounts(payCode),
                        RetrofitFactory.get(Api.class).getTpPayChannels(payCode, "ANDROID-CHROME_MOBILE"), (o1, o2) -> {
                    List<BasePayEntity> payEntityList = new ArrayList<>();
                    payEntityList.addAll(o1);
                    payEntityList.addAll(o2);
                    // Orders the merged list by ascending sort value, so accounts and channels
                    // interleave by that field rather than staying grouped by source.
                    Collections.sort(payEntityList, (o, t1) -> o.getSort() < t1.getSort() ? -1 : 1);


                    return payEntityList;
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(basePayEntities -> {
                            LoadDialogFactory.getInstance().destroy(mView.getViewContext());
                            if(basePayEntities!=null&&basePayEntities.size()>0){
                                payType.setPayEntity(basePayEntities);
                                rechargeExpandAdapter.notifyDataSetChanged();
                            }else {
                                //添加默认提示
                                AllNotice noticeData = ConstantManager.getInstance().getConstantData().allNotice;
                                String noticeContent = "该支付方式维护中,敬请谅解,请选择其他支付方式!";
                                // With no entities the group gets a maintenance message: the
                                // built-in text, or, when the constant data has rechDomain
                                // notices, the default key of the first notice's content parsed as
                                // a JSON object.
                                if(noticeData.rechDomain!=null&&noticeData.rechDomain.size()>0){
                                    String content = noticeData.rechDomain.get(0).getNoticeContent();
                                    JSONObject jsonObject = new JSONObject(content);
                                    noticeContent = jsonObject.get("default").toString();
                                }
                                // The placeholder entity is marked with pay type rechDomain and
                                // carries the message in its remarks, so the group holds one entry
                                // instead of an empty list.
                                BasePayEntity tipEntity = new BasePayEntity();
                                tipEntity.setPayType("rechDomain");
                                tipEntity.setRemarks(noticeContent);
                                List<BasePayEntity> dataList = new ArrayList<>();
                                dataList.add(tipEntity);
                                payType.setPayEntity(dataList);
                                rechargeExpandAdapter.notifyDataSetChanged();
                            }

                        }, throwable -> {
                            LoadDialogFactory.getInstance().destroy(mView.getViewContext());
                        });
            });
            expandabelListView.setAdapter(rechargeExpandAdapter);

            L.i(types.toString());
        }, mView.getViewContext(), "正在加载中...");
    }

    /**
     * Amount checked by checkRecharge; this class never assigns it, so with its 0.0 start value
     * checkRecharge stops at the enter-an-amount prompt.
     */
    double inputMoney = 0.0;


    @Override
    public void checkRecharge(int type, BasePayEntity payEntity) {
        double maxAmountPerOrder = 0.0;
        double minAmountPerOrder = 0.0;
        // Only PayAccountVO entities count as transfers; they and TpPayChannelVO entities supply
        // the fixed-amount flag and the per-order limits, while any other entity keeps both limits
        // at 0.0.
        boolean isTransfer = payEntity instanceof PayAccountVO;
        if (payEntity instanceof PayAccountVO) {
            PayAccountVO payAccountVO = (PayAccountVO) payEntity;
            mView.fixdAmontFlag(payAccountVO.getRiskControlType(), payEntity);
            maxAmountPerOrder = payAccountVO.getMaxAmountPerOrder();
            minAmountPerOrder = payAccountVO.getMinAmountPerOrder();
        } else if (payEntity instanceof TpPayChannelVO) {
            TpPayChannelVO payChannelVO = (TpPayChannelVO) payEntity;
            mView.fixdAmontFlag(payChannelVO.getRiskControlType(), payEntity);
            maxAmountPerOrder = payChannelVO.getMaxAmountPerOrder();
            minAmountPerOrder = payChannelVO.getMinAmountPerOrder();
        }
        // The amount is stored on the entity before validation, so the entity later serialised as
        // pay_entity carries it as its money.
        payEntity.setMoney(inputMoney);
        if (inputMoney <= 0) {
            new LBDialog.BuildMessage(mView.getViewContext()).creat("请输入金额", "提示", "知道了", null, null, null, null);
            return;
        }
        // One-element arrays let the response lambda narrow the limits, since captured locals must
        // be effectively final.
        double[] maxAmount = {maxAmountPerOrder};
        double[] minAmount = {minAmountPerOrder};

        // Config type 1 is requested for transfer accounts and 2 for channels.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getRechargeConfig(isTransfer ? 1 : 2, payEntity.getPayType(), payEntity.getId()), config -> {
            // Limits are narrowed only when the entity's max is positive: the max drops to the
            // config max and the min rises to the config min. For example entity limits 10 to 5000
            // with config limits 50 to 3000 give 50 to 3000, so an amount of 40 gets the
            // below-minimum dialog showing 50.0.
            if (maxAmount[0] > 0) {
                if (maxAmount[0] > config.getMaxAmount()) {
                    maxAmount[0] = config.getMaxAmount();
                }
                if (minAmount[0] < config.getMinAmount()) {
                    minAmount[0] = config.getMinAmount();
                }
            }

            if (inputMoney < minAmount[0]) {
                new LBDialog.BuildMessage(mView.getViewContext()).creat("低于最低充值金额" + minAmount[0], "提示", "知道了", null, null, null, null);
                return;
            }
            if (inputMoney > maxAmount[0]) {
                new LBDialog.BuildMessage(mView.getViewContext()).creat("超出最高充值金额" + maxAmount[0], "提示", "知道了", null, null, null, null);
                return;
            }
            // When the config requires a bound bank card, user info is fetched first; without a
            // bank the user is offered the bank setup route, otherwise the detail screen opens
            // with the same extras as the unbound branch.
            if (config.getIsBindingBank() == 1) {
                UserManager.getInstance().getUserInfo(null, null, (userInfo) -> {
                    if (userInfo.getUserBank() == null) {
                        new LBDialog.CustomDialog()
                                .create(mView.getActivity(),
                                        R.layout.dialog_normal_notice,
                                        "温馨提示", "请绑定银行卡后，再进行充值!",
                                        (context) -> {
                                            Router.startActivity(mView.getViewContext(), "#/userBankSet");
                                        }, (cancel) -> {

                                }, false);
                    } else {
                        // 绑定了银行卡
                        Intent intent7 = new Intent(mView.getViewContext(), RechargeDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("pay_entity", payEntity);
                        intent7.putExtras(bundle);
                        intent7.putExtra("view_type", type);
                        intent7.putExtra("rechargeTip", config.getRechargeTip());
                        intent7.putExtra("is_need_validCode", config.getValidateCodeEnabled());
                        intent7.putExtra("scanRemark", config.getScanRemark());
                        // A null or empty remark colour is sent as an empty string; the tip,
                        // validation-code flag and scan remark go as the config returns them.
                        intent7.putExtra("rechargeRemarkColor", TextUtils.isEmpty(config.getRechargeRemarkColor())?"":config.getRechargeRemarkColor());
                        mView.getViewContext().startActivity(intent7);

                    }
                });
                return;
            } else {
                // 没有启用绑定银行卡时
                Intent intent = new Intent(mView.getViewContext(), RechargeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("pay_entity", payEntity);
                intent.putExtras(bundle);
                intent.putExtra("view_type", type);
                intent.putExtra("rechargeTip", config.getRechargeTip());
                intent.putExtra("is_need_validCode", config.getValidateCodeEnabled());
                intent.putExtra("scanRemark", config.getScanRemark());
                intent.putExtra("rechargeRemarkColor", TextUtils.isEmpty(config.getRechargeRemarkColor())?"":config.getRechargeRemarkColor());
                mView.getViewContext().startActivity(intent);
            }

        }, mView.getViewContext(), "校验中...");

    }

    @Override
    public void getNotice() {
        // Only the first recharge notice is shown; a null or empty list leaves the view untouched.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getNotice(), notice -> {
            if (notice.rechNotice != null && notice.rechNotice.size() != 0) {
                mView.setNotice(notice.rechNotice.get(0));
            }

        });
    }

    @Override
    public void getWebMoreChange() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getWebMoreRechange(), new RequestObserver.onNext<List<BasePayEntity>>() {
            @Override
            public void applyNoMap(List<BasePayEntity> basePayEntities) throws Exception {
                if (basePayEntities != null && basePayEntities.size() > 0) {
                    // Walks backwards so removing an entry does not shift those still to be
                    // checked; entries not enabled for Android or lacking a link are dropped.
                    for (int i = basePayEntities.size() - 1; i >= 0; i--) {
                        BasePayEntity entity = basePayEntities.get(i);
                        if (!entity.isRechangeIsAndroid() || TextUtils.isEmpty(entity.getRechangeLink())) {
                            basePayEntities.remove(i);
                        }
                    }
                }
                //添加充值卡
                if (basePayEntities != null && basePayEntities.size() > 0) {
                    // Surviving entries become the recharge-card group; an empty result, or a
                    // failed request, still loads the pay types but without that group.
                    getData(true, basePayEntities);
                } else {
                    getData(false, null);

                }

            }
        }, throwable -> {
            getData(false, null);
        }, mView.getViewContext(), "正在加载数据");
    }


}
