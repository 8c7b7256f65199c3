/*
 * Lists lottery draw results under a horizontal strip of lottery-type tabs. The presenter,
 * injected through setPresenter, drives the loading: fetchData asks it for the types, the draw
 * info and a repeating request, then clicks the 'all' tab. The presenter answers through
 * setLotteryType, bindRecyclerView and refresh. mLastChooseRb holds the current choice and is
 * shared by the 'all' handler, the tab click listener and the RxBus ChooseLotteryType
 * subscription. The tab listener and the subscription ignore a repeat of the current choice; each
 * handler passes the chosen type, or an empty string for all, to presenter.variety.
 */
package com.tencent.game.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.game.R;
import com.tencent.game.base.BaseFragment;
import com.tencent.game.baserecycler.ItemClickSupport;
import com.tencent.game.entity.LotteryType;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.main.adapter.LotteryAdapter;
import com.tencent.game.main.adapter.LotteryTypeAdapter;
import com.tencent.game.main.contract.LotteryContract;
import com.tencent.game.main.view.GItemDecoration;
import com.tencent.game.rxevent.ChooseLotteryType;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.LotteryManager;
import com.tencent.game.service.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LotteryFragment extends BaseFragment implements LotteryContract.View {

    private RecyclerView mRecyclerView;
    private LotteryContract.Presenter mPresenter;
    private LotteryAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View mRootView;
    private View mRbAllView;
    private RecyclerView mLotteryTypeView;
    private LotteryTypeAdapter mLotteryTypeAdapter;
    private RelativeLayout mTypeAll;
    private Disposable mChooseTypeDis;
    /**
     * Holds the index of the selected type tab, or -1 for 'all'. The rb_all marker is shown when
     * switching to -1 and hidden when leaving it.
     */
    private int mLastChooseRb = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_lottery, null);
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        mTypeAll = mRootView.findViewById(R.id.type_all);
        mLotteryTypeView = mRootView.findViewById(R.id.rv_lotteryType);
        mRbAllView = mRootView.findViewById(R.id.rb_all);
        mSwipeRefreshLayout = mRootView.findViewById(R.id.swiperefreshlayout);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mLotteryTypeView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new GItemDecoration());
        // Choosing 'all' clears the tab check mark only if a tab was checked. It always reloads
        // with an empty type filter, even when 'all' was already selected.
        mTypeAll.setOnClickListener(view1 -> {
            mRbAllView.setVisibility(View.VISIBLE);
            if (mLastChooseRb != -1 && mLotteryTypeAdapter != null) {
                mLotteryTypeAdapter.setCheckPosition(-1);
            }
            mLastChooseRb = -1;
            mPresenter.variety("");
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // This listener is set on each resume and replaces the previous one. A pull shows the
        // spinner and a loading dialog, refetches through LotteryManager, then clears both and
        // rebinds with LotteryManager.getOpenInfo().
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            LoadDialogFactory.getInstance().build(getContext(), "加载数据中...");
            LotteryManager.getInstance().getData(null, (data) -> {
                mSwipeRefreshLayout.setRefreshing(false);
                LoadDialogFactory.getInstance().destroy(getContext());
                bindRecyclerView(LotteryManager.getInstance().getOpenInfo());
            });
        });
    }

    public static LotteryFragment newInstance() {
        return new LotteryFragment();
    }

    @Override
    public void fetchData() {
        // Without a presenter nothing loads. performClick runs the 'all' handler, so the first
        // list requested is unfiltered.
        if (null != mPresenter) {
            mPresenter.initLotteryType();
            mPresenter.getLotteryInfo();
            mPresenter.intervalData(); // 间隔请求数据
            mTypeAll.performClick();
        }
    }

    @Override
    public void setPresenter(LotteryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void bindRecyclerView(List<OpenInfo> list) {
        //条目数据
        if (mAdapter == null) {
            // The adapter is built only once, from the first list. Later calls only reattach it,
            // so updated data is shown through what the adapter already holds plus refresh().
            mAdapter = new LotteryAdapter(getFragment().getContext(), list);
            mRecyclerView.setAdapter(mAdapter);
        } else if (mRecyclerView.getAdapter() != mAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public LotteryAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void refresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Presenter listeners and the type-choice subscription are released before the view is
        // destroyed, so neither calls back into it afterwards. The field is nulled so that
        // setLotteryType subscribes again for a new view.
        if (mPresenter != null) {
            mPresenter.removeListener();
        }
        if (mChooseTypeDis != null) {
            mChooseTypeDis.dispose();
            mChooseTypeDis = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setLotteryType(List<LotteryType> lotteryTypes) {
        if (mLotteryTypeAdapter == null) {
            mLotteryTypeAdapter = new LotteryTypeAdapter(getContext());
            mLotteryTypeView.setAdapter(mLotteryTypeAdapter);
        } else if (mLotteryTypeView.getAdapter() != mLotteryTypeAdapter) {
            mLotteryTypeView.setAdapter(mLotteryTypeAdapter);
        }
        mLotteryTypeAdapter.fillList(lotteryTypes);
        // On a tab tap, tapping the current tab does nothing and leaving 'all' hides its marker.
        // Scrolling by the item's left offset moves the tapped tab to the start of the strip.
        ItemClickSupport.addTo(mLotteryTypeView).setOnItemClickListener((recyclerView, position, v) -> {
            if (mLastChooseRb == position) {
                return;
            }
            if (mLastChooseRb == -1) {
                mRbAllView.setVisibility(View.GONE);
            }
            mLotteryTypeAdapter.setCheckPosition(position);
            if (v != null) {
                mLotteryTypeView.smoothScrollBy(v.getLeft(), 0, new DecelerateInterpolator());
            }
            mLastChooseRb = position;
            mPresenter.variety(mLotteryTypeAdapter.getItem(position).getType());
        });
        // Subscribes once per view. A position posted from elsewhere gets the same selection rules
        // as a tap, but without the scroll.
        if (mChooseTypeDis == null) {
            mChooseTypeDis = RxBus.getInstance().toFlowable(ChooseLotteryType.class)
                    .map(event -> event)
                    .subscribe(e -> {
                        if (mLastChooseRb == e.getPosition()) {
                            return;
                        }
                        if (mLastChooseRb == -1) {
                            mRbAllView.setVisibility(View.GONE);
                        }
                        mLotteryTypeAdapter.setCheckPosition(e.getPosition());
                        mLastChooseRb = e.getPosition();
                        mPresenter.variety(mLotteryTypeAdapter.getItem(e.getPosition()).getType());
                    });
        }
    }

    public void setTypeView(int checkPosition) {
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void rejiggerType(String trim) {

    }

}
