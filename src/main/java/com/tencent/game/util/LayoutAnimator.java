/*
 * Builds height animations for a view by driving its layout params from a ValueAnimator.
 */
package com.tencent.game.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class LayoutAnimator {
    public static class LayoutHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private final View _view;
        public LayoutHeightUpdateListener(View View) {
            _view = View;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            ViewGroup.LayoutParams layoutParams = _view.getLayoutParams();
            // ofInt yields Integer values, which are unboxed here. The view must already have
            // layout params or this throws, and setLayoutParams triggers a new layout on each
            // frame.
            layoutParams.height = (int)animator.getAnimatedValue();
            _view.setLayoutParams(layoutParams);
        }
    }

    /**
     * The animator is returned unstarted: e.g. ofHeight(v, 0, 300), then a duration and start(),
     * grows v from 0 to 300 pixels.
     */
    public static Animator ofHeight(View view, int startHeight, int endHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new LayoutHeightUpdateListener(view));
        return animator;
    }
}
