/*
 * Supplies the index screen with its content: each method fetches one piece through
 * ConstantManager, LobbyGameManager or the Retrofit API and hands the result to the view, on the
 * main thread where it uses Rx schedulers. getIndexData is the bulk path, requesting up to nine
 * sources at once and delivering them together as one IndexData, while the single-purpose methods
 * refresh parts on their own. The context comes from the view's fragment and is re-read wherever
 * it may still be null. getOnlineCount starts a polling subscription held in a field that
 * onDestroy disposes.
 */
package com.tencent.game.main.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tencent.game.R;
import com.tencent.game.common.activity.CommonWebViewActivity;
import com.tencent.game.cp.SimpleChoosePresenter;
import com.tencent.game.entity.AdvertisementEntity;
import com.tencent.game.entity.AllNotice;
import com.tencent.game.entity.AppHengfuJson;
import com.tencent.game.entity.BannerEntity;
import com.tencent.game.entity.ConstantData;
import com.tencent.game.entity.IndexFlexBean;
import com.tencent.game.entity.IndexFlexJson;
import com.tencent.game.entity.MainFlexBean;
import com.tencent.game.entity.Notice;
import com.tencent.game.entity.OnlineCountEntity;
import com.tencent.game.main.bean.IndexData;
import com.tencent.game.main.contract.IndexContract;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.activity.UserBetRecordActivity;
import com.tencent.game.user.bet.activity.UserBetWzryRecordActivity;
import com.tencent.game.user.bet.activity.UserRealManBetRecordActivity;
import com.tencent.game.user.bet.activity.UserSportBetRecordActivity;
import com.tencent.game.user.login.activity.TrailUserValidCodeActivity;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.FileUtil;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.LobbyGameManager;
import com.tencent.game.util.ViewUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IndexPresenterImpl implements IndexContract.Presenter {

    private IndexContract.View mView;
    /**
     * Current online-count polling subscription; replaced by getOnlineCount and disposed by
     * onDestroy or after a failed request.
     */
    private Disposable mLineCountDisposable;
    /**
     * May be null when the fragment is not yet attached, which is why several methods read it
     * again before use.
     */
    Context mContext;
    /**
     * Chooser that freePlay uses to let a logged-in user pick which bet record to open.
     */
    private SimpleChoosePresenter mSelectionDialog;
    /**
     * Last banner list written to the cache; getIndexData compares against it to skip rewriting an
     * unchanged list.
     */
    private List<BannerEntity> mSliderUrls;

    public IndexPresenterImpl(IndexContract.View view) {
        mView = view;
        // The presenter registers itself with the view here, so the view need not do it.
        mView.setPresenter(this);
        mContext = mView.getFragment().getContext();
        RxBus.getInstance().register(String.class).subscribe(msg -> {
        });
        mSelectionDialog = new SimpleChoosePresenter();
    }

    @Override
    public void onDestroy() {
        // Disposing stops the interval, so no further online-count requests are sent after
        // teardown.
        if (mLineCountDisposable != null && !mLineCountDisposable.isDisposed()) {
            mLineCountDisposable.dispose();
        }
        mLineCountDisposable = null;
    }


    @Override
    public void fetchData() {


    }

    @Override
    public void getBanner() {

        if (mContext == null) {
            mContext = mView.getFragment().getContext();
        }
        // The same slider list goes to both the banner images and their link targets.
        ConstantManager.getInstance().getSliderHtml(mContext, sliderSuperURLSBeans -> {
            mView.bindBanner(sliderSuperURLSBeans);
            mView.bindHref(sliderSuperURLSBeans);
        });
    }

    @Override
    public void getNotice() {
        if (mContext == null) {
            mContext = mView.getFragment().getContext();
        }
        // Building the text may read and parse a cache file, so it runs on the io scheduler and
        // only the view update returns to the main thread.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            AllNotice allNotice = getCacheData();
            // When no cached notices exist the stream only completes, so bindNotice is not called
            // and the view keeps what it shows.
            if (allNotice != null && allNotice.rollNotice != null) {
                StringBuilder contentNotice = new StringBuilder();
                for (Notice notice : allNotice.rollNotice) {
                    // Notices are joined into one line, each followed by a run of spaces; notices
                    // "A" and "B" give "A", spaces, "B", spaces.
                    contentNotice.append(notice.noticeContent).append("           ");
                }
                emitter.onNext(contentNotice.toString());
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    mView.bindNotice(s);
                });
    }

    @Override
    public void getGameList() {
        ConstantManager.getInstance().getGameList(mContext, gameList -> mView.bindGameQueue(gameList));
    }

    @Override
    public void getLotteryResult() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getNoticeWinMessage(),
                winMessagesBeans -> mView.bindLotteryResult(winMessagesBeans));
    }

    @Override
    public void prepOnLineService() {
        // Both online-service methods make the same call, passing false and an empty string to the
        // view.
        mView.openOnLineService(false, "");
    }


    @Override
    public void openOnLineService() {
        mView.openOnLineService(false, "");
    }

    @Override
    public void goSeeActivity() {
        ConstantManager.getInstance().getPromotionsUrl(mContext, promotions -> {
            Intent intent = new Intent(mContext, CommonWebViewActivity.class);
            // Appending the current time in milliseconds as a _t parameter gives each opening a
            // different URL.
            intent.putExtra(CommonWebViewActivity.URL, promotions + "?_t=" + System.currentTimeMillis());
            Router.startWebViewActivity(mContext, intent, "优惠活动");
        });
    }

    @Override
    public void freePlay() {
        if (mContext == null) {
            mContext = mView.getFragment().getContext();
        }
        // Users who are not logged in are routed toward a trial account; logged-in users are
        // routed to their bet records.
        if (!UserManager.getInstance().isLogin())
            ConstantManager.getInstance().getRegisterLimit(mContext, limit -> {
                // The flag must equal 1 exactly; null or any other value falls through to creating
                // a trial account directly.
                if (limit.getTrailUserValidCode() != null && limit.getTrailUserValidCode() == 1) {
                    Intent intent = new Intent(mContext, TrailUserValidCodeActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                UserManager.getInstance().registerTest(mContext);
            });
        else ConstantManager.getInstance().getBetTypes(mContext, list -> {
            // A null list, or one holding only "彩票", skips the chooser and opens the lottery bet
            // record; ["彩票"] opens it directly while ["彩票", "体育"] shows the chooser.
            if (list == null || (list.size() == 1 && list.get(0).equals("彩票"))) {
                mContext.startActivity(new Intent(mContext, UserBetRecordActivity.class));
            } else {
                View contentView = mView.getFragment().getView();
                // Without the fragment's root view there is nowhere to show the chooser, so
                // nothing happens.
                if (contentView == null) {
                    return;
                }
                mSelectionDialog.initView(contentView.findViewById(R.id.sport_simple_choose_vs));
                mSelectionDialog.startChoose("", list, (position, item) -> {
                    switch (item) {
                        case "彩票":
                            mContext.startActivity(new Intent(mContext, UserBetRecordActivity.class));
                            break;
                        case "体育":
                            mContext.startActivity(new Intent(mContext, UserSportBetRecordActivity.class).putExtra("timeType", 0));
                            break;
                        case "王者荣耀":
                            mContext.startActivity(new Intent(mContext, UserBetWzryRecordActivity.class));
                            break;
                        // Any other entry is taken as a live game name and passed to the live bet
                        // record screen under "live_name".
                        default:
                            Intent intent = new Intent(mContext, UserRealManBetRecordActivity.class);
                            intent.putExtra("live_name", item);
                            mContext.startActivity(intent);
                            break;
                    }
                }, () -> {
                });
            }
        });
    }

    @Override
    public void getHref() {
    }

    @Override
    public void getHengFu() {
        ConstantManager.getInstance().getHengFu(hengFuJson -> mView.bindHengFu(hengFuJson));
    }

    @Override
    public void getLiveGameFirstKind() {
        LobbyGameManager.getInstance().getLiveGameFirstKind(mContext, liveGameFirstKindBeans -> mView.setLiveGameFirstKind(liveGameFirstKindBeans));
    }

    @Override
    public void getAppGamesLobby() {

        LobbyGameManager.getInstance().getAppGameLobby(mContext, gameLobbyBeans -> mView.setAppGamesLubby(gameLobbyBeans));
    }
    @Override
    public void getAppGamesLobby3() {

        LobbyGameManager.getInstance().getAppGameLobby3(mContext, gameLobbyBeans -> mView.setAppGamesLubby3(gameLobbyBeans));
    }

    @Override
    public void getAppIndexSlider() {
        ConstantManager.getInstance().getAppIndexSlider(mContext, advList -> mView.bindAppIndexSlider(advList));
    }

    @Override
    public void position2() {

    }


    @Override
    public void getOnlineCount() {
        // An earlier poll is disposed first, so calling this again restarts polling rather than
        // adding a second timer.
        if (mLineCountDisposable != null && !mLineCountDisposable.isDisposed()) {
            mLineCountDisposable.dispose();
        }
        mLineCountDisposable = null;
        // First tick after 5 seconds, then every 20; throttleLatest and onBackpressureLatest limit
        // ticks to one per 20 seconds and drop stale ones when the main thread falls behind.
        mLineCountDisposable = Flowable.interval(5, 20, TimeUnit.SECONDS)
                .throttleLatest(20, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    Observable<OnlineCountEntity> onlineCountObs = RetrofitFactory.get(Api.class).getOnlineCount();
                    RequestObserver.buildRequest(onlineCountObs, (RequestObserver.onNext<OnlineCountEntity>) onlineCountEntity -> mView.setOnlineCount(onlineCountEntity),
                            throwable -> {
                                if (mLineCountDisposable != null) {
                                    mLineCountDisposable.dispose();
                                }
                            });

                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getIndexData(IndexFlexJson indexFlexJson) {
        if (mContext == null) {
            mContext = mView.getFragment().getContext();
        }

        // Only the first entry of index_flex is examined, so the list must be non-empty; its
        // main_flex components decide which optional modules are fetched.
        List<IndexFlexBean> index = indexFlexJson.getIndex_flex();
        boolean isAppGamesLobby = false;
        boolean isAppGamesLobby3 = false;
        boolean isAppIndexSlider = false;
        for (MainFlexBean bean : index.get(0).getMain_flex()) {
            // Each flag is set when its component name appears anywhere in main_flex; a repeated
            // name just sets it again.
            if (TextUtils.equals(bean.getModelComponents(), "AppIndexGamesLobby")) {
                isAppGamesLobby = true;
                continue;
            }
            if (TextUtils.equals(bean.getModelComponents(), "AppIndexGamesLobby3")) {
                isAppGamesLobby3 = true;
                continue;
            }
            if (TextUtils.equals(bean.getModelComponents(), "AppIndexSlider2")) {
                isAppIndexSlider = true;
                continue;
            }
        }

        // Modules missing from the page layout are not requested and yield empty lists
        Observable.zip(RetrofitFactory.get(Api.class).getHomeSlideHtml().onErrorReturn(throwable -> ""),
                RetrofitFactory.get(Api.class).getNotice().onErrorReturn(throwable -> new AllNotice()),
                RetrofitFactory.get(Api.class).getLiveGameList().onErrorReturn(throwable -> new ArrayList<>()),
                isAppGamesLobby ? RetrofitFactory.get(Api.class).getAppGamesLobby().onErrorReturn(throwable -> new ArrayList<>())
                        : Observable.just(new ArrayList()),
                RetrofitFactory.get(Api.class).getAppHengFu().onErrorReturn(throwable -> new AppHengfuJson()),
                RetrofitFactory.get(Api.class).getGameList().onErrorReturn(throwable -> new ArrayList<>()),
                RetrofitFactory.get(Api.class).getNoticeWinMessage().onErrorReturn(throwable -> new ArrayList<>()),
                isAppGamesLobby3 ? RetrofitFactory.get(Api.class).getAppGamesLobby3().onErrorReturn(throwable -> new ArrayList<>())
                        : Observable.just(new ArrayList()),
                isAppIndexSlider ? RetrofitFactory.get(Api.class).getAppSlideHtml().onErrorReturn(throwable -> new ArrayList<>())
                        : Observable.just(new ArrayList()),
                (slideHtml, allNotice, liveGameList, gameLobbyBeanList, appHengfuJson, gameList, noticeWinMessages,
                 gameLobby3BeanList, appIndexSliders) -> {
            // Runs once all nine sources have emitted; since each source turns its error into an
            // empty value, one failed request still lets the page build.
            Gson gson = new Gson();
            IndexData indexData = new IndexData();
            List<BannerEntity> sliderWebURLsBeans = new ArrayList<>();


            // One href/img pair per linked image, even with several on one line.
            Pattern p = Pattern.compile("<a[^>]*?href=\"(.*?)\"[^>]*><img[^>]*?src=\"(.*?)\"");
            // An empty slide HTML, which is what a failed request becomes, yields no matches and
            // an empty banner list.
            Matcher m = p.matcher(slideHtml);
            // The list is attached before it is filled, so the additions and removals below also
            // show in indexData.bannerUrls.
            indexData.bannerUrls = sliderWebURLsBeans;
            while (m.find()) {
                String href = m.group(1);
                String img = m.group(2);
                BannerEntity entity = new BannerEntity();
                entity.setBannerUrl(img);
                entity.setBannerHerf(href);
                sliderWebURLsBeans.add(entity);
            }

            // With more than one match the first and last are dropped: four matches leave the
            // middle two, exactly two leave none, and a single match is kept.
            if (sliderWebURLsBeans.size() > 1) {
                sliderWebURLsBeans.remove(0);
                sliderWebURLsBeans.remove(sliderWebURLsBeans.size() - 1);
            }
            // Compared with List.equals against the last written list, so the cache file is
            // rewritten only when the banners differ.
            if (!sliderWebURLsBeans.equals(mSliderUrls)) {
                mSliderUrls = sliderWebURLsBeans;
                FileUtil.setCache(gson.toJson(sliderWebURLsBeans),
                        mContext, "bannerentitys", 0);
            }
            // Only a non-empty app slider list overwrites its cache, so a skipped module or failed
            // request keeps the earlier cached list.
            if (appIndexSliders.size() != 0) {
                FileUtil.setCache(gson.toJson(appIndexSliders),
                        mContext, ConstantManager.BANNERURLS2, 0);
            }
            // When rollNotice is null, indexData.notice stays unset.
            if (allNotice.rollNotice != null) {
                StringBuilder contentNotice = new StringBuilder();
                for (Notice notice : allNotice.rollNotice) {
                    contentNotice.append(notice.noticeContent).append("           ");
                }
                indexData.notice = contentNotice.toString();
            }

            indexData.indexFlexJson = indexFlexJson;
            indexData.liveGameList = liveGameList;
            indexData.gameLobbyBeanList = gameLobbyBeanList;
            indexData.appHengfuJson = appHengfuJson;
            indexData.gameList = gameList;
            indexData.noticeWinMessages = noticeWinMessages;
            indexData.gameLobby3BeanList = gameLobby3BeanList;
            indexData.appIndexSliders = appIndexSliders;
            return indexData;
        })
                .onErrorResumeNext(observer -> {
                    // An error in the combiner shows a long toast, and the replacement source
                    // emits nothing, so refreshData is not called.
                    AppUtil.showLongToast("异常数据，请退出重进！");
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(indexData -> {
                    mView.refreshData(indexData);
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void getAdv() {
        if (mContext == null) {
            mContext = mView.getFragment().getContext();
        }
        Observable<AdvertisementEntity> advertisementObs = RetrofitFactory.get(Api.class).getAdv();
        // The ad JSON is cached only inside onResourceReady, so it is written only for an ad whose
        // image Glide managed to load.
        RequestObserver.buildRequest(advertisementObs, advertisementEntity ->
                GlideApp.with(mContext).load(ViewUtil.getWebLocalImage(advertisementEntity.getImage()))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                FileUtil.setCache(new Gson().toJson(advertisementEntity), mContext,
                                        "advertisement.json");
                            }
                        }));
    }

    @Override
    public void onCreate() {

    }

    private AllNotice getCacheData() {
        // In-memory constant data takes priority; the cache file is read only when it holds no
        // notices.
        if (ConstantManager.getInstance().getConstantData().allNotice != null) {
            return ConstantManager.getInstance().getConstantData().allNotice;
        }
        String respose = FileUtil.getCache(mContext,
                "initialization.data", 0);
        ConstantData constantData = new Gson().fromJson(respose, ConstantData.class);
        // Returns null when the cached text does not parse to an object, which makes getNotice
        // emit nothing.
        return constantData == null ? null : constantData.allNotice;
    }
}
