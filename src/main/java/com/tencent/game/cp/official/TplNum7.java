/*
 * Shows rows of rectangular number buttons that carry odds, with quick links on the first row only
 * that act across all rows. Big selects all of the second row and clears the first, and small does
 * the reverse. Odd and even clear every row and then reselect by parity, while clear empties every
 * row. getBetContent flattens all rows' selections into one comma-joined list with no row
 * separator, and updateShowOdds passes the rank map to every row.
 */
package com.tencent.game.cp.official;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.game.R;
import com.tencent.game.entity.cp.OfficialBetContent;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TplNum7 extends TplNum1 {
    private NumRowView.QuickLink[] quickLinks = new NumRowView.QuickLink[]{
            new NumRowView.QuickLink("大", (view) -> {
                qlBig(view);
            }),
            new NumRowView.QuickLink("小", (view) -> {
                qlSmall(view);
            }),
            new NumRowView.QuickLink("单", (view) -> {
                // Parity comes from Integer.parseInt, so every number string must be numeric; for
                // example "7" % 2 == 1 counts as odd.
                forEachAllNum((it) -> Integer.parseInt(it) % 2 == 1);
            }),
            new NumRowView.QuickLink("双", (view) -> {
                forEachAllNum((it) -> Integer.parseInt(it) % 2 == 0);
            }),
            new NumRowView.QuickLink("清", (view) -> {
                qlClear(view);
            }),
    };

    public TplNum7(Context context) {
        super(context);
    }

    /**
     * Each row is cleared before the predicate reselects, so switching from odd to even leaves
     * only the even numbers selected.
     */
    private void forEachAllNum(Stream.Predicate<String> p) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            NumRowView child = (NumRowView) getChildAt(i);
            child.unSelectAll();
            for (String s : child.rowInfo.numAry) {
                if (p.test(s)) {
                    child.selectNum(s);
                }
            }
        }
    }

    private void qlClear(NumRowView view) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            NumRowView child = (NumRowView) getChildAt(i);
            child.unSelectAll();
        }
    }

    private void qlSmall(NumRowView view) {
        // Needs at least two rows: row 0 is treated as the small row and row 1 as the big row.
        NumRowView child0 = (NumRowView) getChildAt(0);
        NumRowView child1 = (NumRowView) getChildAt(1);
        child0.selectAll();
        child1.unSelectAll();
    }

    private void qlBig(NumRowView view) {
        NumRowView child0 = (NumRowView) getChildAt(0);
        NumRowView child1 = (NumRowView) getChildAt(1);
        child0.unSelectAll();
        child1.selectAll();
    }

    @Override
    protected NumRowView.QuickLink[] getQuickLinks() {
        return quickLinks;
    }

    @Override
    public void updateShowOdds(Map<String, String> rankMap) {
        // Every row gets the same rank map and updates its own displayed odds from it.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            NumRowView child = (NumRowView) getChildAt(i);
            child.updateShowOdds(rankMap);
        }
    }

    @Override
    public OfficialBetContent getBetContent() {
        int childCount = getChildCount();
        List<String> resList = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            NumRowView child = (NumRowView) getChildAt(i);
            // Example: rows selecting [1,2] and [8] give "1,2,8", so row membership is not kept in
            // the bet string.
            resList.addAll(child.getSelectedNum());
        }
        String data = StringUtil.join(resList, ",");
        OfficialBetContent officialBetContent = new OfficialBetContent(data);
        return officialBetContent;
    }

    @Override
    protected void makeView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < rowInfos.length; i++) {
            RowInfo rowInfo = rowInfos[i];
            NumRowView numRowView = (NumRowView) layoutInflater.inflate(R.layout.cp_game_official_tpl_num_row, this, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            addView(numRowView, lp);
            // RECT_WITH_ODDS makes each button able to show the odds that updateShowOdds later
            // pushes.
            numRowView.setNumData(rowInfo, NumRowView.NumType.RECT_WITH_ODDS);
            // only the first row shows the quick links
            if (i == 0) {
                numRowView.setQuickLinks(getQuickLinks());
            } else {
                // Called with no links, so the rows after the first show none.
                numRowView.setQuickLinks();
            }
        }
    }
}
