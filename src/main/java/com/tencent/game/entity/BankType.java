package com.tencent.game.entity;

/**
 * A selectable type in the bank-type chooser: the label shown and the config key it stands for.
 */
public class BankType {
    public String typeShow;
    public String typeKey;
    public String typeValue;

    public BankType(String typeShow, String typeKey, String typeValue) {
        this.typeShow = typeShow;
        this.typeKey = typeKey;
        this.typeValue = typeValue;
    }
}
