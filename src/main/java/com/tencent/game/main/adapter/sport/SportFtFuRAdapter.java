/*
 * Gives the base sport adapter a row holder for FtFuR items. It inflates item_sport_rbre and an
 * anonymous SportUnifiedViewHolder laid out as seven rows of three cells (getL11 to getL73). It
 * takes no play type, so the header always shows month, day and time. Each getter names the field
 * key for one cell, and null leaves that cell without a key.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.vh.BaseSportViewHolder;
import com.tencent.game.main.adapter.sport.vh.SportUnifiedViewHolder;
import com.tencent.game.main.bean.sport.FtFuR;
import com.tencent.game.util.StringUtil;

public class SportFtFuRAdapter extends BaseSportAdapter<FtFuR> {

    @Override
    public BaseSportViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_rbre, parent, false);
        return new SportUnifiedViewHolder<FtFuR>(view) {
            @Override
            public String mosaicHeadInfo(FtFuR ftFuR) {
                // The "Live " tag is a fixed string and does not depend on any field of the item,
                // unlike the other adapters, which check runningball.
                return ftFuR.team_h + "&nbsp;&nbsp;<font color='red'><b> VS </b></font>&nbsp;&nbsp;"
                        + ftFuR.team_c + "</b></font><font color='red'>" + "<small> " + "Live "
                        + "</small></font>&nbsp;&nbsp;<br/>" + "<font><small>" + StringUtil.getFormatDate(ftFuR.datetime, "MM-dd HH:mm")
                        + "</small></font>";

            }

            // Row 1 takes the M keys in H, N, C order.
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

            // Row 2 uses ior_RH in both of its first two cells and ior_RC in the third.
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

            // Row 3 has ior_OUH and ior_OUC, and its third cell is null.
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

            // Row 4 puts ior_EOO first and ior_EOE last, with an empty middle cell.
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

            // Row 5 takes the HM keys in H, N, C order.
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

            // Row 6 has ior_HRH and ior_HRC at the two ends, with no middle key.
            @Override
            public String getL61() {
                return "ior_HRH";
            }

            @Override
            public String getL62() {
                return null;
            }

            @Override
            public String getL63() {
                return "ior_HRC";
            }

            // Row 7 has ior_HOUH and ior_HOUC at the two ends, with no middle key.
            @Override
            public String getL71() {
                return "ior_HOUH";
            }

            @Override
            public String getL72() {
                return null;
            }

            @Override
            public String getL73() {
                return "ior_HOUC";
            }
        };
    }
}
