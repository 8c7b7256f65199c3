/*
 * Pages a fixed list of pre-built views, adding and removing them from the container as the pager
 * asks. Position 4 is a blank slot: nothing is added, null is returned, and nothing is removed.
 */
package com.tencent.game.main.adapter.sport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SportAdapter extends PagerAdapter {

    private List<View> mListViews;
    private Context mContext;

    public SportAdapter(Context c, List<View> listViews) {
        mContext = c;
        mListViews = listViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Position 4 is skipped because instantiateItem never added a view for it.
        if (position != 4) {
            container.removeView(mListViews.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returning null means isViewFromObject never matches a view for this slot, so the page
        // stays blank.
        if (position == 4) {
            return null;
        } else {
            container.addView(mListViews.get(position), 0);//添加页卡
            return mListViews.get(position);
        }
    }


    /**
     * The count includes slot 4, so that slot only exists when the list holds at least five views.
     */
    @Override
    public int getCount() {
        return mListViews.size();
    }

    /**
     * 判断是否由对象生成界面
     */

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
