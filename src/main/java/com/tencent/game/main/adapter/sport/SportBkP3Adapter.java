/*
 * Gives the base sport adapter a row holder for BtP3 items. It inflates item_sport_bk_rbre and an
 * anonymous SportBkUnifiedViewHolder. That holder builds an HTML header string and names, cell by
 * cell in a 3×3 grid, which field key it displays. A null key leaves that cell without a key.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.vh.BaseSportViewHolder;
import com.tencent.game.main.adapter.sport.vh.SportBkUnifiedViewHolder;
import com.tencent.game.main.bean.sport.BtP3;
import com.tencent.game.util.StringUtil;

public class SportBkP3Adapter extends BaseSportAdapter<BtP3> {

    /**
     * Chooses the date format in the header: "bk_fu_p3" shows month, day and time, and any other
     * value shows only the time.
     */
    private String playType;

    public SportBkP3Adapter(String playType) {
        this.playType = playType;
    }

    @Override
    public BaseSportViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_bk_rbre, parent, false);
        return new SportBkUnifiedViewHolder<BtP3>(view) {
            @Override
            public String mosaicHeadInfo(BtP3 tP3) {
                String live = tP3.runningball != null && tP3.runningball ? "Live" : "";
                return tP3.team_h + "&nbsp;&nbsp;<font color='red'><b>Vs </b></font>&nbsp;&nbsp;"
                        + tP3.team_c + "<small><font color='red'><small> " + live
                        + "</small></font>&nbsp;&nbsp;<br/>" + "<font><small><br>" + StringUtil.getFormatDate(tP3.datetime, playType.equals("bk_fu_p3")? "MM-dd HH:mm":"HH:mm")
                        + "</small>";
            }

            // The first two cells of row 1 both use ior_PRH, and the third uses ior_PRC.
            @Override
            public String getL11() {
                return "ior_PRH";
            }

            @Override
            public String getL12() {
                return "ior_PRH";
            }

            @Override
            public String getL13() {
                return "ior_PRC";
            }

            // Row 2 uses ior_POUH and ior_POUC in its first two cells.
            @Override
            public String getL21() {
                return "ior_POUH";
            }

            @Override
            public String getL22() {
                return "ior_POUC";
            }

            // The third cell of row 2 and all of row 3 have no key.
            @Override
            public String getL23() {
                return null;
            }

            @Override
            public String getL31() {
                return null;
            }

            @Override
            public String getL32() {
                return null;
            }

            @Override
            public String getL33() {
                return null;
            }

        };
    }
}
