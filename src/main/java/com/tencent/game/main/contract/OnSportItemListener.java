package com.tencent.game.main.contract;

import com.tencent.game.main.bean.SportEntityBase;

import java.util.List;

/**
 * @param <T> 对象类型
 */
public interface OnSportItemListener<T extends SportEntityBase> {

    /**
     * @param obj     数据对象
     * @param betType 1，投注； 2，查看P3接口(点击一行)
     * @param params  参数集合(可自定义参数)
     * @return true, 可以投注/查看P3； false, Nothing
     */
    boolean onClick(T obj, String betType, List<Object> params);

}
