/*
 * Base ViewHolder for sport result rows. It caches child views by resource id, so each id is
 * searched in the item view only until a non-null view is found. bindView first applies the
 * entity's isShow flag to the whole row and then hands the entity to the subclass's bind. A hidden
 * row has its layout size set to zero as well as being set to GONE.
 */
package com.tencent.game.main.adapter.sport.vh;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.main.bean.SportResultEntityBase;

public abstract class BaseSportResultViewHolder<T extends SportResultEntityBase> extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray();
    private View mItemView;

    public BaseSportResultViewHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
    }

    public View getItemView() {
        return mItemView;
    }

    public View getView(int resId) {
        return retrieveView(resId);
    }

    public TextView getTextView(int resId) {
        return (TextView) retrieveView(resId);
    }

    /**
     * The id is looked up in the SparseArray first. On a miss the item view is searched and the
     * result is stored, so later calls for that id skip findViewById. The cast is unchecked, so a
     * wrong V only fails where the caller uses the view.
     */
    protected <V extends View> V retrieveView(int resId) {
        View temp = views.get(resId);
        if (temp == null) {
            temp = mItemView.findViewById(resId);
            views.put(resId, temp);
        }
        return (V) temp;
    }

    public View setText(int resId, CharSequence text) {
        TextView textView = getTextView(resId);
        Log.e("resId", textView + "==" + resId + "==" + text);
        textView.setText(text);
        return textView;
    }

    public void bindView(T entity) {
        // Visibility is applied before bind, so the subclass always binds into a row whose size is
        // already decided.
        setVisibility(entity.isShow);
        bind(entity);
    }

    public abstract void bind(T entity);

    /**
     * 对比赛进行显示或者隐藏
     *
     * @param flag 需要显示还是隐藏
     */
    void setVisibility(boolean flag) {
        // The params are changed in place and then passed back with setLayoutParams, so the
        // RecyclerView lays the row out again at its new size.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (flag) {
            itemView.setVisibility(View.VISIBLE);
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            itemView.setVisibility(View.GONE);
            // The size is set to zero as well as GONE so the hidden row takes no space in the
            // list.
            param.height = 0;
            param.width = 0;
        }
        itemView.setLayoutParams(param);
    }
}
