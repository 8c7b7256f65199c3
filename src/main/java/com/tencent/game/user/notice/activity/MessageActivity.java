/*
 * Shows either the user's push messages or a filtered list of notices, chosen by the pass_type
 * value read in onCreate. Each onResume fetches the list again and builds a fresh adapter. The
 * empty text or the list is shown depending on whether any items remain. Value 1 loads push
 * messages into MessageAdapter; any other value loads notices, filters them and uses
 * gmaeMessageAdapter. Tapping a row opens MessageDetailActivity with the same pass_type and the
 * tapped item.
 */
package com.tencent.game.user.notice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.Notice;
import com.tencent.game.entity.PushMessage;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.LoadMoreListView;

import java.util.Iterator;
import java.util.List;

/**
 * 最新消息/游戏公告
 */
public class MessageActivity extends BaseActivity {
    private LoadMoreListView mListView;
    private TextView mEmptyLayout;
    /**
     * List mode: 1 means push messages, 0 means only lottery and sports notices, and any other
     * value means every notice not in status 1; the adapters pass it on to the detail screen.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice);

        mListView = findViewById(R.id.messageListView);
        mEmptyLayout = findViewById(R.id.emptyLayout);
        // A route link ("#/message?pass_type=1") brings it as a string.
        String passType = getIntent().getStringExtra("pass_type");
        // A string of digits wins, so "1" gives 1; otherwise the int extra is read, and Bundle
        // returns the default 0 when the key is absent or holds a non-int value such as "abc".
        type = passType != null && passType.matches("\\d+") ? Integer.parseInt(passType) : getIntent().getIntExtra("pass_type",0);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the screen comes back,
        // for example after a message is read or deleted in the detail screen.
        getData();
    }
    /**
     * Both branches go through RequestObserver with this activity and a loading text; the callback
     * sets a new adapter, so the list is rebuilt from scratch on every call.
     */
    private void getData(){
        if (type == 1){
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).queryPushMessageAll(), list -> {
                // A null or empty reply shows the empty text and hides the list.
                if (list != null && list.size() > 0){
                    mEmptyLayout.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mListView.setAdapter(new MessageAdapter(list));
                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }, this, "正在加载中...");
        }else {

            //筛选公告：type 为 0 时只保留彩票/体育公告，并去掉状态为 1 的公告
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).queryNoticeAll(), list -> {
                if (list != null && list.size() > 0) {
                    // Removing through the iterator filters in place without a
                    // ConcurrentModificationException. With type 0, a notice of type 5 and status
                    // 0 stays, one of type 3 goes, and one of type 6 with status 1 goes; with type
                    // 2 only the status-1 notice goes.
                    Iterator<Notice> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Notice item = iterator.next();
                        if (type == 0 && item.getNoticeType() != 5 && item.getNoticeType() != 6) {
                            iterator.remove();
                        } else if(item.getStatus() == 1){
                            iterator.remove();
                        }
                    }
                    // Filtering can empty a non-empty reply, so visibility is decided again here.
                    if (list.size() > 0) {
                        mEmptyLayout.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                    mListView.setAdapter(new gmaeMessageAdapter(list));
                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }, this, "正在加载中...");
        }
    }
   
    /**
     * Inner class so it can read the activity's type and call startActivity; it works on the
     * filtered list it is given.
     */
    private class gmaeMessageAdapter extends BaseAdapter{
        private List<Notice> mData;

        public gmaeMessageAdapter(List<Notice> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Notice getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then reused, so every field and the click listener are
            // set again on each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newest_message, null);
            }
            Notice data = getItem(position);
            TextView messageTitle = (TextView) ViewUtil.getAdapterView(convertView, R.id.messageTitle);
            TextView messageTime = (TextView) ViewUtil.getAdapterView(convertView, R.id.messageTime);
            TextView messageType = (TextView) ViewUtil.getAdapterView(convertView,R.id.messageType);
            messageTitle.setText(data.getNoticeTitle());
            // Types 1 to 10 get a label; any other type sets no text here.
            switch (data.getNoticeType()){
                case (1):messageType.setText("滚动公告");break;
                case (2):messageType.setText("登录公告");break;
                case (3):messageType.setText("推广公告");break;
                case (4):messageType.setText("注册公告");break;
                case (5):messageType.setText("彩票公告");break;
                case (6):messageType.setText("体育公告");break;
                case (7):messageType.setText("充值公告");break;
                case (8):messageType.setText("手机端弹窗公告");break;
                case (9):messageType.setText("充值维护");break;
                case (10):messageType.setText("真人游戏公告");break;
            }
            // Uses the update time, or the add time when the update time is null or empty.
            messageTime.setText(TextUtils.isEmpty(data.getUpdateTime()) ? data.getAddTime() : data.getUpdateTime());
            // The listener captures this position's notice, so a reused row opens the item it now
            // shows.
            convertView.setOnClickListener(v -> {
                startIntent(data,v);
            });
            return convertView;
        }
        /**
         * The detail screen reads pass_type to decide whether DATA holds a Notice or a
         * PushMessage, so both extras must be sent together.
         */
        private void startIntent(Notice data,View v){
            Intent intent = new Intent(v.getContext(), MessageDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("pass_type",type);
            bundle.putSerializable(MessageDetailActivity.DATA, data);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    class MessageAdapter extends BaseAdapter {
        private List<PushMessage> mData;

        public MessageAdapter(List<PushMessage> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public PushMessage getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newest_message, null);
            }
            PushMessage data = getItem(position);
            TextView messageTitle = (TextView) ViewUtil.getAdapterView(convertView, R.id.messageTitle);
            TextView messageTime = (TextView) ViewUtil.getAdapterView(convertView, R.id.messageTime);
            TextView unRead = (TextView) ViewUtil.getAdapterView(convertView, R.id.tv_unread);

            messageTitle.setText(data.getMessageTitle());

            // A read status of 0 counts as unread; any other value hides the badge.
            if (data.getReadStatus() == 0){
                unRead.setVisibility(View.VISIBLE);
            }else {
                unRead.setVisibility(View.GONE);
            }
            messageTime.setText(StringUtil.getStringDate(data.getAddTime(),"yyyy-MM-dd HH:mm:ss"));

            convertView.setOnClickListener(v -> {
                // For an unread message, the detail screen opens only after modifyReadStatus
                // succeeds. The badge is then hidden and the local item set to 1, so later binds
                // and taps skip the request. Messages already read open at once.
                if (data.getReadStatus() == 0){
                    RequestObserver.buildRequest(RetrofitFactory.get(Api.class).modifyReadStatus(data.getId()), s -> {
                        unRead.setVisibility(View.GONE);
                        data.setReadStatus(1);
                        startIntent(data,v);
                    });
                }else {
                    startIntent(data,v);
                }
            });
            return convertView;
        }
        private void startIntent(PushMessage data,View v){
            Intent intent = new Intent(v.getContext(), MessageDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("pass_type",type);
            bundle.putSerializable(MessageDetailActivity.DATA, data);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
