/*
 * Serializable team report that combines head counts, balance and payout totals with three
 * BetReportVo breakdowns and one RwReportVO of recharge and withdrawal figures. teamCount and
 * registCount are boxed Integers starting at 0, while the money and ratio values are primitive
 * doubles, which cannot be null. The four nested reports start null and no default instances are
 * created, so callers must check them before reading their fields.
 */
package com.tencent.game.entity;

import java.io.Serializable;

public class TeamReportVO implements Serializable {

	/**
	 * A fixed version id keeps serialized reports readable across recompiles while field changes
	 * stay compatible.
	 */
	private static final long serialVersionUID = 7670354387444903928L;

	/**
	 * 团队总人数
	 */
	private Integer teamCount = 0;
	/**
	 * 新增注册人数
	 */
	private Integer registCount = 0;
	/**
	 * 团队余额
	 */
	private double money = 0;
	/**
	 * 获得福利
	 */
	private double dlRebate = 0;
	/**
	 * 已派发彩金
	 */
	private double dlBonuus = 0;

	/**
	 * 当日工资
	 */
	private double dlDayWage = 0;
	/**
	 * 活跃人数比
	 */
	private double dlRatio = 0;
	/**
	 * 本周工资
	 */
	private double weekPaid;
	/**
	 * 本月工资
	 */
	private double monthPaid;
	/**
	 * 晋升奖励
	 */
	private double upgradeReward;
	/**
	 * 娱乐性结算( 余额宝利息)
	 */
	private double yubaoInterest;
	/**
	 * 实际发放人数
	 */
	private int promotionBonusUserCount;
	/**
	 * 实际发放多少 钱
	 */
	private double promotionBonus;


	/**
	 * 彩票投注
	 */
	private BetReportVo cpBetReport;

	/**
	 * 真人投注
	 */
	private BetReportVo liveBetReport;

	/**
	 * 体育投注
	 */
	private BetReportVo ftBetReport;

	/**
	 * 充提记录
	 */
	private RwReportVO rwReport;

	/**
	 * Boxed, so setTeamCount(null) is accepted and a later unboxing into int throws
	 * NullPointerException.
	 */
	public Integer getTeamCount() {
		return teamCount;
	}

	public void setTeamCount(Integer teamCount) {
		this.teamCount = teamCount;
	}

	public Integer getRegistCount() {
		return registCount;
	}

	public void setRegistCount(Integer registCount) {
		this.registCount = registCount;
	}

	/**
	 * A primitive double initialised to 0, so an unset balance reads as 0.0 rather than null.
	 */
	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	/**
	 * Returns null until setCpBetReport is called; unlike the numeric fields, the nested reports
	 * get no default value.
	 */
	public BetReportVo getCpBetReport() {
		return cpBetReport;
	}

	public void setCpBetReport(BetReportVo cpBetReport) {
		this.cpBetReport = cpBetReport;
	}

	public BetReportVo getLiveBetReport() {
		return liveBetReport;
	}

	public void setLiveBetReport(BetReportVo liveBetReport) {
		this.liveBetReport = liveBetReport;
	}

	public BetReportVo getFtBetReport() {
		return ftBetReport;
	}

	public void setFtBetReport(BetReportVo ftBetReport) {
		this.ftBetReport = ftBetReport;
	}

	public double getDlRebate() {
		return dlRebate;
	}

	public void setDlRebate(double dlRebate) {
		this.dlRebate = dlRebate;
	}

	/**
	 * This reference starts null, even though a fresh RwReportVO would have all its totals at
	 * zero.
	 */
	public RwReportVO getRwReport() {
		return rwReport;
	}

	/**
	 * Java serialization of this report writes the nested objects too, and writeObject throws
	 * NotSerializableException if any non-null nested report's class is not Serializable.
	 */
	public void setRwReport(RwReportVO rwReport) {
		this.rwReport = rwReport;
	}

	/**
	 * The getter keeps the field's spelling dlBonuus, so the property name is dlBonuus.
	 */
	public double getDlBonuus() {
		return dlBonuus;
	}

	public void setDlBonuus(double dlBonuus) {
		this.dlBonuus = dlBonuus;
	}

	public double getDlDayWage() {
		return dlDayWage;
	}

	public void setDlDayWage(double dlDayWage) {
		this.dlDayWage = dlDayWage;
	}

	public double getDlRatio() {
		return dlRatio;
	}

	public void setDlRatio(double dlRatio) {
		this.dlRatio = dlRatio;
	}

	/**
	 * weekPaid, monthPaid, upgradeReward, yubaoInterest and promotionBonus have no initialiser,
	 * but as double fields they start at 0.0 anyway.
	 */
	public double getWeekPaid() {
		return weekPaid;
	}

	public void setWeekPaid(double weekPaid) {
		this.weekPaid = weekPaid;
	}

	public double getMonthPaid() {
		return monthPaid;
	}

	public void setMonthPaid(double monthPaid) {
		this.monthPaid = monthPaid;
	}

	public double getUpgradeReward() {
		return upgradeReward;
	}

	public void setUpgradeReward(double upgradeReward) {
		this.upgradeReward = upgradeReward;
	}

	public double getYubaoInterest() {
		return yubaoInterest;
	}

	public void setYubaoInterest(double yubaoInterest) {
		this.yubaoInterest = yubaoInterest;
	}

	public double getPromotionBonus() {
		return promotionBonus;
	}

	public void setPromotionBonus(double promotionBonus) {
		this.promotionBonus = promotionBonus;
	}

	/**
	 * A primitive int, unlike teamCount and registCount, so this count can never be null.
	 */
	public int getPromotionBonusUserCount() {
		return promotionBonusUserCount;
	}

	public void setPromotionBonusUserCount(int promotionBonusUserCount) {
		this.promotionBonusUserCount = promotionBonusUserCount;
	}
}
