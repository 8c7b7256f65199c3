/*
 * Drives the two-panel bet input bar at the bottom of a game screen: a credit panel that takes a
 * money amount, and an official panel that takes a multiple and a bet model. Only one panel is
 * visible at a time. Both panels share one rebate value, inputRebate, which the seek bars and the
 * plus/minus buttons read and write; userRebate is its upper limit, and the seek bar runs
 * inversely to it. Each rebate change goes through updateShowRebateUi or onSeekBarValChange, which
 * sync the active seek bar, the progress stored in App and the label, then notify the
 * BottomInputAction. initView must run before any other method, since nearly every call reaches
 * the two inner presenters it creates.
 */
package com.tencent.game.cp;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.exception.BetException;
import com.tencent.game.presenter.Presenter;
import com.tencent.game.service.ErrorUniteHandler;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.BroadcastUtil;
import com.tencent.game.util.DebounceClickListener;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.MoneyTextWatcher;
import com.tencent.game.util.StringUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class GameBottomInputPresenter implements Presenter {

    private CreditInputPresenter creditInputPresenter;
    private OfficialInputPresenter officialInputPresenter;
    private FrameLayout dialogContainer;

    private View creditInputLay;
    private View officialInputLay;

    /**
     * Upper limit of the rebate, replaced by setUserRebate; seek bar progress 0 maps to this value
     * and progress 100 maps to 0.
     */
    private double userRebate = 5.00;
    /**
     * Rebate the user has picked, shared by both panels; updateShowRebateUi reads 0 as not chosen
     * yet and re-derives it from the progress stored in App.
     */
    private double inputRebate = 0.00;
    private BottomInputAction bottomInputAction;

    /**
     * Which panel is visible; decides where updateShowRebateUi writes and which input onBetClick
     * reads.
     */
    private boolean isShowCredit = true;
    /**
     * Formats to one decimal with a dot separator whatever the device locale, so
     * Double.parseDouble can read the result back; used to absorb error from repeated 0.1 steps,
     * e.g. 4.999999999 formats as "5.0".
     */
    private DecimalFormat decimalFormat = new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    public void initView(View view) {
        // The container is looked up in the parent of the given view, not inside it, so the bar
        // must already be attached to a parent that holds dialog_hf_container.
        this.dialogContainer = (FrameLayout) ((ViewGroup) view.getParent()).findViewById(R.id.dialog_hf_container);

        this.creditInputLay = view.findViewById(R.id.cp_game_bottom_credit_input_lay);
        this.officialInputLay = view.findViewById(R.id.cp_game_bottom_official_input_lay);

        // Each inner presenter finds and wires its own widgets; they must exist before
        // showCreditInput or showOfficialInput, which read their seek bars and labels.
        creditInputPresenter = new CreditInputPresenter();
        creditInputPresenter.initView(creditInputLay);

        officialInputPresenter = new OfficialInputPresenter();
        officialInputPresenter.initView(officialInputLay);
    }

    @Override
    public void onDestroy() {

    }

    public void showCreditInput() {
        this.creditInputLay.setVisibility(View.VISIBLE);
        this.officialInputLay.setVisibility(View.GONE);

        isShowCredit = true;
        updateShowRebateUi();
    }

    /**
     * Pushes the shared rebate into whichever panel is visible. Example with userRebate 5.0 and
     * stored progress 40: inputRebate becomes (1 - 0.40) * 5.0 = 3.0, then getSeekBarProgressVal
     * gives (1 - 3.0 / 5.0) * 100 = 40, so the bar and the store keep 40.
     */
    private void updateShowRebateUi() {
        SeekBar seekBar;
        TextView rebateTv;
        if (isShowCredit) {
            seekBar = creditInputPresenter.seekBar;
            rebateTv = creditInputPresenter.showRebateTv;
        } else {
            seekBar = officialInputPresenter.seekBar;
            rebateTv = officialInputPresenter.rebateTv;
        }
        // no rebate chosen yet: derive it from the stored seek bar progress
        if (inputRebate == 0) {
            double newRebate =  (1 - (App.getSeekBarProgress() / 100.00)) * userRebate;
            String rebateStr = MathUtil.doubleTrans(newRebate,1);
            inputRebate =Double.parseDouble(rebateStr);
        }
        // This setProgress is programmatic, so the panel listeners see fromUser false and do not
        // recompute the rebate, which avoids a feedback loop.
        seekBar.setProgress(getSeekBarProgressVal());
        App.setSeekBarProgress(getSeekBarProgressVal());

        Log.e("updateShowRebateUi", ""+inputRebate);
        rebateTv.setText(String.format("%s%%", MathUtil.doubleTrans(inputRebate,1)));

        // This runs from showCreditInput and showOfficialInput too, possibly before a listener has
        // been set, hence the null check.
        if (bottomInputAction != null) {
            bottomInputAction.userInputRebateChange(inputRebate);
        }
    }

    public void showOfficialInput() {
        this.officialInputLay.setVisibility(View.VISIBLE);
        this.creditInputLay.setVisibility(View.GONE);

        isShowCredit = false;
        updateShowRebateUi();
    }

    public void setBottomInputAction(BottomInputAction bottomInputAction) {
        this.bottomInputAction = bottomInputAction;
    }

    /**
     * The credit panel shows only the count, rendered as HTML through StringUtil.makeHtml; the
     * official panel builds its fuller summary in updateOfficialBetInfo instead.
     */
    public void updateCreditBetCount(int betCount) {
        creditInputPresenter.betCountTv.setText(StringUtil.makeHtml(String.format(Locale.CHINA, "共计 <b><font color=\"#ffa305\">%d</font></b> 注", betCount)));
    }

    public void updateOfficialBetCount(int betCount) {
        officialInputPresenter.betTotalNum = betCount;
        officialInputPresenter.updateOfficialBetInfo();
    }

    /**
     * Only the text before the first comma is shown, e.g. "1.98,1.99" shows "1.98"; canWin is
     * stored so that updateOfficialBetInfo can include it in the summary.
     */
    public void updateOfficialOdds(String oddsStr, String canWin) {
        int i = oddsStr.indexOf(",");
        if (i > -1) {
            oddsStr = oddsStr.substring(0, i);
        }
        officialInputPresenter.canWin = canWin;
        officialInputPresenter.showOddsTv.setText(oddsStr);
        officialInputPresenter.updateOfficialBetInfo();
    }

    /**
     * INVISIBLE rather than GONE keeps the badge's layout space while there are no orders.
     */
    public void updateOfficialOrderCount(int count) {
        if (count > 0) {
            officialInputPresenter.orderCountTv.setText(String.valueOf(count));
            officialInputPresenter.orderCountTv.setVisibility(View.VISIBLE);
        } else {
            officialInputPresenter.orderCountTv.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Credit panel; its widgets are package-visible fields so the outer class can update them
     * directly.
     */
    public class CreditInputPresenter implements Presenter, SeekBar.OnSeekBarChangeListener {
        SeekBar seekBar;
        TextView betCountTv;
        TextView showRebateTv;
        EditText moneyInputEditText;
        TextView cp_game_bottom_credit_bet_btn_tv;

        /**
         * Set through updateGameStatus and read by the bet button's lambda.
         */
        private boolean isGameOpen = true;

        @Override
        public void initView(View containerView) {
            this.showRebateTv = containerView.findViewById(R.id.cp_game_bottom_credit_rebate_show_tv);
            this.cp_game_bottom_credit_bet_btn_tv = containerView.findViewById(R.id.cp_game_bottom_credit_bet_btn_tv);

            containerView.findViewById(R.id.cp_game_bottom_credit_clear_btn_tv).setOnClickListener(GameBottomInputPresenter.this::onClearClick);
            // The lambda reads isGameOpen each time it runs, so later updateGameStatus calls take
            // effect without re-binding the listener.
            this.cp_game_bottom_credit_bet_btn_tv.setOnClickListener(v -> onBetClick(v, isGameOpen));
            containerView.findViewById(R.id.cp_game_bottom_credit_rebate_plus_btn_iv).setOnClickListener(new DebounceClickListener(GameBottomInputPresenter.this::minusInputRebate));
            containerView.findViewById(R.id.cp_game_bottom_credit_rebate_minus_btn_iv).setOnClickListener(new DebounceClickListener(GameBottomInputPresenter.this::addInputRebate));
            this.moneyInputEditText = containerView.findViewById(R.id.cp_game_bottom_credit_bet_money_et);
            this.betCountTv = containerView.findViewById(R.id.cp_game_bottom_credit_bet_count_tv);
            this.seekBar = containerView.findViewById(R.id.cp_game_bottom_credit_rebate_seek_bar);

            seekBar.setOnSeekBarChangeListener(this);
            moneyInputEditText.addTextChangedListener(new MoneyTextWatcher(moneyInputEditText));
        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags recompute the rebate; programmatic setProgress calls from
            // updateShowRebateUi are ignored here. The progress is saved to App so that the
            // official panel's initView and updateShowRebateUi can restore it.
            if (fromUser) {
                onSeekBarValChange(progress);
                creditInputPresenter.showRebateTv.setText(String.format("%s%%", MathUtil.doubleTrans(inputRebate,1)));
                App.setSeekBarProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        public void updateGameStatus(boolean canBet) {
            this.isGameOpen = canBet;
        }

    }

    /**
     * Callbacks to the hosting screen; userInputRebateChange fires on rebate changes made from
     * code as well as from the user.
     */
    public interface BottomInputAction {
        void betCredit(String betMoney, double inputRebate);

        void betOfficial(int betMultiple, int betModel);

        void clear();

        void userInputRebateChange(double rebate);
    }

    /**
     * Requires bottomInputAction to be set already, as this path does not check it for null.
     */
    private void onClearClick(View v) {
        this.bottomInputAction.clear();
    }

    /**
     * Bets are blocked with a toast while the game is closed. The credit panel passes the raw
     * money text on unchecked, leaving validation to the callback; the official panel validates
     * the multiple first and routes a BetException to ErrorUniteHandler instead of calling
     * betOfficial.
     */
    private void onBetClick(View v, boolean isGameOpen) {
        if (isGameOpen) {
            if (isShowCredit) {
                String betMoney = creditInputPresenter.moneyInputEditText.getText().toString();
                this.bottomInputAction.betCredit(betMoney, inputRebate);
            } else {
                try {
                    int betMultiple = getOfficialMultiple();
                    this.bottomInputAction.betOfficial(betMultiple, getOfficialBetModel());
                } catch (BetException e) {
                    ErrorUniteHandler.handler(e);
                }
            }
        } else {
            AppUtil.showShortToast("封盘中不能投注！");
        }
    }


    /**
     * Inverse of onSeekBarValChange: inputRebate 2.5 with userRebate 5.0 gives (1 - 0.5) * 100 =
     * 50; the int cast truncates any fraction toward zero.
     */
    private int getSeekBarProgressVal() {
        return (int) ((1 - (inputRebate / userRebate)) * 100);
    }


    /**
     * Official panel: a bet model spinner, a multiple field and its own rebate seek bar, bound to
     * the same shared rebate.
     */
    private class OfficialInputPresenter implements Presenter, SeekBar.OnSeekBarChangeListener {
        private EditText betMultipleEt;
        private TextView showOddsTv;
        private TextView orderCountTv;
        private TextView rebateTv;
        private SeekBar seekBar;
        private Spinner betModelSpinner;
        private TextView countTv;
        /**
         * Number of bets, set by updateOfficialBetCount; together with canWin from
         * updateOfficialOdds it feeds the summary text.
         */
        private int betTotalNum;
        private String canWin;

        private TextView cp_game_bottom_official_bet_btn;
        private boolean isGameOpen = true;


        @Override
        public void initView(View containerView) {
            this.seekBar = containerView.findViewById(R.id.cp_game_bottom_official_input_rebate_sb);
            this.seekBar.setOnSeekBarChangeListener(this);
            this.betModelSpinner = containerView.findViewById(R.id.cp_game_bottom_official_input_model_sp);
            this.betModelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Any model change is broadcast locally, so receivers of that action can react
                    // to the new bet content.
                    BroadcastUtil.localSend(parent.getContext(), "com.tencent.game.cp.game.official_bet_content_change");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            this.betMultipleEt = containerView.findViewById(R.id.cp_game_bottom_official_input_multiple_et);
            betMultipleEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit of the multiple reports the current rebate from getInputRebate;
                    // bottomInputAction must already be set, as this path does not check it for
                    // null.
                    bottomInputAction.userInputRebateChange(getInputRebate());
                }
            });

            this.rebateTv = containerView.findViewById(R.id.cp_game_bottom_official_input_rebate_tv);
            this.showOddsTv = containerView.findViewById(R.id.cp_game_bottom_official_input_odds_tv);
            this.countTv = containerView.findViewById(R.id.cp_game_bottom_official_input_count_tv);
            this.orderCountTv = containerView.findViewById(R.id.cp_game_bottom_official_input_order_count_tv);

            this.cp_game_bottom_official_bet_btn = containerView.findViewById(R.id.cp_game_bottom_official_bet_btn);

            containerView.findViewById(R.id.cp_game_bottom_official_clear_btn).setOnClickListener(GameBottomInputPresenter.this::onClearClick);
            this.cp_game_bottom_official_bet_btn.setOnClickListener(v -> onBetClick(v, isGameOpen));
            containerView.findViewById(R.id.cp_game_bottom_official_input_minus_rebate_iv).setOnClickListener(GameBottomInputPresenter.this::addInputRebate);
            containerView.findViewById(R.id.cp_game_bottom_official_input_plus_rebate_iv).setOnClickListener(GameBottomInputPresenter.this::minusInputRebate);

            // Restores the stored shared position; as a programmatic change it does not trigger
            // the rebate recalculation in onProgressChanged.
            seekBar.setProgress(App.getSeekBarProgress());
        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                onSeekBarValChange(progress);

                rebateTv.setText(String.format("%s%%", MathUtil.doubleTrans(inputRebate,1)));
                App.setSeekBarProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        private int getProgress() {
            return this.seekBar.getProgress();
        }

        public void updateGameStatus(boolean canBet) {
            this.isGameOpen = canBet;
        }

        /**
         * Builds the bet count, total cost and win summary. Spinner position 1 prices a bet at
         * 0.2, position 2 at 0.02, and any other position at 2; a multiple that is not all digits
         * counts as 0. Example: position 0, multiple 5 and 4 bets give 5 * 2 * 4 = 40, which is
         * passed to MathUtil.moneyFix.
         */
        public void updateOfficialBetInfo() {
            float betPrice = 2f;
            int selectedItemPosition = this.betModelSpinner.getSelectedItemPosition();
            if (selectedItemPosition == 1) {
                betPrice = 0.2f;
            } else if (selectedItemPosition == 2) {
                betPrice = 0.02f;
            }

            int multiple = 0;
            String toString = this.betMultipleEt.getText().toString();
            if (toString.matches("\\d+")) {
                multiple = Integer.parseInt(toString);
            }

            String moneyFix = MathUtil.moneyFix(multiple * betPrice * betTotalNum);
            this.countTv.setText(StringUtil.makeHtml(String.format(Locale.CHINA, "共计 <b><font color=\"#ffa305\">%d</font></b> 注" + "<br/>共 <b><font color=\"#ffa305\">%s</font></b> 元, " + " 可赢 <b><font color=\"#ffa305\">%s</font></b> 元", betTotalNum, moneyFix, canWin)));
        }
    }

    /**
     * Both getters pass the value through MathUtil.doubleTrans(..., 1) and parse it back, the same
     * call the rebate labels use for display.
     */
    public double getUserRebate() {
        return Double.parseDouble(MathUtil.doubleTrans(userRebate,1));
    }
    public double getInputRebate() {
        return Double.parseDouble(MathUtil.doubleTrans(inputRebate,1));
    }

    /**
     * Returns the raw spinner position that updateOfficialBetInfo maps to a price, not the price
     * itself.
     */
    public int getOfficialBetModel() {
        return officialInputPresenter.betModelSpinner.getSelectedItemPosition();
    }

    /**
     * Empty or non-digit text, including signs and decimals, is rejected with a BetException, so
     * onBetClick shows its message instead of betting.
     */
    public int getOfficialMultiple() throws BetException {
        String multipleStr = officialInputPresenter.betMultipleEt.getText().toString();
        if (!multipleStr.matches("\\d+")) {
            throw new BetException("请输入下注倍数");
        }
        return Integer.parseInt(multipleStr);
    }

    /**
     * Changes only the limit; inputRebate and the seek bar are not recomputed here, which
     * reFreshInputRebate does.
     */
    public void setUserRebate(float userRebate) {
        this.userRebate = userRebate;
    }

    /**
     * Resetting to 0 makes updateShowRebateUi re-derive the rebate from the stored progress under
     * the current userRebate, e.g. progress 40 with a new limit of 8.0 gives (1 - 0.40) * 8.0 =
     * 4.8 before formatting.
     */
    public void reFreshInputRebate() {
        this.inputRebate = 0.00;
        this.updateShowRebateUi();
    }

    /**
     * Maps progress to rebate inversely: progress 0 gives the full userRebate, 100 gives 0, and 40
     * with a limit of 5.0 gives 3.0. The caller then updates its own label and the stored
     * progress.
     */
    private void onSeekBarValChange(int progress) {
        double newRebate = (1 - (progress / 100.00)) * userRebate;
        String rebateStr = MathUtil.doubleTrans(newRebate,1);
        inputRebate=Double.parseDouble(rebateStr);
        Log.e("inputRebate", ""+inputRebate);
        if (bottomInputAction != null) {
            bottomInputAction.userInputRebateChange(inputRebate);
        }
    }

    /**
     * Steps up by 0.1 unless the value, rounded through decimalFormat, has reached userRebate;
     * rounding first stops accumulated float error such as 4.9999999 from allowing one step past
     * the limit.
     */
    private void addInputRebate(View view) {
        if (Double.parseDouble(decimalFormat.format(inputRebate)) >= userRebate) {
            return;
        }
        Log.e("inputRebate1", ""+inputRebate);
        inputRebate += 0.1;
        updateShowRebateUi();
    }


    /**
     * Steps down by 0.1 unless the rounded value is already 0, so a tiny leftover such as
     * 0.00000001 from earlier steps counts as 0 and stops further steps.
     */
    private void minusInputRebate(View view) {
        Log.e("inputRebate2", ""+inputRebate);
        if (Double.parseDouble(decimalFormat.format(inputRebate)) <= 0) {
            return;
        }
        inputRebate -= 0.1;
        updateShowRebateUi();
    }



    /**
     * Hides the whole row that contains the credit seek bar; INVISIBLE keeps its space so the rest
     * of the bar does not shift.
     */
    void setCreditUserRebateInputVisibility(boolean visitable) {
        ViewGroup rebateLay = (ViewGroup) creditInputPresenter.seekBar.getParent();
        rebateLay.setVisibility(visitable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each panel keeps its own flag, so both bet buttons stay in step whichever panel is visible.
     */
    public void updateGameStatus(boolean canBet) {
        officialInputPresenter.updateGameStatus(canBet);
        creditInputPresenter.updateGameStatus(canBet);
    }

    public void clearBetMoney() {
        creditInputPresenter.moneyInputEditText.setText("");
    }


}
