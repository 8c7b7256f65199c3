package com.tencent.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.game.entity.trophy.RowInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Trend chart of one position. A header row names the numbers (startNum up), each draw is a row
 * of its issue and, per number, the count of draws the number has been missing, with the number
 * drawn at this position shown as a red ball; a line joins the balls from row to row. Four rows
 * of statistics close the chart: appearances, average miss, longest run and longest miss.
 */
public class TrendView2 extends View {

    private static final String[] STAT_TITLES = {"出现次数", "平均遗漏", "最大连出", "最大遗漏"};

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint();
    private final Paint mFillPaint = new Paint();
    private final Paint mBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mLinePath = new Path();

    private String mGameType;
    private int mNumCount;
    private int mStartNum;
    private List<RowInfo> mRows = new ArrayList<>();
    private final List<List<Integer>> mStats = new ArrayList<>();

    public TrendView2(Context context) {
        super(context);
        init();
    }

    public TrendView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrendView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mGridPaint.setColor(Color.parseColor("#E0E0E0"));
        mGridPaint.setStrokeWidth(1);
        mBallPaint.setColor(Color.parseColor("#E53935"));
        mLinePaint.setColor(Color.parseColor("#1E88E5"));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1));
    }

    /**
     * numCount columns, for the numbers startNum to startNum + numCount - 1. Each row's rows list
     * holds the miss counts in column order, and its ballNum the number drawn (null for none). The
     * four statistic lists are read in column order too.
     */
    public void setRows(String gameType, int numCount, int startNum, List<RowInfo> rows, List<Integer> appearCount,
                        List<Integer> averageMissing, List<Integer> maxAppear, List<Integer> maxMissing) {
        mGameType = gameType;
        mNumCount = Math.max(numCount, 1);
        mStartNum = startNum;
        mRows = rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        mStats.clear();
        mStats.add(appearCount);
        mStats.add(averageMissing);
        mStats.add(maxAppear);
        mStats.add(maxMissing);
        requestLayout();
        invalidate();
    }

    /**
     * Numbers of the two-digit games (11x5, pk10) are written with a leading zero.
     */
    private String numberText(int num) {
        if ("11x5".equals(mGameType) || "pk10".equals(mGameType)) {
            return String.format(Locale.CHINA, "%02d", num);
        }
        return String.valueOf(num);
    }

    private int rowHeight() {
        return dp(28);
    }

    private int titleWidth() {
        return dp(84);
    }

    private int rowCount() {
        return mRows.isEmpty() && mStats.isEmpty() ? 0 : 1 + mRows.size() + STAT_TITLES.length;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int minWidth = titleWidth() + Math.max(mNumCount, 1) * dp(24);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width < minWidth) {
            width = Math.max(width, minWidth);
        }
        setMeasuredDimension(width, rowCount() * rowHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rowCount() == 0) {
            return;
        }
        int rowH = rowHeight();
        int titleW = titleWidth();
        float cellW = (getWidth() - titleW) / (float) mNumCount;
        float textOffset = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;

        // Header.
        mFillPaint.setColor(Color.parseColor("#F5F5F5"));
        canvas.drawRect(0, 0, getWidth(), rowH, mFillPaint);
        mTextPaint.setColor(Color.parseColor("#333333"));
        canvas.drawText("期号", titleW / 2f, rowH / 2f + textOffset, mTextPaint);
        for (int j = 0; j < mNumCount; j++) {
            canvas.drawText(numberText(mStartNum + j), titleW + cellW * j + cellW / 2f, rowH / 2f + textOffset, mTextPaint);
        }

        // Draw rows, with the balls' centres collected for the line.
        mLinePath.reset();
        boolean lineStarted = false;
        List<float[]> balls = new ArrayList<>();
        for (int i = 0; i < mRows.size(); i++) {
            RowInfo row = mRows.get(i);
            float top = rowH * (i + 1);
            float centerY = top + rowH / 2f;
            if (i % 2 == 1) {
                mFillPaint.setColor(Color.parseColor("#FAFAFA"));
                canvas.drawRect(0, top, getWidth(), top + rowH, mFillPaint);
            }
            mTextPaint.setColor(Color.parseColor("#666666"));
            canvas.drawText(row.title == null ? "" : row.title, titleW / 2f, centerY + textOffset, mTextPaint);
            int ballColumn = row.ballNum == null ? -1 : row.ballNum - mStartNum;
            for (int j = 0; j < mNumCount; j++) {
                float centerX = titleW + cellW * j + cellW / 2f;
                if (j == ballColumn) {
                    balls.add(new float[]{centerX, centerY, row.ballNum});
                    if (!lineStarted) {
                        mLinePath.moveTo(centerX, centerY);
                        lineStarted = true;
                    } else {
                        mLinePath.lineTo(centerX, centerY);
                    }
                } else if (row.rows != null && j < row.rows.size() && row.rows.get(j) != null) {
                    mTextPaint.setColor(Color.parseColor("#BDBDBD"));
                    canvas.drawText(String.valueOf(row.rows.get(j)), centerX, centerY + textOffset, mTextPaint);
                }
            }
        }
        canvas.drawPath(mLinePath, mLinePaint);
        float radius = Math.min(cellW, rowH) / 2f - dp(2);
        mTextPaint.setColor(Color.WHITE);
        for (float[] ball : balls) {
            canvas.drawCircle(ball[0], ball[1], radius, mBallPaint);
            canvas.drawText(numberText((int) ball[2]), ball[0], ball[1] + textOffset, mTextPaint);
        }

        // Statistics.
        for (int s = 0; s < STAT_TITLES.length; s++) {
            float top = rowH * (mRows.size() + 1 + s);
            float centerY = top + rowH / 2f;
            mFillPaint.setColor(Color.parseColor("#FFF8E1"));
            canvas.drawRect(0, top, getWidth(), top + rowH, mFillPaint);
            mTextPaint.setColor(Color.parseColor("#333333"));
            canvas.drawText(STAT_TITLES[s], titleW / 2f, centerY + textOffset, mTextPaint);
            List<Integer> values = s < mStats.size() ? mStats.get(s) : null;
            for (int j = 0; j < mNumCount; j++) {
                if (values != null && j < values.size() && values.get(j) != null) {
                    canvas.drawText(String.valueOf(values.get(j)), titleW + cellW * j + cellW / 2f, centerY + textOffset, mTextPaint);
                }
            }
        }

        // Grid lines.
        for (int r = 0; r <= rowCount(); r++) {
            canvas.drawLine(0, rowH * r, getWidth(), rowH * r, mGridPaint);
        }
        canvas.drawLine(titleW, 0, titleW, rowCount() * rowH, mGridPaint);
        for (int j = 1; j < mNumCount; j++) {
            float x = titleW + cellW * j;
            canvas.drawLine(x, 0, x, rowCount() * rowH, mGridPaint);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
