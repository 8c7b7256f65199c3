/*
 * Turns a page of matches into one flat RecyclerView list: a league header comes before each run
 * of matches that share a league, with optional previous/next page markers at the two ends.
 * setData(MatchBean) stores the page numbers and then calls the private setData. That method saves
 * the old list's Float fields per gid, carries each match's selected bet over by gid, and rebuilds
 * mData and mLeagueParamData while keeping each league's expand state. getItemViewType maps each
 * entry of mData to a view type: -1 for empty, 0 for a header, 1 for a match, 2 for previous and 3
 * for next. onCreateViewHolder builds every type except 1 itself, and onBindViewHolder gives each
 * match row its old snapshot and the listeners.
 */
package com.tencent.game.main.adapter.sport;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.vh.BaseSportViewHolder;
import com.tencent.game.main.adapter.sport.vh.SportHeadLeagueViewHolder;
import com.tencent.game.main.bean.MatchBean;
import com.tencent.game.main.bean.SportEntityBase;
import com.tencent.game.main.bean.sport.LeagueParam;
import com.tencent.game.main.bean.sport.SportBetBean;
import com.tencent.game.main.contract.OnSportItemListener;
import com.tencent.game.util.stream.Stream;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSportAdapter<T extends SportEntityBase> extends RecyclerView.Adapter<BaseSportViewHolder> {
    /**
     * Matches from the last setData call. The same objects sit in mData, so setting checkBetType
     * here shows up when the rows are bound again.
     */
    protected List<T> mMatchList;
    private String mLastLeague = "";
    private Stream.Consumer<Integer> mOnPreviousListener;
    private Stream.Consumer<Integer> mOnNextListener;
    /**
     * For each gid, a JSON object of the previous list's Float fields keyed by field name. Holders
     * receive it as oData to compare old and new values.
     */
    private Map<Long, JSONObject> mOldMapData = new HashMap<>();
    /**
     * The flat display list that every adapter position indexes into. It holds LeagueParam
     * headers, match objects and the strings "previous" and "next".
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * Headers of the current list, in display order. The next setData call reads their isShowItem
     * so that a collapsed league stays collapsed.
     */
    private List<LeagueParam> mLeagueParamData = new ArrayList<>();
    private Map<String, List<Long>> mItemVisibilityMap = new HashMap<>();
    private Set<LeagueParam> mLeagueParamSet = new LinkedHashSet<>();
    private OnSportItemListener<T> mSportItemListener;
    /**
     * The pattern "#" formats a double with no fraction digits and rounds half-even, so 75.5 gives
     * "76" and 74.5 gives "74".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#");
    /**
     * Both values start at 0, so no page markers are added until setData(MatchBean) has run.
     */
    private int mCurentPage;
    private int mTotalPage;

    /**
     * 设置数据
     */
    public void setData(MatchBean<T> t) {
        // The page numbers must be stored before the rebuild, because the private setData reads
        // them to decide which page markers to add.
        mCurentPage = t.curPage;
        mTotalPage = t.totalPage;
        setData(t.matchList);
    }

    /**
     * 上一页点击回调
     */
    public void setOnPreviousListener(Stream.Consumer<Integer> listener) {
        mOnPreviousListener = listener;
    }

    /**
     * 下一页点击回调
     */
    public void setOnNextListener(Stream.Consumer<Integer> listener) {
        mOnNextListener = listener;
    }

    /**
     * 设置点击item详情回调
     */
    public void setOnSportItemListener(OnSportItemListener<T> listener) {
        mSportItemListener = listener;
    }

    /**
     * 取消选中的单注数据
     */
    public void clearCheckedP3Data() {
        // When there are no matches, nothing changes and no redraw happens.
        if (mMatchList != null && mMatchList.size() > 0) {
            Stream.of(mMatchList).forEach(matchBean -> {
                matchBean.checkBetType = null;
            });
            notifyDataSetChanged();
        }
    }

    public void clearSingleCheckedP3Data(Long gid) {
        if (mMatchList != null && mMatchList.size() > 0) {
            Stream.of(mMatchList).forEach(matchBean -> {
                // Every match with this gid loses its selection. The whole list is then redrawn,
                // not only that row.
                if(matchBean.gid.equals(gid)){
                    matchBean.checkBetType = null;
                }
            });
            notifyDataSetChanged();
        }
    }

    /**
     * 设置选中的盘口数据
     */
    public void setCheckBet(List<SportBetBean> checkBets) {
        if ((mMatchList != null && mMatchList.size() > 0)) {
            Stream.of(checkBets).forEach((bet) -> {
                Stream.of(mMatchList).forEach(t -> {
                    if (t.gid.equals(bet.gid)) {
                        // The selection key is the gidm text when gidm is present; otherwise it is
                        // gid followed by betType, e.g. gid 123 and betType "H" give "123H". If
                        // checkBets holds several bets for one gid, the last one wins.
                        t.checkBetType = bet.gidm != null ? bet.gidm.toString() : String.valueOf(bet.gid) + bet.betType;
                    }
                });
            });
            notifyDataSetChanged();
        }
    }

    /**
     * 取消选中所有盘口数据
     */
    public void clearP3Data() {
        // This only redraws the list; no checkBetType value is changed.
        if ((mMatchList != null && mMatchList.size() > 0)) {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置列表数据,并且记录数据发生变化的对象
     */
    private void setData(List<T> list) {
        // A snapshot is taken only when an earlier non-empty list exists; on the first load
        // mOldMapData stays empty.
        if (mMatchList != null && mMatchList.size() > 0) {
            mOldMapData.clear();
            Stream.of(mMatchList).forEach(oldT -> {
                JSONObject oObj = new JSONObject();
                // Only fields declared on the runtime class itself are read, not inherited ones,
                // and only those whose type is exactly java.lang.Float. A field that can't be read
                // is skipped after its exception is printed, and a null value leaves no key.
                Stream.of(oldT.getClass().getDeclaredFields()).forEach(f -> {
                    try {
                        if (f.getGenericType().toString().equals("class java.lang.Float")) {
                            oObj.put(f.getName(), f.get(oldT));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                mOldMapData.put(oldT.gid, oObj);
                // Each new match with the same gid inherits the old selection, so a checked bet
                // survives a refresh.
                Stream.of(list).forEach(newT -> {
                    if (Objects.equals(newT.gid, oldT.gid)) {
                        newT.checkBetType = oldT.checkBetType;
                    }
                });
            });
        }
        // The list may be null or empty; mData then ends up empty and the placeholder row is
        // shown.
        mMatchList = list;

        List<Object> tempData = new ArrayList<>();
        List<LeagueParam> tempLeg = new ArrayList<>();
        if (mMatchList != null && mMatchList.size() > 0) {
            String lastLeague = "";
            for (T data : mMatchList) {
                // Headers are made per run of consecutive matches with the same league, so the
                // list should already be grouped by league.
                boolean equals = data.league.equals(lastLeague);
                if (!equals) {
                    lastLeague = data.league;
                    // When a league name is already used by an earlier header, a space is added to
                    // its name. For example, runs "A", "B", "A", "A" give the headers "A", "B", "A
                    // " and "A  ".
                    Stream.of(tempLeg).forEach(param -> {
                        if (param.leagueName.equals(data.league)) {
                            data.league = data.league  + " ";
                        }
                    });
                    LeagueParam leagueParam = new LeagueParam(data.league, true);
                    tempData.add(leagueParam);
                    tempLeg.add(leagueParam);
                } else if (tempLeg.size() > 0) {
                    // lastLeague keeps the unchanged name, so later matches in the same run land
                    // here and take the header's possibly padded name. This keeps data.league
                    // equal to its header's name for the state lookups below.
                    data.league = tempLeg.get(tempLeg.size() - 1).leagueName;
                }
                // Matches are shown by default only when the previous mData was empty, as on the
                // first load or after clear(). Otherwise isShow comes from the league state below.
                if (mData != null && mData.size() == 0) {
                    data.isShow = true;
                }
                tempData.add(data);
            }
        }

        //初始化联赛展开收起状态
        if (mLeagueParamData != null && mLeagueParamData.size() > 0) {
            // Expand state is carried over by exact name, so a padded name like "A " matches only
            // a previous header with the same padding.
            Stream.of(mLeagueParamData).forEach(lp -> {
                Stream.of(tempLeg).forEach(param -> {
                    if (lp.leagueName.equals(param.leagueName)) {
                        param.isShowItem = lp.isShowItem;
                    }
                });
            });
        }

        mLeagueParamData.clear();
        mLeagueParamData.addAll(tempLeg);

        // On a refresh, each match's isShow is set from its league header's isShowItem, so rows of
        // a collapsed league stay hidden.
        if (mData != null && mData.size() > 0) {
            Stream.of(mLeagueParamData).forEach((lp) -> {
                Stream.of(tempData).forEach((item) -> {
                    if (item instanceof LeagueParam) {
                        if (lp.leagueName.equals(((LeagueParam) item).leagueName)) {
                            ((LeagueParam) item).isShowItem = lp.isShowItem;
                        }
                    } else {
                        T data = (T) item;
                        if (data.league.equals(lp.leagueName)) {
                            data.isShow = lp.isShowItem;
                        }
                    }
                });
            });
        }

        // The page markers are added to this same list object, so they become part of mData.
        mData = tempData;

        // For example, page 2 of 5 gets both markers, page 5 of 5 gets only "previous", and page 1
        // of 1 gets neither.
        if (mCurentPage - 1 > 0) {
            tempData.add(0, "previous");
        }
        if (mTotalPage - mCurentPage > 0) {
            tempData.add("next");
        }
        notifyDataSetChanged();

    }

    /**
     * The label is built from the period and the remaining seconds. "OT" adds an overtime label.
     * Otherwise, the text after the first character picks a label for "1" to "6", so a period like
     * "x3" selects the third label; any other text adds nothing.
     */
    String getRemainTime(String period, String timeRemaining) {
        String time = "";
        if (!TextUtils.isEmpty(period)) {
            if (TextUtils.equals(period, "OT")) {
                time += "加时";
            }
            switch (period.substring(1)) {
                case "1":
                    time += "第一节";
                    break;
                case "2":
                    time += "第二节";
                    break;
                case "3":
                    time += "第三节";
                    break;
                case "4":
                    time += "第四节";
                    break;
                case "5":
                    time += "第五节";
                    break;
                case "6":
                    time += "第六节";
                    break;
            }
        }

        // The seconds are rounded to a whole number and shown as mm:ss. For example, "125.4"
        // becomes 125 and then "02:05". Zero or negative values give "00:00", and 6000 gives
        // "100:00". Text that is not a number throws NumberFormatException.
        if (!TextUtils.isEmpty(timeRemaining)) {
            if (Double.valueOf(timeRemaining) >= 0) {
                Integer time2 = Integer.valueOf(decimalFormat.format(Double.valueOf(timeRemaining)));
                if (time2 > 0) {
                    int m = time2 / 60;
                    int s = time2 - m * 60;
                    time += m >= 10 ? m + ":" : "0" + m + ":";
                    time += s >= 10 ? s + "" : "0" + s;
                } else {
                    time += "00:00";
                }
            } else {
                time += "00:00";
            }
        }
        return time;
    }

    public List<LeagueParam> getLeagueParam() {
        return mLeagueParamData;
    }

    /**
     * No redraw is triggered here. The next setData call then treats the list as a first load, so
     * every match is shown expanded.
     */
    public void clear() {
        mData.clear();
    }

    @Override
    public BaseSportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The placeholder binds nothing, so it keeps the text from its layout.
        if (viewType == -1) {
            return new BaseSportViewHolder<T>(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sport_no_data, parent, false)) {
                @Override
                public void bindData(String gameType, T data, JSONObject oData) {
                }
            };
        } else if (viewType == 2) {
            return new BaseSportViewHolder<T>(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sport_page_button, parent, false)) {

                @Override
                public void bindData(String gameType, T data, JSONObject oData) {
                    // The click passes the current page number to the listener, which picks the
                    // page to load. With no listener set, the click does nothing.
                    setButtonTextAndListener(R.id.sport_page_controller_button, "上一页", (v) -> {
                        if (mOnPreviousListener != null) {
                            mOnPreviousListener.accept(mCurentPage);
                        }
                    });
                }
            };
        } else if (viewType == 3) {
            return new BaseSportViewHolder<T>(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sport_page_button, parent, false)) {

                @Override
                public void bindData(String gameType, T data, JSONObject oData) {
                    setButtonTextAndListener(R.id.sport_page_controller_button, "下一页", (v) -> {
                        if (mOnNextListener != null) {
                            mOnNextListener.accept(mCurentPage);
                        }
                    });
                }
            };
        } else if (viewType == 0) {
            return new SportHeadLeagueViewHolder<T>(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sport_leg_layout, parent, false));
        } else {
            // Match rows (type 1) are built by the subclass through the one-argument overload.
            return this.onCreateViewHolder(parent);
        }
    }

    /**
     * 用于子类方法重写
     */
    public abstract BaseSportViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public void onBindViewHolder(BaseSportViewHolder holder, int position) {
        // Nothing is bound while mData is empty, so the placeholder keeps its layout
        // text.
        if (mData.size() > 0) {
            if (getItemViewType(position) == -1) {
                return;
            }
            if (getItemViewType(position) == 2 || getItemViewType(position) == 3) {
                try {
                    // Page buttons ignore the arguments, so nulls are passed; the catch is needed
                    // only because bindData declares JSONException.
                    holder.bindData(null, null, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Object object = mData.get(position);
                if (object instanceof LeagueParam) {
                    if (holder instanceof SportHeadLeagueViewHolder) {
                        SportHeadLeagueViewHolder<T> lV = (SportHeadLeagueViewHolder<T>) holder;
                        lV.bindLeagueHeadViewState((LeagueParam) object);
                        // The header holder is first given the LeagueParam state, then the name
                        // along with this adapter, mMatchList and mLeagueParamData.
                        lV.bindLeagueHeadView(BaseSportAdapter.this, ((LeagueParam) object).leagueName, mMatchList, mLeagueParamData);
                    }
                } else {
                    T data = (T) object;
                    try {
                        // oData is null when the match is new or when no earlier list existed.
                        holder.bindData(data.league, data, mOldMapData.get(data.gid));
                        holder.accept(mSportItemListener, BaseSportAdapter.this);
                        holder.setData(mData);
                        // Every match layout must contain sport_show_more_layout; otherwise this
                        // call throws and the catch below prints the error.
                        holder.itemView.findViewById(R.id.sport_show_more_layout).setOnClickListener(v -> {
                            holder.showSportDetailDialog(v, data, mOldMapData.get(data.gid), mData, mOldMapData);
                        });
                    } catch (Exception e) {
                        // A failure while binding one row is printed and the remaining rows still
                        // bind.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.size() <= 0) {
            // Any position maps to the placeholder while the list is empty.
            return -1;
        }
        if (mData.get(position) instanceof String && mData.get(position).toString().equals("previous")) {
            return 2;
        } else if (mData.get(position) instanceof String && mData.get(position).toString().equals("next")) {
            return 3;
        } else if (mData.get(position) instanceof LeagueParam) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // One placeholder row stands in for an empty list.
        return mData.size() > 0 ? mData.size() : 1;
    }
}
