/*
 * Shows the rules of one lottery game in a list: a header with title and description, then
 * category rows supplied by the presenter. At start getData loads the game list, builds mGameMap
 * with one selectable entry per official or credit variant, picks the requested game or else the
 * first, and asks the presenter for its rules. The presenter answers through getLoadRule,
 * setCurrentTvGame and setGameDesc. The choose button offers the entries of mGameMap, and picking
 * one reloads the rules. The bet button starts the game through the presenter.
 */
package com.tencent.game.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.cp.SimpleChoosePresenter;
import com.tencent.game.entity.Categories;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.LotteryItem;
import com.tencent.game.main.adapter.LotteryRulesAdapter;
import com.tencent.game.main.contract.LotteryRulesContract;
import com.tencent.game.main.impl.LotteryRulesPresenterImpl;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.ToastUtils;
import com.tencent.game.util.htmlParser.ImageTextUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LotteryRulesActivity extends BaseLBTitleActivity implements LotteryRulesContract.View {

    ListView listView;
    Button goBet, choseCp;
    TextView tvTitle, tvDesc, gameName;
    private RelativeLayout bottom;
    LotteryRulesAdapter mAdapter;
    List<Categories> categoriesList = new ArrayList<>();
    /**
     * The game shown first, taken from the "gameId" extra. When no game in the list has this id,
     * the first game is used.
     */
    private int defaultId;
    LotteryRulesContract.Presenter mPresenter;

    private int posi = 0;
    private SimpleChoosePresenter mSelectionDialog;
    private boolean isCredit;
    /**
     * One entry per variant: a game flagged both official and credit gives two clones with
     * different name suffixes. Only getData fills it, and the choose dialog reads it, so the
     * dialog is empty until the game list has loaded.
     */
    private List<Game> mGameMap = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_rules);
        defaultId = getIntent().getIntExtra("gameId", 70);
        isCredit = getIntent().getBooleanExtra("isCredit", false);
        initView();
    }

    private void initView() {
        mPresenter = new LotteryRulesPresenterImpl(this);
        listView = (ListView) findViewById(R.id.listView);
        goBet = (Button) findViewById(R.id.goBet);
        choseCp = (Button) findViewById(R.id.choseCp);
        gameName = (TextView) findViewById(R.id.gameName);
        bottom = findViewById(R.id.relativeLayout3);
        mSelectionDialog = new SimpleChoosePresenter();
        mSelectionDialog.initView(findViewById(R.id.sport_simple_choose_vs));
        View view = LayoutInflater.from(this).inflate(R.layout.lottery_rules_head, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        mAdapter = new LotteryRulesAdapter(this, categoriesList);
        // The header is added before setAdapter, so it sits at position 0 and
        // smoothScrollToPosition(0) brings it into view.
        listView.addHeaderView(view);
        listView.setAdapter(mAdapter);
        listView.setDivider(null);
        goBet.setOnClickListener(v -> {
            mPresenter.startPrepareGame();
        });
        // The same extra controls both the bottom bar and its shadow, so they are always shown or
        // hidden together. Both are shown unless the extra is false.
        bottom.setVisibility(getIntent().getBooleanExtra("showBottom", true) ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_shadow).setVisibility(getIntent().getBooleanExtra("showBottom", true) ? View.VISIBLE : View.GONE);
        getData();
        choseCp.setOnClickListener(v -> ConstantManager.getInstance().getSpCpTypeLists(this, mGameMap, list -> {
            mSelectionDialog.startCPChoose("选择彩票", list,
                    (index, name) -> {
                        tvDesc.setVisibility(View.GONE);
                        // The chosen entry is matched by display name, which includes the suffix,
                        // so the two variants of one game stay distinct. If several entries share
                        // a name, loadRule runs once for each.
                        Flowable.fromIterable(mGameMap)
                                .filter(item -> item.name.equals(name))
                                .subscribe(item -> {
                                    // Official entries ask for type + "_official" with the
                                    // official flag set. Credit clones had isOffcial cleared, so
                                    // they fall to the plain type.
                                    if (item.isOffcial == 1) {
                                        mPresenter.loadRule(name, item.type + "_official", item.id, true, item.code);
                                    } else {
                                        mPresenter.loadRule(name, item.type, item.id, false, item.code);
                                    }
                                });
                    }, () -> {});
        }));
    }

    private void getData() {
        ConstantManager.getInstance().getGameList(this,
                data -> {
                    Game item = null;
                    for (Game game : data) {
                        if (game.isOffcial == 1) {
                            String name = game.name;
                            String s = "";
                            // The suffix is added only when both flags are set, so the sum is 2
                            // when each flag is 1. Example: isOffcial=1, isCredit=1 gives
                            // "name[官方]" here and "name[信用]" below, while isOffcial=1, isCredit=0
                            // gives a single plain "name".
                            if (game.isOffcial + game.isCredit == 2) {
                                s = "[官方]";
                            } else {
                                s = "";
                            }
                            String child = name + s;
                            try {
                                Game clone = (Game) game.clone();
                                clone.name = child;
                                mGameMap.add(clone);
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                        if (game.isCredit == 1) {
                            String name = game.name;
                            String s = "";
                            if (game.isOffcial + game.isCredit == 2) {
                                s = "[信用]";
                            } else {
                                s = "";
                            }
                            String child = name + s;
                            try {
                                Game clone = (Game) game.clone();
                                clone.name = child;
                                // Cleared so the chooser treats this clone as the credit variant.
                                clone.isOffcial = 0;
                                mGameMap.add(clone);
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                        // item holds the original game, not a clone, so its flags are unchanged.
                        if (game.id == defaultId) {
                            item = game;
                        }
                    }
                    if (item == null && data.size() > 0) {
                        item = data.get(0);
                    }
                    if (item != null) {
                        // Example: with isCredit false and isOffcial 1, the call gets name+"[官方]",
                        // type+"_official" and true. With isCredit true and isOffcial 1, it gets
                        // name+"[信用]", the plain type and false. With isOffcial 0, it gets the
                        // plain name, the plain type and false.
                        mPresenter.loadRule(item.name + (!isCredit && item.isOffcial == 1 ? "[官方]" : (isCredit && item.isOffcial == 1)? "[信用]" : ""), isCredit ? item.type : !isCredit && item.isOffcial == 1 ? item.type + "_official" : item.type, item.id, !isCredit && item.isOffcial == 1, item.code);
                    } else {
                        ToastUtils.showShortToast(LotteryRulesActivity.this, "未加载到数据，请稍后重试。");
                    }
                });
    }

    @Override
    public void setPresenter(LotteryRulesContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getLoadRule(LotteryItem lotteryItem) {
        listView.smoothScrollToPosition(0);
        // Changed in place rather than replaced, since this list object was given to mAdapter's
        // constructor.
        categoriesList.clear();
        categoriesList.addAll(lotteryItem.getCategories());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCurrentTvGame(String game) {
        // Null checks guard against a call arriving before initView has found these views.
        if (gameName != null)
            gameName.setText(game);
        if (tvTitle != null)
            tvTitle.setText(game + "游戏规则");
    }

    @Override
    public void setGameDesc(String value) {
        // The chooser hides tvDesc when a new game is picked. It becomes visible again only when
        // the presenter supplies a description.
        tvDesc.setVisibility(View.VISIBLE);
        ImageTextUtil.setImageText(tvDesc, value);
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
