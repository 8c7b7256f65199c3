package com.tencent.game.util;

import android.content.Context;

import com.tencent.game.chat.utils.ChatService;

/**
 * Entry point for controlling the chat connection from outside the chat screens.
 */
public class ChatServiceManaeger {

    private static final ChatServiceManaeger INSTANCE = new ChatServiceManaeger();

    private ChatServiceManaeger() {
    }

    public static ChatServiceManaeger getInstance() {
        return INSTANCE;
    }

    /**
     * Closes the chat connection and its subscriptions; a later start builds them afresh.
     */
    public void stopService(Context context) {
        ChatService.getInstance().onDestroy();
    }
}
