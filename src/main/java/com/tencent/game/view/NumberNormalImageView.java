package com.tencent.game.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.game.R;

/**
 * A ball of the credit play grid: an image (R.id.cp_game_credit_play_item_normal_main_iv) that a
 * holder may fill with a ball picture, and the ball's name written over it when there is none.
 */
public class NumberNormalImageView extends FrameLayout {

    private ImageView mImageView;
    private TextView mNumView;

    public NumberNormalImageView(Context context) {
        super(context);
        init(context);
    }

    public NumberNormalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberNormalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mImageView = new ImageView(context);
        mImageView.setId(R.id.cp_game_credit_play_item_normal_main_iv);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mNumView = new TextView(context);
        mNumView.setGravity(Gravity.CENTER);
        mNumView.setTextColor(Color.parseColor("#333333"));
        mNumView.setTextSize(15);
        addView(mNumView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the name as text and clears any ball picture left from a recycled row.
     */
    public void setNum(String num) {
        mImageView.setImageDrawable(null);
        mNumView.setText(num);
    }
}
