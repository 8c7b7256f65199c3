/*
 * Declares the contract between a chat screen and its presenter, with View extending
 * BaseView<Presenter> and Presenter extending BasePresenter. The view hands the presenter screen
 * state on request: the message list and its adapters, the activity and context, the room id, user
 * id and chat name, and the output image file. It also receives result callbacks such as
 * delSuccess, speakSuccess, setTopResults and setChatFloat. The presenter takes the user's actions
 * on a room or a message: moderation, image and emoticon upload, private chats, red-packet
 * handling and the float settings.
 */
package com.tencent.game.chat.contract;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.chat.adapter.MsgListAdapter;
import com.tencent.game.chat.adapter.PrivateChatCountAdapter;
import com.tencent.game.chat.entity.ChatEmotionsEntity;
import com.tencent.game.chat.entity.ChatFloatJson;
import com.tencent.game.chat.entity.ChatInitEntity;
import com.tencent.game.chat.entity.ChatMessage;
import com.tencent.game.chat.entity.message.ChatListResponse;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.entity.cp.Lottery;
import com.tencent.game.util.stream.Stream;

import java.io.File;
import java.util.List;

public interface ChatContract {

    interface View extends BaseView<Presenter> {

        List<ChatMessage> getChatMessageList();

        MsgListAdapter<ChatMessage> getMsgListAdapter();

        PrivateChatCountAdapter getPrivateChatCountAdapter();

        AppCompatActivity getActivity();

        File getOutputImage();

        int getChatRoomId();

        String getChatUserId();

        ChatInitEntity getChatEntity();

        void delSuccess();

        void setRemoveAllMessageSuccess();

        void speakSuccess();

        void banImgSuccess();

        /**
         * Despite its name, getUserInfo is a push: it receives a ChatInitEntity.UserInfoBean
         * rather than returning one.
         */
        void getUserInfo(ChatInitEntity.UserInfoBean userInfoBean);

        void notifyPrivateAdapter();

        void setTopResults(List<Lottery> list);

        void notifyDataSiglePage(int gameId, OpenInfo openInfo);

        Context getContext();

        void hideExpandChatBtn();

        String getChatName();

        RecyclerView getMsgListView();

        void setChatFloat(ChatFloatJson chatFloatJson);
    }

    interface Presenter extends BasePresenter {

        void userGet(String userId, int roomId);

        void showPrivateDialog(ChatListResponse response, String userId);

        void showPrivateChatDialog(ChatListResponse response);

        void refreshPrivateListDialog(ChatListResponse chatListResponse);

        void showMessageDetail(ChatMessage message);

        void showChatLeaderBoardDialog(int roomId);

        void notifyPrivateChat(List<ChatListResponse.PrivateChatBean> list);

        /**
         * removeMessage, kick, gag and banImg share one argument shape: the room id as int, the
         * target user id as long and the message id as String. Each moderation action therefore
         * names both the user and the message it came from.
         */
        void removeMessage(int roomId, long delUserId, String msgId);

        void removeAllMessage(int roomId);

        void kick(int roomId, long delUserId, String msgId);

        void gag(int roomId, long delUserId, String msgId);

        void banImg(int roomId, long delUserId, String msgId);

        /**
         * upImg and sendEmoticons take the room id as a String, while the moderation methods take
         * an int, so callers must convert between the two.
         */
        void upImg(String filePath, int width, int height, String roomId);

        void sendEmoticons(ChatEmotionsEntity.ChatEmoticons emoticon, int width, String roomId);

        /**
         * getOpenInfo returns nothing; its OpenInfo arrives later through the Stream.Consumer
         * callback.
         */
        void getOpenInfo(int gameId, int pageSize, Stream.Consumer<OpenInfo> callback);

        /**
         * getGames returns game ids as a List<Integer>, while saveGames takes them as a single
         * String, so a caller must format the list before saving.
         */
        List<Integer> getGames(int roomId);

        void saveGames(int roomId, String gameIds);

        void getTopResults(Integer gameId, Integer topNum);

        void getChatRedPacket(ChatMessage message);

        void initRedPacketDis();

        void getChatFloat();
    }
}
