/*
 * Wraps one bottom-menu item, a LinearLayout whose first child is the icon and second child is the
 * label, and switches it between its unchecked and checked looks. reset and variety tint the icon
 * and recolour the label using colours resolved from theme attributes through ConstantManager.
 * getId returns the icon name passed in, so callers can tell the items apart.
 */
package com.tencent.game.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.util.ConstantManager;

/**
 * 底部菜单选中和未选中的状态变化
 */
public class BottomView {

    private Context mContext;
    private String iconName;
    private ImageView imgView;
    private TextView tView;

    public BottomView(Context context, LinearLayout linearLayout, String iconName) {

        super();
        this.mContext = context;

        // The children are type-checked rather than cast directly. A missing child gives null,
        // which fails instanceof, so its field stays null and both style methods skip it.
        View imgView = linearLayout.getChildAt(0);
        View tView = linearLayout.getChildAt(1);

        if (imgView instanceof ImageView) {
            this.imgView = (ImageView) imgView;
        }

        if (tView instanceof TextView) {
            this.tView = (TextView) tView;
        }

        this.iconName = iconName;
    }

    /*
     *还原成未选中的状态
     */
    public void reset() {
        if (imgView != null) {
           imgView.setColorFilter(ConstantManager.getInstance().getThemeColor(mContext,R.attr.main_unchecked_color));
        }

        // Unchecked labels use 12sp text against 14sp when checked, so the selected item stands
        // out.
        if (tView != null) {
            tView.setTextSize(12);
            tView.setTextColor(ConstantManager.getInstance().getThemeColor(mContext,R.attr.main_unchecked_color));
        }
    }

    public String getId() {
        return iconName;
    }

    /*
     * 变成选中状态
     */
    public void variety() {
        if (imgView != null) {
            imgView.setColorFilter(ConstantManager.getInstance().getThemeColor(mContext,R.attr.main_checked_color));
        }
        if (tView != null) {
            tView.setTextSize(14);
            tView.setTextColor(ConstantManager.getInstance().getThemeColor(mContext,R.attr.main_checked_color));
        }
    }
}
