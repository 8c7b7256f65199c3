/*
 * One page of sport orders, with the current page number and the total page count, all in public
 * fields.
 */
package com.tencent.game.entity;

import com.tencent.game.main.bean.sport.OrdersBase;

import java.util.List;

public class SportBetOrders {
    public List<OrdersBase> ordersBases;
    public int curPage;
    public int totalPage;
}
