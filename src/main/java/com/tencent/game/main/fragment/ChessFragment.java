/*
 * Shows the lucky-game grid: onCreateView inflates the layout, creates a ChessPresenterImpl bound
 * to this view and loads the background image. fetchData then asks that presenter for the "lucky"
 * list, and the presenter hands the result back through getData, which fills a three-column
 * RecyclerView. The presenter reference is the state shared between these steps, so fetchData does
 * nothing until onCreateView has run.
 */
package com.tencent.game.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseFragment;
import com.tencent.game.main.adapter.ChessAdapter;
import com.tencent.game.main.bean.VideoGameBean;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.main.contract.ChessContract;
import com.tencent.game.main.impl.ChessPresenterImpl;
import com.tencent.game.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 棋牌游戏Fragment
 */


public class ChessFragment extends BaseFragment implements ChessContract.View {

    /**
     * An injected presenter is ignored here; fetchData uses the one created in onCreateView.
     */
    @Override
    public void setPresenter(ChessContract.Presenter presenter) {
    }

    RecyclerView recyclerView;

    GridLayoutManager gridLayoutManager;

    ChessAdapter mAdapter;
    //存储数据的列表
    private List<VideoGameItem> videoGameItemsList = new ArrayList<>();
    ImageView ivBg;
    ChessContract.Presenter mPresenter;// Presenter管理器

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chess, null);
        mPresenter = new ChessPresenterImpl(this);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        ivBg = (ImageView) v.findViewById(R.id.ivBg);
        // The background image URL is the base URL from App.getBaseUrl() with a fixed image path
        // appended.
        GlideApp.with(mContext).load(App.getBaseUrl() + "/data/luckyPicture/qpbgh5.png").into(ivBg);
        return v;
    }

    @Override
    public void fetchData() {
        if (null != mPresenter)
            mPresenter.getData("lucky");
    }

    @Override
    public void getData(VideoGameBean videoGameBean) {
        // A null or empty data list leaves the grid untouched; each non-empty result installs a
        // new layout manager and a new adapter, so a second call replaces the first list instead
        // of adding to it.
        if (videoGameBean.data != null && videoGameBean.data.size() > 0) {
            gridLayoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            mAdapter = new ChessAdapter(mContext,videoGameBean.data);
            recyclerView.setAdapter(mAdapter);
        }

    }

    public static ChessFragment newInstance() {
        return new ChessFragment();
    }

}
