package com.tencent.game.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.R;
import com.tencent.game.baserecycler.ItemClickSupport;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.entity.BannerEntity;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.GameCenterNavEntity;
import com.tencent.game.entity.IndexFlexBean;
import com.tencent.game.entity.MainCusBean;
import com.tencent.game.entity.MainDpGameBean;
import com.tencent.game.entity.MainFlexBean;
import com.tencent.game.entity.MainQuickBean;
import com.tencent.game.main.bean.GameLobbyBean;
import com.tencent.game.main.bean.GameQueue;
import com.tencent.game.main.bean.IndexData;
import com.tencent.game.main.bean.LiveGame;
import com.tencent.game.main.bean.NoticeWinMessage;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.main.contract.IndexContract;
import com.tencent.game.main.view.GameClassifyIndicatorView;
import com.tencent.game.main.view.KGridView;
import com.tencent.game.main.view.LBListView;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.gamecenter.adapter.GameCenterLotteryAdapter;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.LivePermissionsAccessUtils;
import com.tencent.game.util.LobbyGameManager;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.UrlUtil;
import com.tencent.game.util.ViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home page: one row per module of the first index_flex entry's main_flex list, in that
 * order, each drawn from IndexData. The fragment redraws a module's row with notifyItemChanged
 * when its data arrives; with no flex config there are no rows.
 * <p>
 * Modules (modelComponents): AppIndexBanner (slides), AppIndexNotice (rolling notice),
 * AppIndexLottery (lottery games, official or credit play), AppIndexWinner (rolling winners),
 * AppIndexDpgame (game entries), AppIndexGamesLobby (the game lobby), AppIndexQuick (quick
 * entries of the flex config) and AppIndexQuick2 (the five shortcuts the fragment binds). Any
 * other module (the online count, which the fragment shows itself, among them) takes no room.
 */
public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NONE = 0;
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_NOTICE = 2;
    private static final int TYPE_LOTTERY = 3;
    private static final int TYPE_WINNER = 4;
    private static final int TYPE_DPGAME = 5;
    private static final int TYPE_GAMES_LOBBY = 6;
    private static final int TYPE_QUICK = 7;
    private static final int TYPE_SHORTCUT = 8;

    /**
     * Provider codes of the lobby's chess and electronic categories, as the lobby screen filters
     * them.
     */
    private static final List<String> LOBBY_CHESS = Arrays.asList("ky", "jb", "qly", "lucky");
    private static final List<String> LOBBY_ELE = Arrays.asList("pt", "cq9", "pg", "jdb", "hb", "png", "ag", "bbin", "mg", "pt2", "gg");

    private Context mContext;
    private IndexData mIndexData;
    private IndexContract.View mView;

    /**
     * The floating copy of the lottery row's official/credit tabs, shown while that row is
     * scrolled partly above the top of the list.
     */
    private GameClassifyIndicatorView mFloatIndicator;
    private LotteryHolder mLotteryHolder;
    private WinnerHolder mWinnerHolder;
    private RecyclerView mRecyclerView;
    /**
     * Which games the lottery row lists: those with official play, or those with credit play.
     */
    private boolean mIsOfficial = true;
    private RequestOptions mGameOptions;

    private final GameClassifyIndicatorView.OnClassifySelectListener mClassifyListener = new GameClassifyIndicatorView.OnClassifySelectListener() {
        @Override
        public void selectOfficial() {
            mIsOfficial = true;
            if (mLotteryHolder != null) {
                mLotteryHolder.bind();
            }
        }

        @Override
        public void selectCredit() {
            mIsOfficial = false;
            if (mLotteryHolder != null) {
                mLotteryHolder.bind();
            }
        }
    };

    private final RecyclerView.OnScrollListener mFloatScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            updateFloatIndicator();
        }
    };

    public IndexAdapter(Context context, IndexData indexData, IndexContract.View view) {
        this.mContext = context;
        this.mIndexData = indexData;
        this.mView = view;
        mGameOptions = new RequestOptions()
                .placeholder(R.mipmap.holder_game)
                .error(R.mipmap.holder_game)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Takes the floating official/credit tabs: they choose the lottery row's games like the row's
     * own tabs, the two show the same choice, and the floating ones show only while the row is
     * partly scrolled off the top.
     */
    public void setGameClassifyIndicatorView(GameClassifyIndicatorView floatIndicator) {
        mFloatIndicator = floatIndicator;
        if (mFloatIndicator == null) {
            return;
        }
        mFloatIndicator.setVisibility(View.GONE);
        mFloatIndicator.setOnClassifySelectListener(mClassifyListener);
        if (mLotteryHolder != null) {
            linkIndicators(mLotteryHolder.indicator);
        }
    }

    /**
     * Rolls the winner list (when its row has been drawn and has winners).
     */
    public void startRoll() {
        if (mWinnerHolder != null && mWinnerHolder.hasData()) {
            mWinnerHolder.listView.startRoll();
        }
    }

    public void stopRoll() {
        if (mWinnerHolder != null) {
            mWinnerHolder.listView.cancel();
        }
    }

    private List<MainFlexBean> getMainFlex() {
        IndexFlexBean flexBean = getFlexBean();
        return flexBean == null ? null : flexBean.getMain_flex();
    }

    private IndexFlexBean getFlexBean() {
        if (mIndexData.indexFlexJson == null || mIndexData.indexFlexJson.getIndex_flex() == null
                || mIndexData.indexFlexJson.getIndex_flex().isEmpty()) {
            return null;
        }
        return mIndexData.indexFlexJson.getIndex_flex().get(0);
    }

    @Override
    public int getItemCount() {
        List<MainFlexBean> mainFlex = getMainFlex();
        return mainFlex == null ? 0 : mainFlex.size();
    }

    @Override
    public int getItemViewType(int position) {
        String name = getMainFlex().get(position).getModelComponents();
        if (name == null) {
            return TYPE_NONE;
        }
        switch (name) {
            case "AppIndexBanner":
                return TYPE_BANNER;
            case "AppIndexNotice":
                return TYPE_NOTICE;
            case "AppIndexLottery":
                return TYPE_LOTTERY;
            case "AppIndexWinner":
                return TYPE_WINNER;
            case "AppIndexDpgame":
                return TYPE_DPGAME;
            case "AppIndexGamesLobby":
                return TYPE_GAMES_LOBBY;
            case "AppIndexQuick":
                return TYPE_QUICK;
            case "AppIndexQuick2":
                return TYPE_SHORTCUT;
            default:
                return TYPE_NONE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_BANNER:
                return new BannerHolder(inflater.inflate(R.layout.item_index_banner, parent, false));
            case TYPE_NOTICE:
                return new NoticeHolder(inflater.inflate(R.layout.recycler_index_notice, parent, false));
            case TYPE_LOTTERY:
                mLotteryHolder = new LotteryHolder(inflater.inflate(R.layout.item_index_lottery, parent, false));
                return mLotteryHolder;
            case TYPE_WINNER:
                mWinnerHolder = new WinnerHolder(inflater.inflate(R.layout.item_index_winner, parent, false));
                return mWinnerHolder;
            case TYPE_DPGAME:
                return new DpGameHolder(inflater.inflate(R.layout.item_index_dpgame, parent, false));
            case TYPE_GAMES_LOBBY:
                return new GamesLobbyHolder(inflater.inflate(R.layout.item_index_lobby, parent, false));
            case TYPE_QUICK:
                return new QuickHolder(inflater.inflate(R.layout.item_index_quick, parent, false));
            case TYPE_SHORTCUT:
                return new ShortcutHolder(inflater.inflate(R.layout.item_index_shortcut, parent, false));
            default:
                View empty = new View(mContext);
                empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return new RecyclerView.ViewHolder(empty) {
                };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BindHolder) {
            ((BindHolder) holder).bind();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof LotteryHolder) {
            mLotteryHolder = (LotteryHolder) holder;
            if (mFloatIndicator != null) {
                linkIndicators(mLotteryHolder.indicator);
            }
            mLotteryHolder.bind();
        }
        if (holder == mWinnerHolder) {
            startRoll();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder == mWinnerHolder) {
            stopRoll();
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(mFloatScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(mFloatScrollListener);
        stopRoll();
        if (mFloatIndicator != null) {
            mFloatIndicator.setVisibility(View.GONE);
        }
        mRecyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Shows the floating tabs while the lottery row's top is above the list's top and its bottom
     * still below the floating tabs, i.e. while its games fill the top of the list.
     */
    private void updateFloatIndicator() {
        if (mFloatIndicator == null || mRecyclerView == null) {
            return;
        }
        boolean show = false;
        if (mLotteryHolder != null && mLotteryHolder.getAdapterPosition() != RecyclerView.NO_POSITION
                && mLotteryHolder.itemView.getParent() == mRecyclerView) {
            View row = mLotteryHolder.itemView;
            show = row.getTop() < 0 && row.getBottom() > mLotteryHolder.indicator.getHeight();
        }
        mFloatIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Each set of tabs shows the choice made on the other.
     */
    private void linkIndicators(GameClassifyIndicatorView rowIndicator) {
        rowIndicator.interrelation(mFloatIndicator);
        mFloatIndicator.interrelation(rowIndicator);
    }

    /**
     * Opens an entry's link: a live game (a link with liveCode) through the live-permission
     * check, anything else through Router.
     */
    private void openHref(String name, String href) {
        if (TextUtils.isEmpty(href)) {
            return;
        }
        if (href.contains("liveCode")) {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(mContext, name, ZdyChildAdapter.getReg(href, "gameType"),
                    ZdyChildAdapter.getReg(href, "liveCode"), ZdyChildAdapter.getKind(href));
        } else {
            Router.startActivity(mContext, href);
        }
    }

    private void loadIcon(String src, ImageView imageView) {
        GlideApp.with(mContext)
                .load(ViewUtil.getWebLocalImage(src))
                .apply(mGameOptions)
                .into(imageView);
    }

    private interface BindHolder {
        void bind();
    }

    /**
     * Slides of the home banner, sized to the screen width at 720:300.
     */
    private class BannerHolder extends RecyclerView.ViewHolder implements BindHolder {
        Banner banner;

        BannerHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            ViewGroup.LayoutParams lp = banner.getLayoutParams();
            lp.height = mContext.getResources().getDisplayMetrics().widthPixels * 300 / 720;
            banner.setLayoutParams(lp);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.hodler_banner).error(R.mipmap.hodler_banner)
                    .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setDelayTime(3000);
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    GlideApp.with(mContext)
                            .load(UrlUtil.fixBaseUrl(((BannerEntity) path).getBannerUrl())).apply(options)
                            .into(imageView);
                }
            });
            banner.setIndicatorGravity(BannerConfig.CENTER);
            banner.startAutoPlay();
            banner.start();
        }

        @Override
        public void bind() {
            List<BannerEntity> list = mIndexData.bannerUrls;
            if (list == null || list.isEmpty()) {
                banner.setVisibility(View.GONE);
                return;
            }
            banner.setVisibility(View.VISIBLE);
            banner.update(list);
        }
    }

    /**
     * The roll notices, joined into one rolling line (the row's RollNoticeTextView).
     */
    private class NoticeHolder extends RecyclerView.ViewHolder implements BindHolder {
        TextView noticeView;

        NoticeHolder(@NonNull View itemView) {
            super(itemView);
            noticeView = itemView.findViewById(R.id.home_marquee_tv);
        }

        @Override
        public void bind() {
            noticeView.setText(StringUtil.makeHtml(mIndexData.notice));
        }
    }

    /**
     * The lottery games with official play, or with credit play, as the tabs choose. A tap opens
     * the game in that play.
     */
    private class LotteryHolder extends RecyclerView.ViewHolder implements BindHolder {
        GameClassifyIndicatorView indicator;
        KGridView gridView;
        LotteryGridAdapter gridAdapter = new LotteryGridAdapter();

        LotteryHolder(@NonNull View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.classifyIndicator);
            gridView = itemView.findViewById(R.id.gridView);
            gridView.setAdapter(gridAdapter);
            indicator.setOnClassifySelectListener(mClassifyListener);
            if (mFloatIndicator != null) {
                linkIndicators(indicator);
            }
        }

        @Override
        public void bind() {
            List<Game> games = new ArrayList<>();
            if (mIndexData.gameList != null) {
                for (Game game : mIndexData.gameList) {
                    if (mIsOfficial ? game.isOffcial == 1 : game.isCredit == 1) {
                        games.add(game);
                    }
                }
            }
            gridAdapter.setData(games);
        }
    }

    private class LotteryGridAdapter extends BaseAdapter {
        private List<Game> mGames = new ArrayList<>();

        void setData(List<Game> games) {
            mGames = games;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mGames.size();
        }

        @Override
        public Game getItem(int position) {
            return mGames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_index_lottery_game, parent, false);
            }
            ImageView icon = ViewUtil.getAdapterView(convertView, R.id.gameIcon);
            TextView name = ViewUtil.getAdapterView(convertView, R.id.gameName);
            TextView time = ViewUtil.getAdapterView(convertView, R.id.gameTime);
            Game game = getItem(position);
            name.setText(game.name);
            time.setText(game.openFrequency);
            ViewUtil.setImageResource(mContext, icon, game.id);
            boolean official = mIsOfficial;
            convertView.setOnClickListener(v -> Router.startCPGameActivity(v.getContext(), game.id, official, null));
            return convertView;
        }
    }

    /**
     * Winners of late, rolling upwards while the row is on screen.
     */
    private class WinnerHolder extends RecyclerView.ViewHolder implements BindHolder {
        LBListView listView;
        WinnerAdapter winnerAdapter = new WinnerAdapter();

        WinnerHolder(@NonNull View itemView) {
            super(itemView);
            listView = itemView.findViewById(R.id.lbl_winner);
            listView.setAdapter(winnerAdapter);
        }

        boolean hasData() {
            return mIndexData.noticeWinMessages != null && !mIndexData.noticeWinMessages.isEmpty();
        }

        @Override
        public void bind() {
            winnerAdapter.setData(mIndexData.noticeWinMessages);
            if (hasData()) {
                startRoll();
            } else {
                stopRoll();
            }
        }
    }

    /**
     * Repeats the winners without end, so the rolling list never runs out.
     */
    private class WinnerAdapter extends BaseAdapter {
        private List<NoticeWinMessage> mList = new ArrayList<>();

        void setData(List<NoticeWinMessage> list) {
            mList = list == null ? new ArrayList<>() : list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public NoticeWinMessage getItem(int position) {
            return mList.get(position % mList.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_result, parent, false);
            }
            TextView tvName = ViewUtil.getAdapterView(convertView, R.id.lotteryName);
            TextView tvResult = ViewUtil.getAdapterView(convertView, R.id.lotteryResult);
            TextView tvContent = ViewUtil.getAdapterView(convertView, R.id.lotteryContent);
            NoticeWinMessage data = getItem(position);
            tvName.setText(data.name);
            tvResult.setText("喜中￥" + data.winMoney);
            tvContent.setText("购买" + data.gameName);
            return convertView;
        }
    }

    /**
     * Game entries. When the flex config lists its own games (main_DpGame) they are shown, under
     * the strip of its custom tabs (main_cus) if it has any; otherwise the server's live game list.
     */
    private class DpGameHolder extends RecyclerView.ViewHolder implements BindHolder {
        RecyclerView titleView;
        KGridView gridView;

        DpGameHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.rv_title);
            gridView = itemView.findViewById(R.id.gridView);
            titleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }

        @Override
        public void bind() {
            IndexFlexBean flexBean = getFlexBean();
            List<MainDpGameBean> dpGames = flexBean == null ? null : flexBean.getMain_DpGame();
            if (dpGames != null && !dpGames.isEmpty()) {
                List<MainCusBean> tabs = flexBean.getMain_cus();
                if (tabs != null && !tabs.isEmpty()) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setAdapter(new ZdyTitleAdapter(mContext, tabs));
                } else {
                    titleView.setVisibility(View.GONE);
                }
                gridView.setAdapter(new ZdyChildAdapter(mContext, dpGames));
            } else {
                titleView.setVisibility(View.GONE);
                gridView.setAdapter(new LiveGameAdapter(mIndexData.liveGameList));
            }
        }
    }

    /**
     * A grid of entries, each an icon and a name; a tap opens the entry's link.
     */
    private abstract class EntryAdapter<T> extends BaseAdapter {
        private List<T> mList;

        EntryAdapter(List<T> list) {
            mList = list == null ? new ArrayList<>() : list;
        }

        abstract String nameOf(T item);

        abstract String iconOf(T item);

        abstract String hrefOf(T item);

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public T getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_index_game, parent, false);
            }
            ImageView ivImg = ViewUtil.getAdapterView(convertView, R.id.iv_img);
            TextView tvName = ViewUtil.getAdapterView(convertView, R.id.tv_name);
            T item = getItem(position);
            tvName.setText(nameOf(item));
            loadIcon(iconOf(item), ivImg);
            convertView.setOnClickListener(v -> openHref(nameOf(item), hrefOf(item)));
            return convertView;
        }
    }

    private class LiveGameAdapter extends EntryAdapter<LiveGame> {
        LiveGameAdapter(List<LiveGame> list) {
            super(list);
        }

        @Override
        String nameOf(LiveGame item) {
            return item.name;
        }

        @Override
        String iconOf(LiveGame item) {
            return item.logoSrc;
        }

        @Override
        String hrefOf(LiveGame item) {
            return item.href;
        }
    }

    /**
     * Quick entries of the flex config (main_quick). An entry whose modelIsLogginedShow is "0" or
     * "false" is for guests only and is left out once the user is logged in.
     */
    private class QuickHolder extends RecyclerView.ViewHolder implements BindHolder {
        KGridView gridView;

        QuickHolder(@NonNull View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.gridView);
        }

        @Override
        public void bind() {
            IndexFlexBean flexBean = getFlexBean();
            List<MainQuickBean> shown = new ArrayList<>();
            if (flexBean != null && flexBean.getMain_quick() != null) {
                boolean login = UserManager.getInstance().isLogin();
                for (MainQuickBean bean : flexBean.getMain_quick()) {
                    String loginShow = bean.getModelIsLogginedShow();
                    if (login && ("0".equals(loginShow) || "false".equals(loginShow))) {
                        continue;
                    }
                    shown.add(bean);
                }
            }
            gridView.setAdapter(new QuickAdapter(shown));
        }
    }

    private class QuickAdapter extends EntryAdapter<MainQuickBean> {
        QuickAdapter(List<MainQuickBean> list) {
            super(list);
        }

        @Override
        String nameOf(MainQuickBean item) {
            return item.getModelName();
        }

        @Override
        String iconOf(MainQuickBean item) {
            return item.getModelImage();
        }

        @Override
        String hrefOf(MainQuickBean item) {
            return item.getModelHref();
        }
    }

    /**
     * The five shortcuts, whose clicks the fragment binds: the account and the balance (login and
     * register for a guest), free play (the bet records once logged in), promotions and the
     * online service.
     */
    private class ShortcutHolder extends RecyclerView.ViewHolder implements BindHolder {
        TextView tvAccount;
        TextView tvMoney;
        TextView tvFreePlay;
        TextView tvActivity;
        TextView tvService;

        ShortcutHolder(@NonNull View itemView) {
            super(itemView);
            tvAccount = itemView.findViewById(R.id.tv_account);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvFreePlay = itemView.findViewById(R.id.tv_free_play);
            tvActivity = itemView.findViewById(R.id.tv_activity);
            tvService = itemView.findViewById(R.id.tv_service);
            mView.bindShortCutClick(tvAccount, tvMoney, tvFreePlay, tvActivity, tvService);
        }

        @Override
        public void bind() {
            if (UserManager.getInstance().isLogin()) {
                tvFreePlay.setText("投注记录");
                UserManager.getInstance().getUserInfo(null, null, info -> {
                    if (info.getUserInfo() != null) {
                        tvAccount.setText(info.getUserInfo().getAccount());
                    }
                    if (info.getExtInfo() != null && info.getExtInfo().getMoney() != null) {
                        tvMoney.setText("余额 " + MathUtil.formatDecimal(info.getExtInfo().getMoney().doubleValue(), 2));
                    }
                });
            } else {
                tvAccount.setText("登录");
                tvMoney.setText("注册");
                tvFreePlay.setText("免费试玩");
            }
        }
    }

    /**
     * The game lobby: its categories (GameLobbyBean), the sub-tabs of the chosen one, and the
     * chosen sub-tab's games below, filled as on the lobby screen. Sports and live show their own
     * entry views instead of sub-tabs.
     */
    private class GamesLobbyHolder extends RecyclerView.ViewHolder implements BindHolder {
        RecyclerView firstView;
        RecyclerView secondView;
        LinearLayout gameLayout;
        List<GameLobbyBean> firstData = new ArrayList<>();
        List<GameCenterNavEntity> secondData = new ArrayList<>();
        LobbyFirstAdapter firstAdapter;
        LobbySecondAdapter secondAdapter;
        /**
         * The list last shown, so that redrawing the same list keeps the user's choice.
         */
        List<GameLobbyBean> boundList;

        GamesLobbyHolder(@NonNull View itemView) {
            super(itemView);
            firstView = itemView.findViewById(R.id.firstTitleRecycle);
            secondView = itemView.findViewById(R.id.secondTitleRecycle);
            gameLayout = itemView.findViewById(R.id.gameLayout);
            firstView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            secondView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            firstAdapter = new LobbyFirstAdapter(mContext, firstData);
            secondAdapter = new LobbySecondAdapter(mContext, secondData);
            firstView.setAdapter(firstAdapter);
            secondView.setAdapter(secondAdapter);
            ItemClickSupport.addTo(firstView).setOnItemClickListener((recyclerView, position, v) -> {
                if (position >= 0 && position < firstData.size()) {
                    chooseFirst(position);
                }
            });
            ItemClickSupport.addTo(secondView).setOnItemClickListener((recyclerView, position, v) -> {
                if (position >= 0 && position < secondData.size()) {
                    chooseSecond(position);
                }
            });
        }

        @Override
        public void bind() {
            List<GameLobbyBean> list = mIndexData.gameLobbyBeanList;
            if (list == boundList) {
                return;
            }
            boundList = list;
            firstData.clear();
            if (list != null) {
                firstData.addAll(list);
            }
            firstAdapter.notifyDataSetChanged();
            if (firstData.isEmpty()) {
                secondView.setVisibility(View.GONE);
                gameLayout.removeAllViews();
            } else {
                chooseFirst(0);
            }
        }

        private void chooseFirst(int position) {
            firstAdapter.setChecked(position);
            String type = firstData.get(position).getType();
            if (type == null) {
                return;
            }
            switch (type) {
                case "lottery":
                    LobbyGameManager.getInstance().initSecondTitleLottery(type, this::showSecond);
                    break;
                case "chess":
                    showPlatforms(type, LOBBY_CHESS);
                    break;
                case "ele":
                    showPlatforms(type, LOBBY_ELE);
                    break;
                case "sports":
                    secondView.setVisibility(View.GONE);
                    LobbyGameManager.getInstance().initSport(mContext, this::showContent);
                    break;
                case "live":
                    secondView.setVisibility(View.GONE);
                    LobbyGameManager.getInstance().initLive(mContext, this::showContent);
                    break;
                case "fish":
                    secondView.setVisibility(View.GONE);
                    LobbyGameManager.getInstance().getGameList(mContext, type, this::showGames);
                    break;
            }
        }

        /**
         * Sub-tabs of the platforms whose codes are listed, in the order the server gives them.
         */
        private void showPlatforms(String type, List<String> codes) {
            ConstantManager.getInstance().getAllLiveGames(mContext, allLiveGames -> {
                List<GameCenterNavEntity> list = new ArrayList<>();
                for (AllLiveGamesEntity entity : allLiveGames) {
                    if (codes.contains(entity.getCode())) {
                        list.add(new GameCenterNavEntity(entity.getName(), type, entity.getCode()));
                    }
                }
                showSecond(list);
            });
        }

        private void showSecond(List<GameCenterNavEntity> list) {
            secondData.clear();
            secondData.addAll(list);
            secondView.setVisibility(View.VISIBLE);
            secondAdapter.notifyDataSetChanged();
            if (secondData.isEmpty()) {
                gameLayout.removeAllViews();
            } else {
                chooseSecond(0);
            }
        }

        private void chooseSecond(int position) {
            secondAdapter.setChecked(position);
            GameCenterNavEntity nav = secondData.get(position);
            if ("lottery".equals(nav.getType())) {
                LobbyGameManager.getInstance().getLobbyLottery(mContext, nav.getGameKind(), this::showLottery);
            } else {
                LobbyGameManager.getInstance().getGameList(mContext, nav.getGameKind(), this::showGames);
            }
        }

        private void showContent(View view) {
            gameLayout.removeAllViews();
            gameLayout.addView(view);
        }

        private void showGames(List<VideoGameItem> items) {
            KGridView gridView = newGrid(4);
            gridView.setAdapter(new VideoGameAdapter(mContext, items == null ? new ArrayList<>() : items));
            showContent(gridView);
        }

        private void showLottery(List<GameQueue> queues) {
            KGridView gridView = newGrid(2);
            gridView.setAdapter(new GameCenterLotteryAdapter(mContext, queues));
            showContent(gridView);
        }

        private KGridView newGrid(int columns) {
            KGridView gridView = new KGridView(mContext);
            gridView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setNumColumns(columns);
            return gridView;
        }
    }
}
