package com.tencent.game.chat.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text with the chat's emoji tags ("[微笑]", see EmotionData) drawn as their images.
 */
public class SpannableMaker {

    private static final Pattern EMOJI_TAG = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * Each known tag becomes its image, size pixels square; unknown tags stay as text.
     */
    public static SpannableString buildEmotionSpannable(Context context, String text, int size) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = EMOJI_TAG.matcher(spannable);
        while (matcher.find()) {
            int resId = EmotionData.getImgByName(matcher.group());
            if (resId == -1) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
