package com.tencent.game.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.main.adapter.VideoGameAdapter;
import com.tencent.game.main.bean.VideoGameBean;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.main.contract.EleGameListSearchContract;
import com.tencent.game.main.impl.EleGameListSearchImpl;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.rxevent.SearchAllVideoGameEvent;
import com.tencent.game.rxevent.SearchVideoGameEvent;
import com.tencent.game.service.RxBus;
import com.tencent.game.util.ConstantManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The games of one platform (the "gameLiveCode" extra, e.g. "cq9", "ky"), with a search by game
 * name: the title bar's 搜索 opens VideoGameSearchFragment, whose events narrow the list
 * (SearchVideoGameEvent) or show it whole again (SearchAllVideoGameEvent). Tapping a game opens
 * it (VideoGameAdapter).
 */
public class EleGameListSearchActivity extends BaseLBTitleActivity implements EleGameListSearchContract.View {

    private EleGameListSearchContract.Presenter mPresenter;
    private LBTitleHeadView headView;
    private GridView gridView;
    private TextView tvNoData;
    private VideoGameAdapter adapter;
    private final List<VideoGameItem> allGames = new ArrayList<>();
    private String searchContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ele_game_list_search);
        headView = findViewById(R.id.lb_head_view);
        gridView = findViewById(R.id.gridView);
        tvNoData = findViewById(R.id.tv_no_data);

        adapter = new VideoGameAdapter(this, new ArrayList<>());
        gridView.setAdapter(adapter);
        headView.setRigthTopTitleClick(v ->
                VideoGameSearchFragment.newInstance().show(getSupportFragmentManager(), "VideoGameSearchFragment"));

        compositeDisposable.add(RxBus.getInstance().toFlowable(SearchVideoGameEvent.class)
                .subscribe(event -> search(event.getContent())));
        compositeDisposable.add(RxBus.getInstance().toFlowable(SearchAllVideoGameEvent.class)
                .subscribe(event -> search("")));

        String gameLiveCode = getIntent().getStringExtra("gameLiveCode");
        ConstantManager.getInstance().getAllLiveGames(this, list -> {
            if (list == null) {
                return;
            }
            for (AllLiveGamesEntity entity : list) {
                if (TextUtils.equals(entity.getCode(), gameLiveCode)) {
                    headView.setTitle(entity.getName());
                    break;
                }
            }
        });
        mPresenter = new EleGameListSearchImpl(this);
        mPresenter.getEleGameList(gameLiveCode, null);
    }

    @Override
    public void getData(VideoGameBean data) {
        allGames.clear();
        if (data != null && data.data != null) {
            allGames.addAll(data.data);
        }
        search(searchContent);
    }

    /**
     * Shows the games whose name contains content; an empty content shows them all.
     */
    private void search(String content) {
        searchContent = content == null ? "" : content.trim();
        List<VideoGameItem> shown = new ArrayList<>();
        for (VideoGameItem item : allGames) {
            if (searchContent.isEmpty()
                    || (item.chineseName != null && item.chineseName.contains(searchContent))) {
                shown.add(item);
            }
        }
        adapter.setDatas(shown);
        adapter.setSearchContent(searchContent);
        if (shown.isEmpty()) {
            tvNoData.setText(searchContent.isEmpty() ? "暂无游戏" : "没有找到“" + searchContent + "”相关的游戏");
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public Object getActivityContext() {
        return this;
    }

    @Override
    public void setPresenter(EleGameListSearchContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
