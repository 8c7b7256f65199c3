/*
 * Adds a full four-by-four grid of boxed Float odds, ior_HH{h}C{c} for h and c from 0 to 3, plus
 * ior_HOVH and ior_HOVC. A getValue call on ior_HH4C0 finds no field and returns an empty string.
 */
package com.tencent.game.main.bean.sport;

import com.tencent.game.main.bean.SportEntityBase;

public class FtHpd extends SportEntityBase {

    public Float ior_HH0C0;
    public Float ior_HH1C0;
    public Float ior_HH1C1;
    public Float ior_HH2C0;
    public Float ior_HH2C1;
    public Float ior_HH2C2;
    public Float ior_HH3C0;
    public Float ior_HH3C1;
    public Float ior_HH3C2;
    public Float ior_HH0C1;
    public Float ior_HH0C2;
    public Float ior_HH1C2;
    public Float ior_HH0C3;
    public Float ior_HH1C3;
    public Float ior_HH2C3;
    public Float ior_HH3C3;
    public Float ior_HOVH;
    public Float ior_HOVC;
}
