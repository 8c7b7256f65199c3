/*
 * Builds a vertical stack of number rows from a play config and converts the rows' selections to a
 * bet string and back. init reads row titles from sub[0] and numbers from the later sub entries,
 * fills one RowInfo per title, and sets each row's odds. makeView then inflates one NumRowView per
 * RowInfo and gives it the links from getQuickLinks, which subclasses override. getBetContent
 * joins numbers with commas and rows with '|'; setBetContent parses that format, choosing a layout
 * from poschoose and markName. The quick links read the config stored by init, so they only work
 * after init.
 */
package com.tencent.game.cp.official;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.tencent.game.R;
import com.tencent.game.entity.cp.GameOfficialConfig;
import com.tencent.game.entity.cp.OfficialBetContent;
import com.tencent.game.util.GsonUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TplNum1 extends LinearLayout implements ITpl {

    /**
     * Holds one entry per row title in display order; child view i is built from rowInfos[i].
     */
    protected RowInfo[] rowInfos;
    protected GameOfficialConfig.OfficialPlayConfig config;

    /**
     * Display data for one row; valAry holds the odds shown beside numAry and may be the same
     * array as numAry.
     */
    protected class RowInfo {

        /**
         * 名称
         */
        String title;
        /**
         * 数据
         */
        String[] numAry;
        /**
         * 赔率
         */
        String[] valAry;

        public RowInfo(String title, String[] numAry) {
            this.title = title;
            this.numAry = numAry;
        }
    }

    /**
     * Shared quick-select links. The 大 and 小 links split at the midpoint of the range in sub[1],
     * whatever the row's own numbers are.
     */
    private NumRowView.QuickLink[] quickLinks = new NumRowView.QuickLink[]{
            new NumRowView.QuickLink("全", NumRowView::selectAll),
            new NumRowView.QuickLink("大", (view) -> {
                view.unSelectAll();
                int begin = config.sub.get(1).getAsJsonArray().get(0).getAsInt();
                int end = config.sub.get(1).getAsJsonArray().get(1).getAsInt();
                // Midpoint of the range: for 0 to 9 it is 4.5, so 大 selects 5 to 9 and 小 selects 0
                // to 4.
                float idx = (end - begin) / 2.0F + begin;
                Stream.of(view.rowInfo.numAry)
                        .filter((o) -> Float.parseFloat(o) >= idx)
                        .forEach((o) -> view.selectNum(o));
            }),
            new NumRowView.QuickLink("小", (view) -> {
                view.unSelectAll();
                int begin = config.sub.get(1).getAsJsonArray().get(0).getAsInt();
                int end = config.sub.get(1).getAsJsonArray().get(1).getAsInt();
                float idx = (end - begin) / 2.0F + begin;

                Stream.of(view.rowInfo.numAry)
                        .filter((o) -> Float.parseFloat(o) < idx)
                        .forEach((o) -> view.selectNum(o));
            }),
            new NumRowView.QuickLink("单", (view) -> {
                // 单 keeps odd numbers and 双 keeps even ones. Every number must parse as an
                // integer, which zero-padded values such as "07" do.
                view.unSelectAll();
                Stream.of(view.rowInfo.numAry)
                        .filter((o) -> Integer.parseInt(o) % 2 == 1)
                        .forEach((o) -> view.selectNum(o));
            }),
            new NumRowView.QuickLink("双", (view) -> {
                view.unSelectAll();
                Stream.of(view.rowInfo.numAry)
                        .filter((o) -> Integer.parseInt(o) % 2 == 0)
                        .forEach((o) -> view.selectNum(o));
            }),
            new NumRowView.QuickLink("清", NumRowView::unSelectAll)
    };

    public TplNum1(Context context) {
        super(context);
        // Only this constructor sets vertical orientation; inflation from XML leaves orientation
        // to the layout attributes.
        setOrientation(LinearLayout.VERTICAL);
    }

    public TplNum1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    public void init(GameOfficialConfig.OfficialPlayConfig config, int betCount, String markName) {
        // When sub[0] is not an array, init returns before storing the config, so no rows or views
        // are made.
        if (!config.sub.get(0).isJsonArray()) {
            return;
        }

        this.config = config;

        JsonArray titleAry = config.sub.get(0).getAsJsonArray();
        rowInfos = new RowInfo[titleAry.size()];

        // hasSignal is true when each title has its own later sub entry. With two titles, three
        // sub entries give each row its own numbers, while two sub entries give one shared list.
        boolean hasSignal = config.sub.size() - 1 == rowInfos.length;
        // A numeric first element means sub[1] is a [start, end] range rather than an explicit
        // list of numbers.
        boolean isMulti = GsonUtil.isNumberJsonElement(config.sub.get(1).getAsJsonArray().get(0));
        //每行都有自己的号码配置
        if (hasSignal) {

            for (int i = 0; i < rowInfos.length; i++) {
                String title = titleAry.get(i).getAsString();

                if (GsonUtil.isNumberJsonElement(config.sub.get(i + 1).getAsJsonArray().get(0))) {
                    // Range numbers are zero-padded to two digits when betCount is above 1.
                    String[] numAry = makeBetNumAry(
                            config.sub.get(i + 1).getAsJsonArray().get(0).getAsInt(),
                            config.sub.get(i + 1).getAsJsonArray().get(1).getAsInt(),
                            betCount > 1);
                    rowInfos[i] = new RowInfo(title, numAry);
                } else {
                    String[] numAry = GsonUtil.jsonArray2StringArray(config.sub.get(i + 1));
                    rowInfos[i] = new RowInfo(title, numAry);
                }
            }
        } else {
            if (isMulti) {
                String[] numAry = makeBetNumAry(
                        config.sub.get(1).getAsJsonArray().get(0).getAsInt(),
                        config.sub.get(1).getAsJsonArray().get(1).getAsInt(),
                        betCount > 1);
                for (int i = 0; i < rowInfos.length; i++) {
                    String title = titleAry.get(i).getAsString();
                    rowInfos[i] = new RowInfo(title, numAry);
                }
            } else {
                String[] numAry = GsonUtil.jsonArray2StringArray(config.sub.get(1));
                for (int i = 0; i < rowInfos.length; i++) {
                    String title = titleAry.get(i).getAsString();
                    rowInfos[i] = new RowInfo(title, numAry);
                }
            }
        }

        //设置赔率
        if ("R10".equals(config.algorithm.get(0).getAsString())
                && config.algorithm.size() > 1
                && !config.algorithm.get(1).isJsonNull()
                && config.algorithm.get(1).getAsJsonArray().size() == config.sub.get(1).getAsJsonArray().size()) {
            // Row 0 takes its odds from algorithm[1] only when algorithm[0] is "R10" and
            // algorithm[1] has as many entries as sub[1]. Otherwise every row shows its own
            // numbers as odds.
            String[] numAry = GsonUtil.jsonArray2StringArray(config.algorithm.get(1));
            rowInfos[0].valAry = numAry;
        } else {
            for (RowInfo rowInfo : rowInfos) {
                rowInfo.valAry = rowInfo.numAry;
            }
        }

        // Views are built only after every RowInfo has its numbers and odds.
        makeView();
    }


    @Override
    public OfficialBetContent getBetContent() {
        List<String> betInfoList = new ArrayList<>();
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            // Each row's numbers are joined by commas and the rows by '|'; row 0 with 1 and 3 plus
            // row 1 with 5 gives "1,3|5".
            String betInfo = StringUtil.join(((NumRowView) getChildAt(i)).getSelectedNum(), ",");
            betInfoList.add(betInfo);
        }
        String bet = StringUtil.join(betInfoList, "|");
        return new OfficialBetContent(bet);
    }

    @Override
    public void clearBetContent() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((NumRowView) getChildAt(i)).unSelectAll();
        }
    }

    @Override
    public void updateShowOdds(Map<String, String> valMap) {

    }

    @Override
    public void setBetContent(OfficialBetContent betContent, String markName) {
        // The i-th '|' segment of betInfo goes to the row named by the i-th poschoose entry. For
        // example, poschoose "1,3" with betInfo "2,4|7" selects 2 and 4 in row 1 and 7 in row 3.
        if (!StringUtil.isEmpty(betContent.poschoose) && rowInfos.length > 1) {
            // d|3,4|d  有特殊字符'|'且有posChoose
            String[] betInfoSplit = StringUtil.split(betContent.betInfo, "|");
            String[] posChooseSplit = StringUtil.split(betContent.poschoose, ",");

            for (int ii = 0; ii < posChooseSplit.length; ii++) {
                int posIdx = Integer.parseInt(posChooseSplit[ii]);
                String[] betNumAry = StringUtil.split(betInfoSplit[ii], ",");

                NumRowView numRowView = (NumRowView) getChildAt(posIdx);
                for (String betNum : betNumAry) {
                    numRowView.selectNum(betNum);
                }
            }
        } else if (!StringUtil.isEmpty(markName) && markName.contains("|") && rowInfos.length > 1) {
            // When markName has '|' and there are several rows, segment i fills row i in order.
            String[] betInfoSplit = StringUtil.split(betContent.betInfo, "|");

            for (int ii = 0; ii < betInfoSplit.length; ii++) {
                String[] betNumAry = StringUtil.split(betInfoSplit[ii], ",");

                NumRowView numRowView = (NumRowView) getChildAt(ii);
                for (String betNum : betNumAry) {
                    numRowView.selectNum(betNum);
                }
            }
        } else if (!StringUtil.isEmpty(markName)
                && markName.contains("|")
                && !markName.contains(",")) {
            // Single-row case with '|' between numbers; every number is selected in row 0.
            String[] betNumAry = StringUtil.split(betContent.betInfo, "|");

            NumRowView numRowView = (NumRowView) getChildAt(0);
            for (String betNum : betNumAry) {
                numRowView.selectNum(betNum);
            }
        } else if (!StringUtil.isEmpty(markName)
                && !markName.contains("|")
                && markName.contains(",")) {
            // Single-row case with comma-separated numbers, all selected in row 0.
            String[] betNumAry = StringUtil.split(betContent.betInfo, ",");

            NumRowView numRowView = (NumRowView) getChildAt(0);
            for (String betNum : betNumAry) {
                numRowView.selectNum(betNum);
            }
        } else if ("n".equals(markName)) {
            // markName "n" means betInfo is one number, selected as is. No branch clears earlier
            // selections, and any other markName selects nothing.
            NumRowView numRowView = (NumRowView) getChildAt(0);
            numRowView.selectNum(betContent.betInfo);
        }
    }

    /**
     * Inflates each row without attaching it, then adds it at full width. getQuickLinks runs here,
     * after subclass fields are initialized, so overrides return their own arrays.
     */
    protected void makeView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (RowInfo rowInfo : rowInfos) {
            NumRowView numRowView = (NumRowView) inflater.inflate(R.layout.cp_game_official_tpl_num_row, this, false);
            addView(numRowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            numRowView.setNumData(rowInfo);
            numRowView.setQuickLinks(getQuickLinks());
        }
    }

    protected NumRowView.QuickLink[] getQuickLinks() {
        return quickLinks;
    }

    /**
     * 生成数字按钮
     *
     * @param start 起始数字
     * @param end   结束数字
     * @param align 是否补零为两位
     */
    protected String[] makeBetNumAry(int start, int end, boolean align) {
        // Holds end - start + 1 numbers, and an end below start gives a negative size that throws.
        // For example, 1 to 11 aligned gives "01" to "11".
        String[] numAry = new String[end - start + 1];
        for (int ii = start; ii <= end; ii++) {
            if (align) {
                numAry[ii - start] = String.format(Locale.CHINA, "%02d", ii);
            } else {
                numAry[ii - start] = String.valueOf(ii);
            }
        }
        return numAry;
    }

}
