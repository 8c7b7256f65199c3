/*
 * Empty subclass of OrdersBase that adds nothing to the inherited members.
 */
package com.tencent.game.main.bean.sport;

public class OrdersLogsChuan  extends OrdersBase {
}
