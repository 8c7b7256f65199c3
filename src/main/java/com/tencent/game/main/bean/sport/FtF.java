/*
 * Adds nine boxed Float odds, named ior_F plus two letters from H, C and N, one field for every
 * pair.
 */
package com.tencent.game.main.bean.sport;

import com.tencent.game.main.bean.SportEntityBase;

public class FtF extends SportEntityBase {

    public Float ior_FHH;
    public Float ior_FHC;
    public Float ior_FHN;
    public Float ior_FCH;
    public Float ior_FCC;
    public Float ior_FCN;
    public Float ior_FNH;
    public Float ior_FNC;
    public Float ior_FNN;
}
