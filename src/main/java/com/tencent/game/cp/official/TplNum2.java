/*
 * Number-row template identical to TplNum1 except that each row offers only select-all and clear
 * quick links.
 */
package com.tencent.game.cp.official;

import android.content.Context;

/**
 * 列显示,全,清两个按钮
 */
public class TplNum2 extends TplNum1 {
    /**
     * Returned by getQuickLinks, so the inherited makeView gives every row just these two links.
     */
    private NumRowView.QuickLink[] quickLinks = new NumRowView.QuickLink[]{
            new NumRowView.QuickLink("全", NumRowView::selectAll),
            new NumRowView.QuickLink("清", NumRowView::unSelectAll),
    };

    public TplNum2(Context context) {
        super(context);
    }

    @Override
    protected NumRowView.QuickLink[] getQuickLinks() {
        return quickLinks;
    }
}
