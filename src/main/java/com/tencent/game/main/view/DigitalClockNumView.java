/*
 * Draws one flip-card digit entirely in onDraw: a static upper half showing the new string, a
 * static lower half showing the old one, and a flap hinged on the card's horizontal center line.
 * abstp, from 0 to 1, sets the flap angle and the shading; computeScroll advances it from
 * wall-clock time over timeGap after startAnim, or jumps it to 1 after endAnim, and reports
 * progress to an AnimListener. Callers set the strings with startendstr before starting or ending
 * the animation, and offy tilts the whole card about its Y axis.
 */
package com.tencent.game.main.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class DigitalClockNumView extends View {

    /**
     * Flip progress read by onDraw: 0 shows startStr, 1 shows endStr; only computeScroll writes
     * it.
     */
    float abstp;

    public float offx, offy, offz;

    /**
     * Fraction of the measured size used for the card face; a 60 px wide view gives a 48 px face
     * with 6 px padding per side.
     */
    float INNER_PARSENT = 0.8f;

    float fontHeight;
    float angle;

    Camera camera;
    Rect textRect;

    Paint backGroundPaint, fontPaint, backgroundborder;
    LinearGradient linearGradient;

    Matrix cameraMat;
    float radia = 10f;                                     //卡背景的圆角


    String endStr, startStr;


    public DigitalClockNumView(Context context) {
        super(context);
        init();
    }

    public DigitalClockNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DigitalClockNumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    float scaleY;

    boolean isAnimting, anim2end;


    /**
     * Flip duration in ms, shorter than DigitalClock's 1000 ms tick, so one flip ends before the
     * next begins.
     */
    long timeGap = 950;

    /**
     * Forces onMeasure to set text size, gradient and corner radius on its first pass even when
     * the size equals the initial zero.
     */
    boolean needsSizeUpdate = true;

    private void init() {
        textRect = new Rect();
        cameraMat = new Matrix();
        camera = new Camera();
        endStr = "";
        startStr = "";
        isAnimting = false;
        anim2end = false;
        initPaint();
        initFontHeight(fontPaint);
        camera.save();
    }

    private void initPaint() {
        fontPaint = new Paint();
        fontPaint.setTextSize(20);
        fontPaint.setColor(Color.RED);
        fontPaint.setAntiAlias(true);
        fontPaint.setShadowLayer(4f, 1f, 1f, Color.parseColor("#333333"));
        fontPaint.setFakeBoldText(true);
        backGroundPaint = new Paint();
        backGroundPaint.setStrokeWidth(1f);
        backGroundPaint.setColor(Color.parseColor("#888888"));
        backGroundPaint.setAntiAlias(true);
        backGroundPaint.setStyle(Paint.Style.FILL);

        backgroundborder = new Paint();
        backgroundborder.setStrokeWidth(1f);
        backgroundborder.setAntiAlias(true);
        backgroundborder.setColor(Color.parseColor("#666666"));
        backgroundborder.setStyle(Paint.Style.STROKE);


        paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(4);
        paint.setTextSize(10);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initFontHeight(fontPaint);
    }

    float getOutWidth() {
        return getMeasuredWidth();
    }

    float getOutHeight() {
        return getMeasuredHeight();
    }

    float getInnerWPadding() {
        return (getOutWidth() - getInnerWidth()) / 2;
    }

    float getInnerHPadding() {
        return (getOutHeight() - getInnerHeight()) / 2;
    }

    float getInnerWidth() {
        return getOutWidth() * INNER_PARSENT;
    }

    float getInnerHeight() {
        return getOutHeight() * INNER_PARSENT;
    }

    public void setFontColor(int c) {
        fontPaint.setColor(c);
    }

    public void setBoardColor(int c) {
        backGroundPaint.setColor(c);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The old size is read before super.onMeasure replaces it, so the size-dependent paint
        // setup is rebuilt only when the size changes.
        int oWith = getMeasuredWidth();
        int oHeight = getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() != oWith || getMeasuredHeight() != oHeight || needsSizeUpdate) {
            needsSizeUpdate = false;
            // Text fills the face height minus 10 px; a 100 px tall view gives an 80 px face and
            // 70 px text.
            fontPaint.setTextSize(getInnerHeight() - 10);

            int startColor = Color.argb(200, 0, 0, 0);
            int endColor = Color.argb(0, 0, 0, 0);
            // Vertical gradient in half-card coordinates: black at alpha 200 at y = innerHeight/2,
            // the half bitmap's bottom edge, fading to transparent at y = 0; getCharHalfBitmap
            // uses it as the shading overlay.
            linearGradient = new LinearGradient(getInnerWidth() / 2, getInnerHeight() / 2, getInnerWidth() / 2, 0,
                    startColor, endColor, Shader.TileMode.CLAMP);

            // Corner radius is a sixth of the face width, capped at 8 px.
            radia = Math.min(getInnerWidth() / 6, 8f);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        float centerY = getInnerHPadding() + getInnerHeight() / 2;

        // pro goes 0, 1, 0 as abstp goes 0, 0.5, 1, so the flap is most shaded when it stands
        // edge-on at the midpoint.
        float pro = (float) Math.sin(abstp * Math.PI);
        pro = Math.abs(pro);

        // The upper half shows the new string and loses its shade as the flap uncovers it (1 -
        // abstp); the lower half shows the old string and gains shade as the flap nears (abstp).
        Bitmap topbm1 = getCharHalfBitmap(endStr, true, 1 - abstp);
        Bitmap bottombm1 = getCharHalfBitmap(startStr, false, abstp);

        cameraMat.reset();
        camera.save();
        camera.setLocation(0, 0, -5);
        camera.rotateY(offy);

        camera.getMatrix(cameraMat);

        // Camera rotation is about the origin, so the matrix is shifted to pivot the offy tilt on
        // the canvas center.
        cameraMat.preTranslate(-canvas.getWidth() / 2, -canvas.getHeight() / 2);
        cameraMat.postTranslate(canvas.getWidth() / 2, canvas.getHeight() / 2);

        camera.restore();
        canvas.concat(cameraMat);

        canvas.drawBitmap(topbm1, getInnerWPadding(), getInnerHPadding(), fontPaint);
        canvas.drawBitmap(bottombm1, getInnerWPadding(), centerY, fontPaint);
        canvas.restore();

        canvas.save();
        Bitmap bm2;
        // The flap angle runs from 0 to -180 degrees. Up to the midpoint the flap carries the
        // upper half of the old string; past it, the lower half of the new string, mirrored by
        // scaleY = -1 so it reads upright once rotated beyond 90 degrees. Example: abstp 0.75
        // gives -135 degrees and pro ≈ 0.71.
        angle = -180f * abstp;
        if (abstp > 0.5) {
            bm2 = getCharHalfBitmap(endStr, false, pro);
            scaleY = -1;
        } else {
            bm2 = getCharHalfBitmap(startStr, true, pro);
            scaleY = 1;
        }

        float dx = bm2.getWidth() / 2;
        float dy = bm2.getHeight();

        cameraMat.reset();
        camera.save();
        camera.setLocation(0, 0, -5);
        camera.rotateY(offy);
        camera.rotateX(angle);
        camera.getMatrix(cameraMat);

        // The pivot is the flap bitmap's bottom center, which lies on the card's center line, so
        // the flap hinges there; the mirror scale is about the bitmap's vertical middle, and the
        // last translate places it at the face padding.
        cameraMat.preTranslate(-dx, -dy);
        cameraMat.preScale(1, scaleY, dx, dy / 2);
        cameraMat.postTranslate(dx, dy);

        cameraMat.postTranslate(getInnerWPadding(), getInnerHPadding());
        camera.restore();


        canvas.drawBitmap(bm2, cameraMat, fontPaint);

        canvas.restore();
        // All three half bitmaps are allocated per frame and recycled here after drawing.
        bottombm1.recycle();
        topbm1.recycle();
        bm2.recycle();
    }


    /**
     * Renders one half of the face into a new innerWidth x innerHeight/2 bitmap: background and
     * border, the part of the glyph that falls in this half, then the gradient overlay shifted by
     * (1 - light) of the height. Light 1 covers the half with full shading and light 0 shifts the
     * overlay out entirely; lower halves rotate the overlay 180 degrees so its dark edge stays at
     * the hinge.
     */
    private Bitmap getCharHalfBitmap(String s, boolean top, float light) {
        Bitmap bitmap = Bitmap.createBitmap((int) getInnerWidth(), (int) getInnerHeight() / 2, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        // Cleared first because each call leaves the gradient shader set on backGroundPaint for
        // its overlay.
        backGroundPaint.setShader(null);
        fontPaint.getTextBounds(s, 0, s.length(), textRect);

// region 绘制边框
        canvas.drawRoundRect(0, 0, canvas.getWidth(), canvas.getHeight(), radia, radia, backGroundPaint);
        canvas.drawRoundRect(0, 0, canvas.getWidth(), canvas.getHeight(), radia, radia, backgroundborder);
// endregion

        float x = (canvas.getWidth() - textRect.width()) / 2 - textRect.left;
        // y centers the glyph within the full face height; for the lower half it is moved up by
        // half the face so the glyph's lower part lands in this bitmap.
        float y = (getInnerHeight() + textRect.height()) / 2;
        y -= textRect.bottom;
        if (!top) y -= getInnerHeight() / 2;

        canvas.drawText(s, x, y, fontPaint);

        backGroundPaint.setShader(linearGradient);
        canvas.save();
        if (!top) {
            canvas.rotate(180, canvas.getWidth() / 2, canvas.getHeight() / 2);
            canvas.translate(0, (1 - light) * canvas.getHeight());
            canvas.drawRoundRect(0, 0, canvas.getWidth(), canvas.getHeight(), radia, radia, backGroundPaint);

        } else {
            canvas.translate(0, (1 - light) * canvas.getHeight());
            canvas.drawRoundRect(0, 0, canvas.getWidth(), canvas.getHeight(), radia, radia, backGroundPaint);
        }
        canvas.restore();
        return bitmap;
    }

    public void initFontHeight(Paint fontPaint) {
        if (fontHeight == 0) {
            Paint.FontMetrics fontMetrics = fontPaint.getFontMetrics();
            // Half the span from ascent to descent, computed only while fontHeight is still 0.
            fontHeight = Math.abs((fontMetrics.ascent - fontMetrics.descent)) / 2;
        }
    }

    float progress;

    /**
     * Runs during drawing: each call updates abstp and invalidates, which schedules another draw
     * and another call, until progress reaches 1; the last invalidate draws the finished state
     * after isAnimting is cleared. Example: 475 ms after startAnim, progress is 475 / 950 = 0.5.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (isAnimting) {
            if (anim2end) {
                progress = 1;
            } else {
                long time = System.currentTimeMillis();
                // lastTime is set by startAnim; this covers the case where it is still 0.
                if (lastTime == 0) lastTime = time;
                progress = Math.min(1.0f, (float) (time - lastTime) / (float) timeGap);
            }

            abstp = progress;

            if (null != onAnimListener) onAnimListener.onChange(progress);

            if (progress == 1) {
                Log.i("TAG", "computeScroll: anim END");
                isAnimting = false;
                if (null != onAnimListener) {
                    onAnimListener.onFinish();
                }
            }

            invalidate();
        }
    }

    /**
     * start is the string the card flips away from and end the one it lands on; DigitalClock
     * passes the card's current end as the new start.
     */
    public void startendstr(String start, String end) {
        this.startStr = start;
        this.endStr = end;
    }

    public void endstr(String s) {

        endStr = s;
    }

    public String getEndStr() {
        return endStr;
    }

    public void setEndStr(String endStr) {
        this.endStr = endStr;
    }

    public String getStartStr() {
        return startStr;
    }

    public void setStartStr(String startStr) {
        this.startStr = startStr;
    }

    /**
     * Timing restarts from now; abstp changes only on the next computeScroll.
     */
    public void startAnim() {
        isAnimting = true;
        anim2end = false;
        lastTime = System.currentTimeMillis();
        invalidate();
    }

    /**
     * onFinish is raised here at once, while abstp reaches 1 on the next computeScroll.
     */
    public void endAnim() {
        isAnimting = true;
        anim2end = true;
        progress = 1;
        if (null != onAnimListener) {
            onAnimListener.onFinish();
        }
        invalidate();
    }

    AnimListener onAnimListener;

    public AnimListener getOnAnimListener() {
        return onAnimListener;
    }

    public void setOnAnimListener(AnimListener onAnimListener) {
        this.onAnimListener = onAnimListener;
    }


    long lastTime;

    Paint paint;
    Calendar calendar = Calendar.getInstance();
    Date date = new Date();

    /**
     * Sets up and animates a single flip from the ones digit of the current second to that of the
     * next; at second 59 that is 9 to 0.
     */
    public void flipToSec() {
        date.setTime(System.currentTimeMillis());
        calendar.setTime(date);
        String f = calendar.get(Calendar.SECOND) % 10 + "";
        System.out.println("ZZZZ" + 1 + " calendar.get(Calendar.SECOND) " + calendar.get(Calendar.SECOND));
        calendar.add(Calendar.SECOND, 1);
        String t = calendar.get(Calendar.SECOND) % 10 + "";
        System.out.println("ZZZZ" + 2 + " calendar.get(Calendar.SECOND) " + calendar.get(Calendar.SECOND));
        System.out.println("ZZZXX f " + f + " t " + t + "  ");
        startendstr(f, t);
        startAnim();
    }


    /**
     * onChange receives every progress value from computeScroll; onFinish is raised on completion
     * and by endAnim.
     */
    public interface AnimListener {
        void onChange(float pro);

        void onFinish();
    }
}
