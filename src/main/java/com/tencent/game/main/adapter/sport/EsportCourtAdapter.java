/*
 * Shows a list of esports matches. When the list is empty it shows one placeholder row instead.
 * Each match row has a header with the two teams, the date and the logos, plus a collapsible
 * detail area. Every time a row is bound, that area is rebuilt with one inflated sub-view per
 * betting group. Each bet option keeps its EsportsCompetition in the tag of its name view, and a
 * tap passes that object to WzryContract.View.showBetView. Handicap clicks first run
 * handleSpecialBetData, which writes the shared mRfDesc field and copies it onto every type-16
 * entry of the group.
 */
package com.tencent.game.main.adapter.sport;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.main.bean.sport.wzry.EsportData;
import com.tencent.game.main.bean.sport.wzry.EsportsCompetition;
import com.tencent.game.main.bean.sport.wzry.EsportsMatch;
import com.tencent.game.main.bean.sport.wzry.MergeEsportItemBean;
import com.tencent.game.main.contract.WzryContract;
import com.tencent.game.util.ExpandableViewHoldersUtil;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class EsportCourtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One expand helper serves every row. bind registers each holder and position with it, and a
     * row click asks it to toggle.
     */
    private ExpandableViewHoldersUtil.KeepOneH<VH> mExpandUtil = new ExpandableViewHoldersUtil.KeepOneH<>();

    private WzryContract.View mView;
    /**
     * The constructor copies the entries into this adapter-owned list, so adding or removing items
     * in the caller's list later does not change what is shown.
     */
    private List<EsportData> mData = new ArrayList<>();
    /**
     * Holds the handicap description from the most recent handleSpecialBetData call. All rows
     * share it, and each handicap click overwrites it.
     */
    private String mRfDesc;


    public EsportCourtAdapter(List<EsportData> esportDatas, WzryContract.View view) {
        // A null list argument makes addAll throw.
        mData.clear();
        mData.addAll(esportDatas);
        this.mView = view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 comes from getItemViewType only when mData is empty, so that single row uses the
        // no-data layout.
        if (viewType == -1) {
            return new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sport_no_data, parent, false));
        } else {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_wzry, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only match rows are bound; the placeholder row has no data to show.
        if (holder instanceof VH) {
            ((VH) holder).bind(mData.get(position), position, mView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list reports one row (see getItemCount), and that row gets the placeholder
        // type.
        if (mData.size() == 0) {
            return -1;
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        // For example, 0 matches gives 1 placeholder row, and 5 matches gives 5 rows.
        return mData.size() == 0 ? 1 : mData.size();
    }

    /**
     * Row holder for one match. Through Expandable it hands sportDetailLayout to the expand helper
     * as the part that collapses.
     */
    class VH extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil.Expandable {

        LinearLayout sportDetailLayout;
        TextView sportInfo;
        TextView text_team_h;
        TextView text_team_c;
        TextView sport_time;
        ImageView icon_team_h;
        ImageView icon_team_c;

        public VH(View itemView) {
            super(itemView);
            sportDetailLayout = itemView.findViewById(R.id.sport_detail_layout);
            sportInfo = itemView.findViewById(R.id.sport_info);
            text_team_h = itemView.findViewById(R.id.text_team_h);
            text_team_c = itemView.findViewById(R.id.text_team_c);
            sport_time = itemView.findViewById(R.id.sport_time);
            icon_team_h = itemView.findViewById(R.id.icon_team_h);
            icon_team_c = itemView.findViewById(R.id.icon_team_c);
        }

        @Override
        public View getExpandView() {
            return sportDetailLayout;
        }

        /**
         * Fills the header, registers the row for expansion, then rebuilds the whole detail area
         * from data.mergeEsportItemBeans.
         */
        void bind(EsportData data, int position, WzryContract.View view) {
            EsportsMatch esportsMatch = data.esportsMatch;
            sportInfo.setText(esportsMatch.teamH + " VS " + esportsMatch.teamC);
            // The team names are stamped onto every competition of the match below, and
            // handleSpecialBetData later reads them back as team_h and team_c.
            final String teamH = esportsMatch.teamH;
            final String teamC = esportsMatch.teamC;
            text_team_h.setText(teamH);
            text_team_c.setText(teamC);
            sport_time.setText(esportsMatch.matchDate);
            // Adds only the scheme in front of the logo fields, so those fields must hold
            // scheme-less URLs such as //host/path.
            GlideApp.with(itemView.getContext()).load("http:" + esportsMatch.hLogo).into(icon_team_h);
            GlideApp.with(itemView.getContext()).load("http:" + esportsMatch.cLogo).into(icon_team_c);
            mExpandUtil.bind(this, position);
            // Holders are recycled, so the child views of the previous match must be removed or
            // they would pile up under this one.
            sportDetailLayout.removeAllViews();
            // With no groups the detail area stays empty, but the row still toggles on click.
            if (data.mergeEsportItemBeans != null) {
            Stream.of(data.mergeEsportItemBeans).forEach((item) -> {
                final MergeEsportItemBean itemBean = (MergeEsportItemBean) item;
                // The group's first competition chooses the layout and supplies the round and
                // title used below. If that entry is null, the whole group is skipped.
                final EsportsCompetition competition = itemBean.esportsCompetitions.get(0);
                if (competition == null) {
                    return;
                }
                final View inflate;
                LinearLayout rfLayout = null;
                // Type 16 gets a layout with an ll_rf container that receives one row per matched
                // pair. Types 4, 6 and 17 get the three-option layout, and all other types get the
                // two-option layout.
                if (competition.competitionType == 16) {
                    inflate = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_sport_wzry_rf_competition, null);
                    rfLayout = inflate.findViewById(R.id.ll_rf);
                } else {
                    if (competition.competitionType == 4 || competition.competitionType == 6 || competition.competitionType == 17) {
                        inflate = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_sport_wzry_3_competition, null);
                    }else {
                        inflate = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_sport_wzry_competition, null);

                    }
                }

                // The tags act as slot markers: a null tag means that option slot is still free.
                // They are reset so that filling starts fresh for this group.
                final TextView t1_name = inflate.findViewById(R.id.t1_name);
                t1_name.setTag(null);
                final TextView t2_name = inflate.findViewById(R.id.t2_name);
                t2_name.setTag(null);
                TextView t1_odds = inflate.findViewById(R.id.t1_odds);
                TextView t2_odds = inflate.findViewById(R.id.t2_odds);
                // The title tag is set only when a type-17 entry has already written the title;
                // the default title at the end checks it.
                final TextView sportCompetitionTitle = inflate.findViewById(R.id.sport_competition_title);
                sportCompetitionTitle.setTag(null);
                final TextView tRfName = inflate.findViewById(R.id.t_rf_name);
                TextView tRfOdds = inflate.findViewById(R.id.t_rf_odds);
                // Types 15, 18, 17 and 6 fill slot 1 and then slot 2 in the order they arrive, and
                // continue skips the team-name matching below. Once both slots are taken, later
                // entries fall through to that matching.
                for (EsportsCompetition esportsCompetition : itemBean.esportsCompetitions) {
                    final EsportsCompetition item1 = esportsCompetition;
                    item1.team_h = teamH;
                    item1.team_c = teamC;
                    // betData "1" shows "单" and any other value shows "双". For example, entries
                    // with betData "1" then "2" fill t1 with "单" and t2 with "双".
                    if (item1.competitionType == 15) {
                        if (t1_name.getTag() == null) {
                            t1_name.setText(item1.betData.equals("1") ? "单" : "双");
                            t1_name.setTag(item1);
                            t1_odds.setText(item1.odds == null ? "暂无赔率" : item1.odds + "");
                            continue;
                        } else {
                            if (t2_name.getTag() == null) {
                                t2_name.setText(item1.betData.equals("1") ? "单" : "双");
                                t2_name.setTag(item1);
                                t2_odds.setText(item1.odds == null ? "暂无赔率" : item1.odds + "");
                                continue;
                            }
                        }
                    }
                    // Each type-16 entry is tried against every entry of the group. A row is
                    // inflated for every try, but it is added only when item1 is the home team,
                    // item2 is the away team and both share a coupleId. Example: home entry and
                    // away entry with coupleId 7 add one row when item1 is the home entry, and
                    // none when item1 is the away entry.
                    if (item1.competitionType == 16) {
                        //让分
                        for (EsportsCompetition competition1 : itemBean.esportsCompetitions) {
                            final EsportsCompetition item2 = competition1;
                            final View inflate1 = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_wzry_rf, null);
                            LinearLayout ll1 = inflate1.findViewById(R.id.ll1);
                            LinearLayout ll2 = inflate1.findViewById(R.id.ll2);
                            TextView t1_name1 = inflate1.findViewById(R.id.t1_name);
                            TextView t1_odds1 = inflate1.findViewById(R.id.t1_odds);
                            TextView t_rf_name = inflate1.findViewById(R.id.t_rf_name);
                            TextView t_rf_odds = inflate1.findViewById(R.id.t_rf_odds);
                            TextView t2_name1 = inflate1.findViewById(R.id.t2_name);
                            TextView t2_odds1 = inflate1.findViewById(R.id.t2_odds);
                            if (item1.competitionTeam.equals(teamH) && item2.competitionTeam.equals(teamC) && item1.coupleId.equals(item2.coupleId)) {
                                t1_name1.setText(item1.competitionTeam + (item1.competitionType == 16 ? "(主)" : ""));
                                t1_name1.setTag(item1);
                                t1_odds1.setText(item1.odds == null ? "暂无赔率" : item1.odds + "");
                                t2_name1.setText(item2.competitionTeam + (item2.competitionType == 16 ? "(客)" : ""));
                                t2_name1.setTag(item2);
                                t2_odds1.setText(item2.odds == null ? "暂无赔率" : item2.odds + "");
                                if (tRfName != null) {
                                    // Shows "主让" only when strong is "H" and betData is non-empty;
                                    // every other case shows "客让".
                                    t_rf_name.setText(!TextUtils.isEmpty(item1.strong) && !TextUtils.isEmpty(item1.betData) && item1.strong.equals("H") ? "主让" : "客让");
                                }
                                if (t_rf_odds != null) {
                                    // The handicap value comes from item1's betData, or item2's if
                                    // item1 has none, with "局" added. For example, "1.5" becomes
                                    // "1.5局".
                                    if (!TextUtils.isEmpty(item1.betData)) {
                                        t_rf_odds.setText(item1.betData + "局");
                                    } else {
                                        if (!TextUtils.isEmpty(item2.betData)) {
                                            t_rf_odds.setText(item2.betData + "局");
                                        }
                                    }
                                }
                                // rfLayout is set only when the group's first competition is type
                                // 16 and the rf layout was inflated.
                                rfLayout.addView(inflate1);
                                // The tapped competition is read from the name view's tag at click
                                // time. Type 16 entries have rfDesc filled in before showBetView
                                // receives them.
                                ll1.setOnClickListener(v -> {
                                    final EsportsCompetition esportsCompetition1 = (EsportsCompetition) t1_name1.getTag();
                                    if (esportsCompetition1.competitionType == 16) {
                                        handleSpecialBetData(itemBean.esportsCompetitions);
                                    }
                                    view.showBetView(esportsCompetition1);
                                });
                                ll2.setOnClickListener(v -> {
                                    final EsportsCompetition esportsCompetition1 = (EsportsCompetition) t2_name1.getTag();
                                    if (esportsCompetition1.competitionType == 16) {
                                        handleSpecialBetData(itemBean.esportsCompetitions);
                                    }
                                    view.showBetView(esportsCompetition1);
                                });
                            }
                        }
                    } else if (item1.competitionType == 18) {
                        //击杀数
                        if (t1_name.getTag() == null) {
                            t1_name.setText(item1.competitionTeam + item1.betData);
                            t1_name.setTag(item1);
                            t1_odds.setText(item1.odds == null ? "暂无赔率" : item1.odds + "");
                            continue;
                        } else {
                            if (t2_name.getTag() == null) {
                                t2_name.setText(item1.competitionTeam + item1.betData);
                                t2_name.setTag(item1);
                                t2_odds.setText(item1.odds == null ? "暂无赔率" : item1.odds + "");
                                continue;
                            }
                        }
                    }else if(item1.competitionType == 17){
                        if (t1_name.getTag() == null) {
                            t1_name.setText(item1.competitionTeam);
                            t1_name.setTag(item1);
                            t1_odds.setText(item1.odds == null ? "暂无赔率" : item1.odds + "");
                            // The title is "第{round}场" followed by the description, with its "X"
                            // replaced by the first competition's betData. For example, round 2,
                            // description "over X" and betData "10.5" give "第2场over 10.5". The
                            // dummy tag stops the default title from overwriting it.
                            sportCompetitionTitle.setText("第" + competition.round + "场" + (competition.competitionTypeDesc == null ? "" : competition.competitionTypeDesc.replace("X",competition.betData)));
                            sportCompetitionTitle.setTag(new Object());
                            continue;
                        }else {
                            if (t2_name.getTag() == null) {
                                t2_name.setText(item1.competitionTeam);
                                t2_name.setTag(item1);
                                t2_odds.setText(item1.odds == null ? "暂无赔率" : item1.odds + "");
                                continue;
                            }
                        }
                    }else if (item1.competitionType == 6) {
                        if (t1_name.getTag() == null) {
                            t1_name.setText(item1.competitionTeam);
                            t1_name.setTag(item1);
                            t1_odds.setText(item1.odds == null ? "暂无赔率" : item1.odds + "");
                            continue;
                        } else {
                            if (t2_name.getTag() == null) {
                                t2_name.setText(item1.competitionTeam);
                                t2_name.setTag(item1);
                                t2_odds.setText(item1.odds == null ? "暂无赔率" : item1.odds + "");
                                continue;
                            }
                        }
                    }
                    // Fallback for entries not placed above: the home team goes to slot 1, "NONE"
                    // goes to the middle option, and the away team goes to slot 2. An entry
                    // matching none of these is not shown.
                    if (item1.competitionType != 16) {
                        if (item1.competitionTeam.equals(teamH)) {
                            t1_name.setText(item1.competitionTeam + (item1.competitionType == 16 ? "(主)" : ""));
                            t1_name.setTag(item1);
                            t1_odds.setText(item1.odds == null ? "暂无赔率" : item1.odds + "");
                        } else if (item1.competitionTeam.equals("NONE")) {
                            // The middle option's text depends on the entry's title: "击杀胜" gives
                            // "一样多", and anything else gives "均未获得". Its parent view sends the
                            // tagged entry when tapped.
                            if (item1.title.equals("击杀胜")) {
                                tRfName.setText("一样多");
                            } else {
                                tRfName.setText("均未获得");
                            }
                            tRfName.setTag(item1);
                            ((ViewGroup) tRfName.getParent()).setOnClickListener(v -> {
                                final EsportsCompetition esportsCompetition1 = (EsportsCompetition) tRfName.getTag();
                                view.showBetView(esportsCompetition1);
                            });
                            tRfOdds.setText(item1.odds == null ? "暂无赔率" : item1.odds + "");
                        } else if (item1.competitionTeam.equals(teamC)) {
                            t2_name.setText(item1.competitionTeam + (item1.competitionType == 16 ? "(客)" : ""));
                            t2_name.setTag(item1);
                            t2_odds.setText(item1.odds == null ? "暂无赔率" : item1.odds + "");
                        }
                    }
                }
                // Each option's whole parent row is the tap target. It sends whatever competition
                // ended up in that slot's tag.
                final TextView clickT1 = t1_name;
                ((ViewGroup) t1_name.getParent()).setOnClickListener(v -> {
                    final EsportsCompetition esportsCompetition1 = (EsportsCompetition) clickT1.getTag();
                    if (esportsCompetition1.competitionType == 16) {
                        handleSpecialBetData(itemBean.esportsCompetitions);
                    }
                    view.showBetView(esportsCompetition1);
                });
                final TextView clickT2 = t2_name;
                ((ViewGroup) t2_name.getParent()).setOnClickListener(v -> {
                    final EsportsCompetition esportsCompetition1 = (EsportsCompetition) clickT2.getTag();
                    if (esportsCompetition1.competitionType == 16) {
                        handleSpecialBetData(itemBean.esportsCompetitions);
                    }
                    view.showBetView(esportsCompetition1);
                });
                // Default title when no type-17 entry set one: round 0 gives "全场" plus the
                // description, and any other round N gives "第N场" plus the description. For
                // example, round 0 with description D gives "全场D", and round 3 gives "第3场D".
                if(sportCompetitionTitle.getTag() == null){
                    sportCompetitionTitle.setText("" + (competition.round.intValue() == 0 ? "全场" : "第" + competition.round + "场") + "" + competition.competitionTypeDesc);
                }
                // Group views are appended in the order the groups appear in mergeEsportItemBeans.
                sportDetailLayout.addView(inflate);

            });
            }
            // A tap anywhere on the row expands or collapses it through the shared helper.
            itemView.setOnClickListener(view1 -> mExpandUtil.toggle(this));
        }

        /**
         * 特殊处理相关联让分的投注数据
         */
        void handleSpecialBetData(List<EsportsCompetition> esportsCompetitions) {
            // Collects the type-16 entries. Each one with a non-empty betData rebuilds mRfDesc, so
            // the last such entry wins. Every collected entry then gets that same text. Example:
            // strong "H", team_h "A", team_c "B" and betData "1.5" give "A(主让) 1.5B(客队)". If no
            // entry has betData, they get whatever mRfDesc held from an earlier call.
            final List<EsportsCompetition> rfList = new ArrayList<>();
            Stream.of(esportsCompetitions).forEach(esportsCompetition -> {
                if (esportsCompetition.competitionType == 16) {
                    rfList.add(esportsCompetition);
                    if (!TextUtils.isEmpty(esportsCompetition.betData)) {
                        mRfDesc = esportsCompetition.strong.equals("H") ? esportsCompetition.team_h + "(主让) " + esportsCompetition.betData + esportsCompetition.team_c + "(客队)" : esportsCompetition.team_c + "(客让) " + esportsCompetition.betData + esportsCompetition.team_h + "(主队)";
                    }
                }
            });
            Stream.of(rfList).forEach(esportsCompetition -> {
                esportsCompetition.rfDesc = mRfDesc;
            });
        }
    }

    /**
     * This member class shadows the package-level NoDataViewHolder inside this adapter. It does
     * not look up or set the message text.
     */
    class NoDataViewHolder extends RecyclerView.ViewHolder {

        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
