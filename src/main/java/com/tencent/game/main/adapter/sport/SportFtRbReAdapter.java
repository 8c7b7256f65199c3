/*
 * Builds the row holder for FtRbRe beans by inflating item_sport_rbre and wrapping it in an
 * anonymous SportUnifiedViewHolder that supplies what differs per bet type. mosaicHeadInfo turns
 * one bean into an HTML header holding the time, both teams and the score. The getL overrides form
 * a constant table of key strings. Nothing is stored between calls, so each result depends only on
 * the bean passed in or on constants.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.vh.BaseSportViewHolder;
import com.tencent.game.main.adapter.sport.vh.SportUnifiedViewHolder;
import com.tencent.game.main.bean.sport.FtRbRe;

/**
 * The type argument fixes the bean class that the anonymous holder below is written for.
 */
public class SportFtRbReAdapter extends BaseSportAdapter<FtRbRe> {

    public SportFtRbReAdapter(String playType) {}

    @Override
    public BaseSportViewHolder onCreateViewHolder(ViewGroup parent) {
        int layoutId = R.layout.item_sport_rbre;
        // Inflating with the parent and attachToRoot false gives the view layout params taken from
        // the parent without adding the view to it yet.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Every call creates a new anonymous holder, so the header format and the key table sit
        // next to the layout they serve.
        SportUnifiedViewHolder<FtRbRe> vh = new SportUnifiedViewHolder<FtRbRe>(view) {
            /**
             * 主队 -- 客队  比分
             */
            @Override
            public String mosaicHeadInfo(FtRbRe bean) {
                // The header is HTML markup: the time set in small red text, the home team, the
                // score in bold red as "score_h - score_c", then the away team. &nbsp; entities
                // keep the gaps, since HTML would collapse plain spaces.
                StringBuilder sb = new StringBuilder();
                // Bean fields are appended as they are; a null object field shows up as the text
                // null, since StringBuilder and string concatenation print null that way.
                sb.append("<font color='red'><small>"+bean.retimeset+"</small></font>")
                        .append("&nbsp;&nbsp;").append(bean.team_h).append("&nbsp;&nbsp;")
                        .append("<font color='red'><b>").append(bean.score_h).append(" - </b></font>")
                        .append("&nbsp;&nbsp;<font color='red'><b>").append(bean.score_c).append("</b></font>&nbsp;&nbsp;")
                        .append(bean.team_c);
                return sb.toString();
            }

            // From here to the end each getL override returns a fixed key; only getL33 returns
            // null.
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

            // No getter reads the bean, so every row built from this holder uses the same keys.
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

            // The getL7x group ends the table; a key changed here affects only this adapter,
            // because each adapter declares its own table.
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
                return "ior_HOUC";
            }
        };
        return vh;
    }
}
