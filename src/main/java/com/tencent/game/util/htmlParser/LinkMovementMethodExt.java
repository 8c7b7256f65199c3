package com.tencent.game.util.htmlParser;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that hands taps on links and images to a listener instead of opening them
 * itself: a link is reported with CLICKABLE_SPAN_URL and its URL, an image with
 * CLICKABLE_SPAN_IMAGE and its source. Other clickable spans behave as with LinkMovementMethod.
 */
public class LinkMovementMethodExt extends LinkMovementMethod {

    public static final int CLICKABLE_SPAN_URL = 1;
    public static final int CLICKABLE_SPAN_IMAGE = 2;

    private final SpanClickListener listener;

    public LinkMovementMethodExt(SpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);

                URLSpan[] urlSpans = buffer.getSpans(offset, offset, URLSpan.class);
                if (urlSpans.length > 0) {
                    if (action == MotionEvent.ACTION_UP && listener != null) {
                        listener.onClick(CLICKABLE_SPAN_URL, urlSpans[0].getURL());
                    }
                    return true;
                }
                ImageSpan[] imageSpans = buffer.getSpans(offset, offset, ImageSpan.class);
                if (imageSpans.length > 0) {
                    if (action == MotionEvent.ACTION_UP && listener != null) {
                        listener.onClick(CLICKABLE_SPAN_IMAGE, imageSpans[0].getSource());
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
