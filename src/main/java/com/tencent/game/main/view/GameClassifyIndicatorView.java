/*
 * Two-tab selector that splits its width equally between an official and a credit tab, each a
 * centered label over a bottom indicator bar. A tap hides the other bar, shows its own with a
 * shared overshooting scale-in animation, and calls the matching OnClassifySelectListener method.
 * A peer instance set through interrelation is kept in step: its bars are switched without
 * animation or listener calls, and only when this view has a listener. The official tab is
 * selected first, once the view has been laid out.
 */
package com.tencent.game.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.util.ConstantManager;

public class GameClassifyIndicatorView extends LinearLayout {

    private RelativeLayout officialView, creditView;
    private View mOfficialIndicator, mCreditIndicator;
    private ScaleAnimation mAnimation;
    private OnClassifySelectListener mListener;
    /**
     * Peer whose bars mirror this view's selection; the link is one-way unless both views call
     * interrelation.
     */
    private GameClassifyIndicatorView mInterrelationView;

    public GameClassifyIndicatorView(Context context) {
        super(context);
        init();
    }

    public GameClassifyIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameClassifyIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A weight sum of 2 with weight 1 per tab gives each tab half the width.
        setWeightSum(2);
        setOrientation(LinearLayout.HORIZONTAL);

        officialView = new RelativeLayout(getContext());
        creditView = new RelativeLayout(getContext());

        // Width 0 with weight 1 makes the tabs share space by weight instead of by content.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        officialView.setLayoutParams(layoutParams);
        creditView.setLayoutParams(layoutParams);

        this.addView(officialView);
        this.addView(creditView);

        RelativeLayout.LayoutParams centerParams =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        TextView officialTV = new TextView(getContext()),
                creditTV = new TextView(getContext());
        officialTV.setText("官方玩法");
        creditTV.setText("信用玩法");
        officialTV.setTextSize(18);
        creditTV.setTextSize(18);
        officialTV.setLayoutParams(centerParams);
        creditTV.setLayoutParams(centerParams);

        final int indexTextColor = ConstantManager.getInstance().getThemeColor(getContext(), R.attr.index_text_color);
        officialTV.setTextColor(indexTextColor);
        creditTV.setTextColor(indexTextColor);

        mOfficialIndicator = new View(getContext());
        mCreditIndicator = new View(getContext());

        // Bar height comes from lineHeight(), 5 dp in pixels.
        RelativeLayout.LayoutParams bottomParams =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, lineHeight());
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        mOfficialIndicator.setLayoutParams(bottomParams);
        mCreditIndicator.setLayoutParams(bottomParams);
        mOfficialIndicator.setBackgroundResource(R.drawable.shape_shadow_indicator);
        mCreditIndicator.setBackgroundResource(R.drawable.shape_shadow_indicator);

        officialView.addView(officialTV);
        creditView.addView(creditTV);

        officialView.addView(mOfficialIndicator);
        creditView.addView(mCreditIndicator);

        // Deferred with post so the bar has its measured width, which the scale pivot needs;
        // during construction it is 0. The animation grows the bar horizontally from 0 to full
        // width about its center over 500 ms with a slight overshoot, and hiding the credit bar
        // makes official the initial selection.
        mOfficialIndicator.post(() -> {
            mAnimation = new ScaleAnimation(0, 1, 1, 1,
                    mOfficialIndicator.getWidth() / 2, 0);
            mAnimation.setInterpolator(new OvershootInterpolator(1f));
            mAnimation.setDuration(500);
            mOfficialIndicator.startAnimation(mAnimation);

            mCreditIndicator.setVisibility(GONE);
        });

        officialView.setOnClickListener(v -> {
            // Stops a scale-in that may still be running on the bar being hidden.
            mCreditIndicator.clearAnimation();
            mCreditIndicator.setVisibility(GONE);

            mOfficialIndicator.setVisibility(VISIBLE);
            // mAnimation stays null until the posted setup runs, so an earlier tap switches bars
            // without animating.
            if (mAnimation != null){
                mOfficialIndicator.startAnimation(mAnimation);
            }

            if (mListener != null){
                mListener.selectOfficial();

                // The peer is updated only inside the listener check, so without a listener it is
                // left unchanged.
                if (mInterrelationView != null){
                    mInterrelationView.mCreditIndicator.clearAnimation();
                    mInterrelationView.mCreditIndicator.setVisibility(GONE);
                    mInterrelationView.mOfficialIndicator.setVisibility(VISIBLE);
                }
            }
        });

        creditView.setOnClickListener(v -> {
            mOfficialIndicator.clearAnimation();
            mOfficialIndicator.setVisibility(GONE);

            mCreditIndicator.setVisibility(VISIBLE);
            if (mAnimation != null){
                mCreditIndicator.startAnimation(mAnimation);
            }

            if (mListener != null){
                mListener.selectCredit();

                if (mInterrelationView != null){
                    mInterrelationView.mOfficialIndicator.clearAnimation();
                    mInterrelationView.mOfficialIndicator.setVisibility(GONE);
                    mInterrelationView.mCreditIndicator.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void setOnClassifySelectListener(OnClassifySelectListener listener){
        mListener = listener;
    }

    /**
     * Selects the credit tab through a posted click, so it takes the same path as a tap, including
     * the listener call and the peer update.
     */
    public void setCreditDefaultPlay(){
        //for default credit
        mCreditIndicator.post(() -> creditView.performClick());
    }

    /**
     * Converts 5 dp to pixels with rounding; density 2.0 gives 10.5, truncated to 10 px.
     */
    private int lineHeight() {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (5 * density + 0.5f);
    }

    public void interrelation(GameClassifyIndicatorView v){
        mInterrelationView = v;
    }

    public interface OnClassifySelectListener{
        void selectOfficial();
        void selectCredit();
    }
}
