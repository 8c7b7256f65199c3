/*
 * Groups one esports match with its competition list; the constructor sets only those two, so
 * wzryPlayBeans and mergeEsportItemBeans remain null until assigned.
 */
package com.tencent.game.main.bean.sport.wzry;

import java.util.List;

public class EsportData {

    public EsportsMatch esportsMatch;

    public List<EsportsCompetition> esportsCompetitions;


    public List<WzryPlayBean> wzryPlayBeans;

    public List<MergeEsportItemBean> mergeEsportItemBeans;

    public EsportData(EsportsMatch esportsMatch, List<EsportsCompetition> esportsCompetitions) {
        this.esportsMatch = esportsMatch;
        this.esportsCompetitions = esportsCompetitions;
    }
}
