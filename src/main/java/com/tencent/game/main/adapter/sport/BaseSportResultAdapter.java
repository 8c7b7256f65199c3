/*
 * Shows a fixed list of sport results, grouped under league headers that collapse or expand the
 * rows beneath them. The constructor walks the results once and adds a LeagueParam header wherever
 * the league changes from the previous item. It gives each header and its rows a shared random
 * tag, and TVH uses that tag to toggle only the rows whose league plus tag match its own.
 * Subclasses create the result row holder, which is bound through
 * BaseSportResultViewHolder.bindView.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.componets.FontAwesomeIcon;
import com.tencent.game.main.adapter.sport.vh.BaseSportResultViewHolder;
import com.tencent.game.main.bean.SportResultEntityBase;
import com.tencent.game.main.bean.sport.LeagueParam;
import com.tencent.game.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class BaseSportResultAdapter<T extends SportResultEntityBase> extends RecyclerView.Adapter {
    private List<Object> mData = new ArrayList<>();
    private String lastLeague = "";
    private String random = "" + new Random().nextInt(1000);
    private List<Object> tempData = new ArrayList<>();

    /**
     * The list is read only here, so later changes to its structure are not shown.
     */
    public BaseSportResultAdapter(List<T> data) {
        Stream.of(data).forEach((item) -> {
            boolean equals = item.league.equals(lastLeague);
            if (!equals) {
                lastLeague = item.league;
                LeagueParam object = new LeagueParam(lastLeague, true);
                // A fresh tag is drawn for each header, from 0 to 999. For example, runs "A", "B",
                // "A" get the keys "A"+r1, "B"+r2 and "A"+r3, so each header can toggle its own
                // run.
                random = "" + new Random().nextInt(1000);
                object.random = random;
                mData.add(object);
            }
            // Every row starts visible.
            item.isShow = true;
            item.random = random;
            mData.add(item);
        });
    }

    static class TVH extends RecyclerView.ViewHolder {

        TextView textView;
        FontAwesomeIcon fontAwesomeIcon;

        TVH(View view) {
            super(view);
            textView = view.findViewById(R.id.leagueName);
            fontAwesomeIcon = view.findViewById(R.id.fontAwesomeLeague);
        }

        void bind(RecyclerView.Adapter adapter, LeagueParam item, List<Object> dt) {
            textView.setText(item.leagueName);
            fontAwesomeIcon.setText(item.isShowItem ? R.string.fa_minus_square : R.string.fa_plus_square);

            textView.setOnClickListener(v -> {
                // Each row with the same key flips its own isShow. The header then takes the last
                // flipped row's state, and the whole list is redrawn.
                String k = item.leagueName + item.random;
                Stream.of(dt).forEach((ob) -> {
                    if (ob instanceof SportResultEntityBase) {
                        SportResultEntityBase dd = (SportResultEntityBase) ob;
                        String k2 = dd.league + dd.random;
                        if (k.equals(k2)) {
                            dd.isShow = !dd.isShow;
                            item.isShowItem = dd.isShow;
                        }
                    }
                });
                adapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sport_no_data, parent, false));
        } else if (viewType == 0) {
            //赛果联赛头部
            return new TVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sport_leg_layout, parent, false));
        } else {
            return this.onCreateViewHolder(parent);
        }
    }

    /**
     * 用于子类方法重写
     */
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class, so subclass rows must extend
        // BaseSportResultViewHolder to receive data.
        if (holder instanceof NoDataViewHolder) {
            ((NoDataViewHolder) holder).setText("暂无赛果信息");
        } else if (holder instanceof TVH) {
            ((TVH) holder).bind(this, (LeagueParam) mData.get(position), mData);
        } else if (holder instanceof BaseSportResultViewHolder) {
            ((BaseSportResultViewHolder) holder).bindView((T) mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // One placeholder row stands in for an empty list.
        return mData.size() == 0 ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.size() == 0) {
            // Any position maps to the no-data placeholder while the list is empty.
            return -1;
        }
        if (mData.get(position) instanceof LeagueParam) {
            return 0;
        }
        return 1;
    }
}
