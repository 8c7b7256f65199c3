/*
 * Lays out a full-screen floating action menu. Child 0 is a backdrop stretched over the display,
 * child 1 is a draggable main button, and each later child is a menu item. onLayout places the
 * main button at a position read from SharedPreferences, or at a default near the lower right, and
 * installs the click and touch listeners. Tapping the main button toggles the menu: unfolding
 * shows the backdrop and animates the items out in a fan, while folding animates them back and
 * hides them and the backdrop. The flag field holds that state, and the main button's setCanTouch
 * call follows it.
 */
package com.tencent.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.game.R;
import com.tencent.game.util.ViewUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class FloatActionViewGroup extends RelativeLayout {

    /**
     * Fold state, starting as FOLDING (3), so the first tap on the main button unfolds the menu.
     */
    private int flag = 3;
    /**
     * RECOVER_ROTATE and DO_ROTATE choose the direction for setRotateAnimation; UNFOLDING and
     * FOLDING are the values flag takes.
     */
    private static final int RECOVER_ROTATE = -1;
    private static final int DO_ROTATE = 1;
    private static final int UNFOLDING = 2;
    private static final int FOLDING = 3;

    private float mScale = 0.8f;

    private int mDuration = 400;

    Context mContext;

    private int screenWidth, screenHeight;

    private int mWidth, mHeight, length, mRight;

    private int statusHeight, virtualHeight;

    int mCount;

    private DragFloatActionButton mainButton;

    private int screenWidthHalf;

    public FloatActionViewGroup(Context context) {
        super(context);
        mContext = context;

        init();
    }

    public FloatActionViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public FloatActionViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {

        mWidth = (int) ViewUtil.dp2px(mContext, 200);
        mHeight = (int) ViewUtil.dp2px(mContext, 250);
        // length is the radius, in pixels, by which setTranslation moves each menu item away from
        // the main button.
        length = (int) ViewUtil.dp2px(mContext, 80);
        mRight = (int) ViewUtil.dp2px(mContext, 20);

        screenWidth = ViewUtil.getScreenWidth(getContext());
        screenWidthHalf = screenWidth / 2;
        screenHeight = ViewUtil.getScreenHeight(getContext());
        statusHeight = ViewUtil.getStatusBarHeight(getContext());
        virtualHeight = ViewUtil.getVirtualBarHeigh(getContext());

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mCount = getChildCount();
        //当子布局为空时直接返回
        if (mCount == 0) return;
        // Child order is fixed: index 1 must be a DragFloatActionButton, or this cast throws
        // ClassCastException.
        mainButton = (DragFloatActionButton) getChildAt(1);
        int width = mainButton.getMeasuredWidth();
        int height = mainButton.getMeasuredHeight();

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        getChildAt(0).layout(0, 0, dm.widthPixels, dm.heightPixels);
        SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        // The -100 default lies off screen. Missing keys therefore fall through to the default
        // position below, and so do saved values outside the screen bounds.
        Float leftX = preferences.getFloat("DragFABX", -100);
        Float leftY = preferences.getFloat("DragFABY", -100);
        if (leftX < 0 || leftY < 0 || leftY > screenHeight || leftX > screenWidth) {
            // Default spot: flush with the right edge, with its top at (display height - button
            // height) / 1.2. For a 1920 px display and a 160 px button, top = 1760 / 1.2 = 1466.
            int left = dm.widthPixels - width;
            int top = (int) ((dm.heightPixels - height) / 1.2);
            mainButton.layout(left, top, left + width, (int) ((dm.heightPixels - height) / 1.2 + height));
        } else {
            mainButton.layout((int) (0 + leftX), (int) (0 + leftY),
                    (int) (0 + leftX + width), (int) (0 + leftY + height));
        }
        // Both listener setups run on every layout pass, each replacing the previous listener. The
        // mCount read above bounds the menu items.
        setMainButtonListener(mainButton);
        setChildrenListener();
    }

    private void setChildrenListener() {
        for (int childIndex = 0; childIndex < mCount; childIndex++) {
            // Indices 0 and 1 are the backdrop and the main button, so only menu items get this
            // listener.
            if (childIndex > 1) {
                View childAt = getChildAt(childIndex);
                // AtomicInteger serves as a mutable holder because the lambda can only capture
                // effectively final locals. Each item gets its own pair.
                AtomicInteger downX = new AtomicInteger();
                AtomicInteger downY = new AtomicInteger();
                childAt.setOnTouchListener((v, event) -> {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX.set((int) event.getX());
                            downY.set((int) event.getY());
                            break;
                        case MotionEvent.ACTION_UP:
                            // A release within 4 px of the press on both axes counts as a tap. The
                            // menu then folds exactly as on the main button's second tap, and only
                            // after that does callOnClick run the item's own click listener.
                            if (Math.abs((int) event.getX() - downX.get()) < 4 &&
                                    Math.abs((int) event.getY() - downY.get()) < 4) {
                                setBackTranslation();
                                int rotateFlag = RECOVER_ROTATE;
                                setRotateAnimation(mainButton.findViewById(R.id.iv_num1), rotateFlag);
                                flag = FOLDING;
                                getChildAt(0).setVisibility(INVISIBLE);
                                mainButton.setCanTouch(true);
                                childAt.callOnClick();
                            }
                            break;
                    }
                    // Returning true consumes every event, so the item's click listener runs only
                    // through the callOnClick above.
                    return true;
                });
            }
        }
    }

    private void setMainButtonListener(DragFloatActionButton mainButton) {
        ImageView rotateView = mainButton.findViewById(R.id.iv_num1);
        mainButton.setOnClickListener(v -> {
            // Unfolding: each item is first laid out centred on the main button's current
            // position, so the translations below start from the button.
            if (flag == FOLDING) {
                getChildAt(0).setVisibility(VISIBLE);
                int mainWidth = mainButton.getMeasuredWidth();
                int mainHeight = mainButton.getMeasuredHeight();
                for (int i= 2;i< mCount;i++){
                    View childAt = getChildAt(i);
                    //获取子view的宽高
                    int width = childAt.getMeasuredWidth();
                    int height = childAt.getMeasuredHeight();

                    childAt.layout((int) (mainButton.getX()+(mainWidth-width)/2),
                            (int) (mainButton.getY()+(mainHeight-height)/2),
                            (int) (mainButton.getX()+(mainWidth-width)/2+width),
                            (int) (mainButton.getY()+(mainHeight-height)/2+height));

                    childAt.setVisibility(VISIBLE);
                    // Fan angle for item i, in whole degrees because of integer division. With 7
                    // children, 180 / 4 = 45, giving 0, 45, 90, 135 and 180 for i = 2 to 6. With 5
                    // children, 200 / 3 = 66, giving 0, 66 and 132.
                    int angle = mCount > 5 ? 180 / (mCount - 3) * (i - 2) : 200 / (mCount - 2) * (i - 2);
                    setTranslation(childAt, angle);
                }
                flag = UNFOLDING;
                mainButton.setCanTouch(false);
                setRotateAnimation(rotateView, DO_ROTATE);
            } else {
                setBackTranslation();
                flag = FOLDING;
                mainButton.setCanTouch(true);
                setRotateAnimation(rotateView, RECOVER_ROTATE);
                getChildAt(0).setVisibility(INVISIBLE);
            }
        });
    }

    /**
     * Folds every menu item. All six animators start together and run for mDuration: translation
     * returns to 0, scale shrinks from mScale to 0, alpha fades out and rotation goes from 720
     * back to 0. Both play chains share translationX, so they join into one group, and nothing is
     * sequenced after anything else. The end listener then hides the view.
     */
    private void setBackTranslation() {
        int childCount = getChildCount();
        for (int childIndex = 2; childIndex < childCount; childIndex++) {
            View view = getChildAt(childIndex);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", mScale, 0);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", mScale, 0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 720, 0);
            AnimatorSet set = new AnimatorSet();
            set.play(translationX).with(translationY).with(alpha);
            set.play(scaleX).with(scaleY).with(translationX);
            set.play(rotation);
            set.setDuration(mDuration);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(INVISIBLE);
                }
            });
        }
    }

    /**
     * 设置主 View 的旋转动画
     *
     * @param v
     * @param rotateFlag
     */
    private void setRotateAnimation(View v, int rotateFlag) {
        ObjectAnimator animator = null;
        // DO_ROTATE turns the view from 0 to 225 degrees; any other flag turns it from 225 back to
        // 0.
        if (rotateFlag == DO_ROTATE) {
            animator = ObjectAnimator.ofFloat(v, "rotation", 0, 225);
        } else {
            animator = ObjectAnimator.ofFloat(v, "rotation", 225, 0);
        }
        animator.setDuration(mDuration);
        animator.start();
    }

    /**
     * 展开时要做的动画
     *
     * @param view  动画要作用的 view
     * @param angle view 位置角度
     */
    private void setTranslation(View view, int angle) {

        // Polar offset from the button: sin gives the horizontal part and cos the vertical part.
        // Angle 0 moves the item straight up by length, and 90 moves it sideways by length. With
        // length 200 px and angle 45, both parts are (int) 141.4 = 141.
        int translatePX = (int) (length * Math.sin(Math.toRadians(angle)));
        int translatePY = (int) (length * Math.cos(Math.toRadians(angle)));

        // When mainButton.getLastX() is past screenWidthHalf, the horizontal offset and the spin
        // direction are mirrored, so the fan opens toward the inside of the screen.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", mainButton.getLastX() > screenWidthHalf ? -translatePX :translatePX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", -translatePY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0, mScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0, mScale);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0, mainButton.getLastX() > screenWidthHalf ? 720 : -720);
        AnimatorSet set = new AnimatorSet();
        set.play(translationX).with(translationY).with(alpha);
        set.play(scaleX).with(scaleY).with(translationX);
        set.play(rotation);
        set.setDuration(mDuration);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }

    private float lastX, lastY;
    private boolean isDrag;

    float rawX, rawY;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the parent's specs, then this view reports the display size
        // regardless of those specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量所有子布局的宽高
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 自测量宽高
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        setMeasuredDimension(dm.widthPixels, dm.heightPixels);
    }


    @Override
    protected void onDetachedFromWindow() {
        // The main button's save is called while it is still attached, before the superclass
        // detaches this view.
        mainButton.save(mContext);
        super.onDetachedFromWindow();
    }
}
