/*
 * Relays a "more" click from the chat CP dialog to the activity: the listener keeps the activity
 * and the ChatMessage given when it is built, and MoreClickLisenter hands that message to
 * showChatPermissionDialog.
 */
package com.tencent.game.chat.activity;

import com.tencent.game.chat.entity.ChatMessage;
import com.tencent.game.main.view.LBDialog;

class RoomChatActivity$4 implements LBDialog.ChatCpDialog.MoreClickLisenter {
    final  RoomChatActivity this$0;
    final  ChatMessage val$message;

    RoomChatActivity$4(RoomChatActivity activity, ChatMessage message) {
        this.this$0 = activity;
        this.val$message = message;
    }

    @Override
    public void MoreClickLisenter() {
        this.this$0.showChatPermissionDialog(this.val$message);
    }
}
