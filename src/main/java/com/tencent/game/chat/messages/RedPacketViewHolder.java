package com.tencent.game.chat.messages;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.tencent.game.App;
import com.tencent.game.LiteOrmTable.HongBaoModel;
import com.tencent.game.R;
import com.tencent.game.chat.models.IMessage;

/**
 * A red packet sent to the room: its name and greeting, and whether this user has opened it
 * already (the opened packets are kept in the local store).
 */
public class RedPacketViewHolder<MESSAGE extends IMessage> extends UserMessageViewHolder<MESSAGE> {

    private final View mPacket;
    private final TextView mNameTv;
    private final TextView mStateTv;

    public RedPacketViewHolder(View itemView, boolean isSender, RequestOptions options) {
        super(itemView, isSender, options);
        mPacket = itemView.findViewById(R.id.ll_red_packet);
        mNameTv = itemView.findViewById(R.id.tv_red_packet_name);
        mStateTv = itemView.findViewById(R.id.tv_red_packet_state);
    }

    @Override
    public void onBind(MESSAGE message) {
        bindUser(message);
        String name = message.getContent().getName();
        String greeting = message.getContent().getMessage();
        mNameTv.setText(!TextUtils.isEmpty(greeting) ? greeting : !TextUtils.isEmpty(name) ? name : "恭喜发财，大吉大利");
        mStateTv.setText(isOpened(redPacketId(message)) ? "已领取" : "领取红包");
        bindBody(mPacket, message);
    }

    /**
     * The packet's id: redPacketId, else hongbaoId.
     */
    public static String redPacketId(IMessage message) {
        String id = message.getContent().getRedPacketId();
        return !TextUtils.isEmpty(id) ? id : message.getContent().getHongbaoId();
    }

    /**
     * Whether this packet is in the local store of opened packets.
     */
    public static boolean isOpened(String redPacketId) {
        if (TextUtils.isEmpty(redPacketId)) {
            return false;
        }
        return !App.getLiteOrm().query(new QueryBuilder<>(HongBaoModel.class).whereEquals("hongBaoId", redPacketId)).isEmpty();
    }
}
