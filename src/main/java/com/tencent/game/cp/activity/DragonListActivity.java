package com.tencent.game.cp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.cp.DragonListPresenter;
import com.tencent.game.cp.adapter.DragonClassificationAdapter;
import com.tencent.game.cp.adapter.DragonMixListAdapter;
import com.tencent.game.cp.contract.DragonListContract;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.cp.GameLmclEntity;
import com.tencent.game.entity.cp.LmclRankEntity;
import com.tencent.game.main.adapter.sport.SportAdapter;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 长龙榜 (route "/activity/tulongbang"): the long streaks of the games the user picked, game by game
 * (长龙筛选), and the longest streaks over all games (长龙排行). A streak's bet button opens its game.
 * The picked games are the user's saved ones, or every game for a guest, and are changed in the
 * bottom sheet.
 */
public class DragonListActivity extends BaseLBTitleActivity implements DragonListContract.View {

    private DragonListContract.Presenter mPresenter;
    private ExpandableListView mClassificationList;
    private DragonClassificationAdapter mClassificationAdapter;
    private DragonMixListAdapter mRankAdapter;
    private TextView mNoDataTv;
    private TextView mRankNoDataTv;
    /** The ids of the games whose streaks are shown. */
    private ArrayList<String> mGameIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dragon_list);
        mPresenter = new DragonListPresenter(this);
        initView();
        loadGameIds();
        mPresenter.getLmclRank();
    }

    private void initView() {
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        ViewPager viewPager = findViewById(R.id.viewPager);

        View classification = LayoutInflater.from(this).inflate(R.layout.view_dragon_classification, null);
        mClassificationList = classification.findViewById(R.id.dragon_classification_list);
        mNoDataTv = classification.findViewById(R.id.dragon_classification_no_data);
        mClassificationAdapter = new DragonClassificationAdapter(this, new ArrayList<>());
        mClassificationList.setAdapter(mClassificationAdapter);
        classification.findViewById(R.id.dragon_choose_game).setOnClickListener(v -> chooseGames());

        View rank = LayoutInflater.from(this).inflate(R.layout.view_dragon_rank, null);
        RecyclerView rankList = rank.findViewById(R.id.dragon_rank_list);
        mRankNoDataTv = rank.findViewById(R.id.dragon_rank_no_data);
        rankList.setLayoutManager(new LinearLayoutManager(this));
        mRankAdapter = new DragonMixListAdapter(this);
        rankList.setAdapter(mRankAdapter);

        viewPager.setAdapter(new SportAdapter(this, Arrays.asList(classification, rank)));
        ViewUtil.initPagerTitleView(Arrays.asList("长龙筛选", "长龙排行"), magicIndicator, viewPager);
    }

    /** The user's saved games when logged in, else every game. */
    private void loadGameIds() {
        if (UserManager.getInstance().isLogin()) {
            mPresenter.getUserFavoriteLmclGameIds();
        } else {
            setUserFavoriteLmclGameIds(null);
        }
    }

    /** The bottom sheet that moves games in and out of the list; the new list is loaded. */
    private void chooseGames() {
        BottomSheetFragment sheet = BottomSheetFragment.newInstance(new ArrayList<>(mGameIds));
        sheet.setSubmitCallBack(gameIds -> setSaveFavoriteLmclGameIds(gameIds));
        sheet.show(getSupportFragmentManager(), "DragonListActivity.games");
    }

    @Override
    public void setPresenter(DragonListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** Shows each game with its streaks unfolded. */
    @Override
    public void setGameLmcl(List<GameLmclEntity> gameLmclList) {
        List<GameLmclEntity> list = gameLmclList == null ? new ArrayList<>() : gameLmclList;
        mClassificationAdapter.setData(list);
        for (int i = 0; i < list.size(); i++) {
            mClassificationList.expandGroup(i);
        }
        mNoDataTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLmclRank(List<LmclRankEntity> lmclRankList) {
        List<LmclRankEntity> list = lmclRankList == null ? new ArrayList<>() : lmclRankList;
        mRankAdapter.fillList(list);
        mRankNoDataTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The games to show: the given ids, or every game when there are none.
     */
    @Override
    public void setUserFavoriteLmclGameIds(List<String> userGameIds) {
        if (userGameIds != null && !userGameIds.isEmpty()) {
            mGameIds = new ArrayList<>(userGameIds);
            mPresenter.gameLmcl(mGameIds);
            return;
        }
        ConstantManager.getInstance().getGameList(this, games -> {
            ArrayList<String> ids = new ArrayList<>();
            for (Game game : games) {
                ids.add(String.valueOf(game.id));
            }
            mGameIds = ids;
            mPresenter.gameLmcl(mGameIds);
        });
    }

    @Override
    public void setSaveFavoriteLmclGameIds(List<String> saveGameIds) {
        mGameIds = new ArrayList<>(saveGameIds);
        mPresenter.gameLmcl(mGameIds);
    }
}
