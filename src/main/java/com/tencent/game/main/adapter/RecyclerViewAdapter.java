/*
 * Base for list adapters that bind items of type T from one row layout.
 */
package com.tencent.game.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class RecyclerViewAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
	public RecyclerViewAdapter(int layoutResId) {
		super(layoutResId);
	}
}
