/*
 * A single bet entry in the official mode, with position choice, multiplier and computed totals,
 * and a shared Empty value for no bet.
 */
package com.tencent.game.entity.cp;

import java.io.Serializable;

public class OfficialBetContent implements Serializable {

    /**
     * One shared instance with zero bets and empty betInfo; its public fields can be changed, and
     * any change is seen by every holder.
     */
    public static final OfficialBetContent Empty = new OfficialBetContent(0, "");

    public String code;//code
    public String cateName;  //玩法组分类名称
    /**
     * Float, while totalMoney and rebate are doubles, so mixing them widens money to double in
     * arithmetic.
     */
    public float money; //投注金额
    public int multiple;  //倍数
    public int betModel; //投注模式
    public double rebate;    //退水

    public double totalMoney;        //总额
    public int totalNums;        //注数

    public String poschoose; //位置选择
    public String poschooseName; //位置选择名称

    public int posLen;//位置总个数

    public String betInfo;   //投注内容
    public String odds;      //赔率

    public boolean isIncludeDraw; //是否包含和的状态

    public OfficialBetContent() {
    }

    public OfficialBetContent(String betInfo) {
        this.betInfo = betInfo;
    }

    /**
     * Sets only the bet count and content; every other field keeps its default (null, 0 or false).
     */
    public OfficialBetContent(int totalNums, String betInfo) {
        this.totalNums = totalNums;
        this.betInfo = betInfo;
    }

    @Override
    public String toString() {
        return "OfficialBetContent{" +
                "code='" + code + '\'' +
                ", cateName='" + cateName + '\'' +
                ", money=" + money +
                ", multiple=" + multiple +
                ", betModel=" + betModel +
                ", rebate=" + rebate +
                ", totalMoney=" + totalMoney +
                ", totalNums=" + totalNums +
                ", poschoose='" + poschoose + '\'' +
                ", poschooseName='" + poschooseName + '\'' +
                ", posLen=" + posLen +
                ", betInfo='" + betInfo + '\'' +
                ", odds='" + odds + '\'' +
                ", isIncludeDraw=" + isIncludeDraw +
                '}';
    }
}
