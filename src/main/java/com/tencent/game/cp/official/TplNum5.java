/*
 * Lays out one number row per row definition, drawn with rectangular buttons. Every row carries
 * the same select-all and clear quick links, and odds updates are ignored.
 */
package com.tencent.game.cp.official;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.game.R;

import java.util.Map;

public class TplNum5 extends TplNum1 {
    /**
     * Each link's action is a NumRowView method reference, so it runs on the NumRowView instance
     * the link hands it.
     */
    private NumRowView.QuickLink[] quickLinks = new NumRowView.QuickLink[]{new NumRowView.QuickLink("全", NumRowView::selectAll),
            new NumRowView.QuickLink("清", NumRowView::unSelectAll),
    };
    public TplNum5(Context context) {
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
            // NumType.RECT chooses rectangular buttons for this row's numbers.
            numRowView.setNumData(rowInfo, NumRowView.NumType.RECT);
            numRowView.setQuickLinks(getQuickLinks());
        }
    }

    @Override
    public void updateShowOdds(Map<String, String> rankMap) {
    }


}
