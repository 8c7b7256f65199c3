/*
 * Variant of TplNum1 whose rows offer only select-all and clear links, are drawn as rectangles
 * with odds, and receive odds updates. updateShowOdds forwards the map to each row built by
 * makeView, so the rows must already have been created by init.
 */
package com.tencent.game.cp.official;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.game.R;

import java.util.Map;

/**
 * 列显示,全,清两个按钮,
 */
public class TplNum3 extends TplNum1 {
    private NumRowView.QuickLink quickLinks[] = new NumRowView.QuickLink[]{
            new NumRowView.QuickLink("全", NumRowView::selectAll),
            new NumRowView.QuickLink("清", NumRowView::unSelectAll),
    };

    public TplNum3(Context context) {
        super(context);
    }

    @Override
    protected NumRowView.QuickLink[] getQuickLinks() {
        return quickLinks;
    }

    @Override
    public void updateShowOdds(Map<String, String> valMap) {
        // Walks rowInfos by index and treats child i as the row built for rowInfos[i].
        for (int ii = 0; ii < rowInfos.length; ii++) {
            NumRowView numRowView = (NumRowView) getChildAt(ii);
            numRowView.updateShowOdds(valMap);
        }
    }

    @Override
    protected void makeView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (RowInfo rowInfo : rowInfos) {
            NumRowView numRowView = (NumRowView) inflater.inflate(R.layout.cp_game_official_tpl_num_row, this, false);
            addView(numRowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // RECT_WITH_ODDS is the only change from the inherited makeView.
            numRowView.setNumData(rowInfo, NumRowView.NumType.RECT_WITH_ODDS);
            numRowView.setQuickLinks(getQuickLinks());
        }
    }
}
