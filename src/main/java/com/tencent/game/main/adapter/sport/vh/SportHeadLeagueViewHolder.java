/*
 * Header row for a league group. Clicking the league name toggles whether that league's matches
 * are shown, and an icon reflects the current state. A toggle flips the league's LeagueParam,
 * copies the new flag into isShow of every entity in that league, and then redraws the adapter.
 */
package com.tencent.game.main.adapter.sport.vh;

import android.view.View;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.BaseSportAdapter;
import com.tencent.game.main.bean.SportEntityBase;
import com.tencent.game.main.bean.sport.LeagueParam;

import java.util.List;

import org.json.JSONObject;

public class SportHeadLeagueViewHolder<T extends SportEntityBase> extends BaseSportViewHolder<T> {

    public SportHeadLeagueViewHolder(View itemView) {
        super(itemView);
        // Made non-recyclable so RecyclerView does not reuse this holder for another position.
        setIsRecyclable(false);
    }

    @Override
    public void bindData(String matchType, T entity, JSONObject jsonObject) {

    }

    public void bindLeagueHeadViewState(LeagueParam leagueParam) {
        // The minus icon shows while the league is expanded, the plus icon while it is collapsed.
        setFontAwesomeText(R.id.fontAwesomeLeague, leagueParam.isShowItem ? R.string.fa_minus_square : R.string.fa_plus_square);
    }

    public void bindLeagueHeadView(BaseSportAdapter adapter, final String leagueName, List<T> list, List<LeagueParam> leagueParamList) {
        setText(R.id.leagueName, leagueName).setOnClickListener(v -> {
            for (LeagueParam leagueParam : leagueParamList) {
                if (leagueName.equals(leagueParam.leagueName)) {
                    leagueParam.isShowItem = !leagueParam.isShowItem;
                    for (SportEntityBase entityBase : list) {
                        if (entityBase.league.equals(leagueName)) {
                            entityBase.isShow = leagueParam.isShowItem;
                        }
                    }
                    // The loop stops at the first LeagueParam with this name, so any later
                    // duplicate is left unchanged.
                    break;
                }
            }
            // The redraw runs even when no LeagueParam matched the name.
            adapter.notifyDataSetChanged();
        });
    }
}
