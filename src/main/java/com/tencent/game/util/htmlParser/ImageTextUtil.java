/*
 * Renders an HTML string into a TextView with working links, bold or italic styles, colours and
 * images loaded from their URLs. setImageText parses the HTML, using compact mode on API 24 and
 * up, and trims trailing newlines. It installs a movement method that passes URL clicks to Router.
 * It then rebuilds the displayed text: it copies the characters, clears every span and re-attaches
 * only URL, style, colour and image spans at their original positions. Each image span is swapped
 * for one whose drawable comes from getUrlDrawable, which builds a URLImageParser bound to the
 * same TextView.
 */
package com.tencent.game.util.htmlParser;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.tencent.game.service.Router;
import com.tencent.game.util.URLImageParser;


public class ImageTextUtil {

    /**
     * 根据图片链接获取图片
     * @param url 图片链接
     * @param tv TextView
     */
    public static Drawable getUrlDrawable(String url, TextView tv) {
        // A new URLImageParser is created for each image, tied to this TextView and its context.
        URLImageParser imageParser = new URLImageParser(tv.getContext(),tv);
        return imageParser.getDrawable(url);
    }

    /**
     * 设置图文混排
     * @param tv TextView
     * @param text 文本
     */
    public static void setImageText(TextView tv, String text) {
        final Spanned spanned;
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spanned = Html.fromHtml(text);
        }
        Spanned spanned1 = spanned;
        // 去掉末尾多余的空行
        while (spanned1.toString().endsWith("\n")) {
            // Each pass drops one trailing character; for example "a\n\n" takes two passes to
            // become "a".
            spanned1 = (Spanned) spanned1.subSequence(0, spanned1.length() - 1);
        }

        tv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        tv.setTextIsSelectable(true);
        tv.setText(spanned1);

        // setMovementMethod replaces the previous method, so the LinkMovementMethodExt set next is
        // the one in effect.
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Only clicks reported as CLICKABLE_SPAN_URL are forwarded to Router with the clicked url;
        // other click types do nothing.
        tv.setMovementMethod(new LinkMovementMethodExt((type, url) -> {
            if(type == LinkMovementMethodExt.CLICKABLE_SPAN_URL) {
                Router.startActivity(tv.getContext(), url);
            }
        }));
        //重新设置各类span，并用链接加载的图片替换原图片
        CharSequence charSequence = tv.getText();
        // If the stored text is not Spannable, the rebuild below is skipped and the text stays as
        // set above.
        if (charSequence instanceof Spannable) {
            //开始处理图片
            int end = charSequence.length();
            Spannable spannableStringBuilder = (Spannable) tv.getText();
            // Span positions are read from the view's text, and they stay valid in the copy
            // because both hold the same characters.
            URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, end, URLSpan.class);
            ImageSpan[] imageSpans = spannableStringBuilder.getSpans(0, end, ImageSpan.class);
            StyleSpan[] styleSpans = spannableStringBuilder.getSpans(0, end, StyleSpan.class);
            ForegroundColorSpan[] colorSpans = spannableStringBuilder.getSpans(0, end, ForegroundColorSpan.class);
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(charSequence);
            // clearSpans removes every copied span, including kinds not listed above, so only the
            // four kinds re-added below remain.
            spannableStringBuilder2.clearSpans();
            for (URLSpan o : urlSpans) {
                spannableStringBuilder2.setSpan(o, spannableStringBuilder.getSpanStart(o), spannableStringBuilder.getSpanEnd(o), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (StyleSpan styleSpan : styleSpans) {
                spannableStringBuilder2.setSpan(styleSpan, spannableStringBuilder.getSpanStart(styleSpan), spannableStringBuilder.getSpanEnd(styleSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (ForegroundColorSpan colorSpan : colorSpans) {
                spannableStringBuilder2.setSpan(colorSpan, spannableStringBuilder.getSpanStart(colorSpan), spannableStringBuilder.getSpanEnd(colorSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (ImageSpan imageSpan : imageSpans) {
                // An <img> without a src has nothing to load and is skipped.
                if (imageSpan.getSource() == null) {
                    continue;
                }
                // The new span keeps the original range and source string, but its drawable is the
                // one loaded from that source.
                spannableStringBuilder2.setSpan(new ImageSpan(getUrlDrawable(imageSpan.getSource(), tv), imageSpan.getSource()), spannableStringBuilder.getSpanStart(imageSpan), spannableStringBuilder.getSpanEnd(imageSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The rebuilt text replaces the displayed text; the movement method set earlier still
            // handles its link clicks.
            tv.setText(spannableStringBuilder2);
        }
    }
}
