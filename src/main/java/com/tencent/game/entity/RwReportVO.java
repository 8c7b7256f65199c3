/*
 * Serializable totals of recharge, bonus, rebate and withdrawal figures for one report. Each value
 * is a boxed Double or Integer that starts at zero rather than null. The setters still accept
 * null, and unboxing such a value later, as in double d = vo.getRechMoney(), throws
 * NullPointerException.
 */
package com.tencent.game.entity;

import java.io.Serializable;

public class RwReportVO implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after recompiling,
	 * as long as field changes stay compatible.
	 */
	private static final long serialVersionUID = 8930120935723333160L;

	/**
	 * 充值金额
	 */
	private Double rechMoney = 0.0;

	/**
	 * 充值人数
	 */
	private Integer rechUserCount = 0;

	/**
	 * 充值礼金
	 */
	private Double discountMoney = 0.0;

	/**
	 * 充值反水
	 */
	private Double rechDiscount = 0.0;

	/**
	 * 其他优惠
	 */
	private Double otherDiscount = 0.0;

	/**
	 * 提现金额
	 */
	private Double withdrawMoney = 0.0;

	/**
	 * Returns 0.0 until setRechMoney is called, and null only if null was passed in.
	 */
	public Double getRechMoney() {
		return rechMoney;
	}

	public void setRechMoney(Double rechMoney) {
		this.rechMoney = rechMoney;
	}

	/**
	 * The only count in this report, an Integer starting at 0, unlike the Double money fields.
	 */
	public Integer getRechUserCount() {
		return rechUserCount;
	}

	public void setRechUserCount(Integer rechUserCount) {
		this.rechUserCount = rechUserCount;
	}

	public Double getDiscountMoney() {
		return discountMoney;
	}

	public void setDiscountMoney(Double discountMoney) {
		this.discountMoney = discountMoney;
	}

	public Double getRechDiscount() {
		return rechDiscount;
	}

	public void setRechDiscount(Double rechDiscount) {
		this.rechDiscount = rechDiscount;
	}

	public Double getOtherDiscount() {
		return otherDiscount;
	}

	public void setOtherDiscount(Double otherDiscount) {
		this.otherDiscount = otherDiscount;
	}

	public Double getWithdrawMoney() {
		return withdrawMoney;
	}

	/**
	 * Nothing relates withdrawMoney to the recharge figures; each setter replaces its own value
	 * only.
	 */
	public void setWithdrawMoney(Double withdrawMoney) {
		this.withdrawMoney = withdrawMoney;
	}
}
