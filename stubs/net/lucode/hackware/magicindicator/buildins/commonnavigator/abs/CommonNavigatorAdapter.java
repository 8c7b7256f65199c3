/*
 * Stand-in for MagicIndicator's
 * net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter, which no
 * registry serves. Only the members this app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies CommonNavigator with its titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /**
     * The title of page index; must be a View.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator drawn over the titles; must be a View, or null for none.
     */
    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * In adjust mode, the share of the width that title index takes, relative to the others.
     */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
