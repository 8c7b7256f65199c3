/*
 * Adds an int type to the fields inherited from OrdersBase.
 */
package com.tencent.game.main.bean.sport;

public class Orders extends OrdersBase{

    public int type;
}
