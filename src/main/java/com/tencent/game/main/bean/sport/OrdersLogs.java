/*
 * Plain data holder for one order log entry, with no logic: old-prefixed values such as oldResult
 * and oldReturnMoney sit beside result and returnMoney, so both travel together in one object.
 */
package com.tencent.game.main.bean.sport;

public class OrdersLogs {

    public long id;
    public long userId;
    public int orderID;
    public int pOrderID;
    public double oldReturnMoney;
    public String typeGid;
    public String settledContent;
    public double money;
    public double oldResult;
    public double returnMoney;
    public int oldResultStatus;
    public double result;
    public String settleType;
    public String create_at;
    public String settledDate;
}
