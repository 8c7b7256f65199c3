package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;

import java.util.List;

/**
 * A tab row of the game lobby: one name per item, and the checked tab shows its marker. Taps are
 * handled by the screen, which calls setChecked.
 */
public abstract class LobbyTabAdapter<T> extends RecyclerView.Adapter<LobbyTabAdapter.ViewHolder> {

    private Context mContext;
    private List<T> mData;
    private int mLayout;
    private int mCheckedPosition = 0;

    /**
     * Keeps the list itself: the screen changes it in place and notifies.
     */
    LobbyTabAdapter(Context context, List<T> data, int layout) {
        this.mContext = context;
        this.mData = data;
        this.mLayout = layout;
    }

    /** The tab's text. */
    abstract String nameOf(T item);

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
        View view = LayoutInflater.from(mContext).inflate(mLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(nameOf(mData.get(position)));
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
