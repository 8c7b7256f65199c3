package com.tencent.game.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.entity.AppDpData;
import com.tencent.game.entity.GameCenterNavEntity;
import com.tencent.game.main.adapter.ShowDetailAdapter;
import com.tencent.game.main.bean.GameLobbyBean;
import com.tencent.game.main.bean.GameQueue;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.main.contract.ShowDetailGameListContract;
import com.tencent.game.main.impl.ShowDetailGameListPresenterImpl;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.view.ScrollViewGridView;

import java.util.List;

/**
 * One game category (视讯, 体育, 棋牌, 电子...), picked by the int extra
 * ShowDetailGameListPresenterImpl.SHOW_GAME_TYPE (1 to 8, default 1): the category's menu from
 * the site (app_dp.json) as a grid, and below it the category's own game layout, both from the
 * presenter.
 */
public class ShowDetailGameListActivity extends BaseLBTitleActivity implements ShowDetailGameListContract.View {

    /**
     * Titles of the types 1 to 8, in the presenter's order.
     */
    private static final String[] TITLES = {"视讯直播", "体育赛事", "开元棋牌", "金宝棋牌", "电子游艺", "棋牌游戏", "电子竞技", "彩票游戏"};

    private ShowDetailGameListContract.Presenter mPresenter;
    private ScrollViewGridView menuGridView;
    private LinearLayout gameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail_game_list);
        LBTitleHeadView headView = findViewById(R.id.lb_head_view);
        menuGridView = findViewById(R.id.gridView);
        gameLayout = findViewById(R.id.gameLayout);

        int type = getIntent().getIntExtra(ShowDetailGameListPresenterImpl.SHOW_GAME_TYPE, 1);
        if (type >= 1 && type <= TITLES.length) {
            headView.setTitle(TITLES[type - 1]);
        }
        mPresenter = new ShowDetailGameListPresenterImpl(this);
        mPresenter.init(getIntent());
    }

    /**
     * The category's menu; a type without a menu (null or empty) hides the grid.
     */
    @Override
    public void setData(List<AppDpData.DpDataItem> dpData) {
        if (dpData == null || dpData.isEmpty()) {
            menuGridView.setVisibility(View.GONE);
            return;
        }
        menuGridView.setVisibility(View.VISIBLE);
        menuGridView.setAdapter(new ShowDetailAdapter(this, dpData));
    }

    @Override
    public void addGameLayout(View inflate) {
        gameLayout.removeAllViews();
        gameLayout.addView(inflate);
    }

    @Override
    public void setLotteryInfo(List<GameQueue> value) {

    }

    @Override
    public void setGameCenterNav(List<GameCenterNavEntity> data, List<AllLiveGamesEntity> data2) {

    }

    @Override
    public void setAppGamesLubby(List<GameLobbyBean> data) {

    }

    @Override
    public void setGameList(List<VideoGameItem> videoGameItems) {

    }

    @Override
    public void setPresenter(ShowDetailGameListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
