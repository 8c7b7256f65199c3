/*
 * Pages a fixed list of views for a ViewPager. The page count is one more than the list size, and
 * position 2 has no view: instantiateItem returns null for it and destroyItem skips it.
 */
package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class WzryTabAdapter extends PagerAdapter {
	private Context mContext;
	private List<View> mListViews;


	public WzryTabAdapter(Context context, List<View> mListViews) {
		this.mContext = context;
		this.mListViews = mListViews;
	}


	@Override
	public int getCount() {
		// For example, two views give three pages, and position 2 is the one left empty.
		return mListViews.size() + 1;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
		return view == o;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		if (position != 2) {
			container.removeView(mListViews.get(position));
		}
	}

	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		if (position == 2) {
			return null;
		}
		// Adding at index 0 puts the page view under any view already in the container.
		container.addView(mListViews.get(position), 0);
		return mListViews.get(position);
	}
}
