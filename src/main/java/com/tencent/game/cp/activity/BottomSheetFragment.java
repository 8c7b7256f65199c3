/*
 * Bottom sheet where the user moves games between a "mine" grid and a "recommended" grid, then
 * saves the mine list through the presenter. newInstance stores the default game ids as arguments.
 * onCreateDialog inflates the view once, and initView wires both grids, fills recommended from the
 * full game list, and then fills mine from the server favourites when the user is logged in or
 * from the default ids otherwise. Tapping the close area saves. When the presenter reports
 * success, setSaveFavoriteLmclGameIds dismisses the sheet and passes the saved ids to the submit
 * callback.
 */
package com.tencent.game.cp.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tencent.game.R;
import com.tencent.game.baserecycler.DividerDecoration;
import com.tencent.game.baserecycler.GridDividerDecoration;
import com.tencent.game.baserecycler.ItemClickSupport;
import com.tencent.game.cp.DragonListPresenter;
import com.tencent.game.cp.adapter.LottertGvAdapter;
import com.tencent.game.cp.contract.DragonListContract;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.cp.GameLmclEntity;
import com.tencent.game.entity.cp.LmclRankEntity;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetFragment extends BottomSheetDialogFragment implements DragonListContract.View {
    DragonListPresenter presenter;

    RecyclerView gvMine, gvRecommend;
    Button btnSave;
    TextView tv_close;
    RelativeLayout rl_close;
    private List<Game> openInfoList = new ArrayList<>();
    private List<Game> myOpenInfoList = new ArrayList<>();
    private LottertGvAdapter lottertGvAdapter, myLotteryAdapter;
    DividerDecoration mDecoration;
    /**
     * Ids used to preselect the mine grid; a non-empty server result or a successful save replaces
     * them.
     */
    ArrayList<String> defaultGmaeId = new ArrayList<>();
    private SubmitCallBack submitCallBack;
    boolean flag = true;
    private BottomSheetBehavior mBehavior;
    protected Dialog dialog;
    protected View rootView;

    /**
     * The list is cast to ArrayList, so any other List implementation throws ClassCastException
     * here.
     */
    public static BottomSheetFragment newInstance(List<String> defaultGmaeId) {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("defaultGmaeId", (ArrayList<String>) defaultGmaeId);
        bottomSheetFragment.setArguments(bundle);
        return bottomSheetFragment;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and views are built once per fragment instance; later calls return the same
        // dialog.
        if (rootView == null) {
            dialog = super.onCreateDialog(savedInstanceState);
            defaultGmaeId = getArguments().getStringArrayList("defaultGmaeId");
            rootView = View.inflate(getContext(), R.layout.layout_bottom, null);
            dialog.setContentView(rootView);
            initView();
        }
        return dialog;
    }

    private void initView() {
        gvMine = dialog.findViewById(R.id.gv_mine);
        gvRecommend = dialog.findViewById(R.id.gv_recommend);
        rl_close = dialog.findViewById(R.id.rl_close);
        presenter = new DragonListPresenter(this);
        // Closing triggers a save rather than a dismiss; the sheet is dismissed only once the
        // presenter calls setSaveFavoriteLmclGameIds.
        rl_close.setOnClickListener(v -> {
            presenter.saveFavoriteLmclGameIds(myOpenInfoList);
        });
        lottertGvAdapter = new LottertGvAdapter(getActivity().getBaseContext(), 1);
        myLotteryAdapter = new LottertGvAdapter(getActivity().getBaseContext(), 0);
        mDecoration = new GridDividerDecoration(getContext(), 0, R.drawable.divider_drawable);
        gvRecommend.setLayoutManager(new GridLayoutManager(getActivity().getBaseContext(), 3));
        gvRecommend.addItemDecoration(mDecoration);
        gvRecommend.setAdapter(lottertGvAdapter);
        // Each grid gets its own decoration instance; the field ends up holding the one for the
        // mine grid.
        mDecoration = new GridDividerDecoration(getContext(), 0, R.drawable.divider_drawable);
        gvMine.setLayoutManager(new GridLayoutManager(getActivity().getBaseContext(), 3));
        gvMine.addItemDecoration(mDecoration);
        gvMine.setAdapter(myLotteryAdapter);
        openInfoList.clear();
        // Fills the recommended source list; setUserFavoriteLmclGameIds matches ids against
        // whatever this list holds when it runs.
        ConstantManager.getInstance().getGameList(getContext(), games -> {
            openInfoList.addAll(games);
        });
        ItemClickSupport.addTo(gvRecommend).setOnItemClickListener((recyclerView, position, v) -> {
            if (openInfoList.size() == 0) return;
            // -1 means no valid adapter position, for example a tap during a layout change.
            if (position == -1) return;
            //添加到我的游戏  并从推荐游戏中删除
            if (!myOpenInfoList.contains(openInfoList.get(position))) {
                myOpenInfoList.add(openInfoList.get(position));
                openInfoList.remove(openInfoList.get(position));
                lottertGvAdapter.fillList(openInfoList);
                myLotteryAdapter.fillList(myOpenInfoList);
            }
        });
        ItemClickSupport.addTo(gvMine).setOnItemClickListener((recyclerView, position, v) -> {
            if (position == -1) return;
            //添加到推荐游戏 并从我的游戏中删除
            if (myOpenInfoList.size() > 1) {
                openInfoList.add(myOpenInfoList.get(position));
                myOpenInfoList.remove(myOpenInfoList.get(position));
                lottertGvAdapter.fillList(openInfoList);
                myLotteryAdapter.fillList(myOpenInfoList);
            } else {
                AppUtil.showShortToast("请至少选择一个游戏！");
            }

        });
        // Mine is emptied before refilling, so the favourite lookup starts from an empty list.
        myOpenInfoList.clear();
        if (UserManager.getInstance().isLogin()) {
            presenter.getUserFavoriteLmclGameIds();
        } else {
            setUserFavoriteLmclGameIds(defaultGmaeId);
        }

    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The bottom sheet behaviour is taken from the container that holds rootView, which is set
        // up by onCreateDialog.
        mBehavior = BottomSheetBehavior.from(((View) rootView.getParent()));

        flag = false;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Forces the sheet fully open on every start, not half collapsed.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }

    @Override
    public void setPresenter(DragonListContract.Presenter presenter) {

    }

    @Override
    public void setLmclRank(List<LmclRankEntity> data) {

    }

    @Override
    public void setUserFavoriteLmclGameIds(List<String> gameIds) {
        // A null or empty result keeps the current default ids, so a logged-in user with no
        // favourites still sees the defaults.
        if (gameIds != null && gameIds.size() != 0) {
            defaultGmaeId = (ArrayList<String>) gameIds;
        }
        // Order follows the id list, and every game whose id matches is added, so one id can add
        // several games.
        for (String gameid : defaultGmaeId) {
            for (Game info : openInfoList) {
                if (TextUtils.equals(gameid, String.valueOf(info.id))) {
                    myOpenInfoList.add(info);
                }
            }
        }
        // Removes the chosen games from recommended using Game equality, so the two grids never
        // show the same game.
        openInfoList.removeAll(myOpenInfoList);
        lottertGvAdapter.fillList(openInfoList);
        myLotteryAdapter.fillList(myOpenInfoList);

    }

    @Override
    public void setSaveFavoriteLmclGameIds(List<String> gameIds) {
        //保存成功之后收起并回调刷新
        dismiss();
        // The saved ids must be an ArrayList for this cast, and submitCallBack must be set before
        // a save completes.
        defaultGmaeId = (ArrayList<String>) gameIds;
        submitCallBack.onRefresh(gameIds);
    }

    @Override
    public void setGameLmcl(List<GameLmclEntity> data) {

    }

    public void setSubmitCallBack(SubmitCallBack submitCallBack) {
        this.submitCallBack = submitCallBack;
    }

    public interface SubmitCallBack {
        void onRefresh(List<String> gameIds);
    }
}
