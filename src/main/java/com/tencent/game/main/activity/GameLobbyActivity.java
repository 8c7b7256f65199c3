/*
 * Shows a game lobby made of a banner, a row of category tabs, a row of sub-tabs and a gameLayout
 * area that holds either a grid or a view the presenter builds. At startup the presenter fetches
 * the categories and hands them back through setAppGamesLubby. Picking a category goes through
 * setSecondTitle, which either builds the sub-tabs and loads the first one or asks the presenter
 * directly. setGameList, setLotteryInfo and addGameLayout each replace whatever gameLayout held.
 * firstTitleData and secondTitleData are the same lists the adapters were built on, so they are
 * changed in place and then followed by a notify call.
 */
package com.tencent.game.main.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.baserecycler.ItemClickSupport;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.entity.AppDpData;
import com.tencent.game.entity.BannerEntity;
import com.tencent.game.entity.GameCenterNavEntity;
import com.tencent.game.main.adapter.LobbyFirstAdapter;
import com.tencent.game.main.adapter.LobbySecondAdapter;
import com.tencent.game.main.adapter.VideoGameAdapter;
import com.tencent.game.main.bean.GameLobbyBean;
import com.tencent.game.main.bean.GameQueue;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.main.contract.ShowDetailGameListContract;
import com.tencent.game.main.impl.ShowDetailGameListPresenterImpl;
import com.tencent.game.user.gamecenter.adapter.GameCenterLotteryAdapter;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.UrlUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class GameLobbyActivity extends BaseLBTitleActivity implements ShowDetailGameListContract.View {

    /**
     * Created in initView and also replaceable through setPresenter; every data request goes
     * through it, so initView must run before any request.
     */
    private ShowDetailGameListContract.Presenter mPresenter;
    Banner mBanner;
    Context mContext;

    LinearLayout gameLayout;

    RecyclerView firstTitleRecycle;
    RecyclerView secondTitleRecycle;

    LobbyFirstAdapter firstAdapter;
    LobbySecondAdapter secondAdapter;
    /**
     * Both lists are handed to the adapters in initView, so code clears and refills them instead
     * of assigning new lists, which the adapters would not see.
     */
    List<GameLobbyBean> firstTitleData=new ArrayList<>();
    List<GameCenterNavEntity> secondTitleData=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_lobby);
        mContext=this;
        // The order matters: initView creates mPresenter and both adapters, which getData,
        // initBanner's callbacks and the presenter callbacks all use.
        initView();
        initBanner();
        getData();
    }

    private void getData() {
        mPresenter.getAppGamesLobby();
    }

    @Override
    public void setAppGamesLubby(List<GameLobbyBean> aBeanList) {
        // Categories are appended, not replaced, so a repeated callback adds the tabs again. The
        // first category is then selected and its content loaded at once, which expects at least
        // one entry because get(0) throws on an empty list.
        firstTitleData.addAll(aBeanList);
        firstAdapter.notifyDataSetChanged();
        firstAdapter.setChecked(0);
        setSecondTitle(firstTitleData.get(0));
    }

    private void initView() {
        gameLayout = findViewById(R.id.gameLayout);
        firstTitleRecycle = findViewById(R.id.firstTitleRecycle);
        secondTitleRecycle = findViewById(R.id.secondTitleRecycle);
        mBanner = findViewById(R.id.banner);
        mPresenter = new ShowDetailGameListPresenterImpl(this);
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        firstTitleRecycle.setLayoutManager(linearLayoutManager1);
        firstAdapter=new LobbyFirstAdapter(mContext,firstTitleData);
        firstTitleRecycle.setAdapter(firstAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        secondTitleRecycle.setLayoutManager(linearLayoutManager2);
        secondAdapter=new LobbySecondAdapter(this,secondTitleData);
        secondTitleRecycle.setAdapter(secondAdapter);
        // A category tap highlights that tab and rebuilds the sub-tab row and game area for it
        // through setSecondTitle.
        ItemClickSupport.addTo(firstTitleRecycle).setOnItemClickListener((recyclerView, position, v) -> {
            firstAdapter.setChecked(position);
            setSecondTitle(firstTitleData.get(position));
        });
        ItemClickSupport.addTo(secondTitleRecycle).setOnItemClickListener((recyclerView, position, v) -> {

            // A sub-tab tap picks the request by the entry's type: "lottery" goes to getLottery
            // and anything else to getGameList, both with the entry's getGameKind value.
            secondAdapter.setChecked(position);
            if (secondTitleData.get(position).getType().equals("lottery")){
                mPresenter.getLottery(secondTitleData.get(position).getGameKind());
            }else {
                mPresenter.getGameList(secondTitleData.get(position).getGameKind());
            }


        });
    }

    private void setSecondTitle(GameLobbyBean bean) {
        // Only these six types do anything, and any other type leaves the sub-tabs and game area
        // as they were. lottery, chess and ele build sub-tabs through initSecondTitle, sports and
        // live hand over to the presenter, and fish loads a game list directly with the type
        // string itself as the kind.
        switch (bean.getType()){
            case "lottery":
                initSecondTitleLottery(bean.getType());
                break;
            case "chess":
                initSecondTitleChess(bean.getType());
                break;
            case "ele":
                 initSecondTitleEle(bean.getType());
                break;
            case "sports":
                mPresenter.initSport();
                break;
            case "live":
                mPresenter.initLive();
                break;
            case "fish":
                mPresenter.getGameList(bean.getType());
                break;
        }
    }

    private void initSecondTitleLottery(String gameKind) {
        // Built synchronously as a fixed list of nine entries: the first has code "all" and the
        // rest have codes "0" through "7", each with the category type as its second argument.
        List<GameCenterNavEntity> lottery=new ArrayList<>();
        lottery.add(new GameCenterNavEntity("全部",gameKind,"all"));
        lottery.add(new GameCenterNavEntity("六合彩",gameKind,"0"));
        lottery.add(new GameCenterNavEntity("低频彩",gameKind,"1"));
        lottery.add(new GameCenterNavEntity("时时彩",gameKind,"2"));
        lottery.add(new GameCenterNavEntity("PK拾",gameKind,"3"));
        lottery.add(new GameCenterNavEntity("11选5",gameKind,"4"));
        lottery.add(new GameCenterNavEntity("快乐彩",gameKind,"5"));
        lottery.add(new GameCenterNavEntity("快三",gameKind,"6"));
        lottery.add(new GameCenterNavEntity("PC蛋蛋",gameKind,"7"));
        initSecondTitle(gameKind,lottery);
    }

    /**
     * Keeps only providers whose code is in this set, in the order ConstantManager returns them.
     * With no match, initSecondTitle shows an empty sub-tab row and loads nothing.
     */
    private void initSecondTitleEle(String gameKind) {
        List<GameCenterNavEntity> ele=new ArrayList<>();
        ConstantManager.getInstance().getAllLiveGames(this, allLiveGamesEntities -> {
            // With no scheduler, fromIterable, filter and subscribe run synchronously in RxJava,
            // so ele is complete before initSecondTitle is called on the next statement.
            Flowable.fromIterable(allLiveGamesEntities)
                    .filter(allLiveGamesEntity -> allLiveGamesEntity.getCode().equals("pt") ||
                            allLiveGamesEntity.getCode().equals("cq9") ||
                            allLiveGamesEntity.getCode().equals("pg") ||
                            allLiveGamesEntity.getCode().equals("jdb") ||
                            allLiveGamesEntity.getCode().equals("hb") ||
                            allLiveGamesEntity.getCode().equals("png") ||
                            allLiveGamesEntity.getCode().equals("ag") ||
                            allLiveGamesEntity.getCode().equals("bbin") ||
                            allLiveGamesEntity.getCode().equals("mg") ||
                            allLiveGamesEntity.getCode().equals("pt2") ||
                            allLiveGamesEntity.getCode().equals("gg"))
                    .subscribe(allLiveGamesEntity -> ele.add(new GameCenterNavEntity(allLiveGamesEntity.getName(),gameKind,allLiveGamesEntity.getCode())));
            // Called inside the callback so that it sees the filtered list whenever
            // getAllLiveGames delivers it.
            initSecondTitle(gameKind,ele);
        });
    }

    /**
     * Same as the ele tabs but for the codes ky, jb, qly and lucky. With none present,
     * initSecondTitle loads nothing.
     */
    private void initSecondTitleChess(String gameKind) {
        List<GameCenterNavEntity> qiPai=new ArrayList<>();
        ConstantManager.getInstance().getAllLiveGames(this, allLiveGamesEntities -> {
            // Same synchronous filter as in initSecondTitleEle; qiPai is fully built before
            // initSecondTitle runs.
            Flowable.fromIterable(allLiveGamesEntities)
                    .filter(allLiveGamesEntity -> allLiveGamesEntity.getCode().equals("ky") ||
                            allLiveGamesEntity.getCode().equals("jb") ||
                            allLiveGamesEntity.getCode().equals("qly") ||
                            allLiveGamesEntity.getCode().equals("lucky"))
                    .subscribe(allLiveGamesEntity -> qiPai.add(new GameCenterNavEntity(allLiveGamesEntity.getName(),gameKind,allLiveGamesEntity.getCode())));

            initSecondTitle(gameKind,qiPai);
        });
    }

    /**
     * Shows the sub-tab row again, since addGameLayout hides it. Replaces its contents in place,
     * selects the first entry and loads it, if data has one.
     */
    public void initSecondTitle(String type,List<GameCenterNavEntity> data){
        secondTitleRecycle.setVisibility(View.VISIBLE);
        secondTitleData.clear();
        secondTitleData.addAll(data);
        // The checked position is set before notifyDataSetChanged, so the redraw already shows the
        // first entry highlighted.
        secondAdapter.setChecked(0);
        secondAdapter.notifyDataSetChanged();
        if (secondTitleData.isEmpty()){
            return;
        }
        // After addAll, secondTitleData and data hold the same entries, so both branches load the
        // first one. For example, a chess row with ky and jb loads ky through getGameList.
        if (type.equals("lottery")){
            mPresenter.getLottery(secondTitleData.get(0).getGameKind());
        }else {
            mPresenter.getGameList(data.get(0).getGameKind());
        }
    }

    @Override
    public void addGameLayout(View view) {
        // A view supplied by the presenter takes the whole game area, so the sub-tab row is hidden
        // until initSecondTitle shows it again.
        secondTitleRecycle.setVisibility(View.GONE);
        gameLayout.removeAllViews();
        gameLayout.addView(view);

    }

    public void initBanner() {
        // lp and dm are captured before the slider request and read later inside the Glide
        // callback to size the banner.
        ViewGroup.LayoutParams lp = mBanner.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ConstantManager.getInstance().getSliderHtml(mContext, bannerEntities -> {
            // With a null or empty list, the banner is hidden and nothing is loaded.
            if (bannerEntities != null && bannerEntities.size() > 0) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.hodler_banner).error(R.mipmap.hodler_banner)
                        .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
                // The first banner image is loaded as a Bitmap only to read its aspect ratio, so
                // the banner can be sized to full screen width before paging starts.
                GlideApp.with(GameLobbyActivity.this)
                        .asBitmap()
                        .apply(options)
                        .load(UrlUtil.fixBaseUrl(bannerEntities.get(0).getBannerUrl()))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (resource.getHeight() != 0) {
                                    // Integer math with the multiplication first: on a 1080 px
                                    // wide screen, a 720×300 image gives 1080*300/720 = 450 px of
                                    // height.
                                    lp.height = dm.widthPixels * resource.getHeight() / resource.getWidth();
                                } else {
                                    // The fallback uses a 300/720 ratio, so a 1080 px wide screen
                                    // also gets 450 px.
                                    lp.height = dm.widthPixels * 300 / 720;
                                }
                                mBanner.setLayoutParams(lp);
                                mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                                // Once auto-play starts, pages advance every 3000 ms.
                                mBanner.setDelayTime(3000);
                                mBanner.setImageLoader(new ImageLoader() {  //网络图片加载
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        // Each path is one BannerEntity from the list given to
                                        // update. FIT_XY stretches the image to the box sized
                                        // above, and the same options give the same placeholder on
                                        // load and error.
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        GlideApp.with(mContext)
                                                .load(UrlUtil.fixBaseUrl(((BannerEntity) path).getBannerUrl())).apply(options)
                                                .into(imageView);
                                    }
                                });
                                mBanner.setIndicatorGravity(BannerConfig.CENTER);
                                mBanner.startAutoPlay();
                                mBanner.start();
                                // Passes the whole entity list; the image loader above receives
                                // each entry as its path argument.
                                mBanner.update(bannerEntities);
                            }
                        });
            } else {
                mBanner.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void setGameList(List<VideoGameItem> gameList) {
        // Each result replaces the area's content with a new five-column grid of games.
        gameLayout.removeAllViews();
        View view= LayoutInflater.from(this).inflate(R.layout.lobby_grid_view,null);
        gameLayout.addView(view);
        GridView gridView=view.findViewById(R.id.gridView);
        gridView.setNumColumns(5);
        gridView.setAdapter(new VideoGameAdapter(this,gameList));
    }

    @Override
    public void setLotteryInfo(List<GameQueue> listQueues) {
        // Lottery queues use the same grid layout, but with two columns.
        gameLayout.removeAllViews();
        View view= LayoutInflater.from(this).inflate(R.layout.lobby_grid_view,null);
        gameLayout.addView(view);
        GridView gridView=view.findViewById(R.id.gridView);
        gridView.setNumColumns(2);
        gridView.setAdapter(new GameCenterLotteryAdapter(this,listQueues));
    }

    /**
     * These results have no effect on this screen.
     */
    @Override
    public void setData(List<AppDpData.DpDataItem> dpData) {

    }

    @Override
    public void setGameCenterNav(List<GameCenterNavEntity> navEntities, List<AllLiveGamesEntity> allLiveGames) {

    }

    @Override
    public void setPresenter(ShowDetailGameListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public AppCompatActivity getActivity() {
        return null;
    }

    @Override
    public Context getActivityContext() {
        // Returns this activity as the context the presenter can use.
        return this;
    }
}
