package com.tencent.game.baserecycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with optional header views above the items.
 * Subclasses create and bind the item rows; the positions they get (bindCustomHolder,
 * getCustomViewType, getItem) count items only, headers excluded.
 */
public abstract class ListBaseAdapter<T, VH extends BaseHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of the headers: the first header is TYPE_HEADER, the next TYPE_HEADER + 1, and so
     * on. Far below any type a subclass gives its rows.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    protected Context mContext;
    private final List<T> mDataList = new ArrayList<>();
    private final List<View> mHeaderViews = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Starts with a copy of list's items; a null list starts empty.
     */
    public ListBaseAdapter(Context context, List<T> list) {
        mContext = context;
        if (list != null) {
            mDataList.addAll(list);
        }
    }

    public abstract VH createCustomViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindCustomHolder(VH holder, int position);

    public abstract int getCustomViewType(int position);

    /**
     * Replaces the items with a copy of list's items and redraws. The copy means the caller may
     * keep changing its own list; a null list empties the adapter.
     */
    public void fillList(List<T> list) {
        List<T> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        mDataList.clear();
        mDataList.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * The adapter's own item list (headers not included).
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * The item at an item position, or null when there is none.
     */
    public T getItem(int position) {
        if (position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position);
    }

    /**
     * Adds a view above the items; headers show in the order they were added.
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER + position;
        }
        return getCustomViewType(position - mHeaderViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int header = viewType - TYPE_HEADER;
        if (header >= 0 && header < mHeaderViews.size()) {
            View headerView = mHeaderViews.get(header);
            // A header view can sit in one holder only; a new holder takes it over.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            // A header inflated without a parent has no layout params; it takes the list's width.
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return createCustomViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < mHeaderViews.size()) {
            return;
        }
        bindCustomHolder((VH) holder, position - mHeaderViews.size());
    }
}
