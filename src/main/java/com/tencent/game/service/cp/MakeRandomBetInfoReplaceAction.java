/*
 * Holds the eight arguments of OfficialGameService's random bet builder as final fields, so that
 * the builder's replacement step can be passed as a StringUtil.ReplaceAction object. Each replace
 * call hands these fields, followed by the call's own three arguments, to
 * OfficialGameService._lambda$makeRandomBetInfo$0.
 */
package com.tencent.game.service.cp;

import com.tencent.game.entity.cp.GameOfficialConfig;
import com.tencent.game.util.StringUtil;

import java.util.List;

public final class MakeRandomBetInfoReplaceAction implements StringUtil.ReplaceAction {
    public final int index;
    public final int count;
    public final List betList;
    public final boolean flagA;
    public final int limit;
    public final boolean flagB;
    public final GameOfficialConfig.OfficialPlayConfig config;
    public final boolean flagC;

    /**
     * Arguments are stored by position. Their order must match the parameter order of
     * _lambda$makeRandomBetInfo$0, because replace passes them back in that same sequence.
     */
    public MakeRandomBetInfoReplaceAction(int i, int i2, List list, boolean z, int i3, boolean z2, GameOfficialConfig.OfficialPlayConfig officialPlayConfig, boolean z3) {
        this.index = i;
        this.count = i2;
        this.betList = list;
        this.flagA = z;
        this.limit = i3;
        this.flagB = z2;
        this.config = officialPlayConfig;
        this.flagC = z3;
    }

    @Override
    public final String replace(String str, String str2, int i) {
        return OfficialGameService._lambda$makeRandomBetInfo$0(this.index, this.count, this.betList, this.flagA, this.limit, this.flagB, this.config, this.flagC, str, str2, i);
    }
}
