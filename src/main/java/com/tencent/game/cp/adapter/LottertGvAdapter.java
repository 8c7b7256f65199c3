/*
 * Shows games as labelled buttons whose style is fixed when the adapter is built: type 0 gives
 * every button a gray rounded background, and any other value a pink one. Each bind sets the
 * background first, then the game name when the item exists.
 */
package com.tencent.game.cp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.baserecycler.BaseHolder;
import com.tencent.game.baserecycler.ListBaseAdapter;
import com.tencent.game.entity.Game;

public class LottertGvAdapter extends ListBaseAdapter<Game, LottertGvAdapter.LottertGvHolder> {
    private int type;
    /**
     * Holds the same context passed to the superclass and is used only to load the background
     * drawables.
     */
    private Context mContext;

    public LottertGvAdapter(Context context, int type) {
        super(context);
        this.type = type;
        this.mContext = context;
    }

    @Override
    public LottertGvHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new LottertGvHolder(parent, R.layout.item_lottertgv);
    }

    @Override
    protected void bindCustomHolder(LottertGvHolder holder, int position) {
        final Game game = getItem(position);
        if (type == 0) {
            holder.btn_lottery.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_10_radius_btn));
        } else {
            holder.btn_lottery.setBackground(mContext.getResources().getDrawable(R.drawable.shape_pink_10_radius_btn));

        }
        // The background is set even for a null item, but the text then stays as the recycled row
        // left it.
        if (game != null)
            holder.btn_lottery.setText(game.name);
    }

    @Override
    public int getCustomViewType(int position) {
        return 0;
    }

    static class LottertGvHolder extends BaseHolder {

        TextView btn_lottery = (TextView) getView(R.id.btn_lottery);

        LottertGvHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }
}
