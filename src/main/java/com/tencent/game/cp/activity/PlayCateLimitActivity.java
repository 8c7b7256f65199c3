/*
 * Shows the betting limits of each play for one lottery game at a time. On start it fills an
 * ordered label-to-code map from the cached game list, labels the type view with the first game
 * and asks the presenter for that game's limits. Tapping the label offers the same map in a
 * selector dialog and requests limits for the chosen code. The presenter answers through
 * setPlayCateLimit, which replaces the adapter's rows.
 */
package com.tencent.game.cp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.cp.contract.PlayCateLimitContract;
import com.tencent.game.databinding.ActivityPlaycatelimitBinding;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.cp.PlayCate;
import com.tencent.game.main.adapter.RecyclerViewAdapter;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.MathUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 玩法额度
 */
public class PlayCateLimitActivity extends BaseActivity implements PlayCateLimitContract.View {


    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    private PlayCateLimitContract.Presenter mPresenter;
    private PlatCateLimitAdapter mAdapter;
    /**
     * Ordered map from display label (game name plus [信] or [官]) to a code equal to the game id
     * times 100, plus 1 for the official variant; insertion follows the game list, so the selector
     * shows games in that order.
     */
    private Map<String, Integer> mMap;
    private AlertDialog mSelectorDialog;
    private Integer mGameId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPlaycatelimitBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_playcatelimit);
        ButterKnife.bind(this);

        // Assigned before initDate runs, so setPlayCateLimit finds the adapter when the presenter
        // replies.
        binding.listView.setAdapter(mAdapter = new PlatCateLimitAdapter());
        binding.listView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        initDate();
    }

    private void initDate() {
        mPresenter = new PlayCateLimitPresenter(this);
        mMap = new LinkedHashMap<>();

        // A game's map entries are added before the first-game check in the same pass, so the
        // first game's label is already in the map when it is looked up.
        ConstantManager.getInstance().getGameList(this, games -> {
            boolean init = true;
            for (Game game : games) {
                // Example: a game with id 7 that is both credit and official gets 700 under
                // "name[信]" and 701 under "name[官]".
                if (game.isCredit == 1)
                    mMap.put(game.name + "[信]", game.id * 100);
                if (game.isOffcial == 1)
                    mMap.put(game.name + "[官]", game.id * 100 + 1);
                // Only the first game drives the initial request, and its label uses [信] when it
                // is credit, else [官]; if that game has neither flag, its label is not in the map,
                // the code passed is null and the presenter falls back to game id 0.
                if (init) {
                    type.setText(String.format("%s%s", game.name, game.isCredit == 1 ? "[信]" : "[官]"));

                    mPresenter.getPlayCateLimit(type.getText().toString(), mMap.get(type.getText().toString()));
                    init = false;
                }
            }
        });


    }


    @OnClick(R.id.type)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type:
                // A new selector is built when none exists yet or the current one is showing;
                // otherwise the existing dialog is shown again.
                if (mSelectorDialog == null || mSelectorDialog.isShowing()) {
                    mSelectorDialog = new LBDialog.BuildSelector(this).create("类型", mMap, gameID -> {
                        mGameId = gameID;
                        // Scans every label for the one whose code equals the chosen code, then
                        // shows that label and requests its limits.
                        for (String k : mMap.keySet()) {
                            if (gameID.intValue() == Objects.requireNonNull(mMap.get(k)).intValue()) {
                                type.setText(String.format("%s", k));
                                mPresenter.getPlayCateLimit(k, gameID);
                            }
                        }
                    });
                } else
                    mSelectorDialog.show();
                break;
            default:
        }
    }

    @Override
    public void setPresenter(PlayCateLimitContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setPlayCateLimit(List<PlayCate> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public Context getContext() {
        return this;
    }

    private final class PlatCateLimitAdapter extends RecyclerViewAdapter<PlayCate> {
        PlatCateLimitAdapter() {
            super(R.layout.user_bet_type_item);
        }

        /**
         * Each row shows the play name with its minMoney, maxMoney and maxTurnMoney formatted as
         * money; a null amount on the item throws on doubleValue.
         */
        @Override
        protected void convert(BaseViewHolder helper, PlayCate item) {
            helper.setText(R.id.gameName, item.name).setText(R.id.betAmount, MathUtil.moneyFix(item.minMoney.doubleValue()))
                    .setText(R.id.winAmount, MathUtil.moneyFix(item.maxMoney.doubleValue()))
                    .setText(R.id.validMoney, MathUtil.moneyFix(item.maxTurnMoney.doubleValue()));
        }
    }
}
