package com.tencent.game.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A drawn result: one ball per number, in up to ten balls a row. The numbers come as text
 * separated by commas ("03,08,01", a trailing comma is ignored). OPENTYPE picks what a ball shows:
 * the number, 单/双, or 大/小 (大 is the upper half of the game's number range).
 */
public class OpenNumView2 extends LinearLayout {

    public enum OPENTYPE {
        OPENNUMBER, OPENSD, OPENSIZE
    }

    private static final int PER_ROW = 10;
    private static final String[] SX = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final int[] LHC_RED = {1, 2, 7, 8, 12, 13, 18, 19, 23, 24, 29, 30, 34, 35, 40, 45, 46};
    private static final int[] LHC_BLUE = {3, 4, 9, 10, 14, 15, 20, 25, 26, 31, 36, 37, 41, 42, 47, 48};
    private static final int[] PK10_BG = {R.drawable.chat_circur_pk10_yellow, R.drawable.chat_circur_pk10_blue,
            R.drawable.chat_circur_pk10_maxblue, R.drawable.chat_circur_pk10_orange, R.drawable.chat_circur_pk10_minblue,
            R.drawable.chat_circur_pk10_purple, R.drawable.chat_circur_pk10_gray, R.drawable.chat_circur_pk10_red,
            R.drawable.chat_circur_pk10_darkred, R.drawable.chat_circur_pk10_green};
    private static final int BALL_COLOR = Color.parseColor("#E53935");

    public OpenNumView2(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public OpenNumView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public OpenNumView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setText(String openNum, String gameType) {
        setText(openNum, gameType, OPENTYPE.OPENNUMBER);
    }

    public void setText(String openNum, String gameType, OPENTYPE type) {
        clear();
        for (int num : parse(openNum)) {
            addBall(label(num, gameType, type), roundBall(BALL_COLOR), Color.WHITE);
        }
    }

    /**
     * Six numbers and the special one after a "+"; each ball is coloured by its wave and has the
     * zodiac sign of the draw's year under it.
     */
    public void setLhcText(String openTime, String openNum) {
        setLhcText(openTime, openNum, OPENTYPE.OPENNUMBER);
    }

    public void setLhcText(String openTime, String openNum, OPENTYPE type) {
        clear();
        List<Integer> nums = parse(openNum);
        int yearIndex = yearZodiacIndex(openTime);
        for (int i = 0; i < nums.size(); i++) {
            int num = nums.get(i);
            if (i == nums.size() - 1 && nums.size() > 1) {
                addPlain("+");
            }
            addLhcBall(label(num, "lhc", type), lhcBackground(num), SX[((yearIndex - (num - 1)) % 12 + 12) % 12]);
        }
    }

    /**
     * Three numbers and their sum: "a + b + c = sum".
     */
    public void setPcddText(String openNum) {
        setPcddText(openNum, OPENTYPE.OPENNUMBER);
    }

    public void setPcddText(String openNum, OPENTYPE type) {
        clear();
        List<Integer> nums = parse(openNum);
        int count = Math.min(3, nums.size());
        int sum = 0;
        for (int i = 0; i < count; i++) {
            sum += nums.get(i);
            if (i > 0) {
                addPlain("+");
            }
            addBall(label(nums.get(i), "pcdd", type), roundBall(Color.parseColor("#9E9E9E")), Color.WHITE);
        }
        if (count > 0) {
            addPlain("=");
            String sumLabel;
            if (type == OPENTYPE.OPENSD) {
                sumLabel = sum % 2 == 0 ? "双" : "单";
            } else if (type == OPENTYPE.OPENSIZE) {
                sumLabel = sum >= 14 ? "大" : "小";
            } else {
                sumLabel = String.valueOf(sum);
            }
            addBall(sumLabel, roundBall(BALL_COLOR), Color.WHITE);
        }
    }

    /**
     * Ten car numbers, each on the car's own colour.
     */
    public void setPk10Text(String openNum) {
        setPk10Text(openNum, OPENTYPE.OPENNUMBER);
    }

    public void setPk10Text(String openNum, OPENTYPE type) {
        clear();
        for (int num : parse(openNum)) {
            if (num >= 1 && num <= PK10_BG.length) {
                addBall(label(num, "pk10", type), getResources().getDrawable(PK10_BG[num - 1]), Color.WHITE);
            } else {
                addBall(label(num, "pk10", type), roundBall(BALL_COLOR), Color.WHITE);
            }
        }
    }

    /**
     * Twenty numbers, in two rows of ten.
     */
    public void setkl8Text(String openNum) {
        setkl8Text(openNum, OPENTYPE.OPENNUMBER);
    }

    public void setkl8Text(String openNum, OPENTYPE type) {
        clear();
        for (int num : parse(openNum)) {
            addBall(label(num, "bjkl8", type), roundBall(Color.parseColor("#1E88E5")), Color.WHITE);
        }
    }

    /**
     * Three dice, drawn as rounded squares.
     */
    public void setK3Text(String openNum) {
        setK3Text(openNum, OPENTYPE.OPENNUMBER);
    }

    public void setK3Text(String openNum, OPENTYPE type) {
        clear();
        for (int num : parse(openNum)) {
            GradientDrawable dice = new GradientDrawable();
            dice.setColor(Color.WHITE);
            dice.setStroke(dp(1), BALL_COLOR);
            dice.setCornerRadius(dp(4));
            addBall(label(num, "k3", type), dice, BALL_COLOR);
        }
    }

    public void setDWCText(String openNum) {
        setText(openNum, "dwc", OPENTYPE.OPENNUMBER);
    }

    private void clear() {
        removeAllViews();
    }

    /**
     * The number as written, 单/双 by its parity, or 大/小 against the middle of the game's range.
     * A number with no side (11 in 11x5, 49 in lhc) shows 和 for 大/小.
     */
    private static String label(int num, String gameType, OPENTYPE type) {
        if (type == OPENTYPE.OPENSD) {
            return num % 2 == 0 ? "双" : "单";
        }
        if (type == OPENTYPE.OPENSIZE) {
            switch (gameType == null ? "" : gameType) {
                case "11x5":
                    return num == 11 ? "和" : (num >= 6 ? "大" : "小");
                case "pk10":
                    return num >= 6 ? "大" : "小";
                case "k3":
                    return num >= 4 ? "大" : "小";
                case "lhc":
                    return num == 49 ? "和" : (num >= 25 ? "大" : "小");
                case "bjkl8":
                    return num >= 41 ? "大" : "小";
                case "gdklsf":
                case "klsf":
                    return num >= 11 ? "大" : "小";
                default:
                    return num >= 5 ? "大" : "小";
            }
        }
        switch (gameType == null ? "" : gameType) {
            case "11x5":
            case "pk10":
            case "lhc":
            case "bjkl8":
            case "gdklsf":
            case "klsf":
                return String.format(Locale.CHINA, "%02d", num);
            default:
                return String.valueOf(num);
        }
    }

    private static List<Integer> parse(String openNum) {
        List<Integer> nums = new ArrayList<>();
        if (TextUtils.isEmpty(openNum)) {
            return nums;
        }
        for (String s : openNum.split("[,+|\\s]+")) {
            if (s.isEmpty()) {
                continue;
            }
            try {
                nums.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                // A token that is not a number (for example a placeholder) is skipped.
            }
        }
        return nums;
    }

    private static int lhcBackground(int num) {
        for (int n : LHC_RED) {
            if (n == num) {
                return R.drawable.cp_game_circle_red_shape;
            }
        }
        for (int n : LHC_BLUE) {
            if (n == num) {
                return R.drawable.cp_game_circle_blue_shape;
            }
        }
        return R.drawable.cp_game_circle_green_shape;
    }

    /**
     * The zodiac index (鼠 = 0) of the year of a "yyyy-..." time; the current year when it has
     * none. Number 1 carries the year's own sign and each next number the sign before.
     */
    private static int yearZodiacIndex(String openTime) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        if (openTime != null && openTime.length() >= 4) {
            try {
                year = Integer.parseInt(openTime.substring(0, 4));
            } catch (NumberFormatException e) {
                // Keeps the current year.
            }
        }
        return ((year - 4) % 12 + 12) % 12;
    }

    private GradientDrawable roundBall(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    private LinearLayout currentRow() {
        LinearLayout row = getChildCount() == 0 ? null : (LinearLayout) getChildAt(getChildCount() - 1);
        if (row == null || row.getChildCount() >= PER_ROW) {
            row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return row;
    }

    private TextView addBall(String text, android.graphics.drawable.Drawable background, int textColor) {
        TextView ball = new TextView(getContext());
        ball.setText(text);
        ball.setGravity(Gravity.CENTER);
        ball.setTextColor(textColor);
        ball.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        ball.setBackground(background);
        int size = dp(24);
        LayoutParams lp = new LayoutParams(size, size);
        lp.setMargins(dp(2), dp(2), dp(2), dp(2));
        currentRow().addView(ball, lp);
        return ball;
    }

    /**
     * A wave-coloured ball with its zodiac sign written under it.
     */
    private void addLhcBall(String text, int backgroundRes, String zodiac) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView ball = new TextView(getContext());
        ball.setText(text);
        ball.setGravity(Gravity.CENTER);
        ball.setTextColor(Color.WHITE);
        ball.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        ball.setBackground(getResources().getDrawable(backgroundRes));
        cell.addView(ball, new LayoutParams(dp(24), dp(24)));
        TextView sign = new TextView(getContext());
        sign.setText(zodiac);
        sign.setTextColor(Color.parseColor("#666666"));
        sign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        cell.addView(sign, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(2), dp(2), dp(2), dp(2));
        currentRow().addView(cell, lp);
    }

    private void addPlain(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        currentRow().addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
