/*
 * Binds finished-match results into rows through the base result adapter, which receives the list
 * and calls the single-argument onCreateViewHolder. Each row shows the kickoff date and time, both
 * team names, and half-time and full-time scores.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.vh.BaseSportResultViewHolder;
import com.tencent.game.main.bean.sport.FtResult;
import com.tencent.game.util.StringUtil;

import java.util.List;

public class FtResultAdapter extends BaseSportResultAdapter<FtResult> {

    public FtResultAdapter(List<FtResult> data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FtResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_result, parent, false));
    }

    static class FtResultViewHolder extends BaseSportResultViewHolder<FtResult> {

        FtResultViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(FtResult data) {
            // Builds two HTML paragraphs from game_date: the first in MM-dd format and the second
            // in HH:mm.
            setText(R.id.sport_result_date, StringUtil.makeHtml("<p>" + StringUtil.getFormatDate(data.game_date, "MM-dd") + "</p><br><p>" +
                    StringUtil.getFormatDate(data.game_date, "HH:mm") + "</p>"));
            setText(R.id.sport_result_team_h, data.team_h);
            setText(R.id.sport_result_team_c, data.team_c);
            // Each score follows the same rule. -1 shows "赛事取消", any other negative shows nothing,
            // and zero or above shows the number. For example, -1 gives "赛事取消", -2 gives "", and 3
            // gives "3".
            setText(R.id.sport_result_score_half_h, data.h_half < 0 ? data.h_half == -1 ? "赛事取消" : "" : "" + data.h_half);
            setText(R.id.sport_result_score_half_c, data.c_half < 0 ? data.c_half == -1 ? "赛事取消" : "" : "" + data.c_half);
            setText(R.id.sport_result_score_h, data.h_full < 0 ? data.h_full == -1 ? "赛事取消" : "" : "" + data.h_full);
            setText(R.id.sport_result_score_c, data.c_full < 0 ? data.c_full == -1 ? "赛事取消" : "" : "" + data.c_full);
        }
    }
}
