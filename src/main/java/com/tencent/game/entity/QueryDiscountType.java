package com.tencent.game.entity;

/**
 * A recharge discount type: its code and display name.
 */
public class QueryDiscountType {

    /**
     * Primitive, so RechargeRecordActivity's == against RechargeOrder.getDiscountType() compares
     * numbers, not Integer objects.
     */
    private int value;

    private String name;

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
