package com.tencent.game.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.baserecycler.BaseHolder;
import com.tencent.game.baserecycler.GridDividerDecoration;
import com.tencent.game.baserecycler.ListBaseAdapter;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.main.contract.FishVideoGameContract;
import com.tencent.game.main.impl.FishVideoGamePresenter;
import com.tencent.game.service.Api;
import com.tencent.game.service.OnLivePermissonAccessListener;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.GlideApp;

import java.text.MessageFormat;

/**
 * Lists "fish" games in a three-column grid; tapping one goes through
 * OnLivePermissonAccessListener.
 */
public class FishVideoGameActivity extends BaseLBTitleActivity implements FishVideoGameContract.View {

    @BindView(R.id.rv_fish)
    RecyclerView rvFish;
    private FishVideoGameContract.Presenter mPresenter;
    private FishVideoGameAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fish);
        ButterKnife.bind(this);
        mPresenter = new FishVideoGamePresenter(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvFish.setNestedScrollingEnabled(false);
        rvFish.setLayoutManager(layoutManager);
        // Fixed size means changes to the items do not resize the RecyclerView itself.
        rvFish.setHasFixedSize(true);
        rvFish.addItemDecoration(new GridDividerDecoration(
                this,
                0,
                R.drawable.divider_10));
        mAdapter = new FishVideoGameAdapter(this);
        rvFish.setAdapter(mAdapter);
        getFishGame();
    }

    private void getFishGame() {
        RequestObserver.buildRequest(
                RetrofitFactory.get(Api.class).getQst("fish", 1, 1000, 0),
                (b) -> {
                    // The whole result list goes to the adapter in one call.
                    mAdapter.fillList(b.data);
                }, this, "正在加载中...");
    }

    @Override
    public void setPresenter(FishVideoGameContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    private class FishVideoGameAdapter extends ListBaseAdapter<VideoGameItem, FishVideoGameAdapter.ViewHolder> {

        private Context mContext;

        public FishVideoGameAdapter(Context mContext) {
            super(mContext);
            this.mContext = mContext;
        }

        @Override
        public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(parent, R.layout.item_fish_videogame);
        }

        @Override
        protected void bindCustomHolder(ViewHolder holder, int position) {
            VideoGameItem item = getItem(position);
            if (item != null) {
                // gameCode must be non-null: it is the fallback name and the switch key, and
                // switching on a null String throws.
                String gamename;
                if (item.displayName != null) {
                    gamename = item.displayName;
                } else {
                    gamename = item.gameCode;
                }
                // For example, gameCode "mg" with no displayName shows as "MG " followed by the
                // Chinese name.
                holder.tv_gamename.setText(MessageFormat.format("{0} {1}", gamename.toUpperCase(), item.chineseName));
                // 跳转场馆游戏封面地址
                switch (item.gameCode) {
                    case "mg":
                    case "jdb":
                    case "hb":
                    case "pg":
                    case "png":
                    case "pt2":
                    case "gg":
                    case "qly":
                    case "ky":
                    case "jb":
                    case "lucky":
                    case "bg":
                    case "drs":
                    case "ybdy":
                    case "ks":
                    case "wz":
                    case "csg":
                        // Each of these venues has its own folder, e.g. gameCode "mg" loads from
                        // /data/mgPicture/<h5ImageName>.
                        GlideApp.with(holder.itemView.getContext()).load(App.getBaseUrl() + "/data/" + item.gameCode + "Picture/" + item.h5ImageName).into(holder.iv_game);
                        break;
                    case "pt":
                    case "ag":
                    case "bbin":
                        // These three share the common gamePicture folder.
                        GlideApp.with(holder.itemView.getContext()).load(App.getBaseUrl() + "/data/gamePicture/" + item.h5ImageName).into(holder.iv_game);
                        break;
                    case "yl":
                        // yl is the only venue that uses imageName instead of h5ImageName.
                        GlideApp.with(holder.itemView.getContext()).load(App.getBaseUrl() + "/data/" + item.gameCode + "Picture/" + item.imageName).into(holder.iv_game);
                        break;
                    default:
                        GlideApp.with(holder.itemView.getContext()).load(App.getBaseUrl() + "/data/gamePicture/cq/" + item.h5ImageName).into(holder.iv_game);
                        break;
                }

                // An "fg" liveCode replaces whatever cover the switch loaded. liveCode must be
                // non-null.
                if (item.liveCode.equals("fg")) {
                    String s = App.getBaseUrl() + "/data/fgPicture/" + item.h5ImageName;
                    GlideApp.with(holder.itemView.getContext()).load(s).into(holder.iv_game);
                }


                // 点击
                holder.ll_convertView.setOnClickListener(new OnLivePermissonAccessListener(mContext, item, v -> {
                }));
            }


        }


        @Override
        public int getCustomViewType(int position) {
            // One view type per position, so RecyclerView never reuses a holder for a different
            // position.
            return position;
        }

        private class ViewHolder extends BaseHolder {
            /**
             * Field initializers run after the BaseHolder constructor, so getView already has the
             * inflated item view.
             */
            TextView tv_gamename = (TextView) getView(R.id.tv_gamename);
            ImageView iv_game = (ImageView) getView(R.id.iv_game);
            LinearLayout ll_convertView = (LinearLayout) getView(R.id.ll_convertView);


            public ViewHolder(ViewGroup parent, int res) {
                super(parent, res);
            }
        }
    }
}
