/*
 * Mutable event holding a money amount, null until setMoneyEvent is called.
 */
package com.tencent.game.rxevent;

public class MoneyEvent {
    private Double money;


    public void setMoneyEvent(Double money) {
        this.money = money;
    }

    public Double getMoney() {
        return money;
    }
}
