/*
 * A plain AppCompatTextView subclass that adds only the context-only constructor.
 */
package com.tencent.game.util.htmlParser;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class HtmlText extends AppCompatTextView {
    public HtmlText(Context context) {
        super(context);
    }
}
