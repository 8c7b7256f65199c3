/*
 * Shows a list of esports matches under a header row that holds a start date and an end date. Row
 * 0 is always the header, and rows 1 to n show mData entries shifted by one. Each date picked in
 * the header is sent to the supplied Handler as a Message with what = 1, under the Bundle key
 * "startTime" or "endTime". setQueryMatchData stores per-round results and the parent JSON, then
 * rebinds every row. Only the match whose id equals the first result's matchId gets one form per
 * result inside its row. The two query fields are set together, so bind reads queryMatchDataJson
 * only once the result list is non-empty.
 */
package com.tencent.game.main.adapter.sport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.R;
import com.tencent.game.entity.QueryMatchData;
import com.tencent.game.entity.QueryMatchDataJson;
import com.tencent.game.main.bean.sport.wzry.EsportsMatch;
import com.tencent.game.main.contract.WzryContract;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.util.ExpandableViewHoldersUtil;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QueryMatchPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the date header row, which is always position 0.
     */
    private int HEAD = 0;

    /**
     * Replaced by the constructor, which keeps the caller's list reference rather than copying it.
     */
    private List<EsportsMatch> mData = new ArrayList<>();
    QueryMatchDataJson queryMatchDataJson;
    /**
     * Starts empty, so every match row returns early from bind until setQueryMatchData supplies
     * results.
     */
    List<QueryMatchData> queryMatchData = new ArrayList<>();

    private WzryContract.View mView;

    FragmentManager fragmentManager;
    Handler mHandler;

    public QueryMatchPageAdapter(List<EsportsMatch> data, WzryContract.View view, FragmentManager fm, Handler handler) {
        mData = data;
        mView = view;
        fragmentManager = fm;
        mHandler = handler;
    }

    /**
     * Every non-header row uses its own position as its view type. For example, position 3 gives
     * type 3, which is not 0, so onCreateViewHolder builds a MatchViewHolder for it.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD;
        }

        return position;
    }

    /**
     * Type 0 inflates the date header. Every other type that getItemViewType can return inflates a
     * match row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_sport_no_data, parent, false);
            return new NoDataViewHolder(v);
        } else if (viewType == HEAD) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_query_match_time, parent, false);
            return new TimeViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_query_match, parent, false);
            return new MatchViewHolder(v);
        }
    }

    /**
     * The header takes slot 0, so match rows read mData at position - 1. The header needs no
     * binding because its constructor fills in its content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MatchViewHolder) {
            ((MatchViewHolder) holder).bind(mData.get(position - 1), position - 1, mView);
        }
    }

    /**
     * An empty list still gives one row, the header, so the dates can always be changed. Five
     * matches give 6 rows.
     */
    @Override
    public int getItemCount() {
        return mData.size() == 0 ? 1 : 1 + mData.size();
    }

    /**
     * Copies the match results into a new list, so later changes to the JSON's list are not seen
     * here. ArrayList.addAll throws if getMatchResult returns null.
     */
    public void setQueryMatchData(QueryMatchDataJson queryMatchDataJson) {
        List<QueryMatchData> queryMatchData = new ArrayList<>();
        queryMatchData.addAll(queryMatchDataJson.getMatchResult());
        this.queryMatchData = queryMatchData;
        this.queryMatchDataJson = queryMatchDataJson;

        // Rebinds all rows, so the row whose id matches the first result adds its forms and any
        // other row clears them.
        notifyDataSetChanged();
    }

    /**
     * Both date labels start at today's date in yyyy-MM-dd format.
     */
    class TimeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_start, ll_end;
        TextView tv_startTime, tv_endTime;

        public TimeViewHolder(View itemView) {
            super(itemView);
            ll_start = itemView.findViewById(R.id.ll_start);
            ll_end = itemView.findViewById(R.id.ll_end);

            tv_startTime = itemView.findViewById(R.id.tv_startTime);
            tv_endTime = itemView.findViewById(R.id.tv_endTime);

            tv_startTime.setText(StringUtil.getStringDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));
            tv_endTime.setText(StringUtil.getStringDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));

            // Picking a start date updates the label and sends only "startTime". The receiver must
            // keep the current end date itself.
            ll_start.setOnClickListener(v -> {
                new LBDialog.BuildTimePicker(v.getContext()).create(fragmentManager, Type.YEAR_MONTH_DAY, 8, (timePickerView, millseconds) -> {

                    timePickerView.dismiss();
                    tv_startTime.setText(StringUtil.getStringDate(new Date(millseconds), "yyyy-MM-dd"));

                    // A new Message is built for each pick. Both pickers use what = 1 and differ
                    // only in the Bundle key.
                    Message msg = new Message();
                    msg.what = 1;
                    Bundle data = new Bundle();
                    data.putString("startTime", StringUtil.getStringDate(new Date(millseconds), "yyyy-MM-dd"));
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                });
            });

            ll_end.setOnClickListener(v -> {
                // The value passed to the end picker is computed by StringUtil.getSubtractionDate
                // from the start label's current text, so it follows whichever start date was last
                // picked.
                new LBDialog.BuildTimePicker(v.getContext()).create(fragmentManager, Type.YEAR_MONTH_DAY, StringUtil.getSubtractionDate(tv_startTime.getText().toString()), (timePickerView, millseconds) -> {

                    timePickerView.dismiss();
                    tv_endTime.setText(StringUtil.getStringDate(new Date(millseconds), "yyyy-MM-dd"));


                    Message msg = new Message();
                    msg.what = 1;
                    Bundle data = new Bundle();
                    data.putString("endTime", StringUtil.getStringDate(new Date(millseconds), "yyyy-MM-dd"));
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                });
            });
        }

    }

    class NoDataViewHolder extends RecyclerView.ViewHolder {

        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Match row whose expandable part is llQueryMatch, the container that receives the per-round
     * forms in bind.
     */
    class MatchViewHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil.Expandable {

        LinearLayout llQueryMatch;
        TextView tv_matchName, tv_score_H_C, tv_teamH, tv_teamC, tv_matchData;
        ImageView iv_hLogo, iv_cLogo;

        public MatchViewHolder(View itemView) {
            super(itemView);

            llQueryMatch = itemView.findViewById(R.id.ll_query_match);
            tv_matchName = itemView.findViewById(R.id.tv_matchName);
            tv_score_H_C = itemView.findViewById(R.id.tv_score_H_C);
            tv_teamH = itemView.findViewById(R.id.tv_teamH);
            tv_teamC = itemView.findViewById(R.id.tv_teamC);
            tv_matchData = itemView.findViewById(R.id.tv_matchData);
            iv_hLogo = itemView.findViewById(R.id.iv_hLogo);
            iv_cLogo = itemView.findViewById(R.id.iv_cLogo);
        }

        @Override
        public View getExpandView() {
            return llQueryMatch;
        }

        /**
         * Fills in the fixed match summary, then rebuilds the per-round forms from queryMatchData.
         * The view argument supplies the context used to inflate those forms.
         */
        void bind(EsportsMatch esportsMatch, int position, WzryContract.View view) {
            tv_matchName.setText(esportsMatch.matchName);
            // A placeholder is shown when either score is missing, so "null" is never printed.
            if (esportsMatch.scoreH == null || esportsMatch.scoreC == null) {
                tv_score_H_C.setText("  :  ");
            } else {
                tv_score_H_C.setText(esportsMatch.scoreH + " : " + esportsMatch.scoreC);
            }
            tv_teamH.setText(esportsMatch.teamH);
            tv_teamC.setText(esportsMatch.teamC);
            // The "http:" scheme is put in front of the stored logo path before Glide loads it.
            GlideApp.with(itemView.getContext())
                    .load("http:" + esportsMatch.hLogo)
                    .into(iv_hLogo);
            GlideApp.with(itemView.getContext())
                    .load("http:" + esportsMatch.cLogo)
                    .into(iv_cLogo);
            tv_matchData.setText(esportsMatch.matchDate);

            // Clears the forms before the early return, so a recycled row does not keep forms
            // built for another match.
            llQueryMatch.removeAllViews();

            // Only the match whose id equals the first result's matchId gets forms. Every other
            // row stays empty.
            if (queryMatchData == null || queryMatchData.size() <= 0 ||
                    esportsMatch.id != queryMatchData.get(0).getMatchId()) {
                return;
            }

            for (int idx = 0; idx < queryMatchData.size(); idx++) {
                QueryMatchData match = queryMatchData.get(idx);

                // Inflated with no parent. addView at the end of the loop attaches each form.
                View view_form = LayoutInflater.from(view.getViewContext()).inflate(R.layout.item_querty_match_form_new, null);
                LinearLayout ll_data = view_form.findViewById(R.id.ll_data);
                LinearLayout ll_null = view_form.findViewById(R.id.ll_null);

                TextView tv_round = view_form.findViewById(R.id.tv_round);
                TextView tv_scoreH = view_form.findViewById(R.id.tv_scoreH);
                TextView tv_scoreC = view_form.findViewById(R.id.tv_scoreC);
                TextView tv_win = view_form.findViewById(R.id.tv_win);
                TextView tv_firstBlood = view_form.findViewById(R.id.tv_firstBlood);
                TextView tv_firstBigDragon = view_form.findViewById(R.id.tv_firstBigDragon);
                TextView tv_moreKill = view_form.findViewById(R.id.tv_moreKill);
                TextView tv_num = view_form.findViewById(R.id.tv_num);

                // Result 0 is labelled as the whole match. Later results use their round, so round
                // 2 gives "第2场".
                String str_round = "全场";
                if (idx == 0) {
                    str_round = "全场";
                } else {
                    str_round = "第" + match.getRound() + "场";
                }

                tv_round.setText(str_round);
                tv_num.setText(str_round);

                // A result with no home score shows the empty panel instead of the data panel.
                if (match.getScoreH() == null) {
                    ll_data.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                } else {
                    ll_data.setVisibility(View.VISIBLE);
                    ll_null.setVisibility(View.GONE);

                    // Fields are filled in only when getAvaiable() is 0. Any other value leaves
                    // the data panel showing the layout's default text.
                    if (match.getAvaiable() == 0) {
                        ll_data.setVisibility(View.VISIBLE);
                        ll_null.setVisibility(View.GONE);
                        tv_teamH.setText(match.getTeamH());
                        // Each field is set only when its text is non-empty, so blank values keep
                        // the inflated default.
                        if (match.getScoreH() != null && match.getScoreH().length() > 0) {
                            tv_scoreH.setText("" + match.getScoreH());
                        }
                        if (match.getScoreC() != null && match.getScoreC().length() > 0) {
                            tv_scoreC.setText("" + match.getScoreC());
                        }
                        if (match.getWinTeam() != null && match.getWinTeam().length() > 0) {
                            tv_win.setText("" + match.getWinTeam());
                        }
                        if (match.getFirstBloodTeam() != null && match.getFirstBloodTeam().length() > 0) {
                            tv_firstBlood.setText(match.getFirstBloodTeam());
                        }
                        if (match.getFirstBigDragonTeam() != null && match.getFirstBigDragonTeam().length() > 0) {
                            tv_firstBigDragon.setText(match.getFirstBigDragonTeam());
                        }

                        // The kill count is matched against every type entry with the same round
                        // and non-null betData. The loop does not break, so the last match wins.
                        // For example, round 2 with betData 5 gives "<team> 率先获得5个击杀".
                        if (match.getFirstArriveKillNum() != null && match.getFirstArriveKillNum().length() > 0) {
                            for (int j = 0; j < queryMatchDataJson.getTypes().size(); j++) {
                                if (match.getRound() == queryMatchDataJson.getTypes().get(j).getRound()
                                        && queryMatchDataJson.getTypes().get(j).getBetData() != null) {
                                    tv_moreKill.setText(match.getFirstArriveKillNum() + " 率先获得" + queryMatchDataJson.getTypes().get(j).getBetData() + "个击杀");
                                }
                            }

                        }
                    }
                }

                // Forms are added in the same order as the results, with the whole-match form
                // first.
                llQueryMatch.addView(view_form);
            }
        }
    }
}
