/*
 * Gives the base sport adapter a row holder for BkRbRe items, using item_sport_bk_rbre and
 * SportBkUnifiedViewHolder. The HTML header shows the retimeset label, the teams around a score or
 * "Vs", a "Live" tag and the start time. Rows 1 and 2 carry the same keys as SportBkRbReAdapter.
 * Row 3 adds ior_EOO and ior_EOE.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.vh.BaseSportViewHolder;
import com.tencent.game.main.adapter.sport.vh.SportBkUnifiedViewHolder;
import com.tencent.game.main.bean.sport.BkRbRe;
import com.tencent.game.util.StringUtil;

public class SportBkRdapter extends BaseSportAdapter<BkRbRe> {

    /**
     * "bk_fu_all" puts month and day in front of the time in the header. Any other value shows
     * only HH:mm.
     */
    private String playType;

    public SportBkRdapter(String playType) {
        this.playType = playType;
    }

    @Override
    public BaseSportViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_bk_rbre, parent, false);
        return new SportBkUnifiedViewHolder<BkRbRe>(view) {


            @Override
            public String mosaicHeadInfo(BkRbRe bkRbRe) {
                // "Live" appears only when runningball is TRUE, and null counts as false.
                String live = bkRbRe.runningball != null && bkRbRe.runningball ? "Live" : "";
                // retimeset is shown as given in small red text, or left empty when null. The
                // score falls back to "Vs" only when both scores are null.
                return "<font color='red'><small>" +
                        (bkRbRe.retimeset != null ? bkRbRe.retimeset : "") +
                        "</small></font>&nbsp;&nbsp;" +
                        bkRbRe.team_h + "&nbsp;&nbsp;<font color='red'><b>" +
                        (bkRbRe.scoreH == null && bkRbRe.scoreC == null ? "Vs" : (bkRbRe.scoreH + "&nbsp;-&nbsp;" + bkRbRe.scoreC)) +
                        "</b></font>&nbsp;&nbsp;" + bkRbRe.team_c + "<font color='red'><small>" + live +
                        "</small></font>&nbsp;&nbsp;<br/>" + "<font><small>" + StringUtil.getFormatDate(bkRbRe.datetime, playType.equals("bk_fu_all") ? "MM-dd HH:mm" : "HH:mm") +
                        "</small></font>";
            }

            // Row 1 uses ior_RH twice and then ior_RC. Row 2 uses ior_OUH and ior_OUC, and its
            // third cell is null.
            @Override
            public String getL11() {
                return "ior_RH";
            }

            @Override
            public String getL12() {
                return "ior_RH";
            }

            @Override
            public String getL13() {
                return "ior_RC";
            }

            @Override
            public String getL21() {
                return "ior_OUH";
            }

            @Override
            public String getL22() {
                return "ior_OUC";
            }

            @Override
            public String getL23() {
                return null;
            }

            // Row 3 fills its first two cells with ior_EOO and ior_EOE and leaves the third null.
            @Override
            public String getL31() {
                return "ior_EOO";
            }

            @Override
            public String getL32() {
                return "ior_EOE";
            }

            @Override
            public String getL33() {
                return null;
            }

        };
    }
}
