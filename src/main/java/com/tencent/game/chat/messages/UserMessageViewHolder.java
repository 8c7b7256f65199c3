package com.tencent.game.chat.messages;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.chat.entity.UserListBean;
import com.tencent.game.chat.models.IMessage;
import com.tencent.game.chat.utils.ChatSqlUtils;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.ViewUtil;

/**
 * A row with its sender: avatar, name, level badge and the time of day. The sender's profile comes
 * from the local store, else from the message itself.
 */
public abstract class UserMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

    protected final boolean mIsSender;
    protected final RequestOptions options;
    private final ImageView mAvatarIv;
    private final TextView mDisplayNameTv;
    private final TextView mTimeTv;
    private final ImageView mLevelIv;

    public UserMessageViewHolder(View itemView, boolean isSender, RequestOptions options) {
        super(itemView);
        this.mIsSender = isSender;
        this.options = options;
        mAvatarIv = itemView.findViewById(R.id.iv_msgitem_avatar);
        mDisplayNameTv = itemView.findViewById(R.id.tv_msgitem_sender_display_name);
        mTimeTv = itemView.findViewById(R.id.tv_msgitem_sender_time);
        mLevelIv = itemView.findViewById(R.id.iv_level);
    }

    protected void bindUser(MESSAGE message) {
        UserListBean user = ChatSqlUtils.getUserListBean(message.getUserId());
        String nickName = !TextUtils.isEmpty(user.getNickName()) ? user.getNickName()
                : message.getContent() != null ? message.getContent().getNickName() : null;
        String avatar = !TextUtils.isEmpty(user.getAvatar()) ? user.getAvatar()
                : message.getContent() != null ? message.getContent().getAvatar() : null;
        int level = user.getLevel() != 0 ? user.getLevel()
                : message.getContent() != null ? message.getContent().getLevel() : 0;
        mDisplayNameTv.setText(TextUtils.isEmpty(nickName) ? message.getUserId() : nickName);
        String time = message.getCurTime();
        mTimeTv.setText(time != null && time.contains(" ") ? time.substring(time.indexOf(' ') + 1) : time);
        GlideApp.with(mAvatarIv.getContext())
                .load(TextUtils.isEmpty(avatar) || avatar.startsWith("http") ? avatar : App.getBaseUrl() + avatar)
                .apply(options)
                .circleCrop()
                .into(mAvatarIv);
        if (level != 0) {
            mLevelIv.setVisibility(View.VISIBLE);
            ViewUtil.setChatUserLevel(mLevelIv.getContext(), mLevelIv, level);
        } else {
            mLevelIv.setVisibility(View.GONE);
        }
        mAvatarIv.setOnClickListener(v -> {
            if (mAvatarClickListener != null) {
                mAvatarClickListener.onAvatarClick(message);
            }
        });
    }

    /**
     * Clicks and long clicks on the message body go to the adapter's listeners.
     */
    protected void bindBody(View body, MESSAGE message) {
        body.setOnClickListener(v -> {
            if (mMsgClickListener != null) {
                mMsgClickListener.onMessageClick(v, message);
            }
        });
        body.setOnLongClickListener(v -> {
            if (mMsgLongClickListener != null) {
                mMsgLongClickListener.onMessageLongClick(v, message);
                return true;
            }
            return false;
        });
    }
}
