/*
 * Lists game accounts as text rows using the dialog_transfer_type layout. Each row shows the
 * account name followed by the balance label, plus a maintenance suffix when isFix is 0. setDatas
 * swaps in a new list and triggers a redraw.
 */
package com.tencent.game.user.money.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.util.ViewUtil;

import java.util.List;

public class TransferInAdapter extends BaseAdapter {

    private List<AllLiveGamesEntity> list;
    private Context mContext;
    private int choosePosition = 0;

    /**
     * The list is held by reference, so later changes to it appear only after
     * notifyDataSetChanged.
     */
    public TransferInAdapter(Context context, List<AllLiveGamesEntity> mGame) {
        this.list = mGame;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AllLiveGamesEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AllLiveGamesEntity item = getItem(position);
        // Recycled views are reused as they are, because every row uses the same layout and only
        // its text changes.
        if(convertView ==null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.dialog_transfer_type, null);
        }
        TextView TypeText = (TextView) ViewUtil.getAdapterView(convertView, R.id.tv_type);
        RelativeLayout rlBackground = (RelativeLayout) ViewUtil.getAdapterView(convertView, R.id.rl_background);
        String name = item.getName();
        // An entity with isFix 0 gets the maintenance suffix; any other value shows only the name
        // and the balance label.
        TypeText.setText(name+"余额"+(item.getIsFix()==0 ?"(维护中)":""));

        return convertView;
    }

    /**
     * After this call, changes to the previously passed list are no longer shown.
     */
    public void setDatas(List<AllLiveGamesEntity> data){
        this.list = data;
        notifyDataSetChanged();
    }


}
