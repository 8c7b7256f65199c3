package com.tencent.game.entity.cp;

import com.tencent.game.util.stream.Stream;

public enum ShowPlayItemType {

    NORMAL(101),//一般,按钮
    BALL(102),//PK10带球,各种位置
    LHC_BALL(103),//六合彩长龙带球
    TAB(104),//TAB切换
    TEXT_DESC(105), //文字样式
    PK10_BALL(106),//PK10带球,两面长龙
    MULTIPLE_BALL(107), //五屏
    BALL_NO_ODDS(108), //数字盘无赔率彩种限行
    SMALL_RED_BALL(109), //有八个球，选中一个斜变
    TAB_MULTIPLE(110), //TAB+多列
    PCDD_BALL(111), //6屏带红色球，带饼图
    PCDD_BALL_NO_ODDS(112), //6屏带红色球
    K3_SZ(113), //3屏
    K3_FZ(114); //19屏

    public int id;

    ShowPlayItemType(int id){
        this.id = id;
    }

    /**
     * Scans values() in declaration order and keeps the first whose id matches. The ids 101 to 114
     * are all distinct, so at most one can match.
     */
    public static ShowPlayItemType getById(int id){
        return Stream.of(ShowPlayItemType.values()).filter(type->type.id==id).findFirst();

    }
}
