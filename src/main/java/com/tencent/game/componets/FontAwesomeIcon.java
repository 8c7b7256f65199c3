/*
 * A text view whose three constructors each set a typeface loaded from the asset
 * fontawesome-webfont.ttf, so its text is drawn with that font's glyphs.
 */
package com.tencent.game.componets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontAwesomeIcon extends AppCompatTextView {
    public FontAwesomeIcon(Context context) {
        super(context);
        setFontAwesomeTypeFace();
    }

    public FontAwesomeIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontAwesomeTypeFace();
    }

    public FontAwesomeIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFontAwesomeTypeFace();
    }

    private void setFontAwesomeTypeFace(){
        // createFromAsset reads the asset again for each instance and throws if the file is
        // missing from assets.
        this.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fontawesome-webfont.ttf"));
    }
}
