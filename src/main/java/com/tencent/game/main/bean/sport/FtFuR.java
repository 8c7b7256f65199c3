/*
 * Adds ratio strings, boxed Float odds, and a second h-prefixed set with its own hgid and hstrong.
 * The field names match FtR's, so the inherited getValue returns the same values for the same keys
 * on either class.
 */
package com.tencent.game.main.bean.sport;

import com.tencent.game.main.bean.SportEntityBase;

public class FtFuR extends SportEntityBase {
    public Integer more;
    public String ratio;
    public String ratio_o;
    public String ratio_u;
    public Float ior_RH;
    public Float ior_RC;
    public Float ior_MH;
    public Float ior_MC;
    public Float ior_OUH;
    public Float ior_OUC;
    public Float ior_MN;
    public Float ior_EOO;
    public Float ior_EOE;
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
    public Float ior_HOUH;
    public Float ior_HOUC;
}
