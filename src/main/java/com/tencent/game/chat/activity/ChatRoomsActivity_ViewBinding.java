/*
 * Binds rvChatroom from the activity's decor view or from a given source view, failing if the view
 * is absent. unbind clears the field and the target, so a second call throws
 * IllegalStateException.
 */
package com.tencent.game.chat.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.game.R;

public class ChatRoomsActivity_ViewBinding implements Unbinder {
    private ChatRoomsActivity target;

    public ChatRoomsActivity_ViewBinding(ChatRoomsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatRoomsActivity_ViewBinding(ChatRoomsActivity target, View source) {
        this.target = target;

        target.rvChatroom = Utils.findRequiredViewAsType(source, R.id.rv_chatroom, "field 'rvChatroom'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChatRoomsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call hit the check above.
        this.target = null;

        target.rvChatroom = null;
    }
}
