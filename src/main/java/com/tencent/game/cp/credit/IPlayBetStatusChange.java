/*
 * Callback telling views to redraw after bet selections change.
 */
package com.tencent.game.cp.credit;

public interface IPlayBetStatusChange {
	void onBetStatusChange();
}
