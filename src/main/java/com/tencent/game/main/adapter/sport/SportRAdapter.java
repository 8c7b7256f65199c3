/*
 * Creates the row holder for FtR beans on item_sport_rbre through an anonymous
 * SportUnifiedViewHolder. mosaicHeadInfo formats the start time with a pattern chosen from the
 * stored playType and wraps both teams in HTML. Unlike the other header builders, it reads no live
 * flag from the bean. The getL overrides supply a constant key table, with null only for getL33
 * and getL73.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.vh.BaseSportViewHolder;
import com.tencent.game.main.adapter.sport.vh.SportUnifiedViewHolder;
import com.tencent.game.main.bean.sport.FtR;
import com.tencent.game.util.StringUtil;

public class SportRAdapter extends BaseSportAdapter<FtR> {
    /**
     * Compared with "ft_fu_r" inside mosaicHeadInfo; it must be non-null because equals is called
     * on it.
     */
    private String playType;
    public SportRAdapter(String playType) {
        this.playType = playType;
    }

    @Override
    public BaseSportViewHolder onCreateViewHolder(ViewGroup parent) {
        // The layout is the same one that SportFtRbReAdapter and SportP3Adapter inflate.
        int layoutId = R.layout.item_sport_rbre;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        SportUnifiedViewHolder<FtR> vh = new SportUnifiedViewHolder<FtR>(view) {
            /**
             * 主队 VS 客队  及开赛时间
             */
            @Override
            public String mosaicHeadInfo(FtR bean) {
                // "HH:mm" is the default; "ft_fu_r" widens it to "MM-dd HH:mm" so the month and
                // day come before the time.
                String dataType= "HH:mm";
                if (playType.equals("ft_fu_r")) {
                    dataType = "MM-dd HH:mm";
                }
                String liveState = "";
                if (true) {
                    liveState = "Live";
                }
                // The output is HTML: teams around a bold red VS, a small red label span, a line
                // break, then the start time formatted by StringUtil.
                StringBuilder sb = new StringBuilder();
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

            // From here each getL override returns a constant key that is the same for every row
            // this holder shows.
            @Override
            public String getL11() {
                return "ior_MH";
            }

            @Override
            public String getL12() {
                return "ior_MN";
            }

            @Override
            public String getL13() {
                return "ior_MC";
            }

            @Override
            public String getL21() {
                return "ior_RH";
            }

            @Override
            public String getL22() {
                return "ior_RH";
            }

            @Override
            public String getL23() {
                return "ior_RC";
            }

            @Override
            public String getL31() {
                return "ior_OUH";
            }

            @Override
            public String getL32() {
                return "ior_OUC";
            }

            @Override
            public String getL33() {
                return null;
            }

            // The getL4x group holds three non-null keys.
            @Override
            public String getL41() {
                return "ior_EOO";
            }

            @Override
            public String getL42() {
                return "ior_EOE";
            }

            @Override
            public String getL43() {
                return "ior_EOE";
            }

            @Override
            public String getL51() {
                return "ior_HMH";
            }

            @Override
            public String getL52() {
                return "ior_HMN";
            }

            @Override
            public String getL53() {
                return "ior_HMC";
            }

            @Override
            public String getL61() {
                return "ior_HRH";
            }

            @Override
            public String getL62() {
                return "ior_HRH";
            }

            @Override
            public String getL63() {
                return "ior_HRC";
            }

            // The last group returns two keys and null for getL73.
            @Override
            public String getL71() {
                return "ior_HOUH";
            }

            @Override
            public String getL72() {
                return "ior_HOUC";
            }

            @Override
            public String getL73() {
                return null;
            }

        };
        return vh;
    }
}
