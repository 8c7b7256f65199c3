/*
 * Gives the base sport adapter a row holder for FtF items. It inflates item_sport_f and an
 * anonymous SportUnifiedFViewHolder whose ten cells are named getL11 to getL15 and getL21 to
 * getL25. The nine keys run through the H, N, C pairs in order (HH, HN, HC, NH, NN, NC, CH, CN,
 * CC). They fill row 1, then continue into row 2, which leaves the last cell with an empty string.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.vh.BaseSportViewHolder;
import com.tencent.game.main.adapter.sport.vh.SportUnifiedFViewHolder;
import com.tencent.game.main.bean.sport.FtF;
import com.tencent.game.util.StringUtil;

public class SportFAdapter extends BaseSportAdapter<FtF> {

    /**
     * "ft_fu_f" adds month and day to the header time. Any other value shows only HH:mm.
     */
    private String playType;

    public SportFAdapter(String playType) {
        this.playType = playType;
    }

    @Override
    public BaseSportViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_f, parent, false);
        return new SportUnifiedFViewHolder<FtF>(view) {
            @Override
            public String mosaicHeadInfo(FtF f) {
                // "Live" appears only when runningball is TRUE. The team line is followed by a
                // break and the formatted datetime.
                String live = f.runningball != null && f.runningball ? "Live" : "";
                return f.team_h + "&nbsp;&nbsp;<font color='red'><b> VS </b></font>&nbsp;&nbsp;"
                        + f.team_c + "</b></font><font color='red'>" + "<small> " + live
                        + "</small></font>&nbsp;&nbsp;<br/>" + "<font><small>" + StringUtil.getFormatDate(f.datetime, playType.equals("ft_fu_f") ? "MM-dd HH:mm" : "HH:mm")
                        + "</small></font>";

            }

            // Row 1 holds the first five pairs: FHH, FHN, FHC, FNH, FNN.
            @Override
            public String getL11() {
                return "ior_FHH";
            }

            @Override
            public String getL12() {
                return "ior_FHN";
            }

            @Override
            public String getL13() {
                return "ior_FHC";
            }

            @Override
            public String getL14() {
                return "ior_FNH";
            }

            @Override
            public String getL15() {
                return "ior_FNN";
            }

            // Row 2 continues the sequence with FNC, FCH, FCN, FCC.
            @Override
            public String getL21() {
                return "ior_FNC";
            }

            @Override
            public String getL22() {
                return "ior_FCH";
            }

            @Override
            public String getL23() {
                return "ior_FCN";
            }

            @Override
            public String getL24() {
                return "ior_FCC";
            }

            // The tenth cell gets an empty string rather than the null used for unkeyed cells in
            // the other adapters here.
            @Override
            public String getL25() {
                return "";
            }
        };
    }
}
