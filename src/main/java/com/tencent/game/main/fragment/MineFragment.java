/*
 * Personal-center screen. onCreateView binds the RecyclerView with ButterKnife, creates and starts
 * a MinePresenterImpl, and adds a header with recharge, growth value and withdrawal above a menu
 * list that setUserCenter fills later. When logged in, fetchData loads the menu and user info;
 * otherwise it opens LoginActivity. Later visibility changes reload the user info. A
 * UserStatusChangeEvent subscription reloads the menu on login and posts a MessageEvent carrying
 * 0.0 on logout. mPresenter is assigned in onCreateView, which fetchData and setUserVisibleHint
 * depend on.
 */
package com.tencent.game.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.game.R;
import com.tencent.game.base.BaseFragment;
import com.tencent.game.entity.UserCenter;
import com.tencent.game.entity.UserCenterMenuBean;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.main.adapter.MineAdapter;
import com.tencent.game.main.contract.MineContract;
import com.tencent.game.main.impl.MinePresenterImpl;
import com.tencent.game.rxevent.MessageEvent;
import com.tencent.game.rxevent.UserStatusChangeEvent;
import com.tencent.game.service.OnPromotionListener;
import com.tencent.game.service.Router;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.user.info.PersonalInfoActivity;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.user.money.activity.DrawActivity;
import com.tencent.game.user.money.activity.RechargeActivity;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;

import java.util.List;

/**
 * 个人中心主页
 */
public class MineFragment extends BaseFragment implements MineContract.View {

    @BindView(R.id.rv_mine)
    RecyclerView mRecyclerView;
    private MineAdapter mAdapter;
    private MineContract.Presenter mPresenter;
    private View mMineHeadView;

    @Override
    public void updateUserInfo(UserInfoV0 userBean) {
    }

    @Override
    public void refreshBalance(String balance) {
    }


    public MineFragment() {

    }

    @Override
    public void fetchData() {
        if (UserManager.getInstance().isLogin()) {
            mPresenter.getUserCenter();//数据获取
            mPresenter.getUserInfo(getContext());//用户信息获取
        } else {
            Intent loginIntent = new Intent(getContext(), LoginActivity.class);
            startActivity(loginIntent);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mine1, null);
        ButterKnife.bind(this, v);
        mPresenter = new MinePresenterImpl(this);
        mPresenter.onCreate();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MineAdapter(mContext);
        mMineHeadView = LayoutInflater.from(getContext()).inflate(R.layout.mine_head, null);

        // The header goes into the adapter rather than the layout, so it scrolls together with the
        // menu groups.
        mAdapter.addHeaderView(mMineHeadView);
        mRecyclerView.setAdapter(mAdapter);

        //充值
        mMineHeadView.findViewById(R.id.mine_recharge).setOnClickListener(new OnPromotionListener(m -> {
            // The recharge and withdrawal clicks go through OnPromotionListener, which hands the
            // clicked view to the lambda. The growth item uses a plain listener and opens its
            // screen by route path.
            Intent rechargeIntent = new Intent(m.getContext(), RechargeActivity.class);
            startActivity(rechargeIntent);
        }));
        //成长值
        mMineHeadView.findViewById(R.id.rl_growth).setOnClickListener((view) -> {
            Router.startActivity(view.getContext(), "#/growthValueDetailed");
        });
        //提现
        mMineHeadView.findViewById(R.id.drawLayout).setOnClickListener(new OnPromotionListener(h -> {
            // Withdrawal fetches user info and then the system config before picking a screen.
            // With neither a bank entry nor a virtual entry, bank management opens with the user
            // info attached. With one of them but no fund password, a toast is shown and personal
            // info opens at position 1. Otherwise the draw screen opens.
            UserManager.getInstance().getUserInfo(null, null, (userInfo) -> {
                ConstantManager.getInstance().getSystemConfig(getActivity(), false, (o) -> {
                    boolean is_direct_open = false;
                    if (o.is_direct_open != null) {
                        is_direct_open = o.is_direct_open.equals("1");
                    }
                    Intent intent = new Intent();
                    if (userInfo.getUserBank() == null && userInfo.getUserVirtual() == null) {
                        intent.putExtra("userInfoV0", userInfo);
                        intent.setClass(h.getContext(), UserBankManagerActivity.class);
                    } else {
                        if (userInfo.getExtInfo().getFundPwd() == null) {
                            AppUtil.showShortToast("请先设置取款密码");
                            intent.setClass(h.getContext(), PersonalInfoActivity.class);
                            intent.putExtra("position", 1);
                        } else {
                            intent.setClass(h.getContext(), DrawActivity.class);


                        }
                    }
                    startActivity(intent);
                });
            });
        }));
        // The subscription is kept in BaseFragment's mCompositeDisposable. Logout posts a
        // MessageEvent with 0.0, login reloads the menu, and other statuses are ignored.
        mCompositeDisposable.add(RxBus.getInstance().toFlowable(UserStatusChangeEvent.class)
                .map(event -> event)
                .subscribe(event -> {

                    if (event.getUserStatus() == UserStatusChangeEvent.UserStatus.LOGOUT) {
                        RxBus.getInstance().post(new MessageEvent(0.0));
                    } else if (event.getUserStatus() == UserStatusChangeEvent.UserStatus.LOGIN) {
                        mPresenter.getUserCenter();
                    }
                }));
        return v;

    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first time the page becomes visible, only the flag is cleared. Every later switch to
        // visible reloads the user info.
        if (!isFirstTimeVisibleToUser && isVisibleToUser) {
            mPresenter.getUserInfo(getContext());
        }
        if (isVisibleToUser) {
            isFirstTimeVisibleToUser = false;
        }
    }

    @Override
    public void setUserCenter(List<UserCenter.CenterUserCenterMenuBean> centerUserCenterMenuBeans) {
        // Each menu group is scanned from its end, and only the last entry whose url is
        // "#/lineDetection" is removed. This changes the passed-in lists themselves before they
        // reach the adapter.
        for (UserCenter.CenterUserCenterMenuBean menuBean : centerUserCenterMenuBeans) {
            List<UserCenterMenuBean> menu = menuBean.getMenu();
            for (int i = menu.size() - 1; i >= 0; i--) {
                if (menu.get(i).getUrl().equals("#/lineDetection")) {
                    menu.remove(i);
                    break;
                }
            }
        }
        mAdapter.fillList(centerUserCenterMenuBeans);

    }

    @Override
    public View getHeadView() {
        return mMineHeadView;
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        // Replaces the presenter created in onCreateView, if called afterwards.
        mPresenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
