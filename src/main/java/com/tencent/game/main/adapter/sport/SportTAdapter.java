/*
 * Creates the row holder for FtT beans by inflating item_sport_t and subclassing
 * SportUnifiedTViewHolder in place. mosaicHeadInfo builds the HTML header from the teams, the live
 * flag and the start time, using a pattern chosen from the stored playType. The table here has
 * only four getters, getL11 to getL14, and each returns a constant key.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.vh.BaseSportViewHolder;
import com.tencent.game.main.adapter.sport.vh.SportUnifiedTViewHolder;
import com.tencent.game.main.bean.sport.FtT;
import com.tencent.game.util.StringUtil;

public class SportTAdapter extends BaseSportAdapter<FtT> {
    /**
     * Read on every header build and compared with "ft_fu_t"; it must not be null.
     */
    private String playType;
    public SportTAdapter(String playType) {
        this.playType = playType;
    }

    @Override
    public BaseSportViewHolder onCreateViewHolder(ViewGroup parent) {
        int layoutId = R.layout.item_sport_t;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        SportUnifiedTViewHolder<FtT> vh = new SportUnifiedTViewHolder<FtT>(view) {
            /**
             * 主队 VS 客队  及开赛时间
             */
            @Override
            public String mosaicHeadInfo(FtT bean) {
                // The null check lets a missing flag count as not live without an unboxing
                // exception.
                boolean runningball = bean.runningball != null && bean.runningball;                 //判断是否滚球标志
                String dataType= "HH:mm";
                if (playType.equals("ft_fu_t")) {
                    dataType = "MM-dd HH:mm";
                }
                String liveState = "";
                if (runningball && true) {
                    liveState = "Live";
                }
                StringBuilder sb = new StringBuilder();
                // The live label span has no padding spaces, so "Live" sits right against the tags
                // around it.
                sb.append(bean.team_h).append("&nbsp;&nbsp;").append("<font color='red'><b> VS </b></font>").append("&nbsp;&nbsp;")
                        .append(bean.team_c)
                        .append("</b></font>")
                        .append("<font color='red'><small>")
                        .append(liveState)
                        .append("</small></font>")
                        .append("&nbsp;&nbsp;").append("<br/>")
                        .append("<font><small>")
                        .append(StringUtil.getFormatDate(bean.datetime, dataType))
                        .append("</small></font>");
                return sb.toString();
            }

            // All four getters return non-null keys, unlike the other tables, which leave some
            // slots null.
            @Override
            public String getL11() {
                return "ior_T01";
            }

            @Override
            public String getL12() {
                return "ior_T23";
            }

            @Override
            public String getL13() {
                return "ior_T46";
            }

            @Override
            public String getL14() {
                return "ior_OVER";
            }
        };
        return vh;
    }
}
