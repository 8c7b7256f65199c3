/*
 * Renders number rows as rectangular buttons with no quick links. A bet is written as one
 * comma-joined segment per row, and the segments are joined by pipes. When exactly two rows exist,
 * getBetContent also makes every button in each row aware of all buttons in the other row through
 * setPressNums. This linking is reapplied on each getBetContent call rather than in makeView.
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TplNum6 extends TplNum1 {
    private Set<NumRectButton> numRectButtonList = new HashSet<>();

    private NumRowView.QuickLink[] quickLinks = new NumRowView.QuickLink[0];

    public TplNum6(Context context) {
        super(context);
    }

    @Override
    protected NumRowView.QuickLink[] getQuickLinks() {
        return quickLinks;
    }

    @Override
    protected void makeView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (RowInfo rowInfo : rowInfos) {
            NumRowView numRowView = (NumRowView) layoutInflater.inflate(R.layout.cp_game_official_tpl_num_row, this, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            addView(numRowView, lp);
            numRowView.setNumData(rowInfo, NumRowView.NumType.RECT);
            numRowView.setQuickLinks(getQuickLinks());
        }
    }

    @Override
    public OfficialBetContent getBetContent() {
        List<String> resList = new ArrayList<>();
        int childCount = getChildCount();
        // Buttons from row 0 and from every later row are gathered separately; with three or more
        // rows the second set mixes all of them but goes unused.
        Set<NumRectButton> firstRowButtons = new HashSet<>();
        Set<NumRectButton> otherRowButtons = new HashSet<>();
        for (int i = 0; i < childCount; i++) {
            NumRowView childAt = (NumRowView) getChildAt(i);
            // Example: selections [1,3] in row 0 and none in row 1 give segments "1,3" and "",
            // producing "1,3|".
            String join = StringUtil.join(childAt.getSelectedNum(), ",");
            resList.add(join);
            if (i == 0) {
                firstRowButtons.addAll(childAt.getAllNumRectButton());
            } else {
                otherRowButtons.addAll(childAt.getAllNumRectButton());
            }
        }
        // With one row, or with three or more, no press partners are assigned.
        if (childCount == 2) {
            // each row's buttons get the other row's buttons as press partners
            Stream.of(((NumRowView) getChildAt(0)).getAllNumRectButton()).forEach(it -> {
                it.setPressNums(otherRowButtons);
            });
            Stream.of(((NumRowView) getChildAt(1)).getAllNumRectButton()).forEach(it -> {
                it.setPressNums(firstRowButtons);
            });
        }
        OfficialBetContent officialBetContent = new OfficialBetContent(StringUtil.join(resList, "|"));
        return officialBetContent;
    }

    @Override
    public void updateShowOdds(Map<String, String> rankMap) {
    }


}
