package com.tencent.game.user.yhhd.impl;

import com.tencent.game.entity.Notice;
import com.tencent.game.entity.YhApplicationEntity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.yhhd.contract.YhApplicationContract;

import java.util.ArrayList;

/**
 * Loads the activity hall (/views/yhApplication.json) and the rolling notice, and applies for an
 * activity; the outcome of an application is shown in a message dialog.
 */
public class YhApplicationPresenter implements YhApplicationContract.Presenter {
    private YhApplicationContract.View mView;

    public YhApplicationPresenter(YhApplicationContract.View view) {
        mView = view;
    }

    @Override
    public void getYhApplication() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getYhApplication(),
                entity -> mView.setYhList(entity.getYhApplication() != null
                        ? entity.getYhApplication() : new ArrayList<>()),
                mView.getViewContext(), "正在加载中...");
    }

    /**
     * The roll notices joined into one line, as the home page shows them.
     */
    @Override
    public void getNotice() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getNotice(), allNotice -> {
            StringBuilder content = new StringBuilder();
            if (allNotice.rollNotice != null) {
                for (Notice notice : allNotice.rollNotice) {
                    content.append(notice.noticeContent).append("           ");
                }
            }
            mView.setNotice(content.toString());
        });
    }

    @Override
    public void applyActivity(YhApplicationEntity.YhApplicationBean yhApplicationBean) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).applyActivity(yhApplicationBean.getId()),
                result -> new LBDialog.BuildMessage(mView.getActivity()).creat(
                        result.getStatus() == 1 ? "申请成功，奖励已发放到您的账户" : "申请已提交，请等待审核", "提示", null),
                mView.getViewContext(), "正在申请...");
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
