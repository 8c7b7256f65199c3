/*
 * Adds one match's scores, latest-score strings, timer and retimeset, a ratio set with boxed Float
 * odds, and an h-prefixed set with hgid and hstrong. Here more is a Long, while in FtR it is an
 * Integer, so code that reads it must match this class's type.
 */
package com.tencent.game.main.bean.sport;

import com.tencent.game.main.bean.SportEntityBase;

public class FtRbRe extends SportEntityBase {

    public Long score_h;
    public Long score_c;
    public String ratio;
    public Float ior_RH;
    public Float ior_RC;
    public Float ior_MH;
    public Float ior_MC;
    public Float ior_MN;
    public String timer;
    public String retimeset;
    public String lastestscore_h;
    public String lastestscore_c;
    public Float ior_HOUC;
    public Float ior_HOUH;
    public Float ior_OUH;
    public Float ior_OUC;
    public Float ior_EOO;
    public Float ior_EOE;
    public Long more;
    public String ratio_o;
    public String ratio_u;
    public String hratio;
    public Boolean hstrong;
    public Long hgid;
    public String hratio_o;
    public String hratio_u;
    public Float ior_HRH;
    public Float ior_HRC;
    public Float ior_HMH;
    public Float ior_HMC;
    public Float ior_HMN;
}
