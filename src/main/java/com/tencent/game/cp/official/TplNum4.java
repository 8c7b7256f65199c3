/*
 * Builds one number row per row definition, with no quick links, and rebuilds a saved bet row by
 * row before restoring it. setBetContent splits the incoming pipe-separated bet into single
 * numbers. It gives each number to the first row whose number array contains it, then writes one
 * comma-joined segment per row and hands the result to the inherited restore. The segment order
 * follows rowInfos, so the restore relies on makeView having created the rows in that same order.
 */
package com.tencent.game.cp.official;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.game.R;
import com.tencent.game.entity.cp.OfficialBetContent;
import com.tencent.game.util.ArrayUtil;
import com.tencent.game.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TplNum4 extends TplNum1 {
    /**
     * Empty array, so every row is created with no quick-link buttons.
     */
    private NumRowView.QuickLink[] quickLinks = new NumRowView.QuickLink[0];

    public TplNum4(Context context) {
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
            numRowView.setNumData(rowInfo);
            numRowView.setQuickLinks(getQuickLinks());
        }
    }

    @Override
    public void setBetContent(OfficialBetContent content, String rankTag) {
        // Example: rows {1,2,3}, {4,5}, {6} and input "2|5|3" give "2,3|5|". A row that gets no
        // numbers still yields an empty segment. A number found in no row is dropped, and a
        // repeated number is appended again.
        String[] res = StringUtil.split(content.betInfo, "|");
        // distribute each number to the first row that contains it
        String[][] datas = new String[rowInfos.length][];
        for (String s : res) {
            for (int i = 0; i < rowInfos.length; i++) {
                if (ArrayUtil.isContain(rowInfos[i].numAry, s)) {
                    String[] data = datas[i];
                    if (data == null) {
                        datas[i] = new String[]{s};
                    } else {
                        datas[i] = ArrayUtil.add(String.class, data, s);
                    }
                    break;
                }
            }
        }
        List<String> hs = new ArrayList<>();
        for (String[] data : datas) {
            if (data == null) {
                hs.add("");
            } else {
                hs.add(StringUtil.join(data, ","));
            }
        }
        content.betInfo = StringUtil.join(hs, "|");
        // The caller's rankTag is not used; the fixed tag "n|n" is always passed on.
        super.setBetContent(content, "n|n");
    }

    @Override
    public void updateShowOdds(Map<String, String> rankMap) {
    }
}
