package com.tencent.game.cp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.componets.HFDialog;
import com.tencent.game.cp.contract.GameContract;
import com.tencent.game.cp.credit.CreditBallNoOddsPlayCateViewHolder;
import com.tencent.game.cp.credit.CreditBallPlayCateViewHolder;
import com.tencent.game.cp.credit.CreditK3BallPlayCateViewHolder;
import com.tencent.game.cp.credit.CreditLhcBallPlayCateViewHolder;
import com.tencent.game.cp.credit.CreditMultipleBallPlayCateViewHolder;
import com.tencent.game.cp.credit.CreditPCDDBallPlayCateViewHolder;
import com.tencent.game.cp.credit.CreditPK10BallPlayCateViewHolder;
import com.tencent.game.cp.credit.CreditPlayCateTabMultipleViewHolder;
import com.tencent.game.cp.credit.CreditPlayCateTabViewHolder;
import com.tencent.game.cp.credit.CreditPlayCateViewHolder;
import com.tencent.game.cp.credit.CreditSmallRedBallPlayCateViewHolder;
import com.tencent.game.cp.credit.CreditTextPlayCateViewHolder;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.OpenInfoCur;
import com.tencent.game.entity.OpenInfoPre;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.entity.cp.BetItemForPost;
import com.tencent.game.entity.cp.BetItemForShow;
import com.tencent.game.entity.cp.GameOfficialConfig;
import com.tencent.game.entity.cp.GameOpenInfo;
import com.tencent.game.entity.cp.GamePlayInfo;
import com.tencent.game.entity.cp.OfficialBetContent;
import com.tencent.game.entity.cp.PlayCate;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.entity.cp.ShowPlayItemType;
import com.tencent.game.exception.BetException;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.CPApi;
import com.tencent.game.service.ErrorUniteHandler;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.service.cp.CPService;
import com.tencent.game.service.cp.LhcService;
import com.tencent.game.service.cp.ServiceFactory;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.BroadcastUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.MathUtil;
import com.tencent.game.view.OpenNumView2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * The betting screen of one lottery (route "/activity/game", extras "gameId", "isOfficial" and,
 * from a 长龙 entry, the play "code"). It shows the current issue with its countdown and the last
 * draw, the play categories on the left and, on the right, either the credit plays (信用: pick
 * plays, enter one amount) or the official template of the chosen play (官方: pick numbers, a
 * multiple and a unit, collect orders, bet or chase them). The bottom input bar places the bets.
 */
public class GameActivity extends BaseActivity implements GameContract.View, GameBottomInputPresenter.BottomInputAction {

    private static final String CREDIT_BET_CONTENT_CHANGE = "com.tencent.game.cp.game.credit_bet_content_change";
    private static final String OFFICIAL_BET_CONTENT_CHANGE = "com.tencent.game.cp.game.official_bet_content_change";

    /**
     * While the issue is closed or its draw has not come, the open info is asked again every this
     * many seconds.
     */
    private static final int RELOAD_SECONDS = 3;

    private int gameId;
    private boolean isOfficial;
    private String lmclCode;
    private Game mGame;
    private CPService cpService;

    private GameContract.Presenter mPresenter;
    private GameBottomInputPresenter bottomInputPresenter;
    private GameOfficialViewPresenter officialViewPresenter;
    private GameRoadDragonPresenter roadDragonPresenter;
    private SimpleChoosePresenter gameChoosePresenter;
    private SimpleChoosePresenter playChoosePresenter;
    private BaseGameBetListPresenter betListPresenter;
    private SoundEffect soundEffect;
    private Unbinder unbinder;

    private TextView titleTv;
    private TextView modeTv;
    private TextView preTurnNumTv;
    private OpenNumView2 preOpenNumView;
    private TextView preOpeningTv;
    private TextView curTurnNumTv;
    private TextView countdownTv;
    private TextView balanceTv;
    private View creditLay;
    private View officialLay;
    private TextView officialPlayTv;
    private FrameLayout dialogContainer;

    private GamePlayInfo creditPlayInfo;
    private GamePlayInfo officialPlayInfo;
    private GameOfficialConfig officialConfig;
    private List<PlayCate> creditCates = new ArrayList<>();
    private List<PlayCate> officialCates = new ArrayList<>();
    private int creditCateIndex;
    private int officialCateIndex;
    private ShowPlayItem[] showPlayItems;
    private List<OfficialBetContent> officialOrders = new ArrayList<>();

    private CateAdapter cateAdapter = new CateAdapter();
    private RecyclerView creditRv;
    private CreditAdapter creditAdapter = new CreditAdapter();
    private RecyclerView.RecycledViewPool ballViewPool = new RecyclerView.RecycledViewPool();

    private GameOpenInfo openInfo;
    private long leftTime;
    private boolean isGameOpen;
    private int closedTicks;
    private Disposable countdownDisposable;

    private BroadcastReceiver betContentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (CREDIT_BET_CONTENT_CHANGE.equals(intent.getAction())) {
                updateCreditBetCount();
            } else if (OFFICIAL_BET_CONTENT_CHANGE.equals(intent.getAction())) {
                onOfficialBetContentChange();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_game_activity);
        unbinder = ButterKnife.bind(this);

        gameId = getIntent().getIntExtra("gameId", 0);
        isOfficial = getIntent().getBooleanExtra("isOfficial", false);
        lmclCode = getIntent().getStringExtra("code");

        initView();
        BroadcastUtil.localRegister(this, CREDIT_BET_CONTENT_CHANGE, betContentReceiver);
        BroadcastUtil.localRegister(this, OFFICIAL_BET_CONTENT_CHANGE, betContentReceiver);
        loadGame();
    }

    private void initView() {
        soundEffect = new SoundEffect(this);
        betListPresenter = new BaseGameBetListPresenter();

        titleTv = findViewById(R.id.cp_game_title_tv);
        modeTv = findViewById(R.id.cp_game_mode_tv);
        preTurnNumTv = findViewById(R.id.cp_game_open_info_pre_turn_num_tv);
        preOpenNumView = findViewById(R.id.cp_game_open_info_pre_open_num_v);
        preOpeningTv = findViewById(R.id.cp_game_open_info_pre_opening_tv);
        curTurnNumTv = findViewById(R.id.cp_game_open_info_cur_turn_num_tv);
        countdownTv = findViewById(R.id.cp_game_open_info_countdown_tv);
        balanceTv = findViewById(R.id.cp_game_balance_tv);
        creditLay = findViewById(R.id.cp_game_credit_lay);
        officialLay = findViewById(R.id.cp_game_official_lay);
        officialPlayTv = findViewById(R.id.cp_game_official_play_tv);
        dialogContainer = findViewById(R.id.dialog_hf_container);

        findViewById(R.id.cp_game_back_tv).setOnClickListener(v -> finish());
        titleTv.setOnClickListener(v -> chooseGame());
        modeTv.setOnClickListener(v -> switchMode());
        findViewById(R.id.cp_game_open_info_pre_lay).setOnClickListener(v -> {
            if (mGame != null) {
                new OpenHistoryDialogPresenter(dialogContainer, mGame);
            }
        });
        officialPlayTv.setOnClickListener(v -> chooseOfficialPlay());

        RecyclerView cateRv = findViewById(R.id.cp_game_play_cate_rv);
        cateRv.setLayoutManager(new LinearLayoutManager(this));
        cateRv.setAdapter(cateAdapter);

        creditRv = findViewById(R.id.cp_game_credit_rv);
        creditRv.setLayoutManager(new LinearLayoutManager(this));
        creditRv.setNestedScrollingEnabled(false);
        creditRv.setItemAnimator(null);
        creditRv.setAdapter(creditAdapter);

        GameBottomPresenter bottomPresenter = new GameBottomPresenter(this);
        setPresenter(bottomPresenter);
        bottomPresenter.initView(findViewById(R.id.cp_game_bottom_rv));
        mPresenter.onCreate();

        Spinner modelSp = findViewById(R.id.cp_game_bottom_official_input_model_sp);
        ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new String[]{"元", "角", "分"});
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modelSp.setAdapter(modelAdapter);

        bottomInputPresenter = new GameBottomInputPresenter();
        bottomInputPresenter.initView(findViewById(R.id.cp_game_bottom_input_lay));
        bottomInputPresenter.setBottomInputAction(this);
        bottomInputPresenter.updateGameStatus(false);

        officialViewPresenter = new GameOfficialViewPresenter(this);
        officialViewPresenter.initView(findViewById(R.id.cp_game_official_tpl_lay));

        roadDragonPresenter = new GameRoadDragonPresenter(this, findViewById(R.id.cp_game_root));

        gameChoosePresenter = new SimpleChoosePresenter();
        gameChoosePresenter.initView(findViewById(R.id.cp_game_choose_game_vs));
        playChoosePresenter = new SimpleChoosePresenter();
        playChoosePresenter.initView(findViewById(R.id.cp_game_choose_play_vs));
    }

    // ------------------------------------------------------------------ GameContract.View

    @Override
    public void setPresenter(GameContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public Object getContext() {
        return this;
    }

    @Override
    public SoundEffect getSoundEffect() {
        return soundEffect;
    }

    // ------------------------------------------------------------------ loading

    /**
     * Finds the game, settles the mode it supports, then loads its draw state, its plays and the
     * user's balance and rebate.
     */
    private void loadGame() {
        ConstantManager.getInstance().getGameList(this, games -> {
            Game game = null;
            if (games != null) {
                for (Game g : games) {
                    if (g.id != null && g.id == gameId) {
                        game = g;
                        break;
                    }
                }
            }
            if (game == null) {
                AppUtil.showShortToast("没有找到该彩种");
                finish();
                return;
            }
            mGame = game;
            if (isOfficial && game.isOffcial != 1) {
                isOfficial = false;
            } else if (!isOfficial && game.isCredit != 1 && game.isOffcial == 1) {
                isOfficial = true;
            }
            modeTv.setVisibility(game.isOffcial == 1 && game.isCredit == 1 ? View.VISIBLE : View.GONE);
            cpService = ServiceFactory.get(game.type, game.id, false, null);
            updateTitle();
            loadUserInfo();
            loadOpenInfo();
            loadPlays();
        });
    }

    private void updateTitle() {
        titleTv.setText(String.format("%s[%s] ▼", mGame.name, isOfficial ? "官" : "信"));
        modeTv.setText(isOfficial ? "信用玩法" : "官方玩法");
    }

    /**
     * The balance and the rebate come with the user's data; a guest keeps the default rebate.
     */
    private void loadUserInfo() {
        UserManager.getInstance().manualUpdate(this, this::showUserInfo);
    }

    private void showUserInfo(UserInfoV0 info) {
        if (info == null || info.getUserInfo() == null) {
            balanceTv.setText("未登录");
            return;
        }
        if (info.getExtInfo() != null && info.getExtInfo().getMoney() != null) {
            balanceTv.setText(String.format("余额:%s", MathUtil.formatDecimal(info.getExtInfo().getMoney(), 2)));
        }
        Float rebate = info.getUserInfo().getRebate();
        if (rebate != null) {
            bottomInputPresenter.setUserRebate(rebate);
            bottomInputPresenter.setCreditUserRebateInputVisibility(rebate > 0);
            bottomInputPresenter.reFreshInputRebate();
        }
    }

    private void loadPlays() {
        if (isOfficial) {
            showOfficialViews();
            if (officialConfig == null || officialPlayInfo == null) {
                RequestObserver.buildRequest(RetrofitFactory.get(CPApi.class).getOfficialGameConfig(gameId), config ->
                        RequestObserver.buildRequest(RetrofitFactory.get(CPApi.class).getOfficialGameInfo(gameId), info -> {
                            officialConfig = config;
                            officialPlayInfo = info;
                            setupOfficial();
                        }, this, "加载中..."), this, "加载中...");
            } else {
                setupOfficial();
            }
        } else {
            showCreditViews();
            if (creditPlayInfo == null) {
                RequestObserver.buildRequest(RetrofitFactory.get(CPApi.class).getCreditGameInfo(gameId), info -> {
                    creditPlayInfo = info;
                    setupCredit();
                }, this, "加载中...");
            } else {
                setupCredit();
            }
        }
    }

    private void showCreditViews() {
        creditLay.setVisibility(View.VISIBLE);
        officialLay.setVisibility(View.GONE);
        officialViewPresenter.hide();
        officialViewPresenter.unRegisterSensor();
        bottomInputPresenter.showCreditInput();
    }

    private void showOfficialViews() {
        creditLay.setVisibility(View.GONE);
        officialLay.setVisibility(View.VISIBLE);
        officialViewPresenter.show();
        officialViewPresenter.registerSensor();
        bottomInputPresenter.showOfficialInput();
    }

    private void switchMode() {
        if (mGame == null) {
            return;
        }
        isOfficial = !isOfficial;
        updateTitle();
        loadPlays();
    }

    /**
     * The top categories of a play set are listed under the game id; each category's sub
     * categories under its own code.
     */
    private static PlayCate[] getSubCates(GamePlayInfo info, String code) {
        if (info == null || info.playCateMap == null) {
            return null;
        }
        return info.playCateMap.get(code);
    }

    // ------------------------------------------------------------------ credit play

    private void setupCredit() {
        if (cpService instanceof LhcService) {
            ((LhcService) cpService).setLhcInfo(creditPlayInfo.SXS_N, creditPlayInfo.WEI, creditPlayInfo.SXS);
        }
        PlayCate[] topCates = getSubCates(creditPlayInfo, String.valueOf(gameId));
        creditCates = cpService.getShowPlayCateInfo(topCates == null ? new PlayCate[0] : topCates);
        int index = creditCateIndex;
        if (!TextUtils.isEmpty(lmclCode)) {
            // Opened from a 长龙 entry: show the category holding that play.
            index = findCreditCateIndex(lmclCode);
            lmclCode = null;
        }
        cateAdapter.setCates(creditCates, index);
        selectCreditCate(index);
    }

    private int findCreditCateIndex(String code) {
        PlayCate found = cpService.findPlayCateByCode(code, creditCates);
        if (found != null) {
            return Math.max(creditCates.indexOf(found), 0);
        }
        for (int i = 0; i < creditCates.size(); i++) {
            if (code.startsWith(creditCates.get(i).code)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Shows the plays of a category: its sub categories' plays in order, or the category's own
     * plays when it has none (as the service's grouped categories do). Every shown item starts
     * unselected, with the odds of the current rebate.
     */
    private void selectCreditCate(int index) {
        if (index < 0 || index >= creditCates.size()) {
            showPlayItems = new ShowPlayItem[0];
            destroyCreditHolders();
            creditAdapter = new CreditAdapter();
            creditRv.setAdapter(creditAdapter);
            updateCreditBetCount();
            return;
        }
        creditCateIndex = index;
        PlayCate cate = creditCates.get(index);
        List<ShowPlayItem> items = new ArrayList<>();
        PlayCate[] subCates = getSubCates(creditPlayInfo, cate.code);
        if (subCates != null && subCates.length > 0) {
            for (PlayCate subCate : subCates) {
                addShowPlayItems(items, cpService.getShowPlayMap(subCate, creditPlayInfo.playMap));
            }
        } else {
            addShowPlayItems(items, cpService.getShowPlayMap(cate, creditPlayInfo.playMap));
        }
        for (ShowPlayItem item : items) {
            cpService.updateOdds(item, bottomInputPresenter.getInputRebate(), bottomInputPresenter.getUserRebate());
        }
        showPlayItems = items.toArray(new ShowPlayItem[0]);
        // A fresh adapter drops the holders of the previous items, which are then released.
        destroyCreditHolders();
        creditAdapter = new CreditAdapter();
        creditRv.setAdapter(creditAdapter);
        updateCreditBetCount();
    }

    private static void addShowPlayItems(List<ShowPlayItem> items, ShowPlayItem[] add) {
        if (add != null) {
            for (ShowPlayItem item : add) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
    }

    /**
     * The chosen credit bets of every shown item; an item whose choice cannot be a bet throws
     * with the reason.
     */
    private List<BetItemForShow> getCreditBets() throws BetException {
        List<BetItemForShow> bets = new ArrayList<>();
        if (showPlayItems != null && cpService != null) {
            for (ShowPlayItem item : showPlayItems) {
                List<BetItemForShow> itemBets = cpService.getShowBetList(item);
                if (itemBets != null) {
                    bets.addAll(itemBets);
                }
            }
        }
        return bets;
    }

    private void updateCreditBetCount() {
        int count = 0;
        if (showPlayItems != null && cpService != null) {
            for (ShowPlayItem item : showPlayItems) {
                try {
                    List<BetItemForShow> itemBets = cpService.getShowBetList(item);
                    if (itemBets != null) {
                        count += itemBets.size();
                    }
                } catch (BetException e) {
                    // an unfinished choice counts no bets yet
                }
            }
        }
        bottomInputPresenter.updateCreditBetCount(count);
    }

    @Override
    public void betCredit(String betMoney, double inputRebate) {
        if (!checkLogin()) {
            return;
        }
        List<BetItemForShow> bets;
        try {
            bets = getCreditBets();
        } catch (BetException e) {
            ErrorUniteHandler.handler(e);
            return;
        }
        if (bets.isEmpty()) {
            AppUtil.showShortToast("请选择投注内容");
            return;
        }
        if (TextUtils.isEmpty(betMoney)) {
            AppUtil.showShortToast("请输入下注金额");
            return;
        }
        double money;
        try {
            money = Double.parseDouble(betMoney);
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            AppUtil.showShortToast("请输入正确的下注金额");
            return;
        }
        List<BetItemForPost> postItems = new ArrayList<>();
        for (BetItemForShow bet : bets) {
            bet.betMoney = betMoney;
            Collections.addAll(postItems, cpService.getPostBetItem(bet, inputRebate));
        }
        int totalNums = 0;
        double totalMoney = 0;
        for (BetItemForPost item : postItems) {
            totalNums += item.totalNums;
            totalMoney += Double.parseDouble(item.totalMoney);
        }
        final int nums = totalNums;
        final String total = MathUtil.moneyFix(totalMoney);
        new LBDialog.BuildMessage(this).creat(String.format(Locale.CHINA, "共 %d 注, 合计 %s 元", nums, total),
                "确定下注吗?", "确定", "取消", context -> postCreditBet(postItems, nums, total));
    }

    private void postCreditBet(List<BetItemForPost> postItems, int totalNums, String totalMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", gameId);
        map.put("turnNum", getCurrentTurnNum());
        map.put("totalNums", totalNums);
        map.put("totalMoney", totalMoney);
        map.put("betBean", postItems);
        AppUtil.generateBetUUID();
        RequestObserver.buildRequest(RetrofitFactory.get(CPApi.class).postCreditBet(map), response -> {
            AppUtil.showShortToast("下注成功");
            clearCreditBets();
            bottomInputPresenter.clearBetMoney();
            loadUserInfo();
            betListPresenter.showShareDialog(this, response);
        }, this, "下注中...");
    }

    /**
     * Shows the current category again, built afresh, so every choice is gone.
     */
    private void clearCreditBets() {
        selectCreditCate(creditCateIndex);
    }

    private void destroyCreditHolders() {
        for (CreditPlayCateViewHolder holder : creditAdapter.createdHolders) {
            holder.destroy();
        }
        creditAdapter.createdHolders.clear();
        creditAdapter.attachedHolders.clear();
    }

    // ------------------------------------------------------------------ official play

    private void setupOfficial() {
        officialViewPresenter.setData(officialConfig, officialPlayInfo.playMap);
        PlayCate[] topCates = getSubCates(officialPlayInfo, String.valueOf(gameId));
        officialCates = new ArrayList<>();
        if (topCates != null) {
            Collections.addAll(officialCates, topCates);
        }
        int index = officialCateIndex;
        if (officialCates.size() > 0 && officialCateIndex == 0 && !TextUtils.isEmpty(officialConfig.defaultPlayCode)) {
            for (int i = 0; i < officialCates.size(); i++) {
                if (indexOfPlay(getOfficialPlays(officialCates.get(i)), officialConfig.defaultPlayCode) >= 0) {
                    index = i;
                    break;
                }
            }
        }
        cateAdapter.setCates(officialCates, index);
        selectOfficialCate(index);
    }

    /**
     * The plays of an official category: its sub categories that have a play config.
     */
    private List<PlayCate> getOfficialPlays(PlayCate cate) {
        List<PlayCate> plays = new ArrayList<>();
        PlayCate[] subCates = getSubCates(officialPlayInfo, cate.code);
        if (subCates == null || subCates.length == 0) {
            subCates = new PlayCate[]{cate};
        }
        for (PlayCate subCate : subCates) {
            if (officialConfig.configMap != null && officialConfig.configMap.containsKey(subCate.code)) {
                plays.add(subCate);
            }
        }
        return plays;
    }

    private static int indexOfPlay(List<PlayCate> plays, String code) {
        for (int i = 0; i < plays.size(); i++) {
            if (plays.get(i).code.equals(code)) {
                return i;
            }
        }
        return -1;
    }

    private void selectOfficialCate(int index) {
        if (index < 0 || index >= officialCates.size()) {
            return;
        }
        officialCateIndex = index;
        List<PlayCate> plays = getOfficialPlays(officialCates.get(index));
        if (plays.isEmpty()) {
            return;
        }
        int playIndex = Math.max(indexOfPlay(plays, officialConfig.defaultPlayCode), 0);
        loadOfficialPlay(plays.get(playIndex));
    }

    private void loadOfficialPlay(PlayCate play) {
        officialPlayTv.setText(String.format("玩法:%s ▼", play.name));
        officialViewPresenter.loadPlayCate(play);
        officialViewPresenter.onUserInputRebateChange(bottomInputPresenter.getUserRebate(),
                bottomInputPresenter.getInputRebate(), bottomInputPresenter.getOfficialBetModel());
        onOfficialBetContentChange();
    }

    private void chooseOfficialPlay() {
        if (officialCateIndex >= officialCates.size()) {
            return;
        }
        List<PlayCate> plays = getOfficialPlays(officialCates.get(officialCateIndex));
        List<String> names = new ArrayList<>();
        for (PlayCate play : plays) {
            names.add(play.name);
        }
        playChoosePresenter.startChoose("选择玩法", names, (pos, item) -> loadOfficialPlay(plays.get(pos)), () -> {
        });
    }

    private void onOfficialBetContentChange() {
        if (!isOfficial || officialConfig == null) {
            return;
        }
        officialViewPresenter.onBetContentChange();
        OfficialBetContent content = officialViewPresenter.getPreparedBetContent();
        bottomInputPresenter.updateOfficialBetCount(content == null ? 0 : content.totalNums);
        updateOfficialOdds();
    }

    /**
     * Shows the odds of the current play at the current rebate and unit, and what the chosen bet
     * could win at the entered multiple.
     */
    private void updateOfficialOdds() {
        int betModel = bottomInputPresenter.getOfficialBetModel();
        int multiple;
        try {
            multiple = bottomInputPresenter.getOfficialMultiple();
        } catch (BetException e) {
            multiple = 0;
        }
        double userRebate = bottomInputPresenter.getUserRebate();
        double inputRebate = bottomInputPresenter.getInputRebate();
        String odds = officialViewPresenter.getOdds(userRebate, inputRebate, betModel);
        officialViewPresenter.getCanWinMoney(betModel, multiple, odds, userRebate, inputRebate,
                canWin -> bottomInputPresenter.updateOfficialOdds(TextUtils.isEmpty(odds) ? "0" : odds, canWin),
                maxOdds -> {
                });
    }

    @Override
    public void betOfficial(int betMultiple, int betModel) {
        if (!checkLogin()) {
            return;
        }
        if (betMultiple < 1) {
            AppUtil.showShortToast("下注倍数不能小于1");
            return;
        }
        List<OfficialBetContent> contents = officialViewPresenter.makeBetContent(betModel, betMultiple,
                bottomInputPresenter.getUserRebate(), bottomInputPresenter.getInputRebate());
        if (contents == null || contents.isEmpty()) {
            AppUtil.showShortToast("请选择投注号码");
            return;
        }
        officialOrders.addAll(contents);
        bottomInputPresenter.updateOfficialOrderCount(officialOrders.size());
        showOfficialOrders();
    }

    /**
     * The collected official orders, to add a random one to, chase or bet.
     */
    private void showOfficialOrders() {
        new OfficialBetListPresenter(dialogContainer, officialOrders, gameId)
                .setTurnNumSupplier(this::getCurrentTurnNum)
                .setRandomOrderSupplier(() -> {
                    int multiple;
                    try {
                        multiple = bottomInputPresenter.getOfficialMultiple();
                    } catch (BetException e) {
                        multiple = 1;
                    }
                    return officialViewPresenter.makeOneRandomOrder(bottomInputPresenter.getOfficialBetModel(),
                            Math.max(multiple, 1), bottomInputPresenter.getUserRebate(), bottomInputPresenter.getInputRebate());
                })
                .setOrderChangeAction(() -> bottomInputPresenter.updateOfficialOrderCount(officialOrders.size()))
                .setBetSuccessAction(this::loadUserInfo)
                .show();
    }

    // ------------------------------------------------------------------ bottom input

    @Override
    public void clear() {
        if (isOfficial) {
            officialViewPresenter.clearTplBetContent();
            BroadcastUtil.localSend(this, OFFICIAL_BET_CONTENT_CHANGE);
        } else {
            clearCreditBets();
            bottomInputPresenter.clearBetMoney();
        }
    }

    @Override
    public void userInputRebateChange(double rebate) {
        if (officialViewPresenter == null) {
            // still being set up
            return;
        }
        if (isOfficial) {
            if (officialConfig != null) {
                officialViewPresenter.onUserInputRebateChange(bottomInputPresenter.getUserRebate(), rebate,
                        bottomInputPresenter.getOfficialBetModel());
                updateOfficialOdds();
            }
        } else if (showPlayItems != null && cpService != null) {
            for (ShowPlayItem item : showPlayItems) {
                cpService.updateOdds(item, rebate, bottomInputPresenter.getUserRebate());
            }
            for (CreditPlayCateViewHolder holder : creditAdapter.attachedHolders) {
                holder.userInputRebateChange(rebate);
            }
        }
    }

    // ------------------------------------------------------------------ draw state

    private void loadOpenInfo() {
        RequestObserver.buildRequest(RetrofitFactory.get(CPApi.class).getOpenInfo(gameId), this::applyOpenInfo,
                throwable -> {
                    // asked again by the countdown
                    if (!isFinishing()) {
                        startCountdown();
                    }
                });
    }

    private String getCurrentTurnNum() {
        return openInfo != null && openInfo.cur != null ? openInfo.cur.turnNum : null;
    }

    /**
     * Shows a new draw state: the last draw (and its sound when it is new), the current issue and
     * whether it takes bets, then counts down to its close.
     */
    private void applyOpenInfo(GameOpenInfo info) {
        if (isFinishing() || info == null) {
            return;
        }
        OpenInfoPre oldPre = openInfo != null ? openInfo.pre : null;
        OpenInfoPre pre = info.pre;
        boolean newDraw = oldPre != null && pre != null && !TextUtils.isEmpty(pre.openNum)
                && (!TextUtils.equals(oldPre.turnNum, pre.turnNum) || TextUtils.isEmpty(oldPre.openNum));
        openInfo = info;
        showPre(pre);
        if (newDraw) {
            soundEffect.changeSound();
        }
        OpenInfoCur cur = info.cur;
        long serverTime = info.serverTime != null ? info.serverTime : System.currentTimeMillis();
        if (cur == null) {
            curTurnNumTv.setText("暂无期号");
            leftTime = 0;
            setGameOpen(false);
        } else {
            curTurnNumTv.setText(String.format("第%s期", cur.turnNum));
            leftTime = cur.closeTime != null ? cur.closeTime - serverTime : 0;
            setGameOpen(cur.status != null && cur.status == 0 && leftTime > 0);
        }
        showCountdown();
        startCountdown();
    }

    private void showPre(OpenInfoPre pre) {
        if (pre == null || TextUtils.isEmpty(pre.turnNum)) {
            preTurnNumTv.setText("");
            preOpenNumView.setVisibility(View.GONE);
            preOpeningTv.setVisibility(View.GONE);
            return;
        }
        preTurnNumTv.setText(String.format("第%s期", pre.turnNum));
        if (TextUtils.isEmpty(pre.openNum)) {
            preOpenNumView.setVisibility(View.GONE);
            preOpeningTv.setVisibility(View.VISIBLE);
            return;
        }
        preOpeningTv.setVisibility(View.GONE);
        preOpenNumView.setVisibility(View.VISIBLE);
        switch (mGame.type) {
            case "pcdd":
                preOpenNumView.setPcddText(pre.openNum);
                break;
            case "k3":
                preOpenNumView.setK3Text(pre.openNum);
                break;
            case "bjkl8":
                preOpenNumView.setkl8Text(pre.openNum);
                break;
            case "pk10":
                preOpenNumView.setPk10Text(pre.openNum);
                break;
            case "lhc":
                preOpenNumView.setLhcText(pre.openTime, pre.openNum);
                break;
            default:
                preOpenNumView.setText(pre.openNum, mGame.type);
        }
    }

    private void setGameOpen(boolean open) {
        boolean wasOpen = isGameOpen;
        isGameOpen = open;
        bottomInputPresenter.updateGameStatus(open);
        if (wasOpen != open) {
            for (CreditPlayCateViewHolder holder : creditAdapter.attachedHolders) {
                holder.gameOpenStatusChange(open);
            }
            // Binding again hands the new state to the categories too, for their later binds.
            creditAdapter.notifyDataSetChanged();
            if (wasOpen) {
                soundEffect.changeSeal();
            }
        }
    }

    private void startCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            return;
        }
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    leftTime -= 1000;
                    if (isGameOpen && leftTime <= 0) {
                        setGameOpen(false);
                    }
                    showCountdown();
                    boolean waitingDraw = openInfo != null && openInfo.pre != null && TextUtils.isEmpty(openInfo.pre.openNum);
                    if (!isGameOpen || waitingDraw) {
                        closedTicks++;
                        if (closedTicks % RELOAD_SECONDS == 0) {
                            loadOpenInfo();
                            roadDragonPresenter.luzhi(gameId);
                            roadDragonPresenter.reloadData(gameId);
                        }
                    } else {
                        closedTicks = 0;
                    }
                }, Throwable::printStackTrace);
    }

    private void showCountdown() {
        if (isGameOpen) {
            long seconds = Math.max(leftTime, 0) / 1000;
            countdownTv.setText(String.format(Locale.CHINA, "距封盘 %02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        } else {
            countdownTv.setText("已封盘");
        }
    }

    // ------------------------------------------------------------------ menu

    @OnClick({R.id.rl_record, R.id.rl_help, R.id.rl_gift, R.id.rl_road, R.id.rl_dragon})
    public void onViewClicked(View view) {
        if (mGame == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_record:
                if (checkLogin()) {
                    new GameTodayListViewPresenter(dialogContainer, true, mGame);
                }
                break;
            case R.id.rl_help:
                ARouter.getInstance().build("/activity/rules")
                        .withInt("gameId", gameId)
                        .withBoolean("isCredit", !isOfficial)
                        .withBoolean("showBottom", false)
                        .navigation(this);
                break;
            case R.id.rl_gift:
                ConstantManager.getInstance().getPromotionsUrl(this, url -> {
                    if (TextUtils.isEmpty(url)) {
                        AppUtil.showShortToast("暂无优惠活动");
                    } else {
                        Router.startActivity(this, url);
                    }
                });
                break;
            case R.id.rl_road:
                roadDragonPresenter.setType(0);
                roadDragonPresenter.luzhi(gameId);
                roadDragonPresenter.show(0.6f);
                break;
            case R.id.rl_dragon:
                roadDragonPresenter.setType(1);
                roadDragonPresenter.reloadData(gameId);
                roadDragonPresenter.show(0.6f);
                break;
            default:
                break;
        }
    }

    private void chooseGame() {
        ConstantManager.getInstance().getGameList(this, games ->
                ConstantManager.getInstance().getSpCpTypeLists(this, games, cpTypes ->
                        gameChoosePresenter.startCPChoose("选择彩种", cpTypes, (id, name) -> {
                            if (id != gameId) {
                                Router.startCPGameActivity(this, id, isOfficial, null);
                                finish();
                            }
                        }, () -> {
                        })));
    }

    /**
     * Betting and the bet records need a logged-in user; a guest is sent to log in.
     */
    private boolean checkLogin() {
        if (UserManager.getInstance().isLogin()) {
            return true;
        }
        AppUtil.showShortToast("请先登录");
        ARouter.getInstance().build("/activity/login").navigation(this);
        return false;
    }

    // ------------------------------------------------------------------ lifecycle

    @Override
    protected void onResume() {
        super.onResume();
        if (isOfficial && officialConfig != null) {
            officialViewPresenter.registerSensor();
        }
    }

    @Override
    protected void onPause() {
        officialViewPresenter.unRegisterSensor();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (HFDialog.onBackPressed(dialogContainer)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        BroadcastUtil.localUnregister(this, betContentReceiver);
        destroyCreditHolders();
        roadDragonPresenter.onDestroy();
        mPresenter.onDestroy();
        bottomInputPresenter.onDestroy();
        officialViewPresenter.onDestroy();
        soundEffect.stop();
        unbinder.unbind();
        super.onDestroy();
    }

    // ------------------------------------------------------------------ adapters

    /**
     * The play categories on the left; a tap shows that category's plays.
     */
    private class CateAdapter extends RecyclerView.Adapter<CateAdapter.CateViewHolder> {
        private List<PlayCate> cates = new ArrayList<>();
        private int selected;

        void setCates(List<PlayCate> cates, int selected) {
            this.cates = cates;
            this.selected = selected;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public CateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cp_game_play_cate_item, parent, false);
            return new CateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CateViewHolder holder, int position) {
            holder.nameTv.setText(cates.get(position).name);
            boolean isSelected = position == selected;
            holder.nameTv.setSelected(isSelected);
            holder.nameTv.setTextColor(getResources().getColor(isSelected ? R.color.colorPrimary : R.color.font_black_color));
            holder.nameTv.setBackgroundResource(isSelected ? R.color.white : R.color.background_gray);
        }

        @Override
        public int getItemCount() {
            return cates.size();
        }

        class CateViewHolder extends RecyclerView.ViewHolder {
            TextView nameTv;

            CateViewHolder(View itemView) {
                super(itemView);
                nameTv = (TextView) itemView;
                itemView.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int previous = selected;
                    selected = position;
                    notifyItemChanged(previous);
                    notifyItemChanged(position);
                    if (isOfficial) {
                        selectOfficialCate(position);
                    } else {
                        selectCreditCate(position);
                    }
                });
            }
        }
    }

    /**
     * The credit play items of the chosen category, each drawn by the holder of its type.
     */
    private class CreditAdapter extends RecyclerView.Adapter<CreditPlayCateViewHolder> {
        private final List<CreditPlayCateViewHolder> createdHolders = new ArrayList<>();
        private final List<CreditPlayCateViewHolder> attachedHolders = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return showPlayItems[position].type.ordinal();
        }

        @NonNull
        @Override
        public CreditPlayCateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ShowPlayItemType type = ShowPlayItemType.values()[viewType];
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int layout = type == ShowPlayItemType.TAB ? R.layout.cp_game_credit_play_cate_tab_item : R.layout.cp_game_credit_play_cate_item;
            View view = inflater.inflate(layout, parent, false);
            CreditPlayCateViewHolder holder;
            switch (type) {
                case BALL:
                    holder = new CreditBallPlayCateViewHolder(view, this, ballViewPool);
                    break;
                case BALL_NO_ODDS:
                    holder = new CreditBallNoOddsPlayCateViewHolder(view, this, ballViewPool);
                    break;
                case LHC_BALL:
                    holder = new CreditLhcBallPlayCateViewHolder(view, this);
                    break;
                case TAB:
                    holder = new CreditPlayCateTabViewHolder(view, this);
                    break;
                case TAB_MULTIPLE:
                    holder = new CreditPlayCateTabMultipleViewHolder(view, this);
                    break;
                case PK10_BALL:
                    holder = new CreditPK10BallPlayCateViewHolder(view, this);
                    break;
                case MULTIPLE_BALL:
                    holder = new CreditMultipleBallPlayCateViewHolder(view, this);
                    break;
                case SMALL_RED_BALL:
                    holder = new CreditSmallRedBallPlayCateViewHolder(view, this);
                    break;
                case PCDD_BALL:
                case PCDD_BALL_NO_ODDS:
                    holder = new CreditPCDDBallPlayCateViewHolder(view, this);
                    break;
                case K3_SZ:
                    holder = new CreditK3BallPlayCateViewHolder(view, this);
                    break;
                case K3_FZ:
                    holder = new CreditTextPlayCateViewHolder(view, this, null, 4);
                    break;
                case TEXT_DESC:
                    holder = new CreditTextPlayCateViewHolder(view, this, null, 2);
                    break;
                case NORMAL:
                default:
                    holder = new CreditTextPlayCateViewHolder(view, this, null, 3);
                    break;
            }
            createdHolders.add(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull CreditPlayCateViewHolder holder, int position) {
            holder.bindData(showPlayItems, position, isGameOpen);
            if (creditPlayInfo != null) {
                holder.setLHCData(creditPlayInfo.SXS_N, creditPlayInfo.SXS);
            }
        }

        @Override
        public int getItemCount() {
            return showPlayItems == null ? 0 : showPlayItems.length;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull CreditPlayCateViewHolder holder) {
            attachedHolders.add(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull CreditPlayCateViewHolder holder) {
            attachedHolders.remove(holder);
        }
    }
}
