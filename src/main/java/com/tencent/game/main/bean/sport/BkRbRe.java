/*
 * Adds to SportEntityBase one match's scores, ratio strings, boxed Float odds, and timing and
 * session strings. Scores appear twice, as scoreH/scoreC and as score_h/score_c, in separate
 * fields. The inherited getValue looks fields up starting from the runtime class, so a key such as
 * ior_RH reads these fields too and returns an empty string when the value is null.
 */
package com.tencent.game.main.bean.sport;

import com.tencent.game.main.bean.SportEntityBase;

public class BkRbRe extends SportEntityBase {

    public Long gidm;
    public Long scoreH;
    public Long scoreC;
    public String ratio;
    public Float ior_RH;
    public Float ior_RC;
    public Long score_h;
    public Long score_c;
    public String lastTime;
    public String lastGoal;
    public String retimeset;
    public String isMaster;
    public String nowSession;
    public Float ior_MH;
    public Float ior_MC;
    public Float ior_MN;
    public String ratio_o;
    public String ratio_u;
    public String timer;
    public String ratio_ouho;
    public String ratio_ouhu;
    public String ratio_ouco;
    public String ratio_oucu;
    public Float ior_OUH;
    public Float ior_OUC;
    public Float ior_OUHO;
    public Float ior_OUHU;
    public Float ior_OUCO;
    public Float ior_OUCU;
    public Float ior_EOE;
    public Float ior_EOO;
    public Long more;
}
