/*
 * ImageView whose height is its given width times a ratio, read from the proportionalImageView
 * attribute at inflation and changeable later through setProportionCustom.
 */
package com.tencent.game.user.money.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.game.R;

/**
 * 类名：ProportionalImageView
 * 描述：实现按宽的比例显示的ImageView
 */
public class ProportionalImageView extends androidx.appcompat.widget.AppCompatImageView {


    /**
     * 比例值
     */
    private float mProportion = 1f;

    public ProportionalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //获取设置的属性值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.proportionalImageView);
        //获得自定义项proportion，默认0.4
        mProportion = a.getFloat(0, 0.4f);
        // The TypedArray must be recycled after reading so the framework can reuse it.
        a.recycle();
    }

    public ProportionalImageView(Context context) {
        this(context, null, 0);
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 方法名：onMeasure
     * 功能：测量尺寸，高度为宽度乘以比例值
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: width 1000 px with ratio 0.4 yields an EXACTLY spec
        // of 400 px, with any fraction truncated by the int cast.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                (int) (MeasureSpec.getSize(widthMeasureSpec) * mProportion),
                MeasureSpec.EXACTLY));
    }

    /**
     * 方法名：setProportionCustom
     * 功能：设置系数
     */
    public void setProportionCustom(float totalScaleXOfThisTime) {
        mProportion = totalScaleXOfThisTime;
        // Requests a new layout so the changed ratio is applied at the next measure.
        this.requestLayout();
    }
}
