package com.tencent.game.chat.messages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.chat.adapter.MsgListAdapter;
import com.tencent.game.chat.models.IMessage;

/**
 * A row of the chat list. The adapter hands every holder its click listeners; onBind fills the
 * row with one message.
 */
public abstract class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {

    protected MsgListAdapter.OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    protected MsgListAdapter.OnMsgClickListener<MESSAGE> mMsgClickListener;
    protected MsgListAdapter.OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
    }

    public void setListeners(MsgListAdapter.OnAvatarClickListener<MESSAGE> avatarClickListener,
                             MsgListAdapter.OnMsgClickListener<MESSAGE> msgClickListener,
                             MsgListAdapter.OnMsgLongClickListener<MESSAGE> msgLongClickListener) {
        this.mAvatarClickListener = avatarClickListener;
        this.mMsgClickListener = msgClickListener;
        this.mMsgLongClickListener = msgLongClickListener;
    }

    public abstract void onBind(MESSAGE message);
}
