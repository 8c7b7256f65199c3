/*
 * Draws one animated line chart: horizontal grid lines with value labels, point labels along the
 * bottom, the line revealed progressively, and a tip box for the touched point. setLine stores the
 * data and the grid maximum. onSizeChanged converts each value into pixel coordinates stored on
 * the Point objects, builds the Path and starts a three-second animator that grows mEndDistance.
 * onDraw draws the grid, the path up to that distance and the tip. onTouchEvent picks the point
 * nearest the finger by x into mTouchIndex and redraws.
 */
package com.tencent.game.view.linechart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.game.R;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.ViewUtil;

public class LineChartView extends View {

    /**
     *  刻度文字大小
     * */
    private float scaleTextSize;
    /**
     *  刻度文字颜色
     */
    private int scaleTextColor;
    /**
     *  tip背景颜色
     * */
    private int tipRectColor;
    /**
     *  tip文字大小
     * */
    private float tipTextSize;
    /**
     *  tip文字颜色
     * */
    private int tipTextColor;
    /**
     *  折线条宽度
     * */
    private float curveStrokeWidth;
    /**
     *  折线条颜色
     * */
    private int curveColor;
    /**
     *  竖线的宽度
     * */
    private float verticalLineStrokeWidth;
    /**
     *  竖线的颜色
     * */
    private int verticalLineColor;
    /**
     *  小圆点描边宽度
     * */
    private float circleStrokeWidth;
    /**
     *  小圆点颜色
     * */
    private int circleColor;
    /**
     *  小圆点半径
     * */
    private float circleRadius;

    /**
     * Starts empty, so drawing before setLine shows no points. setLine replaces it wholesale.
     */
    private Line line = new Line();
    /**
     * Measures the path built in onSizeChanged; drawCurve extracts the segment from 0 to
     * mEndDistance.
     */
    private PathMeasure pathMeasure;
    /**
     * Length along the path drawn so far, written by the animator listener.
     */
    private float mEndDistance;
    /**
     * Created in onSizeChanged and reused by drawCurve as the segment output, so onSizeChanged
     * must run before onDraw.
     */
    Path path;
    /**
     * -1 means nothing is selected; otherwise it indexes line and is checked against its size
     * before use.
     */
    public int mTouchIndex = -1;//表明点击的坐标

    private float bottomPadding = 40;//距离底部的距离
    private float topPadding = 40;//距离顶部的距离
    private float leftPadding = 0;
    private float rightPadding = 0;
    /**
     * Number of vertical grid intervals; it divides both the grid step and every point's value.
     */
    private int maxVerticalScaleValue = 5;// 纵坐标刻度最大值

    /**
     * Skips init, so the styled fields stay zero and the paddings keep their field initialisers.
     */
    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, -1);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Reads each styled attribute with a default, recycles the TypedArray after the last read,
     * then overwrites the paddings with dp-converted values.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.LineChartView, defStyleAttr, 0);

        scaleTextSize = a.getDimension(
                R.styleable.LineChartView_scaleTextSize,
                20.0f);
        scaleTextColor = a.getColor(
                R.styleable.LineChartView_scaleTextColor,
                getResources().getColor(R.color.font_gray_color));
        tipRectColor = a.getColor(
                R.styleable.LineChartView_tipRectColor,
                getResources().getColor(R.color.font_gray_color));
        tipTextSize = a.getDimension(
                R.styleable.LineChartView_tipTextSize,
                22.0f);
        tipTextColor = a.getColor(
                R.styleable.LineChartView_tipTextColor,
                getResources().getColor(R.color.white));
        curveStrokeWidth = a.getDimension(
                R.styleable.LineChartView_curveStrokeWidth,
                5.0f);
        curveColor = a.getColor(
                R.styleable.LineChartView_curveColor,
                getResources().getColor(R.color.alipay_blue));
        verticalLineStrokeWidth = a.getDimension(
                R.styleable.LineChartView_verticalLineStrokeWidth,
                2.0f);
        verticalLineColor = a.getColor(
                R.styleable.LineChartView_verticalLineColor,
                getResources().getColor(R.color.alipay_blue));
        // Read as a whole pixel size rather than a float dimension, so the value is rounded.
        circleStrokeWidth = a.getDimensionPixelSize(
                R.styleable.LineChartView_circleStrokeWidth,
                3);
        circleColor = a.getColor(
                R.styleable.LineChartView_circleColor,
                getResources().getColor(R.color.alipay_blue));
        circleRadius = a.getDimensionPixelSize(
                R.styleable.LineChartView_circleRadius,
                7);
        a.recycle();

        bottomPadding = ViewUtil.dip2px(getContext(), 20);
        topPadding = ViewUtil.dip2px(getContext(), 10);
        leftPadding = ViewUtil.dip2px(getContext(), 20);
        rightPadding = ViewUtil.dip2px(getContext(), 10);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        //绘制坐标线
        drawCoordinate(canvas);

        //绘制当前折线
        drawCurve(canvas);

        //绘制点击信息提示框
        drawTipRect(canvas);

        super.onDraw(canvas);
    }

    /**
     * 绘制坐标
     */
    private void drawCoordinate(Canvas canvas) {

        //画刻度线
        Paint scalePaint = new Paint();
        scalePaint.setAntiAlias(true);
        scalePaint.setStrokeWidth(1);
        scalePaint.setColor(getResources().getColor(R.color.font_gray_color));

        //画文字
        TextPaint xTextPaint = new TextPaint();
        xTextPaint.setAntiAlias(true);
        xTextPaint.setTextSize(scaleTextSize);
        xTextPaint.setTextAlign(Paint.Align.RIGHT);

        //纵坐标尺寸
        float verticalStep = getVerticalScaleStep();
        //纵坐标文字高度
        float textHeight = getTextHeight(scalePaint, "8");

        for (int i = 0; i < maxVerticalScaleValue; i++) {
            // Above 21 intervals only every (maxVerticalScaleValue / 5)-th line is drawn, dashed,
            // with a solid baseline. For example, 30 intervals gives a dashed line every 6 steps.
            // Here that divisor is at least 4, so the modulo never divides by zero.
            if (maxVerticalScaleValue > 21) {//大于21的画虚线
                if (i == 0) {
                    scalePaint.setPathEffect(null);
                    float endY = getHeight() - bottomPadding - i * verticalStep;
                    canvas.drawLine(leftPadding, endY, getWidth() - rightPadding, endY, scalePaint);
                    String text = "0";
                    canvas.drawText(text, leftPadding - 13, endY + textHeight / 2, xTextPaint);
                } else if (i % (maxVerticalScaleValue / 5) == 0) {// 每隔 maxVerticalScaleValue / 5 格画一条虚线
                    scalePaint.setPathEffect(new DashPathEffect(new float[]{20, 20, 20, 20}, 1));
                    float endY = getHeight() - bottomPadding - i * verticalStep;
                    canvas.drawLine(leftPadding, endY, getWidth() - rightPadding, endY, scalePaint);
                    // Since i is below maxVerticalScaleValue, i / maxVerticalScaleValue is 0, so
                    // the label equals i.
                    String text = "" + (i - i / maxVerticalScaleValue / 5);
                    canvas.drawText(text, leftPadding - 13, endY + textHeight / 2, xTextPaint);
                } else {
                    scalePaint.setPathEffect(null);
                }
            } else {// 不超过21时逐格绘制刻度
                // In this mode the baseline and its zero label are not drawn.
                if (i == 0) {
                    scalePaint.setPathEffect(null);
                } else {
                    float endY = getHeight() - bottomPadding - i * verticalStep;
                    canvas.drawLine(leftPadding, endY, getWidth() - rightPadding, endY, scalePaint);
                    String text = "" + i;
                    canvas.drawText(text, leftPadding - 13, endY + textHeight / 2, xTextPaint);
                }
            }
        }

        //绘制横轴刻度
        float horizontalStep = getHorizontalScaleStep();

        for (int j = 0; j < line.getSize(); j++) {
            // Uses the same spacing as the point positions in onSizeChanged, so each label sits
            // under its vertex.
            float startX = leftPadding + j * horizontalStep;
            //当前触摸位置的刻度文字使用竖线颜色
            xTextPaint.setColor(mTouchIndex == j ? verticalLineColor : scaleTextColor);
            //绘制起始刻度文字，整体右移，防止居“左”出界
            xTextPaint.setTextAlign(j == 0 ? Paint.Align.LEFT : Paint.Align.CENTER);
            //绘制横轴刻度文字
            canvas.drawText(line.getPoint(j).getPointX(), startX, getHeight() - bottomPadding + textHeight + 10, xTextPaint);
        }
    }


    /**
     * 绘制折线
     */
    private void drawCurve(Canvas canvas) {
        Paint paint = new Paint();paint.setColor(curveColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(curveStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // Seeding the cleared path with the first vertex lets the appended segment continue from
        // there. With no points, getSegment receives an empty path.
        path.reset();
        if (line.getSize() > 0) {
            path.moveTo(line.getPoint(0).fLineX, line.getPoint(0).fLineY);
            path.lineTo(line.getPoint(0).fLineX, line.getPoint(0).fLineY);
        }

        // Copies the measured path from length 0 to mEndDistance, so the line grows as the
        // animator advances.
        pathMeasure.getSegment(0, mEndDistance, path, false);
        canvas.drawPath(path, paint);

        //绘制小圆点
        for (Point point : line.getPointArrayList()) {
            Paint paintCircle = new Paint();
            paintCircle.setStyle(Paint.Style.FILL_AND_STROKE); // 实心效果
            paintCircle.setColor(circleColor); // 设置颜色
            // 设置点的形状
            paintCircle.setPathEffect(new CornerPathEffect(30));
            canvas.drawCircle(point.fLineX, point.fLineY, circleRadius, paintCircle);
            paintCircle.setStyle(Paint.Style.STROKE); // 空心效果
            paintCircle.setColor(Color.WHITE);
            paintCircle.setStrokeWidth(circleStrokeWidth);
            canvas.drawCircle(point.fLineX, point.fLineY, circleRadius, paintCircle);
        }
    }

    /**
     * 绘制点击信息提示框
     */
    private void drawTipRect(Canvas canvas) {
        // Skips drawing when nothing is selected or the index no longer fits the current line.
        if (mTouchIndex == -1 || mTouchIndex >= line.getSize()) {
            return;
        }
        Point p = line.getPoint(mTouchIndex);//获取当前的点

        float xPoint = p.fLineX;
        float yPoint = p.fLineY;

        //将点描绘层小圆点
        Paint paintCircle = new TextPaint();
        paintCircle.setPathEffect(null);
        paintCircle.setStyle(Paint.Style.FILL_AND_STROKE); // 实心效果
        paintCircle.setColor(Color.WHITE); // 设置颜色

        canvas.drawCircle(xPoint, yPoint, circleRadius, paintCircle);
        paintCircle.setStyle(Paint.Style.STROKE); // 空心效果
        paintCircle.setColor(circleColor);
        paintCircle.setStrokeWidth(circleStrokeWidth);
        canvas.drawCircle(xPoint, yPoint, circleRadius, paintCircle);


        //先确定显示的起始y坐标，全部坐标和中间的y
        float endY = topPadding + getHeight() - bottomPadding;
        // Midpoints of the padded area decide where the box goes. For example, height 400 with
        // paddings 10 and 20 gives endY 390 and middleY 195.
        float middleY = endY / 2;

        float endX = leftPadding + getWidth() - rightPadding;
        float middleX = endX / 2;


        TextPaint rectPaint = new TextPaint();
        rectPaint.setTextSize(tipTextSize);
        rectPaint.setTextAlign(Paint.Align.CENTER);
        rectPaint.setColor(tipTextColor);
        rectPaint.setAntiAlias(true);

        //文字内容
        String text = "收益率：" + MathUtil.formatDecimal(p.getPointY(),2);

        //文本框宽高
        float rectWidth = rectPaint.measureText(text) + 15;
        float rextHeight = getTextHeight(rectPaint, text) + 8;


        //信息框尺寸
        rectWidth = rectWidth + 10 + 40;// 文字间隔 +（ 小圆点直径 + 文字间隔 + 小圆点半径 ） 20+ 16 + 4
        rextHeight += 16;


        RectF rect = new RectF();
        //计算出当前圆点顶部 居中的坐标
        if (xPoint > middleX) {// 往左边飘
            rect.right = xPoint - 10;// 右侧与圆点留一点间距
            rect.left = xPoint - rectWidth;// 左侧再向左移出信息框的宽度
        } else { //右移
            rect.left = xPoint + 10;
            rect.right = xPoint + rectWidth;
        }

        // A point in the lower half gets the box above it, other points below it, with an 8 px
        // gap.
        if (yPoint > middleY) {//如果点位于下半区域，信息框向上靠一点
            rect.top = yPoint - rextHeight;
            rect.bottom = yPoint - 8;
        } else {//上半区域
            rect.bottom = yPoint + rextHeight;
            rect.top = yPoint + 8;
        }

        Paint p0 = new Paint();
        // 绘制矩形
        p0.setColor(tipRectColor);
        p0.setStyle(Paint.Style.FILL); //设置填满
        p0.setAntiAlias(true);
        RectF rectF = rect;
        float rx = 3;
        float ry = 3;
        //绘制圆角矩形
        canvas.drawRoundRect(rectF, rx, ry, p0);

        // 小圆点（系列）
        Paint pp = new TextPaint();
        pp.setPathEffect(null);
        pp.setStyle(Paint.Style.FILL_AND_STROKE); // 实心效果
        pp.setColor(circleColor); // 设置颜色
        // The legend dot sits 25 px inside the box's left edge, centred vertically.
        canvas.drawCircle(rect.left + 25, (rect.top + rect.bottom) / 2, circleRadius, pp);
        pp.setStyle(Paint.Style.STROKE); // 空心效果
        pp.setColor(Color.WHITE);
        pp.setStrokeWidth(circleStrokeWidth);
        canvas.drawCircle(rect.left + 25, (rect.top + rect.bottom) / 2, circleRadius, pp);

        //绘制文字
        float x = (rect.left + 40 + rect.right) / 2;
        float y = (rect.top + rect.bottom + getTextHeight(rectPaint, text)) / 2;
        canvas.drawText(text, x, y, rectPaint);
    }


    /**
     * 获取字的高度
     */
    private float getTextHeight(Paint paint, String text) {
        // Returns the height of the tight bounds of the text at the paint's current size, in
        // pixels.
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * 获取纵坐标尺寸
     */
    private float getVerticalScaleStep() {
        // Splits the plot height into equal steps. For example, height 400 with paddings 20 and 10
        // over 6 intervals gives about 61.67 px.
        return (getHeight() - bottomPadding - topPadding) / maxVerticalScaleValue;
    }

    /**
     * 获取横坐标尺寸
     */
    private float getHorizontalScaleStep() {
        // Zero or one point uses a divisor of 1, avoiding division by zero. For example, 5 points
        // across a 470 px plot give 4 gaps of 117.5 px.
        int scaleStepCount = line.getSize() <= 1 ? 1 : line.getSize() - 1;//横坐标刻度间隔次数
        return (getWidth() - leftPadding - rightPadding) / scaleStepCount;//横坐标尺寸
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Starts at the view width, and only a strictly smaller gap replaces it. Ties keep the
            // earlier index, and with no points the selection stays unchanged.
            float minDistance = this.getWidth();
            //寻找当前触摸点的位置下标
            for (int i = 0; i < line.getSize(); i++) {
                if (Math.abs(line.getPoint(i).fLineX - event.getX()) < minDistance) {
                    minDistance = Math.abs(line.getPoint(i).fLineX - event.getX());
                    //记录点下标
                    mTouchIndex = i;
                }
            }
            postInvalidate();//界面刷新
            // Returning true claims the gesture, so later move events keep arriving.
            ret = true;
        }
        return ret;
    }

    public void setLine(Line line, double maxPoint) {
        this.line = line;
        // For example, maxPoint 4.2 gives 6 intervals, so the highest value stays below the top
        // grid line.
        this.maxVerticalScaleValue = (int)Math.ceil(maxPoint) + 1;//比最大值多一格
        // Once the view is sized, point positions and the path are rebuilt through onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {

        super.onSizeChanged(w, h, oldW, oldH);
        //确定横纵坐标尺寸，得出点位置
        float horizontalStep = getHorizontalScaleStep();
        float endY = getHeight() - bottomPadding - topPadding;

        //给此V定好大小后，生成折线路径
        path = new Path();
        for (int j = 0; j < line.getSize(); ++j) {
            float y;
            float x;
            // The value as a fraction of the grid maximum is measured upward from the baseline.
            // For example, value 3 with 6 intervals and a 340 px plot height lands 170 px above
            // the bottom padding.
            double cale = line.getPoint(j).getPointY() / maxVerticalScaleValue;
            if (j == 0) {
                x = leftPadding + j * horizontalStep;
                y = (float) (getHeight() - bottomPadding - endY * cale);

                path.moveTo(x, y);
            } else {
                x = leftPadding + j * horizontalStep;
                y = (float) (getHeight() - bottomPadding - endY * cale);
                path.lineTo(x, y);
            }
            // The pixel position is stored on the shared Point, where drawCurve, drawTipRect and
            // onTouchEvent read it.
            line.getPoint(j).fLineX = x;
            line.getPoint(j).fLineY = y;
        }
        pathMeasure = new PathMeasure();
        pathMeasure.setPath(path, false);

        float len = pathMeasure.getLength();

        // Every size change or setLine on a sized view starts a new 3000 ms reveal from zero. Each
        // frame sets mEndDistance to that fraction of the path length and redraws.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(3000);//当前线段绘制的时间
        animator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            mEndDistance = len * value;
            invalidate();
        });
        animator.start();
    }

}
