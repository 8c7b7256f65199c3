package com.tencent.game.chat.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.R;
import com.tencent.game.chat.models.IMessage;
import com.tencent.game.chat.utils.SpannableMaker;

/**
 * A text message; its emoji tags ("[微笑]") show as images. A message of one's own that could not
 * be sent shows the failed mark.
 */
public class TxtViewHolder<MESSAGE extends IMessage> extends UserMessageViewHolder<MESSAGE> {

    private final TextView mMsgTv;
    private final ImageView mFailedIv;

    public TxtViewHolder(View itemView, boolean isSender, RequestOptions options) {
        super(itemView, isSender, options);
        mMsgTv = itemView.findViewById(R.id.tv_msgitem_message);
        mFailedIv = itemView.findViewById(R.id.iv_msgitem_failed);
    }

    @Override
    public void onBind(MESSAGE message) {
        bindUser(message);
        String text = message.getContent() != null ? message.getContent().getText() : "";
        mMsgTv.setText(SpannableMaker.buildEmotionSpannable(mMsgTv.getContext(), text == null ? "" : text,
                (int) (mMsgTv.getTextSize() * 1.3f)));
        if (mFailedIv != null) {
            mFailedIv.setVisibility(message.isSend() == -1 ? View.VISIBLE : View.GONE);
        }
        bindBody(mMsgTv, message);
    }
}
