/*
 * Creates the row holder for FtHpd beans by inflating item_sport_pd and overriding
 * SportUnifiedHPdViewHolder with a header builder and a table of key strings. mosaicHeadInfo reads
 * the playType kept by the constructor to choose the time pattern. That field must not be null,
 * since equals is called on it for each header. The getL overrides return constants or null;
 * getL14 is the only getter ending in 4 that returns a key.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.vh.BaseSportViewHolder;
import com.tencent.game.main.adapter.sport.vh.SportUnifiedHPdViewHolder;
import com.tencent.game.main.bean.sport.FtHpd;
import com.tencent.game.util.StringUtil;

public class SportHPdAdapter extends BaseSportAdapter<FtHpd> {
    /**
     * Read only by mosaicHeadInfo, which compares it with one fixed play type to decide whether
     * the month and day are shown.
     */
    private String playType;
    public SportHPdAdapter(String playType) {
        this.playType = playType;
    }

    @Override
    public BaseSportViewHolder onCreateViewHolder(ViewGroup parent) {
        int layoutId = R.layout.item_sport_pd;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        SportUnifiedHPdViewHolder<FtHpd> vh = new SportUnifiedHPdViewHolder<FtHpd>(view) {
            /**
             * 主队 VS 客队  及开赛时间
             */
            @Override
            public String mosaicHeadInfo(FtHpd bean) {
                // The Boolean is unboxed only after the null check, so a missing flag counts as
                // not live instead of throwing a NullPointerException.
                boolean runningball = bean.runningball != null && bean.runningball;                 //判断是否滚球标志
                // Time only by default; for "ft_fu_hpd" the pattern becomes "MM-dd HH:mm", putting
                // month and day in front of the hour and minute.
                String dataType= "HH:mm";
                if (playType.equals("ft_fu_hpd")) {
                    dataType = "MM-dd HH:mm";
                }
                // Stays empty for matches that are not live, which leaves an empty small red span
                // in the header.
                String liveState = "";
                if (runningball && true) {
                    liveState = "Live";
                }
                StringBuilder sb = new StringBuilder();
                // The HTML header has two lines: home team, a bold red VS, away team and the live
                // label, then after the break the start time, formatted by StringUtil with the
                // chosen pattern; &nbsp; keeps gaps that HTML would collapse.
                sb.append(bean.team_h).append("&nbsp;&nbsp;").append("<font color='red'><b> VS </b></font>").append("&nbsp;&nbsp;")
                        .append(bean.team_c)
                        .append("</b></font>")
                        .append("<font color='red'><small> ")
                        .append(liveState)
                        .append(" </small></font>")
                        .append("&nbsp;&nbsp;").append("<br/>")
                        .append("<font><small>")
                        .append(StringUtil.getFormatDate(bean.datetime, dataType))
                        .append("</small></font>");
                return sb.toString();
            }

            // Each getL override below returns a constant; getL24, getL34, getL44, getL53, getL54,
            // getL63 and getL64 return null.
            @Override
            public String getL11() {
                return "ior_HH1C0";
            }

            @Override
            public String getL12() {
                return "ior_HH0C1";
            }

            @Override
            public String getL13() {
                return "ior_HH0C0";
            }

            @Override
            public String getL14() {
                return "ior_HOVH";
            }

            @Override
            public String getL21() {
                return "ior_HH2C0";
            }

            @Override
            public String getL22() {
                return "ior_HH0C2";
            }

            @Override
            public String getL23() {
                return "ior_HH1C1";
            }

            @Override
            public String getL24() {
                return null;
            }

            @Override
            public String getL31() {
                return "ior_HH2C1";
            }

            @Override
            public String getL32() {
                return "ior_HH1C2";
            }

            @Override
            public String getL33() {
                return "ior_HH2C2";
            }

            @Override
            public String getL34() {
                return null;
            }

            @Override
            public String getL41() {
                return "ior_HH3C0";
            }

            @Override
            public String getL42() {
                return "ior_HH0C3";
            }

            @Override
            public String getL43() {
                return "ior_HH3C3";
            }

            @Override
            public String getL44() {
                return null;
            }

            // The getL5x and getL6x groups hold only two keys each; the rest of those groups
            // return null.
            @Override
            public String getL51() {
                return "ior_HH3C1";
            }

            @Override
            public String getL52() {
                return "ior_HH1C3";
            }

            @Override
            public String getL53() {
                return null;
            }

            @Override
            public String getL54() {
                return null;
            }

            @Override
            public String getL61() {
                return "ior_HH3C2";
            }

            @Override
            public String getL62() {
                return "ior_HH2C3";
            }

            @Override
            public String getL63() {
                return null;
            }

            @Override
            public String getL64() {
                return null;
            }

        };
        return vh;
    }
}
