/*
 * A container the user can drag around the screen. onTouchEvent moves it on each ACTION_MOVE and
 * keeps it inside screen bounds measured once in init. On release after a drag, if autoMove is
 * set, it animates the view to the nearer left or right edge. canTouch, autoMove and
 * setFromFrgment change this behaviour. save writes the current position to SharedPreferences.
 */
package com.tencent.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.tencent.game.util.ViewUtil;

/**
 * Description:  拖动的View
 */
public class DragFloatActionButton extends RelativeLayout {

    /**
     * 是否拖动
     */
    private boolean isDrag;
    /**
     * 上次触摸的X
     */
    private float lastX;
    /**
     * 上次触摸的Y
     */
    private float lastY;

    /**
     * 屏幕的宽度
     */
    private int screenWidth;
    /**
     * 屏幕的宽度的一半
     */
    private int screenWidthHalf;
    /**
     * 屏幕高度
     */
    private int screenHeight;
    /**
     * 状态栏高度
     */
    private int statusHeight;
    /**
     * 虚拟导航栏高度
     */
    private int virtualHeight;
    /**
     * 是否可拖动
     */
    private boolean canTouch = true;
    /**
     * 是否需要自动移动
     */
    private boolean autoMove = true;
    /**
     * 是否来自fragment
     */
    private boolean isFromFragment = false;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * These are the raw screen coordinates of the current event. ACTION_UP uses rawX to choose the
     * edge to snap to.
     */
    float rawX;
    float rawY;

    public DragFloatActionButton(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        screenWidth = ViewUtil.getScreenWidth(getContext());
        screenWidthHalf = screenWidth / 2;
        screenHeight = ViewUtil.getScreenHeight(getContext());
        //状态栏高度
        statusHeight = ViewUtil.getStatusBarHeight(getContext());
        //虚拟导航栏高度
        virtualHeight = ViewUtil.getVirtualBarHeigh(getContext());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                // Stops parents such as scroll views from taking over the gesture, so the move
                // events reach this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                // When dragging is disabled, the down event still goes to the base class so normal
                // press and click handling keeps working.
                if (!canTouch) {
                    super.onTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (canTouch) {
                    //判断是否是拖动
                    isDrag = true;
                    //获取坐标移动的距离
                    float dx = rawX - lastX;
                    float dy = rawY - lastY;
                    //获取偏移量,小于一定值不算拖动
                    double offset = Math.sqrt(dx * dx + dy * dy);
                    // Movements of 0.2px or less are not counted as a drag. lastX and lastY are
                    // then left unchanged, so tiny moves add up until they pass the threshold.
                    if (offset <= 0.2) {
                        isDrag = false;
                        break;
                    }

                    //移动后的位置
                    float x = getX() + dx;
                    float y = getY() + dy;
                    //检测是否到达边缘
                    x = x < 0 ? 0 : x > screenWidth - getWidth() ? screenWidth - getWidth() : x;
                    // y is raised to the status bar height if it is above it. A y at or past
                    // screenHeight jumps to screenHeight minus the view height. The checks below
                    // then clamp y to 0..screenHeight-height. For example, with height 150 and
                    // screenHeight 1920, 1850 becomes 1770.
                    y = y < statusHeight ? statusHeight : y >= screenHeight ? screenHeight - getHeight() : y;

                    if (y < 0) {
                        y = 0;
                    }
                    if (y > screenHeight - getHeight()) {
                        y = screenHeight - getHeight();
                    }
                    setX(x);
                    setY(y);
                    lastX = rawX;
                    lastY = rawY;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    setPressed(false);

                    if (!autoMove) {
                        break;
                    }

                    // The side is chosen from the finger's raw x against half the screen width. A
                    // view nearer than 200px to the top is nudged down 200. One within 300px of
                    // screenHeight minus the navigation bar height is moved up 300. It then slides
                    // over 500ms. For example, x 400 with width 150 on a 1080 screen moves by 530
                    // to reach 930.
                    if (rawX >= screenWidthHalf) {
                        if (getY() < 200) {
                            animate().yBy(200);
                        } else if (getY() > screenHeight - virtualHeight - 300) {
                            animate().yBy(-300);
                        }

                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(screenWidth - getWidth() - getX()).start();

                    } else {
                        if (getY() < 200) {
                            animate().yBy(200);
                        } else if (getY() > screenHeight - virtualHeight - 300) {
                            animate().yBy(-300);
                        }
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(-getX()).start();
                    }

                }
                Log.e("up---->", isDrag + "");

                break;
        }
        // For drags this returns true without calling the base class, so ending a drag does not
        // also fire a click.
        boolean handled = isDrag || super.onTouchEvent(event);
        return handled;
    }

    /**
     * Returns the view's current position, not the last touch coordinate.
     */
    public float getLastX() {
        return getX();
    }

    public float getLastY() {
        return getY();
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * 保存当前位置
     */
    public void save(Context context) {
        // Each position is stored through its own editor in the private "data" preferences under
        // DragFABX and DragFABY. apply writes asynchronously.
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putFloat("DragFABX", getX()).apply();
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putFloat("DragFABY", getY()).apply();
    }

    /**
     * 修改是否自动移动
     */
    public void setAutoMove(boolean automove) {
        this.autoMove = automove;
    }

    /**
     * 来自fragment
     */
    public void setFromFrgment(boolean formFragment) {
        // isFromFragment is set to true whatever the argument is. Zeroing statusHeight lets the
        // view reach the top. Each call subtracts another 104dp from the usable height.
        isFromFragment = true;
        statusHeight = 0;
        screenHeight = screenHeight - ViewUtil.dip2px(mContext, 104);
    }
}
