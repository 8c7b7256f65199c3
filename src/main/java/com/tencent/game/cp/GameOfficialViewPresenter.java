/*
 * Builds and drives a lottery bet panel inside a LinearLayout: a fixed random-pick image at child
 * index 0 and one bet template view at index 1, chosen by the current play category. setData must
 * supply the game config and the play map before loadPlayCate, which swaps the template and
 * initialises it. onBetContentChange reads the template into preparedBetContent, and
 * makeBetContent and getCanWinMoney both work from that shared object. Odds are interpolated
 * between each Play's min and max by the rebate difference, then scaled down by bet model. A shake
 * picked up by the accelerometer listener goes through the same click path as tapping the image.
 */
package com.tencent.game.cp;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.game.R;
import com.tencent.game.cp.contract.GameContract;
import com.tencent.game.cp.official.ITpl;
import com.tencent.game.cp.official.TplDefault;
import com.tencent.game.cp.official.TplHeZhi1;
import com.tencent.game.cp.official.TplNum1;
import com.tencent.game.cp.official.TplNum2;
import com.tencent.game.cp.official.TplNum3;
import com.tencent.game.cp.official.TplNum4;
import com.tencent.game.cp.official.TplNum5;
import com.tencent.game.cp.official.TplNum6;
import com.tencent.game.cp.official.TplNum7;
import com.tencent.game.entity.cp.GameOfficialConfig;
import com.tencent.game.entity.cp.OfficialBetContent;
import com.tencent.game.entity.cp.Play;
import com.tencent.game.entity.cp.PlayCate;
import com.tencent.game.exception.BetException;
import com.tencent.game.presenter.Presenter;
import com.tencent.game.service.CpOfficialSensorEventListener;
import com.tencent.game.service.ErrorUniteHandler;
import com.tencent.game.service.cp.OfficialGameService;
import com.tencent.game.util.BeanUtil;
import com.tencent.game.util.BroadcastUtil;
import com.tencent.game.util.GsonUtil;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.util.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameOfficialViewPresenter implements Presenter {
    private GameContract.View mView;
    private LinearLayout mContainer;
    /**
     * The current template view at container index 1, cast to ITpl; it stays null until the first
     * loadPlayCate, and the methods that use it return early on null.
     */
    private ITpl tpl;
    private PlayCate currentPlayCate;
    private GameOfficialConfig.OfficialPlayConfig currentPlayConfig;
    /**
     * The template's last content after algorithmResolve; its totalNums decides whether
     * makeBetContent and getCanWinMoney produce anything.
     */
    private OfficialBetContent preparedBetContent;
    private Context context;
    private ImageView yaoyiyaoIv;
    /**
     * Set together with manager in registerSensor and cleared together in unRegisterSensor, so
     * both are non-null only while registered.
     */
    CpOfficialSensorEventListener listener;
    SensorManager manager;
    private Vibrator mVibrator;
    private GameOfficialConfig gameOfficialConfig;
    /**
     * Keyed by play category code; each Play supplies minOdds, maxOdds, rebate and the value used
     * as a key in getOddsWithValue.
     */
    private Map<String, Play[]> playMap;

    public GameOfficialViewPresenter(GameContract.View view) {
        this.mView = view;
    }

    @Override
    public void initView(View view) {
        // The view must be a LinearLayout; the image added below stays at child index 0, which is
        // why loadPlayCate treats index 1 as the template slot.
        this.mContainer = (LinearLayout) view;
        this.context = view.getContext();
        yaoyiyaoIv = new ImageView(context);
        yaoyiyaoIv.setAdjustViewBounds(true);
        yaoyiyaoIv.setImageResource(R.drawable.yaoyiyao);
        yaoyiyaoIv.setOnClickListener(v -> makeRandomBetBetClick(v));
        int padding = (int)ViewUtil.dp2px(context, 5);
        yaoyiyaoIv.setPadding(0, padding, 0, padding);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)ViewUtil.dp2px(context, 120), LinearLayout.LayoutParams.WRAP_CONTENT);
        mContainer.addView(yaoyiyaoIv, lp);
    }

    public void registerSensor() {
        // The check on both fields makes repeated calls register only once, and unRegisterSensor
        // nulls both so a later call can register again.
        if (manager == null && listener == null) {
            manager = (SensorManager)mContainer.getContext().getSystemService(Context.SENSOR_SERVICE);
            //注册listener，第一个参数是listener，第二个是传感器，第三个是数据响应的速度
            listener = new CpOfficialSensorEventListener(accelerometerValues -> {
                accelerometerBet();
            });
            manager.registerListener(listener,
                    manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
            // The vibrator is fetched only here, so accelerometerBet depends on registerSensor
            // having run first.
            mVibrator = (Vibrator)mContainer.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public void unRegisterSensor() {
        if (manager != null && listener != null) {
            // Unregisters for the same default accelerometer it was registered with, then clears
            // both fields so registerSensor can run its body again.
            manager.unregisterListener(listener, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
            manager = null;
            listener = null;
        }
    }

    public void clearTplBetContent() {
        if (tpl != null) {
            tpl.clearBetContent();
        }
    }

    public void accelerometerBet() {
        // Vibrates for 300 ms before the random pick.
        mVibrator.vibrate(300);
        if (mView.getSoundEffect() != null) {
            mView.getSoundEffect().playYaoYiYao();
        }
        // performClick goes through the click listener set in initView, so a shake and a tap both
        // end in makeRandomBetBetClick.
        yaoyiyaoIv.performClick();
    }

    private void makeRandomBetBetClick(View view) {
        try {
            if (tpl != null) {
                // The existing selection is cleared before the random content is put into the
                // template in the config's format.
                tpl.clearBetContent();
                OfficialBetContent value = OfficialGameService.getInstance().makeRandomBetContent(currentPlayConfig, gameOfficialConfig.numberLen);
                tpl.setBetContent(value, currentPlayConfig.format);
                // Receivers of this local broadcast action are told that the template content
                // changed.
                BroadcastUtil.localSend(mContainer.getContext(), "com.tencent.game.cp.game.official_bet_content_change");
            }
        } catch (BetException e) {
            // A BetException from generation goes to the shared handler, and the template stays
            // cleared.
            ErrorUniteHandler.handler(e);
        }
    }

    /**
     * Builds one complete random order without touching the template, and returns null on
     * BetException. For example, betModel 1, multiple 3 and totalNums 2 give money 0.2 and
     * totalMoney 0.2 × 2 × 3 = 1.2, passed through moneyFix and parsed back.
     */
    public OfficialBetContent makeOneRandomOrder(int betModel, int multiple, double userRebate, double baseRebate) {
        try {
            OfficialBetContent value = OfficialGameService.getInstance().makeRandomBetContent(currentPlayConfig, gameOfficialConfig.numberLen);
            value.code = currentPlayCate.code;
            value.cateName = currentPlayCate.name;
            value.betModel = betModel;
            value.money = getMoneyByModel(betModel);
            value.multiple = multiple;
            value.odds = getOdds(userRebate, baseRebate, betModel);
            value.rebate = baseRebate;
            value.totalMoney = Double.parseDouble(MathUtil.moneyFix(value.money * value.totalNums * multiple));
            return value;
        } catch (BetException e) {
            ErrorUniteHandler.handler(e);
        }
        return null;
    }


    @Override
    public void onDestroy() {
        // Drops the view references, so no method that reads mContainer or yaoyiyaoIv may be
        // called after this.
        yaoyiyaoIv = null;
        mContainer.removeAllViews();
        mContainer = null;
        context = null;
    }

    /**
     * Must run before loadPlayCate and the odds methods, which all read gameOfficialConfig or
     * playMap.
     */
    public void setData(GameOfficialConfig config, Map<String, Play[]> playMap) {
        this.gameOfficialConfig = config;
        this.playMap = playMap;
    }

    /**
     * Maps a template key to its view. Four keys are inflated from layouts without attaching, so
     * loadPlayCate can add them with its own params, and unknown keys fall back to TplDefault.
     * Every returned view must implement ITpl, because loadPlayCate casts it.
     */
    private View createGameView(String tpl) {
        LayoutInflater inflater = LayoutInflater.from(mContainer.getContext());
        switch (tpl) {
            case "num1":
                return new TplNum1(mContainer.getContext());
            case "num2":
                return new TplNum2(mContainer.getContext());
            case "num3-1":
            case "num3":
                return new TplNum3(mContainer.getContext());
            case "num4":
                return new TplNum4(mContainer.getContext());
            case "num5":
                return new TplNum5(mContainer.getContext());
            case "num5-1":
                return new TplNum3(mContainer.getContext());
            case "num6":
                return new TplNum6(mContainer.getContext());
            case "num7":
                return new TplNum7(mContainer.getContext());
            case "renxuan1":
                return inflater.inflate(R.layout.cp_game_official_tpl_renxuan_1, mContainer, false);
            case "hezhi1":
                return new TplHeZhi1(mContainer.getContext());
            case "hezhi2":
                return inflater.inflate(R.layout.cp_game_official_tpl_hezhi_2, mContainer, false);
            case "danshi1":
                return inflater.inflate(R.layout.cp_game_official_tpl_danshi_1, mContainer, false);
            case "danshi2":
                return inflater.inflate(R.layout.cp_game_official_tpl_danshi_2, mContainer, false);
            default:
                return new TplDefault(mContainer.getContext());
        }
    }

    public void loadPlayCate(PlayCate playCate) {
        int childCount = mContainer.getChildCount();
        // Removes the previous template only if one exists; index 0 is always the random-pick
        // image.
        if (childCount > 1) {
            mContainer.removeViewAt(1);
        }
        this.currentPlayCate = playCate;
        // The code must have an entry in configMap, since its format is read right after.
        currentPlayConfig = gameOfficialConfig.configMap.get(playCate.code);
        // The random-pick image is shown only when the config has a format, the same format
        // makeRandomBetBetClick passes to setBetContent.
        if (StringUtil.isEmpty(currentPlayConfig.format)) {
            yaoyiyaoIv.setVisibility(View.GONE);
        } else {
            yaoyiyaoIv.setVisibility(View.VISIBLE);
        }
        View view = createGameView(currentPlayConfig.tpl);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mContainer.addView(view, lp);
        tpl = (ITpl) view;
        // Initialised with the play config, the game's number length and input tip after being
        // attached.
        tpl.init(currentPlayConfig, gameOfficialConfig.numberLen, gameOfficialConfig.inputTip);
    }

    public void hide() {
        mContainer.setVisibility(View.GONE);
    }

    public void show() {
        mContainer.setVisibility(View.VISIBLE);
    }

    public void onBetContentChange() {
        // Nothing is prepared until a template exists.
        if (tpl == null) {
            return;
        }
        preparedBetContent = tpl.getBetContent();
        try {
            // A BetException is only printed, so preparedBetContent keeps the content as read from
            // the template.
            OfficialGameService.getInstance().algorithmResolve(preparedBetContent, currentPlayConfig, gameOfficialConfig.numberLen);
        } catch (BetException e) {
            e.printStackTrace();
        }
    }

    public OfficialBetContent getPreparedBetContent() {
        return preparedBetContent;
    }

    /**
     * Returns null when nothing is prepared or totalNums is below 1. It writes the shared fields
     * onto preparedBetContent itself, splits the result into orders by one of four cases, and then
     * clears the template and broadcasts the change.
     */
    public List<OfficialBetContent> makeBetContent(int betModel, int multiple, double userRebate, double baseRebate) {
        if (preparedBetContent == null || preparedBetContent.totalNums < 1) {
            return null;
        }
        float money = getMoneyByModel(betModel);
        preparedBetContent.code = currentPlayCate.code;
        preparedBetContent.cateName = currentPlayCate.name;
        preparedBetContent.betModel = betModel;
        preparedBetContent.money = money;
        preparedBetContent.multiple = multiple;
        // The base rebate is stored after rounding through doubleTrans with 1.
        preparedBetContent.rebate = Double.parseDouble(MathUtil.doubleTrans(baseRebate, 1));
        // For example, betModel 0 gives 2.0, and with multiple 5 and totalNums 3 the total is 30.
        preparedBetContent.totalMoney = Double.parseDouble(MathUtil.moneyFix(money * multiple * preparedBetContent.totalNums));
        preparedBetContent.odds = getOdds(userRebate, baseRebate, betModel);
        String algorithmName = OfficialGameService.getInstance().getAlgorithmName(currentPlayConfig);
        List<OfficialBetContent> res = new ArrayList<>();

        if (preparedBetContent.isIncludeDraw) {
            /**
             * 开奖号码包含和
             */
            Map<String, String> oddsByValue = getOddsWithValue(userRebate, baseRebate, betModel);
            String[] split = StringUtil.split(preparedBetContent.betInfo, ",");
            double splitMoney = Double.parseDouble(MathUtil.moneyFix(preparedBetContent.money * multiple));
            for (String s : split) {
                OfficialBetContent tmp = BeanUtil.copyObject(preparedBetContent);
                tmp.betInfo = s;
                tmp.odds = oddsByValue.get(s);
                tmp.totalNums = 1;
                tmp.totalMoney = splitMoney;
                res.add(tmp);
            }
        } else if ("hezhi2".equals(currentPlayConfig.tpl) || "renxuan1".equals(currentPlayConfig.tpl) || "danshi2".equals(currentPlayConfig.tpl)) {
            /**
             * 任选
             */
            String[] posChoose = StringUtil.split(preparedBetContent.poschoose, ",");
            List<List<String>> combine;
            int posLen;
            String[] posNames;
            if("renxuan1".equals(currentPlayConfig.tpl)) {
                posLen = currentPlayConfig.posLen;
                posNames = currentPlayConfig.posNames;
            } else if ("danshi2".equals(currentPlayConfig.tpl)) {
                // danshi2 takes the combination size from algorithm[0] and the names from sub[0];
                // hezhi2 takes the size from algorithm[1].
                posLen = currentPlayConfig.algorithm.get(0).getAsInt();
                posNames = GsonUtil.jsonArray2StringArray(currentPlayConfig.sub.get(0));
            } else {
                posLen = currentPlayConfig.algorithm.get(1).getAsInt();
                posNames = currentPlayConfig.posNames;
            }
            combine = MathUtil.combine(posChoose, posLen);
            for (List<String> one : combine) {
                List<String> ls = new ArrayList<>();
                for(String n: one) {
                    // Each combination entry is a position index as a string, used to look up its
                    // display name.
                    int index = Integer.parseInt(n);
                    ls.add(posNames[index]);
                }
                OfficialBetContent tmp = BeanUtil.copyObject(preparedBetContent);
                // Money and notes are shared evenly across combinations. For example, totalMoney
                // 40 and totalNums 20 over 4 combinations give 10.0 and 5 each; the note count
                // uses integer division.
                tmp.totalMoney = Double.parseDouble(MathUtil.moneyFix(preparedBetContent.totalMoney / combine.size()));
                tmp.totalNums = preparedBetContent.totalNums / combine.size();
                tmp.poschoose = StringUtil.join(one, ",");
                tmp.poschooseName = StringUtil.join(ls, ",");
                res.add(tmp);
            }
        } else  if ("R6".equals(algorithmName) || "R7".equals(algorithmName)) {
            /**
             * 组合投注
             */
            String[] posChoose = StringUtil.split(preparedBetContent.poschoose, ",");
            String[] groups = StringUtil.split(preparedBetContent.betInfo, "|");
            String[] keys = GsonUtil.jsonArray2StringArray(currentPlayConfig.sub.get(0));
            int len = 1;
            if ("R7".equals(algorithmName)) {
                len = currentPlayConfig.algorithm.get(1).getAsInt();
            }
            List<List<String>> combine = MathUtil.combine(posChoose, len);
            for (List<String> one : combine) {
                int nums = 1;
                List<String> ns = new ArrayList<>();
                List<String> gr = new ArrayList<>();
                for (String s : one) {
                    int k = Integer.parseInt(s);
                    // The binary search finds the position's slot in posChoose, which is also its
                    // group index, so posChoose must be in ascending string order.
                    int i = Arrays.binarySearch(posChoose, s, (o1, o2) -> o1.compareTo(o2));
                    // The key name is indexed by the position number itself, while the group is
                    // indexed by its slot in posChoose.
                    ns.add(keys[k]);
                    gr.add(groups[i]);
                }
                // The note count is the product of the group sizes. For example, groups "1,2" and
                // "3,4,5" give 6 notes, or 12.0 at money 2 and multiple 1.
                for (String g : gr) {
                    String[] gn = StringUtil.split(g, ",");
                    nums *= gn.length;
                }
                OfficialBetContent tmp = BeanUtil.copyObject(preparedBetContent);
                tmp.betInfo = StringUtil.join(gr, "|");
                tmp.totalMoney = Double.parseDouble(MathUtil.moneyFix(preparedBetContent.money * nums * preparedBetContent.multiple));
                tmp.totalNums = nums;
                tmp.poschoose = StringUtil.join(one, ",");
                tmp.poschooseName = StringUtil.join(ns, ",");
                res.add(tmp);
            }
        } else {
            /**
             * 普通投注
             */
            res.add(BeanUtil.copyObject(preparedBetContent));
        }
        // Only the template is cleared here; preparedBetContent keeps its values until the next
        // onBetContentChange.
        tpl.clearBetContent();
        BroadcastUtil.localSend(mContainer.getContext(), "com.tencent.game.cp.game.official_bet_content_change");
        return res;
    }

    public void onUserInputRebateChange(double progress, double rebate, int betModel) {
        if (tpl == null){
            return;
        }
        // Recomputes the odds for every value at the new rebate and pushes them into the template.
        Map<String, String> oddsWithValue = getOddsWithValue(progress, rebate, betModel);
        tpl.updateShowOdds(oddsWithValue);
    }

    /**
     * Reports win minus cost, and the odds used, through the two callbacks. Both report zero when
     * cr is empty, no play is loaded, or there are no notes; cr is a comma list of odds.
     */
    public void getCanWinMoney(int betModel, int multiple, String cr, double progress, double rebate, Stream.Consumer<String> betMoneyViewUpdate, Stream.Consumer<Double> setMaxOdds) {
        if (StringUtil.isEmpty(cr) || currentPlayConfig == null || currentPlayCate == null) {
            betMoneyViewUpdate.accept("0");
            setMaxOdds.accept(0.0);
            return;
        }
        // Uses the same unit prices as getMoneyByModel.
        float money = 2;
        if (betModel == 1) {
            money = 0.2f;
        } else if (betModel == 2) {
            money = 0.02f;
        }
        int totalNums = preparedBetContent != null ? preparedBetContent.totalNums : 0;
        if (totalNums > 0) {
            // For example, multiple 2, money 2 and 5 notes cost 20.
            double cost = multiple * money * totalNums;
            String algorithmVal = currentPlayConfig.algorithm.get(0).getAsString();
            double finalOdd;
            double winMoney;
            // For R6, the first odds in cr is multiplied by the number of "|" groups. For example,
            // odds 9.8, 3 groups and multiple 2 give a win of 58.8.
            if ("R6".equals(algorithmVal)) {
                int oddsSeparatorIndex = cr.indexOf(",");
                finalOdd = Double.parseDouble(oddsSeparatorIndex > -1 ? cr.substring(0, oddsSeparatorIndex) : cr);
                winMoney = StringUtil.split(preparedBetContent.betInfo, "|").length * finalOdd * multiple;
            } else if (currentPlayCate.code.equals("923104101101") || currentPlayCate.code.equals("923104101102")){
                List<Double> numberList = new ArrayList<>();
                for (String tempNumber : cr.split(",")){
                    numberList.add(Double.parseDouble(tempNumber));
                }
                double targetNumber;
                if (preparedBetContent.betInfo.contains("中") || preparedBetContent.betInfo.contains("和")){
                    targetNumber = Collections.max(numberList);
                } else {
                    targetNumber = Collections.min(numberList);
                }
                finalOdd = targetNumber;
                winMoney = multiple * finalOdd;
            } else if ("R10".equals(algorithmVal) || "R11".equals(algorithmVal) || currentPlayConfig.tpl.equals("num3") || currentPlayConfig.tpl.equals("num3-1") || currentPlayConfig.tpl.equals("num7")) {
                // Takes the highest odds among the selected values, and every betInfo item must be
                // a key of the odds map.
                String[] ls = preparedBetContent.betInfo.split(",");
                Map<String, String> map = getOddsWithValue(progress, rebate, betModel);
                List<Double> odd = new ArrayList<>();
                for (String s : ls) {
                    odd.add(Double.parseDouble(map.get(s)));
                }
                finalOdd = Collections.max(odd);
                winMoney = multiple * finalOdd;
            } else {
                // By default, the first odds in cr is used.
                int oddsSeparatorIndex = cr.indexOf(",");
                finalOdd = Double.parseDouble(oddsSeparatorIndex > -1 ? cr.substring(0, oddsSeparatorIndex) : cr);
                winMoney = multiple * finalOdd;
            }
            betMoneyViewUpdate.accept(MathUtil.moneyFix(winMoney - cost));
            setMaxOdds.accept(finalOdd);
        } else {
            betMoneyViewUpdate.accept("0");
            setMaxOdds.accept(0.0);
        }
    }

    /**
     * Returns one odds per Play, joined with commas in array order, and an empty string before any
     * category is loaded. The odds are minOdds + (maxOdds − minOdds) / play.rebate × (progress −
     * rebate) / 100. For example, min 9.5, max 9.9, play.rebate 4 and a difference of 2 give
     * 9.502, and bet model 1 turns that into 0.9502 before oddFix.
     */
    public String getOdds(double progress, double rebate, int betModel) {
        if (currentPlayCate == null) {
            return "";
        }
        List<String> res = new ArrayList<>();
        Play[] plays = playMap.get(currentPlayCate.code);
        for (Play play : plays) {
            double oddRange = play.maxOdds - play.minOdds;
            double finalOdd = play.minOdds + oddRange / play.rebate * (progress - rebate) / 100;
            // Logs the intermediate terms under the tag "odds" at error level.
            Log.e("odds", finalOdd + "--" + play.minOdds + "--" + oddRange + "--" + play.rebate * (progress - rebate) + "--");
            if (betModel == 1) {
                finalOdd = finalOdd / 10.0;
            } else if (betModel == 2) {
                finalOdd = finalOdd / 100.0;
            }
            res.add(MathUtil.oddFix(finalOdd));
        }
        return StringUtil.join(res, ",");
    }

    public Map<String, String> getOddsWithValue(double progress, double rebate, int betModel) {
        if (currentPlayCate == null) {
            return new HashMap<>();
        }
        Map<String, String> res = new HashMap<>();
        Play[] plays = playMap.get(currentPlayCate.code);
        for (Play play : plays) {
            double oddRange = play.maxOdds - play.minOdds;
            double finalOdd = play.minOdds + oddRange / play.rebate * (progress - rebate) / 100;
            if (betModel == 1) {
                finalOdd = finalOdd / 10.0;
            } else if (betModel == 2) {
                finalOdd = finalOdd / 100.0;
            }
            // Uses the same formula as getOdds but keys each result by Play.value, so a repeated
            // value keeps the last play's odds.
            res.put(play.value, MathUtil.oddFix(finalOdd));
        }
        return res;
    }

    /**
     * Model 1 is 0.2 and model 2 is 0.02; every other model, 0 included, is priced at 2.0.
     */
    private float getMoneyByModel(int betModel) {
        float money;
        if (betModel == 1) {
            money = 0.2f;
        } else if (betModel == 2) {
            money = 0.02f;
        } else {
            money = 2.0f;
        }
        return money;
    }

}
