/*
 * Creates the row holder for FtPD beans by inflating item_sport_pd and subclassing
 * SportUnifiedPdViewHolder in place. mosaicHeadInfo uses the playType from the constructor to pick
 * between a time-only and a month-day-time pattern, and adds a live label when the bean's flag is
 * true. The getL overrides form a table of eight groups, getL1x to getL8x, each with four getters.
 * A getter returns either a constant key or null.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.vh.BaseSportViewHolder;
import com.tencent.game.main.adapter.sport.vh.SportUnifiedPdViewHolder;
import com.tencent.game.main.bean.sport.FtPD;
import com.tencent.game.util.StringUtil;

public class SportPdAdapter extends BaseSportAdapter<FtPD> {
    /**
     * Needed by mosaicHeadInfo and never changed after construction; a null value would fail at
     * the equals call there.
     */
    private String playType;
    public SportPdAdapter(String playType) {
        this.playType = playType;
    }

    @Override
    public BaseSportViewHolder onCreateViewHolder(ViewGroup parent) {

        // This layout is shared with SportHPdAdapter, while the holder type and key table are
        // different.
        int layoutId = R.layout.item_sport_pd;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        // The anonymous subclass only supplies data: the header string and the key table.
        SportUnifiedPdViewHolder<FtPD> vh = new SportUnifiedPdViewHolder<FtPD>(view) {
            /**
             * 主队 VS 客队  及开赛时间
             */
            @Override
            public String mosaicHeadInfo(FtPD bean) {
                // A null flag is treated as false, because the && stops before unboxing.
                boolean runningball = bean.runningball != null && bean.runningball;                 //判断是否滚球标志
                // The play type "ft_fu_pd" switches to "MM-dd HH:mm", so those rows show month and
                // day in front of the time; others show only "HH:mm".
                String dataType= "HH:mm";
                if (playType.equals("ft_fu_pd")) {
                    dataType = "MM-dd HH:mm";
                }
                // Only a live match fills this; otherwise the red small span in the header stays
                // empty.
                String liveState = "";
                if (runningball && true) {
                    liveState = "Live";
                }
                StringBuilder sb = new StringBuilder();
                // Home team, a bold red VS and the away team come first, then the live label, a
                // line break and the start time in small text; the bean's datetime goes through
                // StringUtil.getFormatDate with the chosen pattern.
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

            // The keys in the table are fixed strings; none of the getters reads the bean or any
            // state.
            @Override
            public String getL11() {
                return "ior_H1C0";
            }

            @Override
            public String getL12() {
                return "ior_H0C1";
            }

            @Override
            public String getL13() {
                return "ior_H4C2";
            }

            // Among the getters ending in 4, only getL14 and getL24 return keys; getL34 to getL84
            // return null.
            @Override
            public String getL14() {
                return "ior_H2C4";
            }

            @Override
            public String getL21() {
                return "ior_H2C0";
            }

            @Override
            public String getL22() {
                return "ior_H0C2";
            }

            @Override
            public String getL23() {
                return "ior_H4C3";
            }

            @Override
            public String getL24() {
                return "ior_H3C4";
            }

            @Override
            public String getL31() {
                return "ior_H2C1";
            }

            @Override
            public String getL32() {
                return "ior_H1C2";
            }

            @Override
            public String getL33() {
                return "ior_H0C0";
            }

            @Override
            public String getL34() {
                return null;
            }

            @Override
            public String getL41() {
                return "ior_H3C0";
            }

            @Override
            public String getL42() {
                return "ior_H0C3";
            }

            @Override
            public String getL43() {
                return "ior_H1C1";
            }

            @Override
            public String getL44() {
                return null;
            }

            @Override
            public String getL51() {
                return "ior_H3C1";
            }

            @Override
            public String getL52() {
                return "ior_H1C3";
            }

            @Override
            public String getL53() {
                return "ior_H2C2";
            }

            @Override
            public String getL54() {
                return null;
            }

            @Override
            public String getL61() {
                return "ior_H3C2";
            }

            @Override
            public String getL62() {
                return "ior_H2C3";
            }

            @Override
            public String getL63() {
                return "ior_H3C3";
            }

            @Override
            public String getL64() {
                return null;
            }

            @Override
            public String getL71() {
                return "ior_H4C0";
            }

            @Override
            public String getL72() {
                return "ior_H0C4";
            }

            @Override
            public String getL73() {
                return "ior_H4C4";
            }

            @Override
            public String getL74() {
                return null;
            }

            // The last group; getL83 returns the only key here that does not follow the
            // H-digit-C-digit form of the rest.
            @Override
            public String getL81() {
                return "ior_H4C1";
            }

            @Override
            public String getL82() {
                return "ior_H1C4";
            }

            @Override
            public String getL83() {
                return "ior_OVH";
            }

            @Override
            public String getL84() {
                return null;
            }


        };
        return vh;
    }
}
