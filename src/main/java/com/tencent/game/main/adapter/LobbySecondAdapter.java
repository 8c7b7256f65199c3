package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.entity.GameCenterNavEntity;

import java.util.List;

/**
 * Sub-tabs of the chosen lobby category (its second tab row): lottery kinds or game platforms.
 * The checked tab shows its marker; taps are handled by the screen, which calls setChecked.
 */
public class LobbySecondAdapter extends RecyclerView.Adapter<LobbySecondAdapter.ViewHolder> {

    private Context mContext;
    private List<GameCenterNavEntity> mData;
    private int mCheckedPosition = 0;

    /**
     * Keeps the list itself: the screen changes it in place and notifies.
     */
    public LobbySecondAdapter(Context context, List<GameCenterNavEntity> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Moves the marker to this position and redraws.
     */
    public void setChecked(int position) {
        mCheckedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lobby_second, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(mData.get(position).getName());
        boolean checked = position == mCheckedPosition;
        holder.tvName.setSelected(checked);
        holder.vChecked.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        View vChecked;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            vChecked = itemView.findViewById(R.id.v_checked);
        }
    }
}
