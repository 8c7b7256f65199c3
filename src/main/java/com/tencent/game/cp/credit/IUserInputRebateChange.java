/*
 * Callback carrying a new rebate value entered by the user.
 */
package com.tencent.game.cp.credit;

public interface IUserInputRebateChange {
	void userInputRebateChange(double userInputRebate);
}
