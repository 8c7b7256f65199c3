/*
 * Data holder for one competition type; every field is boxed, so any of them may be null.
 */
package com.tencent.game.main.bean.sport.wzry;

public class EsportsCompetitionType {


    public Boolean avaiable;
    public String name;
    public Integer rangeStatus;
    public Integer appScope;
    public Integer type;
    public Integer id;
    public Boolean hasPreSet;
}
