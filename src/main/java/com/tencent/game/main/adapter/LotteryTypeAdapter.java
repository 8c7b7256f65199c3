package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.baserecycler.BaseHolder;
import com.tencent.game.baserecycler.ListBaseAdapter;
import com.tencent.game.entity.LotteryType;

/**
 * Horizontal strip of lottery categories. The checked one shows its marker; -1 checks none (the
 * "all" entry outside the strip is chosen).
 */
public class LotteryTypeAdapter extends ListBaseAdapter<LotteryType, LotteryTypeAdapter.ViewHolder> {

    private int mCheckPosition = -1;

    public LotteryTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Moves the marker to this position and redraws.
     */
    public void setCheckPosition(int position) {
        mCheckPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_lottery_type);
    }

    @Override
    protected void bindCustomHolder(ViewHolder holder, int position) {
        LotteryType item = getItem(position);
        if (item != null) {
            holder.tvType.setText(item.getName());
        }
        boolean checked = position == mCheckPosition;
        holder.tvType.setSelected(checked);
        holder.vChecked.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getCustomViewType(int position) {
        return 0;
    }

    static class ViewHolder extends BaseHolder {
        TextView tvType;
        View vChecked;

        ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            tvType = getView(R.id.tv_type);
            vChecked = getView(R.id.v_checked);
        }
    }
}
