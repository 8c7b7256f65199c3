/*
 * Draws a grid chart of results. setData takes one comma-separated string per column. onMeasure
 * lays each entry into pointMap under a "column,row" key and sizes the view, then onDraw reads
 * that map to draw grid lines, a coloured circle per cell and its text. The map is only filled
 * during measuring, so setData requests both a layout and a redraw. After each draw that has data,
 * the painting listener receives maxWidth.
 */
package com.tencent.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.tencent.game.R;
import com.tencent.game.util.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CLPlayView extends View {

    public interface OnPaintingListener {
        /**
         * Called when painting is completed.
         *
         * @param isSuccess Returns the execution result is success or failure.
         */
        void  success(Boolean isSuccess, int maxWidth);
    }

    int width;

    float length;
    float textSize;
    Paint paint;
    Paint redPaint;
    Paint bluePaint;
    Paint greenPaint;
    Paint landPaint;
    Paint grayPaint;
    Paint yelloPaint;
    Paint orangePaint;
    TextPaint mTextWhitePaint;
    TextPaint mNoDataTextPaint;
    List<String> strings = new ArrayList<>();
    /**
     * Keys are "column,row" cell coordinates and values are the raw entries. The map is rebuilt on
     * every onMeasure.
     */
    Map<String, String> pointMap = new ArrayMap<>();

    Context context;
    WindowManager wm;
    OnPaintingListener onPaintingListener;
    int bound;
    int height;
    int x;
    /**
     * Holds the largest column index placed, and onDraw draws maxHeight+1 vertical lines.
     */
    int maxHeight = 0;
    int maxWidth = 0;

    public CLPlayView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public CLPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public void setData(List<String> strings) {
        this.strings = strings;
        pointMap.clear();
        invalidate();
        requestLayout();
    }

    /**
     * Because this takes an int, it overloads View.setX(float) rather than overriding it. It only
     * stores the value and does not move the view.
     */
    public void setX(int x) {
        this.x = x;
    }


    private void initPaint() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        width = wm.getDefaultDisplay().getWidth();
        // Each cell is 24dp wide. At density 3 that is 72px, so height is 432 (six rows) and bound
        // is 72.
        length = ViewUtil.dp2px(context, 24);
        height = (int) length * 6;
        bound = height / 6;

        textSize = length * 3 / 5;

        paint = new Paint();
        // 数字文字画笔
        mTextWhitePaint = new TextPaint();
        mTextWhitePaint.setColor(Color.WHITE);
        mTextWhitePaint.setTextSize(textSize);

        // 无数据文字画笔
        mNoDataTextPaint = new TextPaint();
        mNoDataTextPaint.setColor(Color.BLACK);
        // Integer division applies here, so a 1080px wide screen gives 54px text.
        mNoDataTextPaint.setTextSize(width / 20);
        mNoDataTextPaint.setTextAlign(Paint.Align.CENTER);

        redPaint =new Paint();
        redPaint.setColor(Color.RED);


        bluePaint =new Paint();
        bluePaint.setColor(Color.BLUE);

        greenPaint =new Paint();
        greenPaint.setColor(Color.GREEN);

        landPaint =new Paint();
        landPaint.setColor(Color.parseColor("#808069"));

        grayPaint =new Paint();
        grayPaint.setColor(Color.GRAY);

        yelloPaint =new Paint();
        yelloPaint.setColor(getContext().getResources().getColor(R.color.light_yellow));

        // 绘制矩形边框画笔
        paint.setColor(Color.parseColor("#d3d3d3"));
        paint.setStrokeJoin(Paint.Join.ROUND); // 圆角
        paint.setStrokeCap(Paint.Cap.ROUND); // 圆角
        paint.setStrokeWidth(3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws horizontal lines at multiples of bound, from 0 to height, so there are 6 rows.
        // Vertical lines are drawn every length px for columns 0..maxHeight.
        if (strings != null && strings.size() > 0) {//有数据

            //画横线
            for (int i = 0; i < 7; i++) {
                //画竖线
                for (int c = 0; c < maxHeight + 1; c++) {

                    //画竖线
                    canvas.drawLine(c * length, 0, c * length, height, paint);
                    //画横线
                    canvas.drawLine(0, i * bound, maxWidth, i * bound, paint);
                }
            }
        } else {//没数据
            // Uses the CENTER-aligned paint, so the text is centred on half of maxWidth. maxWidth
            // is the screen width when no data was measured.
            canvas.drawText("暂无数据", maxWidth / 2, height / 2, mNoDataTextPaint);
            return;
        }
        Iterator<String> iterator = pointMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Splits the key back into its column (sx) and row (sy). Each circle is centred in its
            // cell with a radius of half a cell width.
            String slipt[] = key.split(",");
            int sx = Integer.parseInt(slipt[0]);
            int sy = Integer.parseInt(slipt[1]);
            String s = pointMap.get(key);

            // The colour is chosen from the entry text. Entries containing characters such as 大,
            // 单, 红 or 上, or equal to 龙 or 质, are red. The next branches give blue, the olive
            // landPaint, green and gray. Entries made only of digits fall through to the mod-5
            // colour table.
            if (s.indexOf("大") != -1 | s.equals("龙") | s.indexOf("单") != -1 | s.equals("质") | s.indexOf("红") != -1 | s.indexOf("奇") != -1 | s.indexOf("喜") != -1 | s.indexOf("火") != -1 | s.indexOf("上") != -1) {
                canvas.drawCircle(length * sx + length / 2, bound * sy + bound / 2, length / 2, redPaint);
            } else if (s.indexOf("小") != -1 | s.equals("虎") | s.indexOf("双") != -1 | s.indexOf("蓝") != -1 | s.indexOf("偶") != -1 | s.indexOf("禄") != -1 | s.indexOf("水") != -1 | s.indexOf("下") != -1) {
                canvas.drawCircle(length * sx + length / 2, bound * sy + bound / 2, length / 2, bluePaint);
            } else if (s.indexOf("寿")!=-1 | s.indexOf("土") != -1) {
                canvas.drawCircle(length * sx + length / 2, bound * sy + bound / 2, length / 2, landPaint);
            }else if (s.indexOf("绿")!=-1|s.equals("合")) {
                canvas.drawCircle(length * sx + length / 2, bound * sy + bound / 2, length / 2, greenPaint);
            }else if (s.indexOf("木")!=-1) {
                canvas.drawCircle(length * sx + length / 2, bound * sy + bound / 2, length / 2, grayPaint);
            }else {
                if (isNumeric(pointMap.get(key))) {
                    // Digit entries are coloured by value mod 5. For example, "17" gives 2, which
                    // is gray, and "20" gives 0, which is red.
                    int color = Integer.parseInt(pointMap.get(key)) % 5;
                    switch (color) {
                        case 0:
                            //圈
                            canvas.drawCircle(length * sx + length / 2, bound * sy + bound / 2, length / 2, redPaint);
                            break;
                        case 1:
                            //圈
                            canvas.drawCircle(length * sx + length / 2, bound * sy + bound / 2, length / 2, bluePaint);
                            break;

                        case 2:
                            //圈
                            canvas.drawCircle(length * sx + length / 2, bound * sy + bound / 2, length / 2, grayPaint);
                            break;
                        case 3:
                            //圈
                            canvas.drawCircle(length * sx + length / 2, bound * sy + bound / 2, length / 2, yelloPaint);
                            break;
                        case 4:
                            //圈
                            canvas.drawCircle(length * sx + length / 2, bound * sy + bound / 2, length / 2, greenPaint);
                            break;

                    }
                } else {
                    // Any other text gets a yellow circle.
                    canvas.drawCircle(length * sx + length / 2, bound * sy + bound / 2, length / 2, yelloPaint);
                }
            }

            // The text is shifted left as digits are added. At length 72, "7" starts 24px into the
            // cell and "17" starts 12px in. The baseline sits three quarters down the row.
            if (isNumeric(pointMap.get(key))) {
                if (s.length() > 1) {
                    canvas.drawText(pointMap.get(key), length * sx + length / 3 / s.length(), bound * sy + bound * 3 / 4, mTextWhitePaint);
                } else {
                    canvas.drawText(pointMap.get(key), length * sx + length / 3, bound * sy + bound * 3 / 4, mTextWhitePaint);
                }

            } else {
                // Entries containing 和局 or 波 show only their first character, and any entry
                // containing "-" shows "--". All of them start one fifth into the cell, with the
                // baseline at 18/25 of the row.
                if (s.indexOf("和局") != -1 & s.length() > 1) {
                    canvas.drawText(pointMap.get(key).substring(0, 1), length * sx + length / 5, bound * sy + bound * 18 / 25, mTextWhitePaint);
                } else if (s.indexOf("波") != -1) {
                    canvas.drawText(pointMap.get(key).substring(0, 1), length * sx + length / 5, bound * sy + bound * 18 / 25, mTextWhitePaint);
                }else if (s.indexOf("-") != -1) {
                    canvas.drawText("--", length * sx + length / 5, bound * sy + bound * 18 / 25, mTextWhitePaint);
                } else canvas.drawText(pointMap.get(key), length * sx + length / 5, bound * sy + bound * 18 / 25, mTextWhitePaint);
            }

        }

        // This is reached only when there is data, and the listener is called on it directly.
        // setOnPaintingListener therefore has to be called before the first draw that has data.
        onPaintingListener.success(true, maxWidth);

    }

    /**
     * 判断是否是数字字符串
     */
    public static boolean isNumeric(String str) {
        // The pattern requires at least one ASCII digit and nothing else. "" and "-1" both return
        // false, so negative or empty entries take the non-numeric paths.
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 24dp at density 2.75 is 66 + 0.5,
        // which becomes 67.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The parent's measure specs are ignored. Width is the content width, never less than the
     * screen, and height is always six rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //二维
        pointMap.clear();
        maxWidth = 0;
        if (strings != null && strings.size() > 0) {
            for (int i = 0; i <= strings.size() - 1; i++) {

                if (strings.get(i) != null && strings.get(i).length() > 0) {
                    List<String> slist = Arrays.asList(strings.get(i).split(","));


                    int nextW = 0;
                    boolean newline = false;
                    for (int l = 0; l < slist.size(); l++) {
                        //换行
                        if ((l >= 6 || pointMap.get(i + "," + l) != null) && !newline) {
                            newline = true;
                            nextW = l - 1;
                        }
                        //没跳逻辑
                        if (!newline && pointMap.get(i + "," + l) == null) {

                            pointMap.put(i + "," + l, slist.get(l));
                            // Records the right edge of the cell, (column+1)*length.
                            maxWidth = Math.max(maxWidth, (int) (i * length + length));
                            maxHeight = Math.max(maxHeight, i);
                        }
                        //跳逻辑
                        if (newline) {
                            pointMap.put(i + l - nextW + "," + nextW, slist.get(l));
                            // maxWidth tracks the right edge of the widest cell placed so far.
                            maxWidth = Math.max(maxWidth, (int) ((int) ((i + l - nextW) * length) + length));
                            maxHeight = Math.max(maxHeight, i + l - nextW);
                        }

                    }
                }

                // This is checked after each column. While the content is narrower than the
                // screen, the width is raised to the screen width and maxHeight is set to the
                // number of columns that fit. For example, 1080/72+1 gives 16.
                if(maxWidth<=width){
                    maxWidth=width;
                    maxHeight= (int) (maxWidth/length+1);
                }
            }
        } else {
            maxWidth=width;
        }


        setMeasuredDimension(maxWidth, height);
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setClearMap() {
        // Clears the cells without requesting a layout. They are rebuilt on the next onMeasure.
        if (pointMap != null) pointMap.clear();
    }

    public void setOnPaintingListener(OnPaintingListener onPaintingListener) {
        this.onPaintingListener = onPaintingListener;
    }
}
