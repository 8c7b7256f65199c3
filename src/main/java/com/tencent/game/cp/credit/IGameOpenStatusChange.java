/*
 * Callback for when betting on the game opens or closes.
 */
package com.tencent.game.cp.credit;

public interface IGameOpenStatusChange {
	void gameOpenStatusChange(boolean isGameOpen);
}
