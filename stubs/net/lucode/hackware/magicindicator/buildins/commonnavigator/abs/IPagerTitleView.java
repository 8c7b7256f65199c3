/*
 * Stand-in for MagicIndicator's
 * net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView, which no
 * registry serves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title (a View) as CommonNavigator drives it.
 */
public interface IPagerTitleView {

    /**
     * Its page became the selected one.
     */
    void onSelected(int index, int totalCount);

    /**
     * Another page became the selected one.
     */
    void onDeselected(int index, int totalCount);

    /**
     * Its page is being scrolled away: leavePercent 0 is fully on it, 1 fully away.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * Its page is being scrolled to: enterPercent 0 is fully away, 1 fully on it.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
