/*
 * Shows and hides a LinearLayout overlay inflated lazily from a ViewStub, fading it in and out
 * with animation resources. initView must receive the ViewStub, and show must run before
 * setOnClickListener or hide, since those use the inflated view.
 */
package com.tencent.game.presenter;

import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.tencent.game.R;

public class MaskPresenter implements Presenter {
    private ViewStub mViewStub;
    private LinearLayout mView;

    @Override
    public void initView(View view) {
        // The view passed in must be a ViewStub, or the cast throws ClassCastException.
        this.mViewStub  = (ViewStub) view;
    }

    @Override
    public void onDestroy() {
    }

    public void show(){
        if(mViewStub != null){
            // Inflation happens only once; clearing the stub makes later calls reuse mView.
            mView = (LinearLayout)mViewStub.inflate();
            mViewStub = null;
        }

        Animation proceedAnim = AnimationUtils.loadAnimation(mView.getContext(),R.anim.fade_in);
        mView.startAnimation(proceedAnim);
        mView.setVisibility(View.VISIBLE);
    }

    public void setOnClickListener(View.OnClickListener listener){
        mView.setOnClickListener(listener);
    }

    public void hide(){
        Animation exitAnim = AnimationUtils.loadAnimation(mView.getContext(),R.anim.fade_out);
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the overlay's layout space while it is hidden.
                mView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mView.startAnimation(exitAnim);
    }
}
