package com.tencent.game.cp.official;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.entity.GameBottomItem;

import java.util.List;

/**
 * The tabs of the road (路纸) panel: one title per GameBottomItem, the selected one highlighted.
 * The list is held by reference, so the caller changes it and notifies.
 */
public class GameBottomAdapter extends RecyclerView.Adapter<GameBottomAdapter.TitleViewHolder> {

    private Context context;
    private List<GameBottomItem> list;

    public GameBottomAdapter(Context context, List<GameBottomItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cp_game_road_title_item, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        GameBottomItem item = list.get(position);
        holder.titleTv.setText(item.getName());
        holder.titleTv.setSelected(item.isSelected());
        holder.titleTv.setTextColor(context.getResources().getColor(item.isSelected() ? R.color.white : R.color.font_black_color));
        holder.titleTv.setBackgroundResource(item.isSelected() ? R.color.dark_red : R.color.background_gray);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView;
        }
    }
}
