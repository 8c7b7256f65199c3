/*
 * Holds one bet as flat public fields for sending, with money and rebate as doubles but multiple
 * and totalMoney as strings.
 */
package com.tencent.game.entity.cp;

public class BetItemForPost {
    public String code;//code
    public String betInfo;   //投注内容
    public String odds;      //赔率
    public double money; //投注金额
    public String cateName;  //玩法组分类名称
    public double rebate;    //退水
    public int betModel; //投注模式
    /**
     * A string, unlike the numeric money, so callers must format it before assigning.
     */
    public String multiple;  //倍数
    public int totalNums;        //注数
    public String totalMoney;        //总额

    /**
     * Quotes string fields and leaves numbers bare; a null string prints as code='null', inside
     * quotes like a real value.
     */
    public String toString() {
        return "BetItemForPost{" +
                "code='" + code + '\'' +
                ", betInfo='" + betInfo + '\'' +
                ", odds='" + odds + '\'' +
                ", money=" + money +
                ", cateName='" + cateName + '\'' +
                ", rebate=" + rebate +
                ", betModel=" + betModel +
                ", multiple='" + multiple + '\'' +
                ", totalNums=" + totalNums +
                ", totalMoney='" + totalMoney + '\'' +
                '}';
    }
}
