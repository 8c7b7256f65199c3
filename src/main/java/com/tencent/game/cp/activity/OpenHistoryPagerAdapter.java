/*
 * Serves a fixed list of prebuilt views to a ViewPager: each position attaches the view at that
 * index, and the view itself is the page key, so isViewFromObject is an identity check.
 */
package com.tencent.game.cp.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 适配器，放置View
 */
public class OpenHistoryPagerAdapter extends PagerAdapter {
	List<View> list=new ArrayList<>();

	public OpenHistoryPagerAdapter(List<View> list) {
		// Holds the caller's list object, so getCount follows that list.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(list.get(position));
		return list.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
