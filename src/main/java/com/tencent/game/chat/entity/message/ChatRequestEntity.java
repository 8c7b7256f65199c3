package com.tencent.game.chat.entity.message;

/**
 * Reply on the chat request topic. status 200 means success; requestId names the request it
 * answers; message is the server's text on failure; response is the payload, whose type depends
 * on the request.
 */
public class ChatRequestEntity<T> {

    private int status;
    private String requestId;
    private String message;
    private T response;

    public int getStatus() {
        return status;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getMessage() {
        return message;
    }

    public T getResponse() {
        return response;
    }
}
