/*
 * Activity that lists chat rooms in a three-column grid. onCreate sets up the layout, the view
 * binding and the RecyclerView, then requests chat init data with the argument "2". The room list
 * from the result goes into ChatRoomsAdapter. Each cell loads its room icon with Glide from the
 * app's base URL. A tap on a cell opens a route built from that room's id through Router.
 */
package com.tencent.game.chat.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.baserecycler.BaseHolder;
import com.tencent.game.baserecycler.GridDividerDecoration;
import com.tencent.game.baserecycler.ItemClickSupport;
import com.tencent.game.baserecycler.ListBaseAdapter;
import com.tencent.game.chat.entity.ChatInitEntity;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.util.GlideApp;

import java.text.MessageFormat;

public class ChatRoomsActivity extends BaseActivity {

    @BindView(R.id.rv_chatroom)
    RecyclerView rvChatroom;
    ChatRoomsAdapter chatRoomsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must come first, because the request callback uses chatRoomsAdapter, which
        // initView creates.
        initView();
        initData();
    }

    private void initData() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).initChat("2"), new RequestObserver.OnResultCallback<ChatInitEntity>() {
            @Override
            public void onResult(final ChatInitEntity chatInitEntity) {
                // Hands the room list from the response to the adapter.
                chatRoomsAdapter.fillList(chatInitEntity.getRoomInfoList());
            }
        });
    }


    private void initView() {
        setContentView(R.layout.activity_chat_rooms);
        // Binding must follow setContentView so that rv_chatroom can be found in the window's
        // views.
        ButterKnife.bind(this);
        rvChatroom.setLayoutManager(new GridLayoutManager(this, 3));
        chatRoomsAdapter = new ChatRoomsAdapter(this);
        rvChatroom.setAdapter(chatRoomsAdapter);
        rvChatroom.addItemDecoration(new GridDividerDecoration(this,
                0, R.drawable.divider_10));
        // The tapped position indexes the adapter's data list; room id 5 gives the route
        // "#/chat/index.html#/room/5".
        ItemClickSupport.addTo(rvChatroom).setOnItemClickListener((recyclerView, position, v) -> Router.startActivity(mContext,
                "#/chat/index.html#/room/" + ((ChatInitEntity.RoomInfoListBean) chatRoomsAdapter.getDataList().get(position)).getId()));
    }

    private class ChatRoomsAdapter extends ListBaseAdapter<ChatInitEntity.RoomInfoListBean, ChatRoomsAdapter.ViewHolder> {
        /**
         * The same placeholder image shows while loading and on failure. The disk cache is turned
         * off, so icons are not served from the disk cache.
         */
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.chat_user_holder)
                .error(R.mipmap.chat_user_holder)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        public ChatRoomsAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(parent, R.layout.item_chat_room);
        }

        @Override
        protected void bindCustomHolder(ViewHolder holder, int position) {
            ChatInitEntity.RoomInfoListBean object = getItem(position);
            // Builds e.g. base URL + "/data/image/room_icon/1234.jpg"; String.valueOf keeps
            // MessageFormat from grouping a number as "1,234".
            GlideApp.with(mContext)
                    .load(MessageFormat.format("{0}/data/image/room_icon/{1}.jpg",
                            App.getBaseUrl(), String.valueOf(object.getId())))
                    .apply(options)
                    .into(holder.roomIcon);
            // MessageFormat renders a null name as the text "null".
            holder.roomName.setText(MessageFormat.format("{0}",
                    object.getName()));
        }

        @Override
        public int getCustomViewType(int position) {
            // Using the position as the view type gives each position its own type, so holders are
            // not reused across positions.
            return position;
        }

        public class ViewHolder extends BaseHolder {
            ImageView roomIcon;
            TextView roomName;

            public ViewHolder(ViewGroup parent, int layoutId) {
                super(parent, layoutId);
                roomIcon = getView(R.id.roomIcon);
                roomName = getView(R.id.roomName);
            }
        }

    }
}
