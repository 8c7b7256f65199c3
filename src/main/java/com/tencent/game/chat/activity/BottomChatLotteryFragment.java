/*
 * Bottom sheet that shows lottery entries from LotteryManager's open info as a ViewPager of grid
 * pages, eight entries per page, with a dot indicator. onCreateDialog builds the dialog and its
 * pages once and caches the root view. setupDialog then takes the BottomSheetBehavior from the
 * root view's parent, and onStart expands it, so setupDialog must run before onStart. setGameList
 * has to be called before the dialog is created for it to filter and order the entries. Tapping an
 * entry fetches the system config and then opens that game through Router.
 */
package com.tencent.game.chat.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tencent.game.R;
import com.tencent.game.chat.adapter.ChatPagerAdapter;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.entity.SystemConfig;
import com.tencent.game.service.LotteryManager;
import com.tencent.game.service.Router;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天底部彩种选择面板，每页 8 个
 */
public class BottomChatLotteryFragment extends BottomSheetDialogFragment {

    boolean flag = true;

    protected Dialog dialog;
    protected View rootView;// 缓存Fragment view

    private BottomSheetBehavior mBehavior;
    private Context mContext;
    private ViewPager viewPager;
    private LinearLayout indicator; // 底部小点
    List<View> viewList = new ArrayList<View>();
    ChatPagerAdapter pagerAdapter;
    /**
     * Game ids that select and order the shown entries; when null or empty, all open info is shown
     * in its own order.
     */
    private List<Integer> gameList;


    public static BottomChatLotteryFragment newInstance() {
        BottomChatLotteryFragment fragment = new BottomChatLotteryFragment();
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reuses the cached dialog so a second creation does not inflate the pages again or add
        // duplicate pages to viewList.
        if (rootView == null) {
            dialog = super.onCreateDialog(savedInstanceState);
            rootView = View.inflate(getContext(), R.layout.chat_bottom_lottery, null);
            dialog.setContentView(rootView);
            initView();
        }

        return dialog;
    }

    public void initView() {
        mContext = getContext();
        viewPager = (ViewPager) dialog.findViewById(R.id.viewPager);
        indicator = (LinearLayout) dialog.findViewById(R.id.indicator);

        // A fresh copy, so the page slices and the filtering never touch the manager's own list.
        List<OpenInfo> list = new ArrayList<>();
        if (null!= LotteryManager.getInstance().getOpenInfo()){
            list.addAll(LotteryManager.getInstance().getOpenInfo());
        }

        if(gameList!=null&&gameList.size()>0){ // 按 gameList 的顺序筛选彩种
            list = getOpenInfoByPosition(list);
        }

        // Ceiling division: 17 entries gives 17 / 8 = 2 with remainder 1, so 3 pages; 16 gives 2
        // pages; 0 gives no pages.
        int pageNum = (list.size() % 8 == 0 ? list.size() / 8 : list.size() / 8 + 1);
        for (int i = 0; i < pageNum; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_lottery_gridview, null);
            GridView gridView = (GridView) view.findViewById(R.id.gridView);
            // Full pages take indices [i*8, i*8+8); the last page takes what is left, e.g. with 17
            // entries page 2 holds only index 16.
            if (i < pageNum - 1) {
                // subList returns a view backed by list, which is not modified after this point.
                List<OpenInfo> tmp = list.subList(i * 8, (i + 1) * 8);
                gridView.setAdapter(new LotteryAdapter(tmp));
            } else {
                List<OpenInfo> tmp = list.subList(i * 8, list.size());
                gridView.setAdapter(new LotteryAdapter(tmp));
            }
            viewList.add(view);
        }
        pagerAdapter = new ChatPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);

        // The indicator gets the page count so the number of dots matches the number of pages.
        viewPager.setOnPageChangeListener(new ViewPagerIndicator(viewPager.getContext(),
                viewPager, indicator, viewList.size()));
    }

    /**
     * For each id in gameList order, takes the first open entry whose game id equals it and stops
     * at that match. Ids with no match are dropped, and entries not named are left out. A repeated
     * id adds the same entry twice, e.g. gameList [3, 9, 3] with only 3 open gives [entry3,
     * entry3].
     */
    private List<OpenInfo> getOpenInfoByPosition(List<OpenInfo> list) {
        List<OpenInfo> tmp = new ArrayList<>();
        for (int i = 0; i < gameList.size(); i++) {
            int id = gameList.get(i);
            for (int j = 0; j < list.size(); j++) {
                if(list.get(j).game.id.equals(id)){
                    tmp.add(list.get(j));
                    break;
                }
            }
            System.out.println("!!! open game id "+id);

        }
        return tmp;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The parent of rootView exists only after onCreateDialog has called setContentView.
        // mBehavior must be set here because onStart uses it.
        mBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        flag = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet fully expanded so the whole grid page is visible.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void setGameList(List<Integer> gameList) {
        this.gameList = gameList;
    }


    /**
     * Grid adapter for one page's slice; an item's id is its position within that slice.
     */
    class LotteryAdapter extends BaseAdapter {
        List<OpenInfo> list = new ArrayList<>();

        public LotteryAdapter(List<OpenInfo> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a view only when there is none to recycle, and keeps the holder in the
            // view's tag so a recycled view skips the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_bottom_lottery_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // A null entry gets no image, text or click listener; the view is returned as inflated
            // or as recycled.
            if (list.get(position) != null) {
                ViewUtil.setImageResource(mContext, viewHolder.iv_lottery, list.get(position).game.id);
                viewHolder.tv_lottery.setText(list.get(position).game.name);
                viewHolder.ll_lottery.setOnClickListener(v -> {
                    // Each click asks ConstantManager for the SystemConfig, and the game is opened
                    // inside its callback.
                    ConstantManager.getInstance().getSystemConfig(mContext, new ConstantManager.OnDataCallbackListener<SystemConfig>() {
                        @Override
                        public void onGetData(SystemConfig result) {
                            // If playTypeConfig is empty or anything other than "1", the entry's
                            // isOffcial == 1 decides the flag. If it is "1", the flag is always
                            // false, e.g. an entry with isOffcial 1 opens with false.
                            if (TextUtils.isEmpty(result.playTypeConfig) || !result.playTypeConfig.equals("1")) {
                                boolean isOffcial = false;
                                if (list.get(position).game.isOffcial==1) isOffcial = true;
                                Router.startCPGameActivity(mContext, list.get(position).game.id, isOffcial, null);
                            } else {
                                Router.startCPGameActivity(mContext, list.get(position).game.id, false, null);
                            }
                        }
                    });
                });
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv_lottery;
            TextView tv_lottery;
            LinearLayout ll_lottery;

            ViewHolder(View view) {
                iv_lottery = (ImageView) view.findViewById(R.id.iv_lottery);
                tv_lottery = (TextView) view.findViewById(R.id.tv_lottery);
                ll_lottery = (LinearLayout) view.findViewById(R.id.ll_lottery);
            }
        }
    }

}
