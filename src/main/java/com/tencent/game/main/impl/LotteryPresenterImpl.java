/*
 * Drives the lottery results screen: it fills the view from LotteryManager's current open info,
 * redraws the adapter when the display type changes, and merges periodic updates into the
 * adapter's existing items. intervalData registers a listener under a fixed key and removeListener
 * removes it with the same key, so the two calls pair up.
 */
package com.tencent.game.main.impl;

import com.tencent.game.entity.OpenInfo;
import com.tencent.game.main.adapter.LotteryAdapter;
import com.tencent.game.main.contract.LotteryContract;
import com.tencent.game.service.LotteryManager;
import com.tencent.game.util.ConstantManager;

import java.util.List;

public class LotteryPresenterImpl implements LotteryContract.Presenter {

    private LotteryContract.View mView;

    public LotteryPresenterImpl(LotteryContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getLotteryInfo() {
        mView.bindRecyclerView(LotteryManager.getInstance().getOpenInfo());
    }

    @Override
    public void variety(String type) {
        LotteryAdapter adapter = mView.getAdapter();

        if (adapter == null) return;

        List<OpenInfo> openInfoList = adapter.getData();

        // Only the type changes; the same list is passed back so the adapter redraws its current
        // items in the new type.
        adapter.setType(type);
        adapter.notifyDataSetChanged(openInfoList);
        mView.rejiggerType(type);
    }

    @Override
    public void intervalData() {
        LotteryManager.getInstance().registerIntervalData(openInfoList -> {
            // Updates are copied into the adapter's existing objects by matching game id, so ids
            // the adapter lacks are ignored and order is kept; an update for id 7 changes only the
            // items whose game id is 7.
            if (mView.getAdapter() == null) return;
            List<OpenInfo> oldInfos = mView.getAdapter().getData();
            for (OpenInfo oldInfo : oldInfos) {
                for (OpenInfo openInfo : openInfoList) {
                    if (oldInfo.game.id.intValue() == openInfo.game.id.intValue()) {
                        oldInfo.curPre.cur = openInfo.curPre.cur;
                        oldInfo.curPre.pre = openInfo.curPre.pre;
                        oldInfo.leftTime = openInfo.getLeftTime();
                    }
                }
            }
            // With no existing items there is nothing to redraw.
            if (oldInfos.size() == 0) return;
            mView.getAdapter().notifyDataSetChanged(oldInfos);
        }, "lottery_key");
    }

    @Override
    public void removeListener() {
        LotteryManager.getInstance().removeListener("lottery_key");
    }

    @Override
    public void initLotteryType() {
        ConstantManager.getInstance().getCateList(mView.getFragment().getContext(), lotteryCategoriesBeans -> mView.setLotteryType(lotteryCategoriesBeans), false);
    }


}
