/*
 * A plain view that sets up a red fill paint and a white text paint once in its constructor, while
 * drawing defers to View.onDraw.
 */
package com.tencent.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class BadgeView extends View {


    private Paint paint;
    private Paint textPaint;
    String content;

    Context context;

    public void setText(String text){
        context=context;
    }

    public BadgeView(Context context) {
        super(context);
        this.context=context;
        initPaint();
    }

    /**
     * The paints are built once here so that drawing does not have to allocate new ones on each
     * frame.
     */
    private void initPaint() {
        paint=new Paint();
        paint.setColor(Color.RED);

        textPaint=new Paint();
        textPaint.setColor(Color.WHITE);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }
}
