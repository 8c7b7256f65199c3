/*
 * Data holder for one esports match with team names, scores, logos and type details, plus a
 * toString that lists every field.
 */
package com.tencent.game.main.bean.sport.wzry;

public class EsportsMatch {


    public static final long serialVersionUID = 1L;

    public Integer id;
    public Integer matchTypeId;
    public String rulesName;
    public Integer bo;
    public String matchName;
    public String matchDate;
    public String teamH;
    public String teamC;
    public Integer scoreH;
    public Integer scoreC;
    public String hLogo;
    public String cLogo;
    public String matchTypeName;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numeric ones are not, and a null of
        // either kind prints as null; for example id 5 with teamH "A" gives EsportsMatch{id=5,
        // ..., teamH='A', ...}.
        return "EsportsMatch{" +
                "id=" + id +
                ", matchTypeId=" + matchTypeId +
                ", rulesName='" + rulesName + '\'' +
                ", bo=" + bo +
                ", matchName='" + matchName + '\'' +
                ", matchDate='" + matchDate + '\'' +
                ", teamH='" + teamH + '\'' +
                ", teamC='" + teamC + '\'' +
                ", scoreH=" + scoreH +
                ", scoreC=" + scoreC +
                ", hLogo='" + hLogo + '\'' +
                ", cLogo='" + cLogo + '\'' +
                ", matchTypeName='" + matchTypeName + '\'' +
                '}';
    }
}
