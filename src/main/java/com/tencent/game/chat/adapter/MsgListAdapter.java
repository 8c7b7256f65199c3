package com.tencent.game.chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.R;
import com.tencent.game.chat.messages.BaseMessageViewHolder;
import com.tencent.game.chat.messages.BetInfoViewHolder;
import com.tencent.game.chat.messages.JoinMessageHolder;
import com.tencent.game.chat.messages.PhotoViewHolder;
import com.tencent.game.chat.messages.RedPacketViewHolder;
import com.tencent.game.chat.messages.TxtViewHolder;
import com.tencent.game.chat.models.IMessage;
import com.tencent.game.service.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat room's messages, oldest first. Text and pictures are drawn on the right for this user's
 * own messages and on the left for others'; bets, red packets and room events (joins, system
 * notices, opened red packets) have rows of their own.
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<BaseMessageViewHolder<MESSAGE>> {

    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int TYPE_SEND_PHOTO = 3;
    private static final int TYPE_RECEIVE_PHOTO = 4;
    private static final int TYPE_BET = 5;
    private static final int TYPE_RED_PACKET = 6;
    private static final int TYPE_EVENT = 7;

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(View view, MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(View view, MESSAGE message);
    }

    private final List<MESSAGE> mItems = new ArrayList<>();
    private final RequestOptions mOptions;
    private OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    private OnMsgClickListener<MESSAGE> mMsgClickListener;
    private OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;

    public MsgListAdapter(RequestOptions options) {
        this.mOptions = options;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        this.mAvatarClickListener = listener;
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        this.mMsgClickListener = listener;
    }

    public void setOnMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        this.mMsgLongClickListener = listener;
    }

    /**
     * The messages shown, oldest first (a copy).
     */
    public List<MESSAGE> getMessageList() {
        return new ArrayList<>(mItems);
    }

    /**
     * Shows these messages instead of the ones shown.
     */
    public void setMessages(List<MESSAGE> messages) {
        mItems.clear();
        if (messages != null) {
            mItems.addAll(messages);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds a message at the end unless one with the same message id is shown already.
     *
     * @return whether it was added
     */
    public boolean addToEnd(MESSAGE message) {
        if (indexOf(message) >= 0) {
            return false;
        }
        mItems.add(message);
        notifyItemInserted(mItems.size() - 1);
        return true;
    }

    /**
     * Puts older messages before the ones shown, leaving out those shown already.
     */
    public void addToStart(List<MESSAGE> messages) {
        List<MESSAGE> older = new ArrayList<>();
        for (MESSAGE message : messages) {
            if (indexOf(message) < 0) {
                older.add(message);
            }
        }
        mItems.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    public void remove(MESSAGE message) {
        int index = mItems.indexOf(message);
        if (index >= 0) {
            mItems.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * The position of the same message: the same object, or the same message id.
     */
    private int indexOf(MESSAGE message) {
        String messageId = message.getContent() != null ? message.getContent().getMessageId() : null;
        for (int i = 0; i < mItems.size(); i++) {
            MESSAGE item = mItems.get(i);
            if (item == message) {
                return i;
            }
            if (!TextUtils.isEmpty(messageId) && item.getContent() != null
                    && messageId.equals(item.getContent().getMessageId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE message = mItems.get(position);
        String type = message.getChatType() == null ? "" : message.getChatType();
        boolean mine = UserManager.getInstance().isTheSameUser(message.getUserId());
        switch (type) {
            case "TextMessage":
            case "WelcomeTextMessage":
                return mine ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
            case "ImageMessage":
            case "Base64ImageMessage":
            case "SendImgMessage":
                return mine ? TYPE_SEND_PHOTO : TYPE_RECEIVE_PHOTO;
            case "PushCPBetMessage":
                return TYPE_BET;
            case "RedPacketMessage":
                return TYPE_RED_PACKET;
            default:
                return TYPE_EVENT;
        }
    }

    @NonNull
    @Override
    public BaseMessageViewHolder<MESSAGE> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseMessageViewHolder<MESSAGE> holder;
        switch (viewType) {
            case TYPE_SEND_TEXT:
                holder = new TxtViewHolder<>(inflater.inflate(R.layout.item_chat_send_text, parent, false), true, mOptions);
                break;
            case TYPE_RECEIVE_TEXT:
                holder = new TxtViewHolder<>(inflater.inflate(R.layout.item_chat_receive_text, parent, false), false, mOptions);
                break;
            case TYPE_SEND_PHOTO:
                holder = new PhotoViewHolder<>(inflater.inflate(R.layout.item_chat_send_photo, parent, false), true, mOptions);
                break;
            case TYPE_RECEIVE_PHOTO:
                holder = new PhotoViewHolder<>(inflater.inflate(R.layout.item_chat_receive_photo, parent, false), false, mOptions);
                break;
            case TYPE_BET:
                holder = new BetInfoViewHolder<>(inflater.inflate(R.layout.item_chat_bet, parent, false), false, mOptions);
                break;
            case TYPE_RED_PACKET:
                holder = new RedPacketViewHolder<>(inflater.inflate(R.layout.item_chat_red_packet, parent, false), false, mOptions);
                break;
            default:
                holder = new JoinMessageHolder<>(inflater.inflate(R.layout.item_join_message, parent, false), false, mOptions);
                break;
        }
        holder.setListeners(mAvatarClickListener, mMsgClickListener, mMsgLongClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMessageViewHolder<MESSAGE> holder, int position) {
        holder.onBind(mItems.get(position));
    }
}
