package com.tencent.game.user.yhhd.impl;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.yhhd.contract.HddtContract;

/**
 * Winning records: the user's applications for activities and the rewards received in a date
 * range, and one application's record.
 */
public class HddtPresenter implements HddtContract.Presenter {
    private HddtContract.View mView;

    public HddtPresenter(HddtContract.View view) {
        mView = view;
    }

    @Override
    public void getActivityRecord(int id) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getActivityRecord(id),
                record -> mView.setActivityRecord(record),
                mView.getViewContext(), "正在加载中...");
    }

    /**
     * The applications come first, then the rewards; each reply goes to its own setter.
     */
    @Override
    public void getData(String startTime, String endTime) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).queryPrmtRecord(startTime, endTime),
                entity -> {
                    mView.setPrmtRecord(entity);
                    RequestObserver.buildRequest(RetrofitFactory.get(Api.class).queryMyActivityRecord(startTime, endTime),
                            records -> mView.setMyActivityRecord(records),
                            mView.getViewContext(), "正在加载中...");
                },
                mView.getViewContext(), "正在加载中...");
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
