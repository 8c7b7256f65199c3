/*
 * Renders join, system and red-packet notices in one text line that stays hidden until onBind
 * decides to show it. The message's chatType picks the branch. A join notice welcomes the sender
 * unless the sender is the logged-in user. A system notice shows its text. A red-packet notice
 * adds an icon and leaves its text and visibility to the chat float settings fetched through
 * ConstantManager.
 */
package com.tencent.game.chat.messages;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.R;
import com.tencent.game.chat.entity.UserListBean;
import com.tencent.game.chat.models.IMessage;
import com.tencent.game.chat.utils.ChatSqlUtils;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;

import java.text.MessageFormat;

/**
 * 聊天室欢迎信息
 */

public class JoinMessageHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
    private boolean mIsSender;

    private TextView tv_join_message;

    private RequestOptions options;


    public JoinMessageHolder(View itemView, boolean isSender, RequestOptions options) {
        super(itemView);
        this.mIsSender = isSender;
        this.options = options;
        tv_join_message = itemView.findViewById(R.id.tv_join_message);
        // Starts hidden; for a chatType outside the three handled ones, onBind changes nothing, so
        // the row keeps its current state.
        tv_join_message.setVisibility(View.GONE);

    }

    @Override
    public void onBind(MESSAGE message) {
        UserListBean userListBean = ChatSqlUtils.getUserListBean(message.getUserId());
        // When nobody is logged in, the comparison value is "", so every join notice with a
        // non-empty user id gets a welcome; if the logged-in id is 42, a join from "42" is hidden.
        if (message.getChatType().equals(IMessage.MessageType.JoinMessage.name()) && !message.getUserId().equals(String.valueOf(UserManager.getInstance().isLogin() ? (Object) UserManager.getInstance().getUserInfo().getUserInfo().getUserId() : ""))) {
            // Clears drawables because a red-packet bind may have left its icon on this reused
            // view.
            tv_join_message.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_join_message.setVisibility(View.VISIBLE);
            tv_join_message.setText(MessageFormat.format("欢迎{0}加入聊天室", userListBean.getNickName()));
        } else if (message.getChatType().equals(IMessage.MessageType.JoinMessage.name())) {
            tv_join_message.setVisibility(View.GONE);
        }
        if (message.getChatType().equals(IMessage.MessageType.SystemMessage.name())) {
            tv_join_message.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_join_message.setText(MessageFormat.format("{0}", message.getContent().getText()));
            tv_join_message.setVisibility(View.VISIBLE);
        }
        if (message.getChatType().equals(IMessage.MessageType.RedPacketCollarMessage.name())) {
            Drawable drawable = tv_join_message.getContext().getResources().getDrawable(R.mipmap.small_hongbao);
            tv_join_message.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // Text and visibility are set only inside the callback; the error handler does
            // nothing, so on failure the view keeps its earlier text and visibility.
            ConstantManager.getInstance().getChatFloat(chatFloatJson -> {
                if (chatFloatJson.isShowHbHistory()) {
                    if (chatFloatJson.isShowHbMoney()) {
                        // MessageFormat formats the Double with the default locale's number
                        // format, so in an English locale 1234.5678 shows as 1,234.568.
                        tv_join_message.setText(StringUtil.makeHtml(MessageFormat.format("{0}领取了<font color=\"#ff9800\">{1}</font>元红包", userListBean.getNickName(), Double.valueOf(message.getContent().getMoney()))));
                    } else {
                        tv_join_message.setText(StringUtil.makeHtml(MessageFormat.format("{0}领取了红包", userListBean.getNickName())));
                    }
                    tv_join_message.setVisibility(View.VISIBLE);
                } else {
                    tv_join_message.setVisibility(View.GONE);
                }
            }, throwable -> {
            });
        }
    }
}
