package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.baserecycler.BaseHolder;
import com.tencent.game.baserecycler.ListBaseAdapter;
import com.tencent.game.entity.AppMenuEntity;

/**
 * Entries of the header's pop-up menu, one name per row. The sound entry ("#/gameVoice") shows
 * whether sound is on, from the "isOpen" flag of the "sound" preferences that its click flips.
 */
public class AppMenuAdapter extends ListBaseAdapter<AppMenuEntity, AppMenuAdapter.ViewHolder> {

    public AppMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_app_menu);
    }

    @Override
    protected void bindCustomHolder(ViewHolder holder, int position) {
        AppMenuEntity item = getItem(position);
        if (item == null) {
            return;
        }
        if ("#/gameVoice".equals(item.getMenuLink())) {
            // Sound is off until the user turns it on, as SoundEffect reads it.
            boolean isOpen = App.getContext().getSharedPreferences("sound", Context.MODE_PRIVATE).getBoolean("isOpen", false);
            holder.itemName.setText(isOpen ? "音效/开" : "音效/关");
        } else {
            holder.itemName.setText(item.getMenuName());
        }
    }

    @Override
    public int getCustomViewType(int position) {
        return 0;
    }

    static class ViewHolder extends BaseHolder {
        TextView itemName;

        ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            itemName = getView(R.id.item_name);
        }
    }
}
