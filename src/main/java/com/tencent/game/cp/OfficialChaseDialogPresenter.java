/*
 * Drives a dialog for placing one set of lottery bet contents across many upcoming draws, each
 * draw with its own multiple. The constructor sums the cost of one multiple, inflates the dialog
 * and shows it with an empty list. setGameId then loads the draws into chaseItemList, which stays
 * null until that request succeeds. The user fills multiples with one of two tab modes through
 * createChase or edits rows by hand, and each change re-runs updateTotalInfo. The footer button
 * confirms and posts the selected draws and bet contents, then runs the success callback.
 */
package com.tencent.game.cp;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.componets.HFDialog;
import com.tencent.game.entity.cp.OfficialBetContent;
import com.tencent.game.entity.cp.OpenInfo;
import com.tencent.game.exception.BetException;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.CPApi;
import com.tencent.game.service.ErrorUniteHandler;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.RxJavaUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.util.stream.Collectors;
import com.tencent.game.util.stream.Stream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OfficialChaseDialogPresenter {

    private int gameId;
    private Context context;
    private HFDialog hfDialog;
    private View fbzhBtn;
    private View tbzhBtn;
    private View fbzhView;
    private View tbzhView;
    private EditText fbzhTurnNumEt;
    private EditText fbzhStartMultipleEt;
    private EditText fbzhIntervalEt;
    private EditText fbzhMultipleEt;
    private EditText tbzhTurnNumEt;
    private EditText tbzhStartMultipeEt;

    /**
     * Cost of the bet contents at multiple 1, the sum of money times totalNums over all contents;
     * a row's amount is its multiple times this value.
     */
    private double oneMultipleMoney;

    /**
     * Formatted total from the last updateTotalInfo; the confirm prompt and the request body both
     * use this string as is.
     */
    private String totalChaseMoney;

    /**
     * Number of selected rows, counting rows whose multiple is 0; startPostChase refuses to go on
     * while it is below 1.
     */
    private int totalChaseTurnNumCount;

    private TextView totalTurnNumTv;
    private TextView totalMoneyTv;
    private CheckBox stopAfterWinCb;

    /**
     * One row per loaded draw, in the order the server returned them; null until loadData
     * succeeds.
     */
    private List<ChaseItem> chaseItemList;

    /**
     * Run after a successful submission; it is called without a null check, so
     * setChaseSuccessAction must be called first.
     */
    private Runnable chaseSuccessAction;

    /**
     * Reads chaseItemList on each call, so calling notifyDataSetChanged after the list is replaced
     * or refilled is enough to redraw it.
     */
    private RecyclerView.Adapter<ChaseItemViewHolder> mAdatper = new RecyclerView.Adapter<ChaseItemViewHolder>() {
        @Override
        public ChaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater from = LayoutInflater.from(context);
            View view = from.inflate(R.layout.cp_game_official_chase_item, parent, false);
            ChaseItemViewHolder chaseItemViewHolder = new ChaseItemViewHolder(view);
            return chaseItemViewHolder;
        }

        @Override
        public void onBindViewHolder(ChaseItemViewHolder holder, int position) {
            holder.bindViewHolder(position);
        }

        @Override
        public int getItemCount() {
            // Reports no rows while the draws are still loading, so the adapter can be attached in
            // the constructor before any data exists.
            return chaseItemList != null ? chaseItemList.size() : 0;
        }

    };

    /**
     * Holds one row and writes every edit straight into the ChaseItem at getAdapterPosition, then
     * refreshes the dialog totals.
     */
    private class ChaseItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Drops trailing zeros and keeps at most two decimals, so 2.0 shows as "2" and 1.256 as
         * "1.26".
         */
        private DecimalFormat decimalFormat = new DecimalFormat("#.##");

        private View checkFAI;
        private TextView turnNumTv;
        private TextView multipleTv;
        private EditText multipleEt;
        private TextView moneyTv;

        public ChaseItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(view -> onItemClick(view));
            itemView.findViewById(R.id.cp_game_official_chase_item_minus_btn)
                    .setOnClickListener(view -> minusMultipleClick(view));
            itemView.findViewById(R.id.cp_game_official_chase_item_plus_btn)
                    .setOnClickListener(view -> addMultipleClick(view));
            checkFAI = itemView.findViewById(R.id.cp_game_official_chase_item_check_fai);
            turnNumTv = itemView.findViewById(R.id.cp_game_official_chase_item_turn_num_tv);
            multipleTv = itemView.findViewById(R.id.cp_game_official_chase_item_multiple_tv);
            multipleEt = itemView.findViewById(R.id.cp_game_official_chase_item_multiple_et);
            moneyTv = itemView.findViewById(R.id.cp_game_official_chase_item_money_tv);

            // Also fires when updateMultipleAndMoney calls setText during binding; etMultipleClick
            // skips text equal to the stored multiple, so binding does not change the totals.
            multipleEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    etMultipleClick(s.toString());
                }
            });
        }

        /**
         * Flips selection only and leaves the multiple as it was, so a row can be selected with
         * multiple 0.
         */
        private void onItemClick(View view) {
            int adapterPosition = getAdapterPosition();
            ChaseItem chaseItem = chaseItemList.get(adapterPosition);
            chaseItem.isSelected = !chaseItem.isSelected;
            checkFAI.setVisibility(chaseItem.isSelected ? View.VISIBLE : View.INVISIBLE);
            updateTotalInfo();
        }

        private void bindViewHolder(int position) {
            ChaseItem chaseItem = chaseItemList.get(position);
            checkFAI.setVisibility(chaseItem.isSelected ? View.VISIBLE : View.INVISIBLE);
            turnNumTv.setText(String.format("%s 期", chaseItem.openInfo.turnNum));
            updateMultipleAndMoney(chaseItem);
        }

        private void updateMultipleAndMoney(ChaseItem chaseItem) {
            // A multiple of 0 shows as an empty field rather than "0".
            multipleEt.setText(chaseItem.multiple == 0 ? "" : String.valueOf(decimalFormat.format(chaseItem.multiple)));
            moneyTv.setText(String.format(Locale.CHINA, "%s 元", MathUtil.moneyFix(chaseItem.multiple * oneMultipleMoney)));
        }

        /**
         * Decrements only while the multiple is above zero, so the plus and minus buttons never
         * take a whole-number multiple below 0.
         */
        private void minusMultipleClick(View view) {
            int adapterPosition = getAdapterPosition();
            ChaseItem chaseItem = chaseItemList.get(adapterPosition);
            if (chaseItem.multiple > 0) {
                chaseItem.multiple -= 1;
            }
            updateMultipleAndMoney(chaseItem);
            updateTotalInfo();

        }

        private void addMultipleClick(View view) {
            int adapterPosition = getAdapterPosition();
            ChaseItem chaseItem = chaseItemList.get(adapterPosition);
            chaseItem.multiple += 1;
            updateMultipleAndMoney(chaseItem);
            updateTotalInfo();

        }

        /**
         * Empty text is ignored, so clearing the field keeps the previous multiple in the totals.
         * Only the money label is refreshed here; the field is not rewritten, so the user's typing
         * is left alone.
         */
        private void etMultipleClick(String text) {
            int adapterPosition = getAdapterPosition();
            ChaseItem chaseItem = chaseItemList.get(adapterPosition);
            // Comparing the parsed value with the stored multiple stops a rebind from
            // re-totalling. Typing "3" over a stored 3.0 parses to the same value and does
            // nothing.
            if (!TextUtils.isEmpty(text) && Double.parseDouble(text) != chaseItem.multiple) {
                chaseItem.multiple = Double.parseDouble(text);
                moneyTv.setText(String.format(Locale.CHINA, "%s 元", MathUtil.moneyFix(chaseItem.multiple * oneMultipleMoney)));
                updateTotalInfo();
            }
        }

    }

    private List<OfficialBetContent> betContentList;

    /**
     * The dialog is shown at once. Rows appear only after setGameId triggers loadData.
     */
    public OfficialChaseDialogPresenter(FrameLayout rootView, List<OfficialBetContent> betContentList) {
        this.betContentList = betContentList;
        for (OfficialBetContent content : betContentList) {
            // With contents of money 2 × 3 notes and money 1 × 5 notes, one multiple costs 6 + 5 =
            // 11.
            oneMultipleMoney += content.money * content.totalNums;
        }
        context = rootView.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        View rootLay = from.inflate(R.layout.cp_game_official_chase_dialog, null);
        RecyclerView chaseDialogRv = rootLay.findViewById(R.id.cp_game_official_chase_dialog_rv);
        chaseDialogRv.setLayoutManager(new LinearLayoutManager(context));
        chaseDialogRv.setAdapter(mAdatper);
        mAdatper.notifyDataSetChanged();
        fbzhBtn = rootLay.findViewById(R.id.cp_game_official_chase_dialog_fbzh_btn);
        tbzhBtn = rootLay.findViewById(R.id.cp_game_official_chase_dialog_tbzh_btn);
        fbzhView = rootLay.findViewById(R.id.cp_game_official_chase_dialog_fbzh_lay);
        tbzhView = rootLay.findViewById(R.id.cp_game_official_chase_dialog_tbzh_lay);
        tbzhStartMultipeEt = rootLay.findViewById(R.id.cp_game_official_chase_dialog_tbzh_start_multiple_et);
        tbzhTurnNumEt = rootLay.findViewById(R.id.cp_game_official_chase_dialog_tbzh_turn_num_et);
        fbzhIntervalEt = rootLay.findViewById(R.id.cp_game_official_chase_dialog_fbzh_interval_et);
        fbzhMultipleEt = rootLay.findViewById(R.id.cp_game_official_chase_dialog_fbzh_multiple_et);
        fbzhTurnNumEt = rootLay.findViewById(R.id.cp_game_official_chase_dialog_fbzh_turn_num_count_et);
        fbzhStartMultipleEt = rootLay.findViewById(R.id.cp_game_official_chase_dialog_fbzh_start_multiple_et);
        totalMoneyTv = rootLay.findViewById(R.id.cp_game_official_chase_dialog_total_money_tv);
        totalTurnNumTv = rootLay.findViewById(R.id.cp_game_official_chase_dialog_turn_num_count_tv);
        stopAfterWinCb = rootLay.findViewById(R.id.cp_game_official_chase_dialog_stop_after_win_cb);

        // Fills the rows from the current tab's fields. The submit handler is attached to the
        // separate footer layout below.
        rootLay.findViewById(R.id.cp_game_official_chase_dialog_create_btn).setOnClickListener(this::createChase);

        {
            Spinner turnNumSp = rootLay.findViewById(R.id.cp_game_official_chase_dialog_fbzh_turn_num_sp);
            turnNumSp.setAdapter(new SpinnerAdapter(context.getResources().getStringArray(R.array.cp_official_chase_turn_num)));
            turnNumSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Both spinners share the same string array; updateTurnNumEditText maps the
                    // chosen index to a count in that tab's turn field.
                    updateTurnNumEditText(i, fbzhTurnNumEt);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        {
            Spinner turnNumSp = rootLay.findViewById(R.id.cp_game_official_chase_dialog_tbzh_turn_num_sp);
            turnNumSp.setAdapter(new SpinnerAdapter(context.getResources().getStringArray(R.array.cp_official_chase_turn_num)));
            turnNumSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    updateTurnNumEditText(i, tbzhTurnNumEt);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        fbzhBtn.setOnClickListener(this::tabFbzhClick);
        tbzhBtn.setOnClickListener(this::tabTbzhClick);

        // Starts on the same-multiple tab. createChase reads fbzhBtn's selected state to pick the
        // mode.
        tabTbzhClick(null);

        LayoutInflater bottomInflater = LayoutInflater.from(context);
        View rootLayBottom = bottomInflater.inflate(R.layout.cp_game_official_chase_dialog_bottom, null);
        rootLayBottom.findViewById(R.id.cp_game_official_chase_dialog_bottom_ok).setOnClickListener(this::startPostChase);

        // The dialog is attached to the caller's FrameLayout, with the scrollable content and the
        // fixed footer as separate views.
        hfDialog = new HFDialog.Builder(rootView)
                .setContentView(rootLay)
                .setFooter(rootLayBottom)
                .setTitle("追号详情").create();

        hfDialog.show();
    }

    /**
     * totalChaseTurnNumCount and totalChaseMoney come from the last updateTotalInfo, so the prompt
     * shows the totals currently on screen.
     */
    private void startPostChase(View view) {
        if (totalChaseTurnNumCount < 1) {
            AppUtil.showShortToast("还未设置追号内容！");
            return;
        }
        new LBDialog.BuildMessage(context)
                .creat(String.format(Locale.CHINA, "追 %d 期, 合计 %s 元",
                        totalChaseTurnNumCount, totalChaseMoney), "确定追号吗?", o -> {
                    postChase(o);
                });
    }

    /**
     * Builds the request body from the rows and the bet contents. On any selected row with a
     * multiple of 0 or less it stops before sending anything.
     */
    private void postChase(Object o) {

        List<Object> traceTurnList = new ArrayList<>();

        // Unselected rows are skipped whatever their multiple. Each kept draw goes in as a map of
        // turnNum and multiple, in list order.
        for (ChaseItem chaseItem : chaseItemList) {
            if (chaseItem.isSelected && chaseItem.multiple > 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("turnNum", chaseItem.openInfo.turnNum);
                map.put("multiple", chaseItem.multiple);
                traceTurnList.add(map);
            } else if (chaseItem.isSelected && chaseItem.multiple < 1) {
                AppUtil.showShortToast("追号倍数不能小于1");
                return;
            }
        }

        // Writes each content's own total, money times totalNums rounded by MathUtil.moneyFix,
        // into the shared content objects before they are sent.
        for (OfficialBetContent betContent : betContentList) {
            betContent.totalMoney = Double.parseDouble(MathUtil.moneyFix(betContent.money * betContent.totalNums));
        }

        Map<String, Object> map = new HashMap<>();
        map.put("gameId", gameId);
        map.put("content", betContentList);
        // totalMoney goes as the formatted string shown in the dialog, not as a number recomputed
        // here.
        map.put("totalMoney", totalChaseMoney);
        map.put("traceTurnList", traceTurnList);
        map.put("stopAfterWin", stopAfterWinCb.isChecked() ? 1 : 0);

        // The loading dialog opened here is closed on both the success path and the error path.
        LoadDialogFactory.getInstance().build(context, "下注中");

        // Called right before each submission, so every confirmed post goes out after a fresh
        // call.
        AppUtil.generateBetUUID();
        RetrofitFactory
                .get(CPApi.class)
                .postOfficialTrace(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    AppUtil.showShortToast("追号下注成功");
                    LoadDialogFactory.getInstance().destroy(context);
                    hfDialog.hide();
                    chaseSuccessAction.run();
                }, error -> {
                    // On failure the chase dialog stays open with its rows unchanged, so the user
                    // can retry.
                    ErrorUniteHandler.handler(error);
                    LoadDialogFactory.getInstance().destroy(context);
                });

    }

    /**
     * Displays a fixed string array; item ids are just positions.
     */
    private class SpinnerAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;

        private String[] items;

        public SpinnerAdapter(String[] items) {
            this.items = items;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int i) {
            return items[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = layoutInflater.inflate(R.layout.cp_game_official_chase_spinner_item, viewGroup, false);
            }
            ((TextView) view).setText(items[i]);
            return view;
        }

        @Override
        public View getDropDownView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = layoutInflater.inflate(R.layout.cp_game_official_chase_spinner_item, viewGroup, false);
                // The 10dp vertical padding is added only when a new view is inflated; a recycled
                // view keeps the padding it already has.
                int padding = (int) ViewUtil.dp2px(context, 10);
                view.setPadding(0, padding, 0, padding);
            }
            ((TextView) view).setText(items[i]);
            return view;
        }
    }

    /**
     * Positions 0 to 4 map to 5, 10, 15, 20 and 25 turns; position 5 means every loaded draw. Any
     * other position leaves the field as it is.
     */
    private void updateTurnNumEditText(int spinnerPosition, EditText editText) {
        switch (spinnerPosition) {
            case 0:
                editText.setText("5");
                break;
            case 1:
                editText.setText("10");
                break;
            case 2:
                editText.setText("15");
                break;
            case 3:
                editText.setText("20");
                break;
            case 4:
                editText.setText("25");
                break;
            case 5:
                // Before the draws load there is no count to use, so the field keeps its old text.
                if (chaseItemList != null) {
                    editText.setText(String.valueOf(chaseItemList.size()));
                }
                break;
        }
    }

    /**
     * 创建追号
     */
    private void createChase(View view) {
        // Checks run in field order and the first invalid field throws BetException, so no row
        // changes unless every field passes.
        try {
            if (chaseItemList == null) {
                AppUtil.showShortToast("无有效期号！");
                return;
            }
            // Doubling mode. Every intervalTurns rows the running multiple is multiplied by the
            // value from fbzhMultipleEt.
            if (fbzhBtn.isSelected()) {
                // 翻倍追
                int turnCount = getAndCheckEditText(fbzhTurnNumEt, "追号期数");
                int startMul = getAndCheckEditText(fbzhStartMultipleEt, "起始倍数");
                int interval = getAndCheckEditText(fbzhMultipleEt, "间隔倍数");
                int intervalTurns = getAndCheckEditText(fbzhIntervalEt, "间隔期数");
                // With turnCount 5, startMul 1, multiplier 2 and intervalTurns 2, the rows get 1,
                // 1, 2, 2, 4. With intervalTurns 0 the counter equals it only at the first row, so
                // every row gets startMul times the multiplier.
                double mul = startMul;
                double int_mul = 0;
                for (int i = 0; i < chaseItemList.size(); i++) {
                    ChaseItem chaseItem = chaseItemList.get(i);
                    if (i < turnCount) {
                        // The check runs before the row is assigned, so each group of
                        // intervalTurns rows shares one multiple and the jump starts the next
                        // group.
                        if (int_mul == intervalTurns) {
                            mul *= interval;
                            int_mul = 0;
                        }
                        chaseItem.isSelected = true;
                        chaseItem.multiple = mul;
                        int_mul++;
                    } else {
                        chaseItem.isSelected = false;
                        chaseItem.multiple = 0;
                    }
                }
            } else {
                // 同倍追
                int turnCount = getAndCheckEditText(tbzhTurnNumEt, "追号期数");
                int startMul = getAndCheckEditText(tbzhStartMultipeEt, "起始倍数");
                // Same-multiple mode. The first turnCount rows get startMul and the rest are
                // cleared. A startMul of 0 passes validation and selects rows with multiple 0.
                for (int i = 0; i < chaseItemList.size(); i++) {
                    ChaseItem chaseItem = chaseItemList.get(i);
                    if (i < turnCount) {
                        chaseItem.isSelected = true;
                        chaseItem.multiple = startMul;
                    } else {
                        chaseItem.isSelected = false;
                        chaseItem.multiple = 0;
                    }
                }
            }
            // Both calls are needed: the adapter redraws the rows, and updateTotalInfo refreshes
            // the counters that startPostChase checks.
            mAdatper.notifyDataSetChanged();
            updateTotalInfo();

        } catch (BetException e) {
            ErrorUniteHandler.handler(e);
        }

    }

    /**
     * Returns the field as a non-negative int. An empty field or anything other than plain digits
     * focuses that field and throws with the Chinese label in the message.
     */
    private int getAndCheckEditText(EditText et, String tipName) throws BetException {
        String text = et.getText().toString();
        if (StringUtil.isEmpty(text)) {
            et.requestFocus();
            throw new BetException(String.format("%s不允许为空", tipName));
        }
        // Only ASCII digits pass, so "-1", "1.5" and " 2" are all rejected, while "0" is accepted.
        if (!text.matches("\\d+")) {
            et.requestFocus();
            throw new BetException(String.format("%s输入必须为数字", tipName));
        }
        return Integer.parseInt(text);
    }

    /**
     * Recomputes both totals from scratch over every row. It expects chaseItemList to be loaded,
     * which holds for all callers: row handlers exist only for loaded rows, and createChase checks
     * for null first.
     */
    private void updateTotalInfo() {
        totalChaseTurnNumCount = 0;
        double mul = 0;
        for (ChaseItem chaseItem : chaseItemList) {
            if (chaseItem.isSelected) {
                totalChaseTurnNumCount++;
                mul += chaseItem.multiple;
            }
        }
        // With selected multiples 1, 1 and 2 and oneMultipleMoney 11, the total is 4 × 11 = 44,
        // formatted by MathUtil.moneyFix.
        totalChaseMoney = MathUtil.moneyFix(mul * oneMultipleMoney);
        totalTurnNumTv.setText(String.format(Locale.CHINA, "追%d期", totalChaseTurnNumCount));
        totalMoneyTv.setText(String.format(Locale.CHINA, "累计金额%s元", totalChaseMoney));
    }

    /**
     * Must be called once after construction for any rows to appear. It returns this so
     * setChaseSuccessAction can be chained.
     */
    public OfficialChaseDialogPresenter setGameId(int gameId) {
        this.gameId = gameId;
        // Loading is deferred through RxJavaUtil.delayRun with 300 rather than started inside the
        // constructor's call chain.
        RxJavaUtil.delayRun(300, () -> {
            loadData();
        });
        return this;
    }


    /**
     * The loading dialog is opened before the request and closed on both outcomes. On failure
     * chaseItemList stays as it was, null the first time.
     */
    private void loadData() {
        LoadDialogFactory.getInstance().build(context, "加载中");
        RetrofitFactory
                .get(CPApi.class)
                .getAllLottery(gameId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(openInfos -> {
                    // Replaces the list outright; every row starts unselected with multiple 0, and
                    // earlier choices are lost.
                    chaseItemList = Stream.of(openInfos).map(openInfo -> new ChaseItem(openInfo)).collect(Collectors.toList());
                    mAdatper.notifyDataSetChanged();
                    LoadDialogFactory.getInstance().destroy(context);
                }, error -> {
                    ErrorUniteHandler.handler(error);
                    LoadDialogFactory.getInstance().destroy(context);
                });
    }

    public OfficialChaseDialogPresenter setChaseSuccessAction(Runnable chaseSuccessAction) {
        this.chaseSuccessAction = chaseSuccessAction;
        return this;
    }

    /**
     * Edit state for one draw. The row handlers change isSelected and multiple in place, and
     * updateTotalInfo and postChase read them back.
     */
    private class ChaseItem {
        boolean isSelected = false;
        double multiple = 0;
        OpenInfo openInfo;

        public ChaseItem(OpenInfo openInfo) {
            this.openInfo = openInfo;
        }
    }

    /**
     * Selected state of the two buttons is the mode flag createChase reads; only the matching
     * input layout stays visible.
     */
    private void tabFbzhClick(View view) {
        fbzhBtn.setSelected(true);
        tbzhBtn.setSelected(false);
        fbzhView.setVisibility(View.VISIBLE);
        tbzhView.setVisibility(View.GONE);
    }

    /**
     * Mirror of tabFbzhClick. Its view argument is unused, so the constructor can call it with
     * null.
     */
    private void tabTbzhClick(View view) {
        fbzhBtn.setSelected(false);
        tbzhBtn.setSelected(true);
        fbzhView.setVisibility(View.GONE);
        tbzhView.setVisibility(View.VISIBLE);
    }


}
