/*
 * Copies a chat message's content fields into a UserListBean and reads or stores such beans
 * through the app's LiteOrm database, looking them up by the userId column. saveUserListBean and
 * tranToUserListBean build the same bean, but only the first saves it.
 */
package com.tencent.game.chat.utils;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.tencent.game.App;
import com.tencent.game.chat.entity.ChatMessage;
import com.tencent.game.chat.entity.UserListBean;

import java.util.List;

public class ChatSqlUtils {
    public static UserListBean getUserListBean(String userId) {
        List<UserListBean> list = App.getLiteOrm().query(new QueryBuilder(UserListBean.class).whereEquals("userId", userId));
        // An unmatched userId gives a freshly built bean rather than null; when several rows share
        // the userId, only the first returned row is used.
        if (list == null || list.size() == 0) {
            return new UserListBean();
        } else {
            return list.get(0);
        }
    }

    public static void saveUserListBean(ChatMessage message) {
        UserListBean userListBean = new UserListBean(message.getContent().getChatUserId(), message.getContent().getUserId(), message.getContent().getNickName(), message.getContent().getAvatar(), message.getContent().getLevel(), message.getContent().getPrivateChat(), message.getContent().getStatus());
        App.getLiteOrm().save(userListBean);
    }

    public static UserListBean tranToUserListBean(ChatMessage message) {
        return new UserListBean(message.getContent().getChatUserId(), message.getContent().getUserId(), message.getContent().getNickName(), message.getContent().getAvatar(), message.getContent().getLevel(), message.getContent().getPrivateChat(), message.getContent().getStatus());
    }
}
