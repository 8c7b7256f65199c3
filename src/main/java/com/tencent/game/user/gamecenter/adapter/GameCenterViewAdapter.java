package com.tencent.game.user.gamecenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.tencent.game.entity.GameCenterNavEntity;
import com.tencent.game.util.ConstantManager;

import java.util.Arrays;
import java.util.List;

/**
 * mTitleDataList must have an entry for every page position, since both paging methods index it by
 * position.
 */
public class GameCenterViewAdapter extends PagerAdapter {

    private List<View> mListViews;
    private List<GameCenterNavEntity> mTitleDataList;


    public GameCenterViewAdapter(Context mContext, List<View> mListViews, List<GameCenterNavEntity> mTitleDataList) {
        this.mListViews = mListViews;//构造方法，参数是我们的页卡，这样比较方便。
        this.mTitleDataList = mTitleDataList;
    }

    @Override
    public int getCount() {
        return mListViews.size();//返回页卡的数量
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    //类型在 noRecyclerView 中的页卡不移除
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
       // binarySearch requires ConstantManager.noRecyclerView to be sorted. A page whose type is
       // found stays attached when scrolled away.
       int index = Arrays.binarySearch(ConstantManager.noRecyclerView,mTitleDataList.get(position).getType());
       if (index < 0){
           container.removeView(mListViews.get(position));//删除页卡
       }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = Arrays.binarySearch(ConstantManager.noRecyclerView,mTitleDataList.get(position).getType());
        // Such pages stay attached once added, so they are only added when not already in the container.
        if (index >= 0 && mListViews.get(position).getParent() == container){
            return mListViews.get(position);
        }
        container.addView(mListViews.get(position), 0);//添加页卡
        return mListViews.get(position);//返回该对象
    }
}
