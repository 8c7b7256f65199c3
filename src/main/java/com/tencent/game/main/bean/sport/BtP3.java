/*
 * Adds gidm, more, ratio strings, boxed Float odds and par_minlimit/par_maxlimit bounds. All of
 * them may be null, and the inherited getValue reads each one by field name.
 */
package com.tencent.game.main.bean.sport;

import com.tencent.game.main.bean.SportEntityBase;

public class BtP3 extends SportEntityBase {

    public Long gidm;
    public Long more;
    public String ratio;
    public Float ior_MH;
    public Float ior_MC;
    public Float ior_MN;
    public String ratio_o;
    public String ratio_u;
    public Float ior_PRH;
    public Float ior_PRC;
    public Float ior_POUH;
    public Float ior_POUC;
    public Float ior_PO;
    public Float ior_PE;
    public Long par_minlimit;
    public Long par_maxlimit;
}
