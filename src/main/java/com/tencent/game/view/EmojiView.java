/*
 * Builds a paged emoji picker. init inflates the chat_emoji layout, takes the emoji list from
 * EmotionData and splits it into pages of 24, giving each page a GridView backed by an
 * EmojiAdapter over that slice. The pages go to a ChatPagerAdapter on the ViewPager, and a
 * ViewPagerIndicator is registered for page changes so it can drive the indicator strip. Tapping a
 * cell passes the emoji's name to the EmojiOnClickListener set through setEmojiClickListener,
 * which the adapter reads when the tap happens.
 */
package com.tencent.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.tencent.game.R;
import com.tencent.game.chat.adapter.ChatPagerAdapter;
import com.tencent.game.chat.entity.Emoji;
import com.tencent.game.chat.utils.EmotionData;

import java.util.ArrayList;
import java.util.List;

public class EmojiView extends LinearLayout {

    ViewPager viewPager;
    LinearLayout indicator;

    ChatPagerAdapter pagerAdapter;

    List<Emoji> emojiList = new ArrayList<>();

    List<View> viewList = new ArrayList<>();

    EmojiOnClickListener emojiOnClickListener;

    private Context mContext;

    private int pagePosition = 0;


    public EmojiView(Context context) {
        super(context);
        init(context);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmojiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflate(context, R.layout.chat_emoji, this);
        viewPager = this.findViewById(R.id.viewPager);
        emojiList = EmotionData.getEmojiList();
        indicator = findViewById(R.id.indicator);
        // Ceiling division of the emoji count by 24. For 50 emojis, 50 % 24 = 2, so the result is
        // 50 / 24 + 1 = 3 pages. For 48 it is exactly 2, and for an empty list it is 0, so no
        // pages are built.
        int viewPageSize = emojiList.size() % 24 == 0 ? emojiList.size() / 24 : (emojiList.size() / 24 + 1);
        Log.e("emojiList", emojiList.size() + "---" + viewPageSize);
        for (int i = 0; i < viewPageSize; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.emoji_gridview, null);
            GridView gridView = view.findViewById(R.id.gridView);
            // Every page but the last takes a full 24-item slice, and the last runs to the end of
            // the list. With 50 emojis the slices are 0-24, 24-48 and 48-50.
            if (i != viewPageSize - 1) {
                // subList returns a view backed by emojiList, so each adapter reads its items from
                // the shared list.
                gridView.setAdapter(new EmojiAdapter(emojiList.subList(i * 24, (i + 1) * 24)));
            } else {
                gridView.setAdapter(new EmojiAdapter(emojiList.subList(i * 24, emojiList.size())));
            }
            viewList.add(view);
        }
        pagerAdapter = new ChatPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPagerIndicator(viewPager.getContext(), viewPager, indicator, viewList.size()));
    }

    public void setEmojiClickListener(EmojiOnClickListener emojiOnClickListener) {
        this.emojiOnClickListener = emojiOnClickListener;
    }

    /**
     * Host callback; onClick receives the tapped emoji's name as a string.
     */
    public interface EmojiOnClickListener {
        void onClick(String zh);

        void onDelete();
    }

    class EmojiAdapter extends BaseAdapter {

        List<Emoji> list = new ArrayList<>();

        public EmojiAdapter(List<Emoji> list) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.emoji_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The image and click listener are set on every call, not only when a cell is
            // inflated, because a recycled convertView still carries the previous emoji's image
            // and listener.
            holder.iv_emoji.setImageResource(list.get(position).getId());
            holder.iv_emoji.setOnClickListener(v -> emojiOnClickListener.onClick(list.get(position).getName() + ""));
            return convertView;
        }

        class ViewHolder {

            ImageView iv_emoji;

            ViewHolder(View view) {
                this.iv_emoji = view.findViewById(R.id.iv_emoji);
            }
        }

    }

}
