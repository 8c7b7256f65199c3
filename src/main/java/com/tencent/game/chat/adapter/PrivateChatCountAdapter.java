package com.tencent.game.chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.chat.entity.UserListBean;
import com.tencent.game.chat.entity.message.ChatListResponse;
import com.tencent.game.chat.utils.ChatSqlUtils;
import com.tencent.game.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The users this user has private conversations with, each with its count of unread messages (the
 * badge is hidden at 0). A tap opens the conversation.
 */
public class PrivateChatCountAdapter extends RecyclerView.Adapter<PrivateChatCountAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ChatListResponse.PrivateChatBean bean);
    }

    private final List<ChatListResponse.PrivateChatBean> mList = new ArrayList<>();
    private final RequestOptions mOptions = new RequestOptions()
            .placeholder(R.mipmap.chat_user_holder)
            .error(R.mipmap.chat_user_holder);
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setData(List<ChatListResponse.PrivateChatBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * All unread private messages.
     */
    public int getUnreadCount() {
        int count = 0;
        for (ChatListResponse.PrivateChatBean bean : mList) {
            count += bean.getUnreadCount();
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_private_chat_count, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatListResponse.PrivateChatBean bean = mList.get(position);
        UserListBean user = ChatSqlUtils.getUserListBean(bean.getUserId());
        String nickName = !TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : user.getNickName();
        String avatar = !TextUtils.isEmpty(bean.getAvatar()) ? bean.getAvatar() : user.getAvatar();
        holder.name.setText(TextUtils.isEmpty(nickName) ? bean.getUserId() : nickName);
        GlideApp.with(holder.avatar.getContext())
                .load(TextUtils.isEmpty(avatar) || avatar.startsWith("http") ? avatar : App.getBaseUrl() + avatar)
                .apply(mOptions)
                .circleCrop()
                .into(holder.avatar);
        if (bean.getUnreadCount() > 0) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(bean.getUnreadCount() > 99 ? "99+" : String.valueOf(bean.getUnreadCount()));
        } else {
            holder.count.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(bean);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_private_avatar);
            name = itemView.findViewById(R.id.tv_private_name);
            count = itemView.findViewById(R.id.tv_private_count);
        }
    }
}
