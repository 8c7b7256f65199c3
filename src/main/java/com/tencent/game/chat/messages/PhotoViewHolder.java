package com.tencent.game.chat.messages;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.chat.entity.ChatMessage;
import com.tencent.game.chat.models.IMessage;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;

/**
 * An image message: the uploaded picture or gif (its thumbnail when there is one), or a picture
 * sent inline as base64. The picture keeps its proportions within 150dp.
 */
public class PhotoViewHolder<MESSAGE extends IMessage> extends UserMessageViewHolder<MESSAGE> {

    private final ImageView mPhotoIv;

    public PhotoViewHolder(View itemView, boolean isSender, RequestOptions options) {
        super(itemView, isSender, options);
        mPhotoIv = itemView.findViewById(R.id.iv_msgitem_photo);
    }

    @Override
    public void onBind(MESSAGE message) {
        bindUser(message);
        ChatMessage.ContentBean content = message.getContent();
        int max = ViewUtil.dip2px(mPhotoIv.getContext(), 150);
        int width = content.getImg_width();
        int height = content.getImg_height();
        ViewGroup.LayoutParams params = mPhotoIv.getLayoutParams();
        if (width > 0 && height > 0) {
            float scale = Math.min(1f, (float) max / Math.max(width, height));
            params.width = Math.max(1, (int) (width * scale));
            params.height = Math.max(1, (int) (height * scale));
        } else {
            params.width = max;
            params.height = max;
        }
        mPhotoIv.setLayoutParams(params);
        if (!TextUtils.isEmpty(content.getImgBase64())) {
            mPhotoIv.setImageBitmap(StringUtil.base64ToBitmap(content.getImgBase64()));
        } else {
            GlideApp.with(mPhotoIv.getContext())
                    .load(imageUrl(message))
                    .apply(options)
                    .into(mPhotoIv);
        }
        bindBody(mPhotoIv, message);
    }

    /**
     * The address of the message's picture, the thumbnail first; a path is read from the base URL.
     */
    public static String imageUrl(IMessage message) {
        ChatMessage.ContentBean content = message.getContent();
        String path = !TextUtils.isEmpty(content.getThumbnail()) ? content.getThumbnail() : content.getImg();
        if (TextUtils.isEmpty(path)) {
            path = content.getImgUrl();
        }
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        return App.getBaseUrl() + path;
    }
}
