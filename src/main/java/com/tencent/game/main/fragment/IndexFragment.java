/*
 * Builds the home screen as a RecyclerView whose rows follow the first entry of a server flex
 * layout list, with each row matched by its component name. Presenter callbacks write section data
 * into the shared IndexData, look up that section's row index by name, and call updateRecycleView.
 * On first use updateRecycleView creates the IndexAdapter, and after that it only refreshes the
 * changed row. Pull-to-refresh reloads the cloud config and rebuilds the data from the fresh flex
 * config. A red packet button, shortcut buttons, notice dialogs, local broadcasts and RxBus events
 * also update the shortcut rows and open other screens.
 */
package com.tencent.game.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseFragment;
import com.tencent.game.databinding.FragmentIndexBinding;
import com.tencent.game.entity.AppHengfuJson;
import com.tencent.game.entity.AppIndexSlider;
import com.tencent.game.entity.BannerEntity;
import com.tencent.game.entity.ConstantData;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.LiveGameFirstKindBean;
import com.tencent.game.entity.MainFlexBean;
import com.tencent.game.entity.Notice;
import com.tencent.game.entity.OnlineCountEntity;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.activity.OnLineServiceActivity;
import com.tencent.game.main.adapter.IndexAdapter;
import com.tencent.game.main.bean.GameLobbyBean;
import com.tencent.game.main.bean.GameLobbyBean3;
import com.tencent.game.main.bean.IndexData;
import com.tencent.game.main.bean.LiveGame;
import com.tencent.game.main.bean.NoticeWinMessage;
import com.tencent.game.main.contract.IndexContract;
import com.tencent.game.main.impl.IndexPresenterImpl;
import com.tencent.game.main.view.GameClassifyIndicatorView;
import com.tencent.game.main.view.LBFloatView;
import com.tencent.game.main.view.NoticeDialog;
import com.tencent.game.rxevent.FreePlayEvent;
import com.tencent.game.rxevent.ShowChatGuideEvent;
import com.tencent.game.rxevent.UserStatusChangeEvent;
import com.tencent.game.service.Api;
import com.tencent.game.service.CacheManager;
import com.tencent.game.service.LotteryManager;
import com.tencent.game.service.OnPermissionsViewClickListener;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.BroadcastUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.FileUtil;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.PingTaskManager;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.stream.Stream;
import com.tencent.game.view.DragFloatActionButton;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class IndexFragment extends BaseFragment implements IndexContract.View {
    /**
     * Stays null until the first updateRecycleView builds it, and refreshData sets it back to null
     * so the next row update rebuilds it with the current flex config.
     */
    IndexAdapter mAdapter;

    private RecyclerView.OnScrollListener onScrollListener;
    private GameClassifyIndicatorView mFloatLayout;
    /**
     * Shared with the adapter, which is handed this same instance: the bind and set methods write
     * one field each, and the adapter reads them when rows are bound.
     */
    private IndexData mIndexData = new IndexData();
    /**
     * Set either through setPresenter or lazily in onResume, so the null checks in fetchData and
     * the refresh listener skip the requests until one of those has run.
     */
    private IndexContract.Presenter mPresenter;
    private SwipeRefreshLayout mSwipeLayout;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;

    private LBFloatView mLbFloatView = null;

    /**
     * Checked together with mLbFloatView by the online service shortcut to decide whether to
     * restore the float view instead of preparing the service again.
     */
    private boolean isLoad = false;

    public IndexFragment() {
    }

    /**
     * The arguments bundle is empty; it is attached only so getArguments never returns null for
     * this fragment.
     */
    public static IndexFragment newInstance() {
        IndexFragment fragment = new IndexFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void refreshUi() {
    }

    /**
     * Starts ten independent presenter requests, and each one answers through its own bind or set
     * callback, which updates only its own row, so the order of arrival does not matter.
     */
    @Override
    public void fetchData() {
        if (mPresenter != null) {
            mPresenter.getBanner();
            mPresenter.getNotice();
            mPresenter.getGameList();
            mPresenter.getLotteryResult();
            mPresenter.getHref();
            mPresenter.getHengFu();
            mPresenter.getLiveGameFirstKind();
            mPresenter.getAppGamesLobby();
            mPresenter.getAppGamesLobby3();
            mPresenter.getAppIndexSlider();
        }

        // The four callbacks: the first ignores its value, the second shows or hides the red
        // packet button and pins it in place, the third shows the close icon and loads the image
        // URL, and the fourth stores the link that a click on the button opens.
        ConstantManager.getInstance().getRedPacket(getContext(), bean -> {
        }, bean -> {
            boolean show = bean;
            mRedPacketBtn.setVisibility(show ? View.VISIBLE : View.GONE);
            mRedPacketBtn.setAutoMove(false);
            mRedPacketBtn.setFromFrgment(true);
        }, url -> {
            iv_redPacket_close.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(url).into(iv_redPacket);
        }, mRedHref -> this.mRedHref = mRedHref);

        try {
            if (getActivity() != null) {
                // Loads the cloud config and then starts a server ping; only when the launching
                // intent carries isCache=true is the init data synced again once the ping calls
                // back.
                CacheManager.getInstance().loadConfigFromCloud(getContext(), App.getCode(), config -> {
                    PingTaskManager.getInstance().newPingTask(config, getContext(), server -> {
                        if (getActivity().getIntent().getBooleanExtra("isCache", false)) {
                            CacheManager.getInstance().syncInitData(getContext(), null, null);
                        }
                    });
                }, err -> err.printStackTrace());
                // A non-empty advHref extra on the launching intent is routed every time fetchData
                // runs, not just once per launch.
                String advHref = requireActivity().getIntent().getStringExtra("advHref");
                if (!TextUtils.isEmpty(advHref)) {
                    Router.startActivity(getContext(), advHref);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies by the screen density, so 110dp at a density of 3.0 gives 330px, and the int cast
     * in the callers truncates any fraction.
     */
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    private DragFloatActionButton mRedPacketBtn;
    private ImageView iv_redPacket, iv_redPacket_close;
    private TextView mOnlineCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View binding supplies every view; all later code uses the fields assigned here, so they
        // must be set before any row update or the red packet callbacks run.
        FragmentIndexBinding binding = FragmentIndexBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        mSwipeLayout = binding.mSwipeLayout;
        mRecyclerView = binding.recyclerView;
        mFloatLayout = binding.mFloatLayout;
        mRedPacketBtn = binding.rlRedPacket;
        // For the app code "ymgm", moves the red packet button to the top-left as a 110dp square,
        // 60dp from the top; the right and bottom rules are removed so they cannot fight the new
        // left and top alignment.
        if ("ymgm".equals(App.getCode()) && getActivity() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRedPacketBtn.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.width = (int) pxFromDp(getActivity(), 110f);
            layoutParams.height = (int) pxFromDp(getActivity(), 110f);
            layoutParams.topMargin = (int) pxFromDp(getActivity(), 60f);
            mRedPacketBtn.setLayoutParams(layoutParams);
        }
        iv_redPacket = binding.ivRedPacket;
        iv_redPacket_close = binding.ivRedPacketClose;
        mOnlineCount = binding.tvOnlineCount;
        mRecyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Clears the flex config held in IndexData and notifies the adapter, then reloads the
        // cloud config, syncs the init data and asks the presenter to rebuild the data from the
        // new flex JSON; the spinner is turned off in updateRecycleView.
        mSwipeLayout.setOnRefreshListener(() -> {
            mSwipeLayout.setRefreshing(true);
            if (mAdapter != null) {
                mIndexData.indexFlexJson = null;
                mAdapter.notifyDataSetChanged();
            }
            try {
                CacheManager.getInstance().loadConfigFromCloud(getActivity(), App.getCode(), config -> {
                    CacheManager.getInstance().syncInitData(mContext, data -> {
                        // 获取平台首页配置信息
                        if (mPresenter != null) {
                            mPresenter.getIndexData(data.getIndexFlexJson());
                        }
                    }, null);
                    // This ping passes an empty callback, so unlike the one in fetchData it never
                    // triggers a second sync.
                    PingTaskManager.getInstance().newPingTask(config, getContext(), server -> {
                    });
                }, err -> {
                    // Without a config the page is reloaded from the flex config it has.
                    err.printStackTrace();
                    ConstantManager.getInstance().getIndexFlex(getActivity(), bean -> mPresenter.getIndexData(bean));
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        });

        // 获取直播游戏列表（带缓存）
        CacheManager.getInstance().cacheHandler(getContext(), "cms_live_games", true, RetrofitFactory.get(Api.class).getLiveGameList(), this::bindLiveGame, new TypeToken<List<LiveGame>>() {
        }.getType());

        // When the in-memory constants have no notices yet, they are replaced by the JSON cached
        // in initialization.data; an empty cache leaves the in-memory object in use.
        ConstantData constantData = ConstantManager.getInstance().getConstantData();
        // 判断初始化数据
        if (constantData.allNotice == null) {
            // 获取本地初始化数据
            String data = FileUtil.getCache(mContext, "initialization.data", 0);
            if (!TextUtils.isEmpty(data)) {
                constantData = new Gson().fromJson(data, ConstantData.class);
            }
        }
        // 显示公告
        if (constantData != null) {
            // The flag limits the platform notice to once per fragment instance, even though the
            // view may be created again; the dialog object is created once and reused, and the
            // receiver below reuses it too.
            if ((constantData.getAllNotice().indexNotice != null && constantData.getAllNotice().indexNotice.size() != 0) && !mIsShowLoginNotice) {
                mIsShowLoginNotice = true;
                if (mNoticeDialog2 == null) {
                    mNoticeDialog2 = new NoticeDialog(mContext);
                }
                mNoticeDialog2.title("平台公告").notice(constantData.getAllNotice().indexNotice).show();
            }
        }
        iv_redPacket_close.setOnClickListener(v -> mRedPacketBtn.setVisibility(View.GONE));
        // An empty stored link falls back to the default red packet route before routing.
        mRedPacketBtn.setOnClickListener(new OnPermissionsViewClickListener() {
            @Override
            public boolean onPermissionClick(View v) {
                if (StringUtil.isEmpty(mRedHref)) {
                    // 默认跳转到红包页面
                    mRedHref = "#/redPag";
                }
                Router.startActivity(getContext(), mRedHref);
                return false;
            }
        });

        // Both actions go to the same receiver, which tells them apart by action; onDestroyView
        // unregisters it.
        BroadcastUtil.localRegister(getContext(), "com.tencent.game.main.index.test_register_success", mBroadcastReceiver);
        BroadcastUtil.localRegister(getContext(), "com.tencent.game.main.index.registration_success", mBroadcastReceiver);

        // A FreePlayEvent from anywhere in the app runs the same free-play flow as the third
        // shortcut; the subscription is held in mCompositeDisposable from BaseFragment.
        mCompositeDisposable.add(RxBus.getInstance().toFlowable(FreePlayEvent.class)
                .map(rxBus -> rxBus)
                .subscribe(o -> mPresenter.freePlay()));

        // The quick-entry rows are refreshed once the user info loads, and again on every
        // UserStatusChangeEvent, so they follow login and logout.
        UserManager.getInstance().getUserInfo(App.getContext(), null, bean -> updateShortCut());
        mCompositeDisposable.add(RxBus.getInstance().toFlowable(UserStatusChangeEvent.class)
                .map(rxBus -> rxBus)
                .subscribe(flexBean -> updateShortCut()));


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs mPresenter to be assigned already; in this class only setPresenter can do that
        // before onResume.
        mPresenter.getAdv();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A presenter injected through setPresenter is kept; otherwise one is created on the first
        // resume, which is after onCreateView and onViewCreated.
        if (mPresenter == null)
            mPresenter = new IndexPresenterImpl(this);
    }

    @Override
    public void setPresenter(IndexContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private AlertDialog mDialog;

    @Override
    public void showDialog() {
        // Built once and shown again on later calls; the positive button opens this package's
        // overlay permission settings, and the negative button opens the online service without
        // the overlay.
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                    .setPositiveButton("去开启", (dialog, which) -> startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName())))).setTitle("体验更好的在线客服~")
                    .setMessage("请允许" + Objects.requireNonNull(getContext()).getResources().getString(R.string.app_name) + "使用悬浮窗权限，\r\n或者打开\"在其他应用上层显示\"开关")
                    .setNegativeButton("不用了", (dialog, which) -> mPresenter.openOnLineService()).show();
        } else {
            mDialog.show();
        }
    }

    @Override
    public void bindHref(List<BannerEntity> banenrUrls) {
    }

    /**
     * Stores the banner data and refreshes the AppIndexChat row, so that row renders it.
     */
    @Override
    public void bindHengFu(AppHengfuJson appHengfuJson) {
        mIndexData.appHengfuJson = appHengfuJson;
        getIndexRecyclePosition("AppIndexChat", this::updateRecycleView);
    }

    /**
     * Only stores the list; no row is refreshed, so the adapter picks it up the next time a row
     * bind or a rebuild reads IndexData.
     */
    @Override
    public void setLiveGameFirstKind(List<LiveGameFirstKindBean> liveGameFirstKindList) {
        mIndexData.liveGameFirstKindList = liveGameFirstKindList;
    }

    @Override
    public void setAppGamesLubby(List<GameLobbyBean> gameLobby2BeanList) {
        mIndexData.gameLobbyBeanList = gameLobby2BeanList;
        getIndexRecyclePosition("AppIndexGamesLobby", this::updateRecycleView);
    }

    @Override
    public void setAppGamesLubby3(List<GameLobbyBean3> gameLobby3BeanList) {
        mIndexData.gameLobby3BeanList = gameLobby3BeanList;
        getIndexRecyclePosition("AppIndexGamesLobby3", this::updateRecycleView);
    }

    /**
     * Drops the adapter so the next row update recreates it, then feeds each non-null section
     * through its bind method. Null sections keep their earlier values in mIndexData, and
     * liveGameFirstKindList is not copied from data.
     */
    @Override
    public void refreshData(IndexData data) {
        mAdapter = null;
        if (data.liveGameList != null) {
            bindLiveGame(data.liveGameList);
        }
        if (data.bannerUrls != null) {
            bindBanner(data.bannerUrls);
        }
        if (data.noticeWinMessages != null) {
            bindLotteryResult(data.noticeWinMessages);
        }
        if (data.gameLobbyBeanList != null) {
            setAppGamesLubby(data.gameLobbyBeanList);
        }
        if (data.gameLobby3BeanList != null) {
            setAppGamesLubby3(data.gameLobby3BeanList);
        }
        if (data.gameList != null) {
            bindGameQueue(data.gameList);
        }

        if (data.appHengfuJson != null) {
            bindHengFu(data.appHengfuJson);
        }

        if (data.notice != null) {
            bindNotice(data.notice);
        }
        if (data.appIndexSliders != null) {
            bindAppIndexSlider(data.appIndexSliders);
        }
    }

    @Override
    public void bindAppIndexSlider(List<AppIndexSlider> appIndexSliders) {
        mIndexData.appIndexSliders = appIndexSliders;
        getIndexRecyclePosition("AppIndexSlider2", this::updateRecycleView);

    }

    @Override
    public void setOnlineCount(OnlineCountEntity onlineCountEntity) {
        // An empty count hides the label, and so does "0", for example; a non-numeric count such
        // as "1k" stays visible with its text, and the parse error is only printed.
        if (TextUtils.isEmpty(onlineCountEntity.getCount())) {
            mOnlineCount.setVisibility(View.GONE);
        } else {
            mOnlineCount.setVisibility(View.VISIBLE);
            mOnlineCount.setText("当前在线人数：" + onlineCountEntity.getCount());
            try {
                if (Integer.parseInt(onlineCountEntity.getCount()) == 0) {
                    mOnlineCount.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showOnlineCount() {
        // Called from updateRecycleView when the layout includes an AppOnLineCount row, and the
        // answer comes back through setOnlineCount.
        mPresenter.getOnlineCount();
    }

    @Override
    public void bindBanner(final List<BannerEntity> banenrUrls) {
        mIndexData.bannerUrls = banenrUrls;
        // Banner data is stored and the AppIndexBanner row refreshed, like the other bind methods.
        getIndexRecyclePosition("AppIndexBanner", integer -> updateRecycleView(integer));
    }

    @Override
    public void bindLiveGame(final List<LiveGame> dpgame) {
        mIndexData.liveGameList = dpgame;
        getIndexRecyclePosition("AppIndexDpgame", this::updateRecycleView);
    }

    @Override
    public void bindNotice(final String notice) {
        mIndexData.notice = notice;
        getIndexRecyclePosition("AppIndexNotice", this::updateRecycleView);
    }

    @Override
    public void bindGameQueue(final List<Game> gameQueue) {
        mIndexData.gameList = gameQueue;
        // A null or empty game list is still stored, but no row refresh is triggered.
        if (mIndexData.gameList != null && mIndexData.gameList.size() > 0) {
            getIndexRecyclePosition("AppIndexLottery", this::updateRecycleView);
        }
    }

    @Override
    public void bindLotteryResult(final List<NoticeWinMessage> lotteryResults) {
        mIndexData.noticeWinMessages = lotteryResults;
        // As with the game list, an empty winner list is stored without refreshing the
        // AppIndexWinner row.
        if (mIndexData.noticeWinMessages != null && mIndexData.noticeWinMessages.size() > 0) {
            getIndexRecyclePosition("AppIndexWinner", this::updateRecycleView);
        }
    }

    /**
     * Scans the main_flex list of the first index_flex entry and calls the consumer once for each
     * entry whose component name equals name, passing indexOf of that entry. With [AppIndexBanner,
     * AppIndexNotice, AppIndexLottery] and name AppIndexNotice the consumer gets 1, and with no
     * match it is never called.
     */
    final void getIndexRecyclePosition(String name, Stream.Consumer<Integer> consumer) {
        ConstantManager.getInstance().getIndexFlex(getActivity(), flexBean -> {
            for (MainFlexBean bean : flexBean.getIndex_flex().get(0).getMain_flex()) {
                if (bean.getModelComponents().equals(name)) {
                    consumer.accept(flexBean.getIndex_flex().get(0).getMain_flex().indexOf(bean));
                }
            }
        });
    }

    /**
     * On the first call it builds the adapter from the current flex config, links the classify
     * indicator, asks for the online count if the layout has that row, and installs the scroll
     * listener. Every call then notifies the given row and stops the refresh spinner.
     */
    private synchronized void updateRecycleView(int position) {
        if (mAdapter == null) {
            ConstantManager.getInstance().getIndexFlex(getActivity(), bean -> {
                mIndexData.indexFlexJson = bean;
                mAdapter = new IndexAdapter(mContext, mIndexData, this);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setGameClassifyIndicatorView(mFloatLayout);
                for (MainFlexBean args : bean.getIndex_flex().get(0).getMain_flex()) {
                    if (TextUtils.equals(args.getModelComponents(), "AppOnLineCount")) {
                        showOnlineCount();
                    }
                }
                // Removing the previous listener keeps rebuilds after refreshData from stacking a
                // new scroll listener each time.
                if (onScrollListener != null) {
                    mRecyclerView.removeOnScrollListener(onScrollListener);
                }
                onScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // 得奖信息条目可见时滚动，否则停止滚动
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            // On every scroll, looks up the winner row's index; the roll starts
                            // while that row has a laid-out view and stops once it has none.
                            getIndexRecyclePosition("AppIndexWinner", position -> {
                                if (position < 0) {
                                    return;
                                }
                                if (layoutManager.findViewByPosition(position) != null) {
                                    // 找到得奖信息 对应的item；
                                    if (mAdapter != null)
                                        mAdapter.startRoll();
                                } else {
                                    if (mAdapter != null)
                                        mAdapter.stopRoll();
                                }
                            });
                        }
                    }
                };
                mRecyclerView.addOnScrollListener(onScrollListener);
            });
        }
        mAdapter.notifyItemChanged(position);
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void bindShortCutClick(View... v) {
        // Listeners are set only when exactly five views are passed, in the order shown below; any
        // other count leaves all of them without click handling.
        if (v.length == 5) {
            v[0].setOnClickListener(new OnPermissionsViewClickListener() {
                @Override
                public boolean onPermissionClick(View v) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof MainActivity) {
                        ViewPager viewPager = ((MainActivity) activity).getViewPager();
                        if (viewPager != null) {
                            // Both of the first two shortcuts switch the main pager to the Mine
                            // page, index 5.
                            viewPager.setCurrentItem(5);
                        }
                    }
                    return true;
                }
            });
            v[1].setOnClickListener(new OnPermissionsViewClickListener() {
                @Override
                public boolean onPermissionClick(View v) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof MainActivity) {
                        ViewPager viewPager = ((MainActivity) activity).getViewPager();
                        if (viewPager != null) {
                            viewPager.setCurrentItem(5);
                        }
                    }
                    return true;
                }
            });
            v[2].setOnClickListener(v1 -> mPresenter.freePlay());//免费试玩
            // Shortcut four opens the promotions area through the presenter.
            v[3].setOnClickListener(v1 -> mPresenter.goSeeActivity());//活动专区
            v[4].setOnClickListener(v1 -> {//在线客服
                // Once the float view is loaded, the fifth shortcut brings it back instead of
                // preparing the online service again.
                if (isLoad && mLbFloatView != null) {
                    mLbFloatView.reStore();
                    return;
                }
                mPresenter.prepOnLineService();
            });
        }
    }

    private NoticeDialog mNoticeDialog2;

    @Override
    public void updateShortCut() {
        // 刷新快捷入口
        getIndexRecyclePosition("AppIndexQuick", this::updateRecycleView);
        getIndexRecyclePosition("AppIndexQuick2", this::updateRecycleView);
    }

    @Override
    public void openOnLineService(boolean isExternal, final String url) {
        // Neither parameter is used: the service URL comes from ConstantManager and is passed to
        // OnLineServiceActivity as the osu extra.
        ConstantManager.getInstance().getOnlineServerUrl(getContext(), osu -> {
            Intent intent = new Intent(getContext(), OnLineServiceActivity.class);
            intent.putExtra("osu", osu);
            startActivity(intent);
        });
    }

    /**
     * Restores the float view and hands over its file chooser callback; returns null when no float
     * view exists.
     */
    public ValueCallback<Uri[]> getValueCallback() {
        if (mLbFloatView != null) {
            mLbFloatView.reStore();
            return mLbFloatView.getFileValueCallback();
        }
        return null;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onDestroyView() {
        // Detaches the listener registered under index_key and the receiver before the view is
        // torn down.
        LotteryManager.getInstance().removeListener("index_key");
        BroadcastUtil.localUnregister(getContext(), mBroadcastReceiver);
        super.onDestroyView();
    }

    private boolean mIsShowLoginNotice;
    /**
     * The initial single space is checked by StringUtil.isEmpty at click time, and the fourth red
     * packet callback in fetchData overwrites it.
     */
    private String mRedHref = " ";

    /**
     * Reloads the user info first, then refreshes the shortcuts and fetches a notice list by
     * action: test registration success queries the login notices, and any other action, here
     * registration success, uses the registerNotice field of getNotice.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UserManager.getInstance().getUserInfo(mContext, "获取信息中...", v -> {
                updateShortCut();
                if (intent.getAction().equals("com.tencent.game.main.index.test_register_success")) {
                    // 查询登录公告
                    RequestObserver.buildRequest(RetrofitFactory.get(Api.class).queryNoticeList(), dataNotices -> showDialog("登录公告", dataNotices));
                } else {
                    // 查询注册公告
                    RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getNotice(), data -> showDialog("注册公告", data.registerNotice));
                }
            });
        }

        // An empty list skips the dialog but still runs the chat guide check, which posts
        // ShowChatGuideEvent only when this is the first chat entry, chat display is enabled and
        // the user is logged in.
        private void showDialog(String titleName, List<Notice> notice) {
            if (notice.size() != 0) {
                if (mNoticeDialog2 == null) {
                    mNoticeDialog2 = new NoticeDialog(mContext);
                }
                mNoticeDialog2.title(titleName).notice(notice).show();
            }
            if (ConstantManager.getInstance().isFirstInChat(mContext) && ConstantManager.getInstance().getIsShowChat() && UserManager.getInstance().isLogin()) {
                RxBus.getInstance().post(new ShowChatGuideEvent());
            }
        }
    };
}
