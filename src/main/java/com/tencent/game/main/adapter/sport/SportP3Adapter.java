/*
 * Creates the row holder for FtP3 beans on the item_sport_rbre layout through an anonymous
 * SportUnifiedViewHolder. The header builder joins both teams, a live label and the start time.
 * The time pattern depends on the playType kept by the constructor, so that field must be non-null
 * before any row is bound. The getL overrides return fixed keys, with null for getL33, getL42 and
 * getL73.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.vh.BaseSportViewHolder;
import com.tencent.game.main.adapter.sport.vh.SportUnifiedViewHolder;
import com.tencent.game.main.bean.sport.FtP3;
import com.tencent.game.util.StringUtil;

public class SportP3Adapter extends BaseSportAdapter<FtP3> {
    /**
     * Set once in the constructor and compared with "ft_fu_p3" each time a header is built.
     */
    private String playType;
    public SportP3Adapter(String playType) {
        this.playType = playType;
    }

    @Override
    public BaseSportViewHolder onCreateViewHolder(ViewGroup parent) {
        int layoutId = R.layout.item_sport_rbre;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        SportUnifiedViewHolder<FtP3> vh = new SportUnifiedViewHolder<FtP3>(view) {
            /**
             * 主队 VS 客队  及开赛时间
             */
            @Override
            public String mosaicHeadInfo(FtP3 bean) {
                // The null check comes first so that a bean without the flag reads as not live
                // instead of failing on unboxing.
                boolean runningball = bean.runningball != null && bean.runningball;                 //判断是否滚球标志
                // Only the play type "ft_fu_p3" gets "MM-dd HH:mm"; every other value keeps the
                // plain "HH:mm" pattern.
                String dataType= "HH:mm";
                if (playType.equals("ft_fu_p3")) {
                    dataType = "MM-dd HH:mm";
                }
                String liveState = "";
                if (runningball && true) {
                    liveState = "Live";
                }
                StringBuilder sb = new StringBuilder();
                // The live label sits in a small red span that is empty for matches not in play; a
                // line break puts the formatted start time under the team names.
                sb.append(bean.team_h).append("&nbsp;&nbsp;").append("<font color='red'><b> VS </b></font>").append("&nbsp;&nbsp;")
                        .append(bean.team_c)
                        .append("</b></font>")
                        .append("<font color='red'><small> ")
                        .append(liveState)
                        .append("</small></font>")
                        .append("&nbsp;&nbsp;").append("<br/>")
                        .append("<font><small>")
                        .append(StringUtil.getFormatDate(bean.datetime, dataType))
                        .append("</small></font>");
                return sb.toString();
            }

            // The key table starts here; each getter ignores the bean and returns the same
            // constant for every row.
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

            // In the getL4x group only the first and third getters return keys; getL42 returns
            // null.
            @Override
            public String getL41() {
                return "ior_EOO";
            }

            @Override
            public String getL42() {
                return null;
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

            // The closing group returns two keys and null for getL73.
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
