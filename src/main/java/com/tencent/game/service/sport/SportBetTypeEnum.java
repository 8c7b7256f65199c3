/*
 * Turns an odds-field key of a sport entity into display text and HTML fragments for a bet.
 * getDesc scans every constant for the one whose type equals the key, appends its label and, when
 * joint names a field, reads that field from the entity by reflection. getBattleTeam renders both
 * teams with optional red-card markup around a separator from getBattleSign. For handicap keys,
 * getBattleTeam reorders the teams by the entity's strong flag, and getBattleSign shows the ratio
 * value.
 */
package com.tencent.game.service.sport;

import android.text.TextUtils;

import com.tencent.game.main.bean.SportEntityBase;

import java.lang.reflect.Field;

/**
 * Ids repeat across constants (ior_RH and ior_PRH are both 15, ior_H1C0 and ior_HH1C0 both 17), so
 * an id does not identify one constant; getDesc matches on type, and every type string here is
 * distinct.
 */
public enum  SportBetTypeEnum {
    ior_MH(0, "ior_MH",  "team_h" ,"[主]独赢"),
    ior_MC(1, "ior_MC",  "team_c" ,"[客]独赢"),
    ior_MN(8, "ior_MN",  ""       ,"和局"),
    ior_RH(15, "ior_RH", "team_h" ,"[主]让球"),
    ior_RC(16, "ior_RC", "team_c" ,"[客]让球"),

    ior_OUH(4, "ior_OUH","ratio_o" ,"大小 大"),
    ior_OUC(5, "ior_OUC","ratio_u" ,"大小 小"),

    ior_EOO(6, "ior_EOO",""        ,"单双 单"),
    ior_EOE(7, "ior_EOE",""        ,"单双 双"),


    ior_PRH(15, "ior_PRH", "team_h" ,"[主]让球"),
    ior_PRC(16, "ior_PRC", "team_c" ,"[客]让球"),

    ior_POUH(4, "ior_POUH","ratio_o" ,"大小 大"),
    ior_POUC(5, "ior_POUC","ratio_u" ,"大小 小"),

    ior_HMH(12, "ior_HMH","team_h" ,"[主]半场独赢"),
    ior_HMC(13, "ior_HMC","team_c" ,"[客]半场独赢"),
    ior_HMN(14, "ior_HMN",""        ,"[和]半场独赢"),

    ior_HRH(9,"ior_HRH","team_h" ,"[主]半场让球"),
    ior_HRC(10,"ior_HRC","team_c" ,"[客]半场让球"),

    ior_HOUH(11,"ior_HOUH","hratio_o" ,"[半场]大小 大"),
    ior_HOUC(55,"ior_HOUC","hratio_u" ,"[半场]大小 小"),


    ior_H1C0(17,"ior_H1C0","" ,"波胆 1:0"),
    ior_H2C0(18,"ior_H2C0","" ,"波胆 2:0"),
    ior_H2C1(19,"ior_H2C1","" ,"波胆 2:1"),
    ior_H3C0(20,"ior_H3C0","" ,"波胆 3:0"),
    ior_H0C1(32,"ior_H0C1","" ,"波胆 0:1"),
    ior_H0C2(33,"ior_H0C2","" ,"波胆 0:2"),
    ior_H0C3(35,"ior_H0C3","" ,"波胆 0:3"),
    ior_H3C1(21,"ior_H3C1","" ,"波胆 3:1"),
    ior_H1C2(74,"ior_H1C2","" ,"波胆 1:2"),
    ior_H3C2(22,"ior_H3C2","" ,"波胆 3:2"),
    ior_H4C0(23,"ior_H4C0","" ,"波胆 4:0"),
    ior_H4C1(24,"ior_H4C1","" ,"波胆 4:1"),
    ior_H1C3(36,"ior_H1C3","" ,"波胆 1:3"),
    ior_H2C3(37,"ior_H2C3","" ,"波胆 2:3"),
    ior_H0C4(38,"ior_H0C4","" ,"波胆 0:4"),
    ior_H1C4(39,"ior_H1C4","" ,"波胆 1:4"),
    ior_H4C2(25,"ior_H4C2","" ,"波胆 4:2"),
    ior_H4C3(26,"ior_H4C3","" ,"波胆 4:3"),
    ior_H1C1(28,"ior_H1C1","" ,"波胆 1:1"),
    ior_H2C4(40,"ior_H2C4","" ,"波胆 2:4"),
    ior_H3C4(41,"ior_H3C4","" ,"波胆 3:4"),
    ior_H2C2(29,"ior_H2C2","" ,"波胆 2:2"),
    ior_H3C3(30,"ior_H3C3","" ,"波胆 3:3"),
    ior_H4C4(31,"ior_H4C4","" ,"波胆 4:4"),
    ior_OVH(56,"ior_OVH","" ,"波胆 其他"),

    ior_HH1C0(17,"ior_HH1C0","" ,"上半场波胆 1:0"),
    ior_HH2C0(18,"ior_HH2C0","" ,"上半场波胆 2:0"),
    ior_HH2C1(19,"ior_HH2C1","" ,"上半场波胆 2:1"),
    ior_HH3C0(20,"ior_HH3C0","" ,"上半场波胆 3:0"),
    ior_HH3C1(21,"ior_HH3C1","" ,"上半场波胆 3:1"),
    ior_HH3C2(22,"ior_HH3C2","" ,"上半场波胆 3:2"),
    ior_HH0C0(27,"ior_HH0C0","" ,"上半场波胆 0:0"),
    ior_HH1C1(28,"ior_HH1C1","" ,"上半场波胆 1:1"),
    ior_HH2C2(29,"ior_HH2C2","" ,"上半场波胆 2:2"),
    ior_HH3C3(30,"ior_HH3C3","" ,"上半场波胆 3:3"),
    ior_HH0C1(32,"ior_HH0C1","" ,"上半场波胆 0:1"),
    ior_HH0C2(33,"ior_HH0C2","" ,"上半场波胆 0:2"),
    ior_HH1C2(34,"ior_HH1C2","" ,"上半场波胆 1:2"),
    ior_HH0C3(35,"ior_HH0C3","" ,"上半场波胆 0:3"),
    ior_HH2C3(37,"ior_HH2C3","" ,"上半场波胆 2:3"),
    ior_HOVH(67,"ior_HOVH","" ,"上半场波胆 其他"),


    ior_T01(42,"ior_T01","" ,"总入球 0~1"),
    ior_T23(43,"ior_T23","" ,"总入球 2~3"),
    ior_T46(44,"ior_T46","" ,"总入球 4~6"),
    ior_OVER(45,"ior_OVER","" ,"总入球 7+"),


    ior_FHH(46,"ior_FHH","" ,"主主"),
    ior_FHN(47,"ior_FHN","" ,"主和"),
    ior_FNH(48,"ior_FNH","" ,"和主"),
    ior_FHC(49,"ior_FHC","" ,"主客"),
    ior_FNN(50,"ior_FNN","" ,"和和"),
    ior_FNC(51,"ior_FNC","" ,"和客"),
    ior_FCH(52,"ior_FCH","" ,"客主"),
    ior_FCN(53,"ior_FCN","" ,"客和"),
    ior_FCC(54,"ior_FCC","" ,"客客");


    private int id;
    private String type;
    /**
     * Name of the entity field whose value follows the label; an empty string means the label is
     * shown alone.
     */
    private String joint;
    private String match;

    SportBetTypeEnum(int id,String type,String joint ,String match){
        this.id = id;
        this.type = type;
        this.joint = joint;
        this.match = match;
    }

    /**
     * Because types are distinct, at most one constant matches, so the label is appended at most
     * once; an unmatched key returns an empty string. betType must be non-null, since equals is
     * called on it.
     */
    public static <T extends SportEntityBase> String getDesc(T t,String betType){
        StringBuffer sbd = new StringBuffer();
        SportBetTypeEnum[] betTypes = SportBetTypeEnum.values();
        for (SportBetTypeEnum betTypeEnum : betTypes) {
            if(betType.equals(betTypeEnum.type)){
                if(!TextUtils.isEmpty(betTypeEnum.joint)){
                    sbd.append(betTypeEnum.match);
                    try {
                        // getDeclaredField sees only fields declared by that exact class, so the
                        // lookup must target the class that declares the field.
                        if(betTypeEnum.joint.contains("team_")){
                            // team names are declared on the entity's superclass
                            Field f = t.getClass().getSuperclass().getDeclaredField(betTypeEnum.joint);
                            // "&nbsp;" keeps the label and the value apart when the result is
                            // rendered as HTML.
                            sbd.append("&nbsp;").append(getStrValue(f.get(t)));
                        }else{

                            // Ratio fields such as ratio_o and hratio_u are looked up on the
                            // entity's own runtime class rather than its superclass.
                            Field f = t.getClass().getDeclaredField(betTypeEnum.joint);
                            String strValue =  getStrValue(f.get(t));
                            // The first character of the value is dropped, so a four-character
                            // value contributes its last three; a null or empty value contributes
                            // nothing.
                            sbd.append("&nbsp;").append(!TextUtils.isEmpty(strValue)?strValue.substring(1,strValue.length()):"");
                        }
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // On a missing or inaccessible field the method returns early, so the
                        // result holds the label without any value.
                        e.printStackTrace();
                        return sbd.toString();
                    }
                }else{
                    sbd.append(betTypeEnum.match);
                }
            }

        }

        return sbd.toString();
    }

    /**
     * Maps null to an empty string so append never writes the text null.
     */
    private static String getStrValue(Object o){
        return o == null?"":o.toString();
    }




    /**
     * Builds the home-versus-away layout first; a red-card segment appears only when that side's
     * count is nonzero, so 0 cards adds nothing and 2 cards adds the count with the red-card
     * image.
     */
    public static <T extends SportEntityBase> String getBattleTeam(T t,String betType){
        StringBuffer  sbd = new StringBuffer() ;
        sbd.append("<font> ").append(t.redcard_h==0?"":"<font color='red'>&nbsp;"+t.redcard_h+" 红牌 </font></font><img src=\"redcard\"> </font>").append(t.team_h).append(" </font>").append(getBattleSign(t,betType)).append("<font>")
                .append(t.team_c).append(t.redcard_c==0?"":"<font color='red'>&nbsp;"+t.redcard_c+" 红牌 </font></font><img src=\"redcard\"> </font>").append("</font>");


        // handicap bets list the stronger team first
        if (betType.contains("ior_R") || betType.contains("ior_HR")){
            // Handicap keys discard the default layout and rebuild it: strong true puts the home
            // team and its red cards first, otherwise the away team leads. Keys such as ior_PRH
            // and ior_PRC do not contain ior_R or ior_HR, so they keep the plain layout.
            sbd = new StringBuffer();
            sbd.append("<font> ").append(t.strong?(t.redcard_h==0?"":"<font color='red'>&nbsp;"+t.redcard_h+" 红牌 </font></font><img src=\"redcard\">")+t.team_h :"<font> "+(t.redcard_c==0?"":"<font color='red'>&nbsp;"+t.redcard_c+" 红牌 </font></font><img src=\"redcard\">")+t.team_c )
                    .append(" </font>").append(getBattleSign(t,betType)).append("<font>")
                    .append(!t.strong?t.team_h+(t.redcard_h==0?"":"<font color='red'>&nbsp;"+t.redcard_h+" 红牌 </font></font><img src=\"redcard\">")
                                    :t.team_c+(t.redcard_c==0?"":"<font color='red'>&nbsp;"+t.redcard_c+" 红牌 </font></font><img src=\"redcard\">")).append("</font>");
        }



        return sbd.toString();
    }

    public static <T extends SportEntityBase> String getBattleSign(T t,String betType){

        // Neither ior_R nor ior_HR occurs inside keys of the other family, so ior_RH gets the
        // full-match ratio and ior_HRH the half ratio, each read through getValue.
        if (betType.contains("ior_R"))
            return "<font color='red'> "+ t.getValue("ratio")+" </font>";
        else if (betType.contains("ior_HR"))
            return "<font color='red'> "+ t.getValue("hratio")+" </font>";
        else {
            // Every other key, including over/under, correct score and half/full results, gets a
            // plain VS separator.
            return " VS ";
        }
    }
}
