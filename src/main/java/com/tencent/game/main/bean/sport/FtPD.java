/*
 * Adds a full five-by-five grid of boxed Float odds, ior_H{h}C{c} for h and c from 0 to 4,
 * declared out of order, plus ior_OVH and ior_OVC. Through the inherited getValue, key ior_H2C1
 * yields that value's text, or an empty string while it is null.
 */
package com.tencent.game.main.bean.sport;

import com.tencent.game.main.bean.SportEntityBase;

public class FtPD extends SportEntityBase {

    public Float ior_H1C0;
    public Float ior_H2C0;
    public Float ior_H2C1;
    public Float ior_H3C0;
    public Float ior_H3C1;
    public Float ior_H3C2;
    public Float ior_H0C0;
    public Float ior_H0C1;
    public Float ior_H0C2;
    public Float ior_H0C3;
    public Float ior_H0C4;
    public Float ior_H1C1;
    public Float ior_H1C2;
    public Float ior_H1C3;
    public Float ior_H1C4;
    public Float ior_H2C2;
    public Float ior_H2C3;
    public Float ior_H2C4;
    public Float ior_H3C3;
    public Float ior_H3C4;
    public Float ior_H4C0;
    public Float ior_H4C1;
    public Float ior_H4C2;
    public Float ior_H4C3;
    public Float ior_H4C4;
    public Float ior_OVH;
    public Float ior_OVC;
}
