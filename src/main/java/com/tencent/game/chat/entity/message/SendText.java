package com.tencent.game.chat.entity.message;

/**
 * Body of a chat send, written to JSON by Gson: the text content or the image info, the client's
 * message id and the message type.
 */
public class SendText {

    private String content;
    private Object imgInfo;
    private String messageId;
    private String type;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgInfo(Object imgInfo) {
        this.imgInfo = imgInfo;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
