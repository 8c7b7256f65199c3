package com.tencent.game.cp.official;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Set;

/**
 * One number of a NumRowView: round or square, with its odds under the number when it has any.
 * A tap selects or unselects it.
 */
public class NumRectButton extends AppCompatTextView {

    private static final int SELECTED_COLOR = Color.parseColor("#E53935");
    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#333333");

    private String mNum;
    private String mOdds;
    private boolean mRound;
    private boolean mNumSelected;
    private Set<NumRectButton> mPressNums;
    private Runnable mOnSelectChange;

    public NumRectButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setOnClickListener(v -> setNumSelected(!mNumSelected));
    }

    void setNum(String num, boolean round) {
        mNum = num;
        mRound = round;
        refresh();
    }

    String getNum() {
        return mNum;
    }

    void setOdds(String odds) {
        mOdds = odds;
        refresh();
    }

    /**
     * Called after every change of the selection.
     */
    void setOnSelectChange(Runnable onSelectChange) {
        mOnSelectChange = onSelectChange;
    }

    boolean isNumSelected() {
        return mNumSelected;
    }

    /**
     * Buttons that may not be selected together with this one when they carry the same number:
     * selecting this one unselects them.
     */
    public void setPressNums(Set<NumRectButton> pressNums) {
        mPressNums = pressNums;
    }

    void setNumSelected(boolean selected) {
        if (mNumSelected == selected) {
            return;
        }
        mNumSelected = selected;
        if (selected && mPressNums != null) {
            for (NumRectButton other : mPressNums) {
                if (other != this && TextUtils.equals(other.mNum, mNum) && other.mNumSelected) {
                    other.mNumSelected = false;
                    other.refresh();
                    if (other.mOnSelectChange != null) {
                        other.mOnSelectChange.run();
                    }
                }
            }
        }
        refresh();
        if (mOnSelectChange != null) {
            mOnSelectChange.run();
        }
    }

    private void refresh() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(mRound ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        if (!mRound) {
            background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        }
        background.setColor(mNumSelected ? SELECTED_COLOR : Color.WHITE);
        background.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), SELECTED_COLOR);
        setBackground(background);
        int textColor = mNumSelected ? Color.WHITE : NORMAL_TEXT_COLOR;
        SpannableStringBuilder text = new SpannableStringBuilder(mNum == null ? "" : mNum);
        text.setSpan(new ForegroundColorSpan(textColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(mOdds)) {
            int start = text.length();
            text.append("\n").append(mOdds);
            text.setSpan(new AbsoluteSizeSpan(11, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(mNumSelected ? Color.WHITE : SELECTED_COLOR), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
