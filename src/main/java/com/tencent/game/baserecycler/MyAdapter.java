/*
 * Adapter over UserBank items built on ListBaseAdapter. It overrides the holder factory, view-type
 * and bind hooks. Its MyHolder passes the parent view group and layout resource id straight to
 * BaseHolder.
 */
package com.tencent.game.baserecycler;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.game.entity.UserBank;

public class MyAdapter extends ListBaseAdapter<UserBank, MyAdapter.MyHolder> {
    public MyAdapter(Context context) {
        super(context);
    }

    /**
     * Adds no views of its own; any lookups would go through BaseHolder.
     */
    static class MyHolder extends BaseHolder {
        MyHolder(ViewGroup viewGroup, int resId) {
            super(viewGroup, resId);
        }
    }

    @Override
    public MyHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getCustomViewType(int position) {
        return 0;
    }


    @Override
    protected void bindCustomHolder(MyAdapter.MyHolder holder, int position) {

    }
}
