/*
 * Gives the base sport adapter a row holder for BkRbRe items, using item_sport_bk_rbre and
 * SportBkUnifiedViewHolder. The header shows the remaining time, then the teams with either the
 * current score or "Vs" between them. Row 1 and row 2 name field keys, and the rest of the 3×3
 * grid is null.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.vh.BaseSportViewHolder;
import com.tencent.game.main.adapter.sport.vh.SportBkUnifiedViewHolder;
import com.tencent.game.main.bean.sport.BkRbRe;

public class SportBkRbReAdapter extends BaseSportAdapter<BkRbRe> {

    private String playType;

    public SportBkRbReAdapter(String playType) {
        this.playType = playType;
    }

    @Override
    public BaseSportViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_bk_rbre, parent, false);
        return new SportBkUnifiedViewHolder<BkRbRe>(view) {


            @Override
            public String mosaicHeadInfo(BkRbRe bkRbRe) {
                // Remaining time comes from the enclosing adapter's getRemainTime, reached through
                // SportBkRbReAdapter.this because the holder is an anonymous inner class. It is
                // shown only when nowSession is set. "Vs" appears only when both scores are null.
                // Scores "52" and "48" give "52&nbsp;-&nbsp;48".
                return "<font color='red'><small>" +
                        (bkRbRe.nowSession == null ? "" : SportBkRbReAdapter.this.getRemainTime(bkRbRe.nowSession, bkRbRe.lastTime)) +
                        "</small></font>&nbsp;&nbsp;" +
                        bkRbRe.team_h + "&nbsp;&nbsp;<font color='red'><b>" +
                        (bkRbRe.scoreH == null && bkRbRe.scoreC == null ? "Vs" : (bkRbRe.scoreH + "&nbsp;-&nbsp;" + bkRbRe.scoreC)) +
                        "</b></font>&nbsp;&nbsp;" + bkRbRe.team_c +
                        "";
            }

            // Row 1 uses ior_RH twice and then ior_RC. Row 2 uses ior_OUH and ior_OUC.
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
