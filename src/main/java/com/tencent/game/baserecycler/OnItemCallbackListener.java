/*
 * Callback for an item moved between positions or swiped away.
 */
package com.tencent.game.baserecycler;

public interface OnItemCallbackListener {
    void onMove(int oldPosition,int newPosition);
    void onSwipe(int position);
}
