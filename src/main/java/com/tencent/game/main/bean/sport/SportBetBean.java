/*
 * Carries a sport type and match ids for one bet selection; the constructor fills only sportType
 * and gid, so gidm and betType stay null until set directly.
 */
package com.tencent.game.main.bean.sport;

import com.tencent.game.main.bean.SportEntityBase;

public class SportBetBean<T extends SportEntityBase> {


    public String sportType;
    public Long gidm;
    public String betType;
    public Long gid;


    public SportBetBean(String sportType,Long gid) {
        this.sportType = sportType;
        this.gid = gid;
    }




}
