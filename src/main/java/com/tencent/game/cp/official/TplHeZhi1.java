/*
 * Number-row template that behaves as TplNum1 but gives its rows no quick-select links.
 */
package com.tencent.game.cp.official;

import android.content.Context;
import android.util.AttributeSet;

public class TplHeZhi1 extends TplNum1 {
    /**
     * This empty array is what getQuickLinks returns, so the inherited makeView passes it to every
     * row.
     */
    private NumRowView.QuickLink[] quickLinks = new NumRowView.QuickLink[]{};

    public TplHeZhi1(Context context) {
        super(context);
    }

    public TplHeZhi1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NumRowView.QuickLink[] getQuickLinks() {
        return quickLinks;
    }
}
