/*
 * Drives a profile screen's view: when a saved cookie exists it loads the user's info, then the
 * growth config, and fills a growth panel in the view's header with level, value, a progress bar
 * and a check-in button. A check-in calls the API, moves the local growth value and level forward,
 * and saves a record of the day in a local ORM table keyed by user id and date; that record and
 * the button's label together decide what later taps do. A separate path loads the system config,
 * then the menu list, and hands the merged list to the view. The view must supply its context,
 * activity and header view whenever the callbacks fire.
 */
package com.tencent.game.main.impl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.tencent.game.App;
import com.tencent.game.LiteOrmTable.GrowthModel;
import com.tencent.game.R;
import com.tencent.game.entity.CheckInEntity;
import com.tencent.game.entity.GrowthConfigs;
import com.tencent.game.entity.UserCenter;
import com.tencent.game.entity.UserCenterMenuBean;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.exception.UniteException;
import com.tencent.game.main.contract.MineContract;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;
import com.tencent.game.view.AutoIncreaseTextView;

import io.reactivex.Flowable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Presenter that holds no state of its own beyond the view; every result is pushed back through
 * that view.
 */
public class MinePresenterImpl implements MineContract.Presenter {

    /**
     * Set once in the constructor and read from every asynchronous callback, so the view must stay
     * usable until those callbacks finish.
     */
    private MineContract.View mView;


    /**
     * Registers itself through setPresenter so the view can call back into this presenter right
     * after construction.
     */
    public MinePresenterImpl(MineContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    /**
     * The username, password and mobile arguments are ignored; it only opens LoginActivity using
     * the root view's context.
     */
    @Override
    public void login(View root, String username, String pwd, String mobile) {
        root.getContext().startActivity(new Intent(root.getContext(), LoginActivity.class));
    }

    @Override
    public void register(View root) {

    }

    /**
     * Reads "cookie" from the private "data" preferences; when it is missing or empty nothing is
     * requested and the growth panel is left untouched.
     */
    @Override
    public void getUserInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        String cookie = preferences.getString("cookie", "");
        if (!TextUtils.isEmpty(cookie)) {
            //用户已经登录
            UserManager.getInstance().getUserInfo(context, "获取信息中...", info -> {
                // A null info or user info only skips the view update; the growth config request
                // below still runs, and then hides the panel because info is checked again.
                if (info != null) {
                    if (info.getUserInfo() != null) {
                        mView.updateUserInfo(info);
                    }
                }
                //获取成长配置信息
                ConstantManager.getInstance().getGrowthConfig(mView.getContext(), configs -> {
                    // Without a header view there is nowhere to draw, so the config result is
                    // dropped.
                    View headView = mView.getHeadView();
                    if (headView != null) {
                        // The growth panel is shown only when the config and the extended user
                        // info arrived and the flag is exactly 1. Otherwise it is hidden.
                        if (configs != null && configs.getConfig().getIsShowGrowthLevel() == 1
                                && info != null && info.getExtInfo() != null) {
                            headView.findViewById(R.id.rl_growth).setVisibility(View.VISIBLE);
                            TextView tv_growthLevel = headView.findViewById(R.id.tv_growthLevel);
                            AutoIncreaseTextView tv_growthValue = headView.findViewById(R.id.tv_growthValue);
                            TextView tv_progressDetail = headView.findViewById(R.id.tv_progressDetail);
                            Button btn_growth = headView.findViewById(R.id.btn_growth);
                            SeekBar sk_growth = headView.findViewById(R.id.sk_growth);
                            Button btn_description = headView.findViewById(R.id.btn_description);
                            // Level 0 shows the plain-member label; any other level is formatted
                            // into the VIP text, e.g. level 3 gives "VIP3会员".
                            if (info.getExtInfo().getGrowthLevel() == 0) {
                                tv_growthLevel.setText("普通会员");
                            } else {
                                tv_growthLevel.setText(MessageFormat.format("VIP{0}会员", info.getExtInfo().getGrowthLevel()));
                            }
                            // MessageFormat formats numbers with grouping, so a value of 12345
                            // shows as "12,345".
                            tv_growthValue.setText(MessageFormat.format("{0}", info.getExtInfo().getGrowthValue()));
                            // Disabled so the user cannot drag it; progress only changes through
                            // setGrowth.
                            sk_growth.setEnabled(false);
                            btn_description.setOnClickListener(v -> showCheckDescriptionDialog(configs.getConfig()));
                            // Only level entries equal to the user's current level pass; if none
                            // match, the progress bar, the button label and its click listener are
                            // never set.
                            Flowable.fromIterable(configs.getLevels()).filter(levelsBean -> levelsBean.getLevel() == info.getExtInfo().getGrowthLevel())
                                    .subscribe(levelsBean -> {
                                        setGrowth(levelsBean, sk_growth, tv_progressDetail, info);
                                        //检查签到情况
                                        List queryList = App.getLiteOrm().query(new QueryBuilder(GrowthModel.class)
                                                .whereEquals("_userId", UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserInfo().getUserInfo().getUserId() : ConstantManager.YKID)
                                                .whereAppendAnd()
                                                .whereEquals("_date", StringUtil.getDDStringDate(new Date(System.currentTimeMillis())))
                                        );
                                        // A saved row for this user (or the YKID id when not
                                        // logged in) with today's local date means today's
                                        // check-in is done; the label set here is the state the
                                        // click handler reads back.
                                        if (queryList != null && queryList.size() > 0) {
                                            btn_growth.setText("已签到");
                                        } else {
                                            btn_growth.setText("签到");
                                        }
                                        // The handler checks trial accounts first, then branches
                                        // on the button's label.
                                        btn_growth.setOnClickListener(v -> {
                                            // Trial accounts cannot check in; choosing "去注册" logs
                                            // out and then navigates to the register route.
                                            if (UserManager.getInstance().isTest()) {
                                                LBDialog.CallBack call = dianji -> {
                                                    UserManager.getInstance().logout(context, d -> {
                                                        ARouter.getInstance().build("/activity/register").navigation();
                                                    });
                                                };
                                                new LBDialog.BuildMessage(mView.getActivity()).creat("试玩账号不能进行签到操作", "提示", "去注册", "再逛逛", call, null, null);
                                                return;
                                            }
                                            // Label text stands in for the check-in state, so
                                            // changing these strings must be done in all three
                                            // places together.
                                            if (btn_growth.getText().equals("已签到")) {
                                                new LBDialog.CustomDialog().create(mView.getActivity(), R.layout.dialog_normal_notice, "提示",
                                                        "今日已签到，明天再来", dialogCallback -> {

                                                        }, dialogCallback -> {

                                                        }, false);
                                                return;
                                            }
                                            if (btn_growth.getText().equals("签到")) {
                                                // On success the label flips at once, then the new
                                                // value is the old value plus the server's added
                                                // growth.
                                                RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getCheckIn(), (RequestObserver.onNext<CheckInEntity>) checkInEntity -> {
                                                    btn_growth.setText("已签到");
                                                    int growthValue = info.getExtInfo().getGrowthValue();
                                                    int i = growthValue + checkInEntity.getAddGrowth();
                                                    // Example: value 80, added 30, level threshold 100
                                                    // gives 110; the level goes up by one and the value
                                                    // becomes 10. Only one level step is taken per
                                                    // check-in.
                                                    if (i >= levelsBean.getGrowth()) {
                                                        info.getExtInfo().setGrowthLevel(info.getExtInfo().getGrowthLevel() + 1);
                                                        i = i - levelsBean.getGrowth();
                                                        tv_growthValue.setIncrease(growthValue, i);
                                                        info.getExtInfo().setGrowthValue(i);
                                                        // Looks up the bean for the new level; if none
                                                        // exists the progress bar keeps its old display.
                                                        Flowable.fromIterable(configs.getLevels()).filter(levelsBean1 -> levelsBean1.getLevel() == info.getExtInfo().getGrowthLevel())
                                                                .subscribe(levelsBean1 -> {
                                                                    setGrowth(levelsBean1, sk_growth, tv_progressDetail, info);
                                                                });
                                                    } else {
                                                        tv_growthValue.setIncrease(growthValue, i);
                                                        info.getExtInfo().setGrowthValue(i);
                                                        setGrowth(levelsBean, sk_growth, tv_progressDetail, info);
                                                    }
                                                    // The saved date is the part of the server's addTime
                                                    // before the first space, while the lookup above and
                                                    // the error path use the local date string.
                                                    GrowthModel growthModel = new GrowthModel(UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserInfo().getUserInfo().getUserId() : ConstantManager.YKID
                                                            , checkInEntity.getAddTime().split(" ")[0]);
                                                    App.getLiteOrm().save(growthModel);
                                                    new LBDialog.CustomDialog().create(mView.getActivity(), R.layout.dialog_normal_notice, "签到成功",
                                                            "获得" + checkInEntity.getAddGrowth() + "成长值", dialogCallback -> {

                                                            }, dialogCallback -> {

                                                            }, false);
                                                }, (Throwable throwable) -> {
                                                    // A "CHECKED" error code means the server already
                                                    // has today's check-in, so it is recorded locally
                                                    // and the label flipped; any other error leaves "签到"
                                                    // so the user can tap again.
                                                    if (throwable instanceof UniteException && TextUtils.equals(((UniteException) throwable).getCode(), "CHECKED")) {
                                                        GrowthModel growthModel = new GrowthModel(UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserInfo().getUserInfo().getUserId() : ConstantManager.YKID
                                                                , StringUtil.getDDStringDate(new Date(System.currentTimeMillis())));
                                                        App.getLiteOrm().save(growthModel);
                                                        btn_growth.setText("已签到");
                                                    }
                                                }, mView.getContext(), "签到中...");
                                            }
                                        });
                                    });
                        } else {
                            headView.findViewById(R.id.rl_growth).setVisibility(View.GONE);
                        }
                    }
                });
            }, true);
        }
    }

    /**
     * Builds the check-in rules dialog from the growth config values.
     */
    private void showCheckDescriptionDialog(GrowthConfigs.ConfigBean configBean) {
        AlertDialog alertDialog = new AlertDialog.Builder(mView.getContext()).create();
        // The custom layout is set after show() so it replaces the dialog's own content instead of
        // being overwritten when the dialog builds itself.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_check_des);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager windowManager = mView.getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // These attributes are changed below and written back at the end, after the texts are
        // filled.
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();


        View positiveButton = window.findViewById(R.id.dialog_btn_positive);
        // Both buttons only dismiss; neither one triggers any action.
        positiveButton.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        View negativeButton = window.findViewById(R.id.dialog_btn_negative);
        negativeButton.setOnClickListener((v) -> {
            alertDialog.dismiss();
        });
        TextView dialog_tv_content1 = window.findViewById(R.id.dialog_tv_content1);
        TextView dialog_tv_content2 = window.findViewById(R.id.dialog_tv_content2);
        TextView dialog_tv_content3 = window.findViewById(R.id.dialog_tv_content3);
        TextView dialog_tv_title = window.findViewById(R.id.dialog_tv_title);
        dialog_tv_title.setText("签到说明");

        dialog_tv_content1.setText(StringUtil.makeHtml("1.每天签到累加<big>" + configBean.getCheckInOneDayGrowth() + "</big>点成长值"));
        // Example: with a one-day growth of 5 the text reads 5, 10 and 15 for the first three
        // days, restarting at 5 after a missed day.
        dialog_tv_content2.setText(MessageFormat.format("如：第一天签到加{0}点成长值，第二天加{1}点成长值,第三天加{2}点成长值，以此类推，中间断签，重新从{3}点开始计算;"
                , configBean.getCheckInOneDayGrowth(), configBean.getCheckInOneDayGrowth() * 2, configBean.getCheckInOneDayGrowth() * 3, configBean.getCheckInOneDayGrowth()));
        dialog_tv_content3.setText(StringUtil.makeHtml("2.签到每日上限是<big>" + configBean.getCheckInMaxGrowth() + "</big>点成长值;"));
        // The dialog is 80% of the display width, e.g. 1080 pixels gives 864, truncated to an int.
        lp.width = (int) (display.getWidth() * 0.8);
        alertDialog.getWindow().setAttributes(lp);
    }

    /**
     * Shows progress toward the given level's threshold using the user's current growth value.
     */
    private void setGrowth(GrowthConfigs.LevelsBean levelsBean, SeekBar sk_growth, TextView tv_progressDetail, UserInfoV0 info) {
        // A zero threshold is replaced by 1 on the shared config bean itself, which prevents
        // division by zero here and in later calls.
        if (levelsBean.getGrowth() == 0) {
            levelsBean.setGrowth(1);
        }
        int i = info.getExtInfo().getGrowthValue();
        // Integer percent, truncated: 45 of 200 gives 4500 / 200 = 22.
        sk_growth.setProgress((i * 100) / levelsBean.getGrowth());
        // While below the threshold the text shows the points still needed plus the ratio; at or
        // above it only the ratio is shown.
        if (levelsBean.getGrowth() - info.getExtInfo().getGrowthValue() > 0) {
            tv_progressDetail.setText(MessageFormat.format("升级还需要{0}点成长值      {1}/{2}", levelsBean.getGrowth() - i, i, levelsBean.getGrowth()));
        } else {
            tv_progressDetail.setText(MessageFormat.format("{0}/{1}", i, levelsBean.getGrowth()));
        }
    }

    @Override
    public void getUserCenter() {
        // The menu request starts only after the system config arrives, because the agent filter
        // below reads a config flag.
        ConstantManager.getInstance().getSystemConfig(mView.getContext(), false, config -> {
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getUserCenter(), center -> {
                // A raw list so plain menu entries and agent menu groups can share one list.
                List mData = new ArrayList(center.getCenterMenu());
                if (UserManager.getInstance().isAgent()) {
                    List<UserCenter.CenterUserCenterMenuBean> datas = center.getCenterDlMenu();
                    // Any value other than exactly "1", null included, hides the team overview
                    // entry.
                    if (!"1".equals(config.is_show_team_overview)) {
                        for (UserCenter.CenterUserCenterMenuBean menuBean : datas) {
                            List<UserCenterMenuBean> menus = menuBean.getMenu();
                            for (UserCenterMenuBean centerMenuBean : menus) {
                                if ("#/agent/showTeam".equals(centerMenuBean.getUrl())) {
                                    // Removes the first matching entry from the server's list in
                                    // place; the break right after it keeps the for-each iterator
                                    // from failing on the changed list.
                                    menus.remove(centerMenuBean);
                                    break;
                                }
                            }
                        }
                    }
                    mData.addAll(datas);
                }
                // Plain menu entries come first, followed by the agent groups when the user is an
                // agent.
                mView.setUserCenter(mData);
            }, mView.getContext(), "加载个人中心中...");
        });

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
