/*
 * Shows match results as a RecyclerView list in which a league title row comes before each run of
 * results. The constructor flattens the FtResult list into mData, inserting a LeagueParam whenever
 * the league changes and tagging the header and its results with the same random number. Clicking
 * a title flips isShow on each result whose league and tag match, then rebinds everything, and
 * CVH.bind collapses or expands each row. An empty list shows a single no-data row.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.main.bean.sport.FtResult;
import com.tencent.game.main.bean.sport.LeagueParam;
import com.tencent.game.util.L;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SportResultAdapter extends RecyclerView.Adapter {

    /**
     * Mixed list of LeagueParam headers and FtResult rows in display order; getItemViewType and
     * onBindViewHolder decide how to show an entry by its class.
     */
    private List<Object> mData;
    /**
     * A field rather than a local, because the forEach lambda below changes it and Java lambdas
     * cannot assign captured locals.
     */
    private String lastLeague = "";
    private List<Object> tempData = new ArrayList<>();

    private String random = ""+ new Random().nextInt(1000);

    /**
     * Only adjacent results are grouped; a league that appears again after another league gets a
     * second header with a new tag.
     */
    public SportResultAdapter(List<FtResult> dataBeans) {
        mData = new ArrayList<>();
        Stream.of(dataBeans).forEach(item -> {
            if (!item.league.equals(lastLeague)) {
                lastLeague = item.league;
                LeagueParam param = new LeagueParam(lastLeague, true);
                // A fresh number from 0 to 999 for each header keeps separate runs of one league
                // apart when a title is clicked; two runs that draw the same number share a tag
                // and toggle together.
                random = ""+ new Random().nextInt(1000);
                param.random = random;
                mData.add(param);
            }
            // Each result starts expanded and carries the tag of the header just before it.
            item.isShow = true;
            item.random = random;
            mData.add(item);
        });
        L.i("" + mData.size());
    }

    // 创建新View，被LayoutManager所调用
    @Override
     public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // View types: -1 is the no-data placeholder, 0 a league title, anything else a result row.
        if (viewType == -1) {
            View notDataView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sport_no_data, parent, false);
            vh = new NoDataViewHolder(notDataView);
        } else if (viewType == 0) {
            View leagueView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sport_leg_layout, parent, false);
            vh = new TVH(leagueView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_result, parent, false);
            vh = new CVH(view);
        }
        return vh;
    }

    // 将数据与界面进行绑定的操作
    @Override
     public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NoDataViewHolder) {
            ((NoDataViewHolder)holder).setText("暂无赛果信息");
        }else if (holder instanceof TVH) {
            ((TVH)holder).bind(this, (LeagueParam) mData.get(position), mData);
        } else if (holder instanceof CVH){
            ((CVH)holder).bind((FtResult) mData.get(position));
        }
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        // Returning 1 for an empty list leaves room for the no-data row that getItemViewType
        // reports at position 0.
        if (mData.size() == 0) return 1;
        else return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The size check must come first, because mData.get(0) on an empty list would throw.
        if (mData.size() == 0) return -1;
        else if (mData.get(position) instanceof LeagueParam) return 0;
        else return 1;
    }

    // 联赛标题的ViewHolder，点击时展开或收起该联赛的赛果
    static class TVH extends RecyclerView.ViewHolder {
        TextView textView;

        TVH(View view) {
            super(view);
            textView = view.findViewById(R.id.leagueName);
        }

        void bind(RecyclerView.Adapter adapter, LeagueParam param, List<Object> data) {
            textView.setText(param.leagueName);
            // The listener is set again on every bind, since recycled holders can be reused for a
            // different league.
            textView.setOnClickListener(view -> {
                String leg = param.leagueName + param.random;
                Stream.of(data).forEach(obj -> {
                    if (obj instanceof FtResult) {
                        FtResult item = (FtResult) obj;
                        // Matching uses league name plus tag, so only results under this header
                        // change; a row whose key does not match keeps its state.
                        if (leg.equals(item.league + item.random))
                            item.isShow = !item.isShow;
                    }
                });
                // A full rebind is needed so that each CVH.bind applies the new isShow values.
                adapter.notifyDataSetChanged();
            });
        }
    }

    static class CVH extends RecyclerView.ViewHolder {
        TextView resultDate;
        TextView resultTeamH;
        TextView resultTeamC;
        TextView resultHalfH;
        TextView resultHalfC;
        TextView resultH;
        TextView resultC;

        CVH(View view) {
            super(view);
            resultDate = view.findViewById(R.id.sport_result_date);
            resultTeamH = view.findViewById(R.id.sport_result_team_h);
            resultTeamC = view.findViewById(R.id.sport_result_team_c);
            resultHalfH = view.findViewById(R.id.sport_result_score_half_h);
            resultHalfC = view.findViewById(R.id.sport_result_score_half_c);
            resultH = view.findViewById(R.id.sport_result_score_h);
            resultC = view.findViewById(R.id.sport_result_score_c);
        }

        /**
         * Visibility comes first so that a recycled row takes the current item's shown or hidden
         * state before its text is filled.
         */
        void bind(FtResult result) {
            setVisibility(result.isShow);
            resultDate.setText(StringUtil.makeHtml("<p>" + StringUtil.getFormatDate(result.game_date, "MM-dd") + "</p><br>" +
                                                        "<p>" + StringUtil.getFormatDate(result.game_date, "HH:mm") + "</p>"));
            resultTeamH.setText(result.team_h);
            resultTeamC.setText(result.team_c);

            // A score of -1 shows the cancelled-match text, and any other value is printed as a
            // number, e.g. 2 becomes "2".
            resultHalfH.setText(result.h_half == -1 ? "赛事取消" : result.h_half + "");
            resultHalfC.setText(result.c_half == -1 ? "赛事取消" : result.c_half + "");
            resultH.setText(result.h_full == -1 ? "赛事取消" : result.h_full + "");
            resultC.setText(result.c_full == -1 ? "赛事取消" : result.c_full + "");
        }

        void setVisibility(boolean isShow) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isShow) {
                // Both sizes are restored when showing, because a recycled holder may still have
                // the zero size left by an earlier hide.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // Setting GONE and zero width and height keeps the collapsed row from taking up
                // space in the list.
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            // The params are set again so the changed size takes effect.
            itemView.setLayoutParams(params);
        }
    }
}
