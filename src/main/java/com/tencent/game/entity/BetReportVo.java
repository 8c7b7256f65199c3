package com.tencent.game.entity;

import java.io.Serializable;

/**
 * Bet totals of one kind (彩票, 真人, 体育) in a TeamReportVO. Serializable because TeamReportVO
 * is. The app's own code reads none of its keys.
 */
public class BetReportVo implements Serializable {
}
