/*
 * Declares the contract between a lucky-money screen and its presenter. The presenter requests
 * envelope types, claims envelopes in list or single mode, and receives lifecycle and click
 * events. The nested ILuckyMoneyView takes results, block lists, toasts and dialogs in return.
 * ViewType decides which layout the view is built with, either from a type string the server
 * returns or from the page URL.
 */
package com.tencent.game.main.presenter;

import android.text.Spanned;
import android.view.View;

import com.tencent.game.main.bean.DoGetLuckMoney;
import com.tencent.game.main.bean.DrawRedEnvelope;
import com.tencent.game.main.bean.LuckyMoneyGetResultBean;
import com.tencent.game.main.bean.RedEnvelopeType;
import com.tencent.game.presenter.Presenter;

import java.util.List;

/**
 * 红包功能逻辑接口<br/>
 * 包含请求红包类型数据以及发起领取红包的请求
 */
public interface ILuckyMoneyPresenter extends Presenter {
    /**
     * UNKNOW must stay first, followed by SINGLE and then LIST, because valueOfUrlPath maps
     * ORIGIN_PATH_LIST positions onto enum ordinals shifted by one.
     */
    public enum ViewType {
        UNKNOW, SINGLE, LIST;

        /** 活动网址的path部分 */
        public static final String[] ORIGIN_PATH_LIST = {"/views/activity/wap/hongbao.html", "/views/activity/wap_zm/hongbao.html"};
        /** 从web接口返回的红包类型字符串到ViewType的转换 */
        public static ViewType valueOfTypeString(String typeStr) {
            // Only "1" and "0" are recognised and any other string gives UNKNOW; a null string
            // makes the switch throw NullPointerException.
            switch (typeStr) {
                case "1":
                    return SINGLE;
                case "0":
                    return LIST;
                default:
                    return UNKNOW;
            }
        }

        /** 网址转换成ViewType */
        public static ViewType valueOfUrlPath(String originPath) {
            for (int i = 0; i < ORIGIN_PATH_LIST.length; ++i) {
                if (originPath.contains(ORIGIN_PATH_LIST[i])) {
                    // Index 0 yields SINGLE and index 1 yields LIST, and the first path contained
                    // in the URL wins. A URL holding /views/activity/wap_zm/hongbao.html does not
                    // contain the first path, so it yields LIST.
                    return ViewType.values()[i + 1];
                }
            }
            return UNKNOW;
        }
    }

    /**
     * 获取红包类型
     */
    void request();

    /** 领取列表模式中的红包 */
    void getListMoney(DoGetLuckMoney doGetLuckMoney, int ruleId);

    /** 领取单个红包 */
    void getSingleMoney();

    /** 开始单个红包抽奖 */
    void startSingleMoneyGame();

    /** 设置强制显示界面 */
    void setForceViewType(ViewType viewType);

    /** 初始化视图 */
    @Override
    void initView(View view);

    /**
     * Start, resume and stop are declared here as new methods, whereas initView and onDestroy
     * override methods of Presenter.
     */
    void onStart();

    void onResume();

    void onStop();

    /** 销毁,界面销毁 */
    @Override
    void onDestroy();

    /** 点击处理 */
    void onClick(View view);


    /**
     * 红包界面逻辑接口
     */
    public static interface ILuckyMoneyView {
        /** 刷新信息 */
        void flipTextSwitch(Spanned spanned);

        void flipTime(String money, long pauseTime);

        /** 显示Toast提示 */
        void showToast(String msg);

        /** 退出红包 */
        void doFinish();

        /** 按界面类型初始化 */
        void initWhitViewType(ViewType type);

        /** 显示一个Alert */
        void showAlertDialog(String content);

        /** 显示一个html样式的对话框 */
        void showHtmlDialog(String htmlStr);

        /** 显示单个界面的规则说明 */
        void showSingleRule();

        /** 单页的按钮点击 */
        void setSinglePageBtnOnClickListener(View.OnClickListener listener);

        /** 设置列表模式的红包列表 */
        void setListPageBlockList(List<RedEnvelopeType.RuleListBean.BlockListBean> list);

        /** 初始化视图 */
        void initView(View rootView);

        /** 滚动文字显示开关 */
        void setTextSwitchVisiable(boolean visibility);

        /** 列表模式获取结果 */
        void onGetListLuckyMoneyResult(LuckyMoneyGetResultBean resultBean, int id);

        /** 单个模式获取结果 */
        void onGetSingleLuckyMoneyResult(LuckyMoneyGetResultBean resultBean);
        /**
         * A second single-mode result callback that takes a DrawRedEnvelope instead of a
         * LuckyMoneyGetResultBean.
         */
        void onGetSingleLuckyMoneyResult2(DrawRedEnvelope drawRedEnvelope);
    }
}
