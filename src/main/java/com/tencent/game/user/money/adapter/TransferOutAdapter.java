/*
 * Renders each game account as a text row from dialog_transfer_type, with the account name, the
 * balance label and a maintenance suffix for entities whose isFix is 0. The adapter reads only
 * from TransferOutlist. setDatas replaces that list and asks the view to redraw.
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

public class TransferOutAdapter extends BaseAdapter {

    private List<AllLiveGamesEntity> TransferOutlist;
    private Context mContext;
    private int choosePosition = 0;

    /**
     * The given list is kept by reference rather than copied, so callers that change it must call
     * notifyDataSetChanged themselves.
     */
    public TransferOutAdapter(Context context, List<AllLiveGamesEntity> mGame) {
        this.TransferOutlist = mGame;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return TransferOutlist.size();
    }

    @Override
    public AllLiveGamesEntity getItem(int position) {
        return TransferOutlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AllLiveGamesEntity item = getItem(position);
        // A view is inflated only when none is offered, because every row shares one layout and
        // only the label text is rebound.
        if(convertView ==null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.dialog_transfer_type, null);
        }
        TextView TypeText = (TextView) ViewUtil.getAdapterView(convertView, R.id.tv_type);
        RelativeLayout rlBackground = (RelativeLayout) ViewUtil.getAdapterView(convertView, R.id.rl_background);

        String name = item.getName();
        // For example, an account with isFix 0 reads as its name, the balance label and the
        // maintenance suffix; with any other value the suffix is empty.
        TypeText.setText(name+"余额"+(item.getIsFix()==0 ?"(维护中)":""));

        return convertView;
    }

    /**
     * Replaces the backing list reference and immediately redraws; the old list is no longer read.
     */
    public void setDatas(List<AllLiveGamesEntity> data){
        this.TransferOutlist = data;
        notifyDataSetChanged();
    }

}
