/*
 * Stand-in for MagicIndicator's
 * net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator, which no
 * registry serves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the titles (a View laid over them) as CommonNavigator drives it.
 */
public interface IPagerIndicator {

    /**
     * Where each title sits, in the coordinates of the indicator view.
     */
    void onPositionDataProvide(List<Rect> titleBounds);

    /**
     * The pager shows page position, moved positionOffset (0 to 1) towards the next page.
     */
    void onPageScrolled(int position, float positionOffset);
}
