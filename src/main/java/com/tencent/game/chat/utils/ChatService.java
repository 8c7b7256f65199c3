/*
 * Keeps one process-wide STOMP-over-WebSocket chat session for a room, plus the in-memory message
 * state that backs the chat screens. startService or inChat reach connectService and then
 * connectStomp; on the OPENED lifecycle event connectGreetings subscribes to the per-user reply
 * queue, the room topic, the system queue and the private queue, and sends a join request one
 * second later. Each request carries an md5 requestId that is recorded in stompRequestMap once the
 * send completes, and the reply-queue handler uses it to pick the response type. Room, system and
 * private messages go through addNewMsg, which updates mData and chatListResponse and notifies the
 * UI by local broadcasts and RxBus events, while startInterval marks queued room messages as
 * failed after two minutes.
 */
package com.tencent.game.chat.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.chat.activity.RoomChatActivity;
import com.tencent.game.chat.client.LifecycleEvent;
import com.tencent.game.chat.client.Stomp;
import com.tencent.game.chat.client.StompClient;
import com.tencent.game.chat.client.StompHeader;
import com.tencent.game.chat.client.StompMessage;
import com.tencent.game.chat.entity.ChatListIdSortClass;
import com.tencent.game.chat.entity.ChatMessage;
import com.tencent.game.chat.entity.UserListBean;
import com.tencent.game.chat.entity.message.ChatListResponse;
import com.tencent.game.chat.entity.message.ChatRequestEntity;
import com.tencent.game.chat.entity.message.SendText;
import com.tencent.game.chat.models.IMessage;
import com.tencent.game.cp.SoundEffect;
import com.tencent.game.rxevent.AddReadRecord;
import com.tencent.game.rxevent.ChatHisListEvent;
import com.tencent.game.rxevent.ChatInfoEvent;
import com.tencent.game.rxevent.ChatPrivateMsgEvent;
import com.tencent.game.rxevent.ChatUserStatusEvent;
import com.tencent.game.rxevent.ImageKeyEvent;
import com.tencent.game.rxevent.JoinMsgEvent;
import com.tencent.game.rxevent.PrivateChatMsgEvent;
import com.tencent.game.rxevent.RedPacketCollarEvent;
import com.tencent.game.rxevent.RevokeUserMessage;
import com.tencent.game.rxevent.SocketStatusEvent;
import com.tencent.game.service.ActivityManager;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.LotteryManager;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.BroadcastUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.ListUtil;
import com.tencent.game.util.NetUtil;
import com.tencent.game.util.StringUtil;

import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChatService {

    /**
     * 定义一个variable可以直接使用，避免多次创建对象消耗资源
     */
    private static volatile ChatService INSTANCE = null;

    /**
     * Current room; sendEchoViaStomp drops any send whose roomId differs from it, and
     * connectGreetings passes it to subMessage to build the room topic.
     */
    private int roomId;
    /**
     * Base server URL; connectStomp appends "/webchat/websocket", and the send paths reuse it to
     * reconnect when the socket is down.
     */
    private String chatUrl;
    /**
     * Key used in the per-user destinations "/user/<fk>/request", "/user/<fk>/v2_queue" and
     * "/user/<fk>/private".
     */
    private String fk;
    private Context mContext;
    private StompClient mStompClient;
    /**
     * Replaced on every startInterval call; addNewMsg disposes it whenever a room or private
     * message arrives.
     */
    private Disposable IntervalDisposable;//定时任务
    private Disposable initDisposable; // 注册
    private Disposable systemDisposable;//公告、系统
    private Disposable privateDisposable;//私聊
    private Disposable userStatusDisposable;//用户身份
    /**
     * Room-topic subscription; subMessage, sendRedPackage and sendEchoViaStomp test it so the
     * topic is subscribed at most once at a time.
     */
    private Disposable stompMessageFlowable;
    private Gson mGson;

    /**
     * Live room message list. chatListResponse is repeatedly given this same list object, so
     * clearing or editing mData also changes the cached response; volatile covers only the
     * reference.
     */
    private volatile List<ChatMessage> mData = new LinkedList<>();
    /**
     * Last successful joinRoom response; stays null until a join reply arrives and is set back to
     * null when the server rejects the room password.
     */
    private ChatListResponse chatListResponse;
    /**
     * Room messages waiting to be sent, queued while disconnected or after a failed send; they are
     * resent after a join and timed out by startInterval.
     */
    private List<ChatMessage> mWaitUploadData = new LinkedList<>();
    /**
     * Private messages queued the same way by sendPrivateMessage and sendPrivate; startInterval
     * only looks at mWaitUploadData, and removePrivateDis clears this list.
     */
    private List<ChatMessage> mPrivateUploadData = new LinkedList<>();
    /**
     * Reset to 0 on OPENED and on the no-network path; the CLOSED handler uses the "automatic
     * reconnect" text only when it equals 1 and the app is in the background.
     */
    private int closeNum = 0;
    /**
     * Text posted with the chat_close SocketStatusEvent; the CLOSED handler picks one of two
     * wordings.
     */
    private String reconnectMsg = "连接已断开，正在重新连接！";//正在重新连接
    /**
     * Process codes passed to addNewMsg to select its branch: history merge, room message, system
     * message or private message.
     */
    private int CHAT_HISTORY = 0;
    private int CHAT_ROOMMSG = 1;
    private int CHAT_SYSMSG = 2;
    private int CHAT_PRIVATE = 3;
    /**
     * Set by onDestroy so the CLOSED event caused by the deliberate disconnect does not reconnect;
     * OPENED clears it again.
     */
    private boolean isDestroy = false;
    /**
     * Maps a requestId to the kind of request sent. Entries are added when a send completes and
     * are removed only after a successful (status 200) reply has been handled.
     */
    private HashMap<String, ChatService.MESSAGETYPE> stompRequestMap = new HashMap<>();
    /**
     * Stored by revokeUserMessage; the addReadRecord and getImageKey reply handlers post this
     * value.
     */
    private String chatUserId;
    /**
     * Stored by revokeUserMessage; the revoke reply handler posts it in RevokeUserMessage.
     */
    private String chatMsgId;
    private SoundEffect soundEffect;
    /**
     * Holds a room message whose sender profile was requested through getUserInfo, keyed by that
     * requestId; the reply handler passes it to addNewMsg on success or failure.
     */
    private HashMap<String, ChatMessage> waitGetUserInfoMap = new HashMap<>();
    /**
     * Last lifecycle type seen. A CLOSED event that follows another CLOSED is ignored, so a run of
     * close events starts only one reconnect until OPENED is seen again.
     */
    private LifecycleEvent.Type conntentType = null;
    private String imageKey = "imageKey";
    private String imageKeyTime = "imageKeyTime";

    // 为了避免多线程同步问题而使用 synchronized
    public static ChatService getInstance() {
        if (INSTANCE == null) {
            synchronized (LotteryManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ChatService();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Stores the context, builds a fresh Gson on each call, creates the SoundEffect only once, and
     * then runs connectService, which tears down old subscriptions and connects to chatUrl.
     */
    public void startService(Context mContext, int roomId, String chatUrl, String fk) {
        this.mContext = mContext;
        mGson = new Gson();
        if (soundEffect == null) {
            soundEffect = new SoundEffect(mContext);
        }
        connectService(chatUrl, fk, roomId);
    }

    /**
     * Reconnects from scratch when there is no cached room data, the cached list is empty, or it
     * belongs to another user. Otherwise a logged-in user, or a request for the cached room, gets
     * the cached list rebroadcast; a connected client re-registers for the requested room; and a
     * dead client is replaced.
     */
    public void inChat(Context mContext, int roomId, String chatUrl, String fk) {
        this.mContext = mContext;
        this.roomId = roomId;
        if (chatListResponse == null || chatListResponse.getChatMessageList().size() == 0
                || !UserManager.getInstance().isTheSameUser(chatListResponse.getRoleInfo().getUserId())) {
            // connectStomp returns early only for a connected client, so dropping the old one here
            // makes it build a new client with fresh headers.
            if (mStompClient != null) {
                if (mStompClient.isConnected())
                    mStompClient.disconnect();
                mStompClient = null;
            }
            connectService(chatUrl, fk, roomId);
        } else {
            // this.roomId already holds the requested room (set above), so this compares the
            // requested room with the cached one. Example: cached room 5, request for 7, not
            // logged in, connected socket: connectGreetings(7) runs.
            if (UserManager.getInstance().isLogin() || this.roomId == chatListResponse.getRoleInfo().getRoomId()) {
                if (chatListResponse != null && chatListResponse.getChatMessageList() != null) {
                    // In the logged-in case the cached room replaces the room that was requested.
                    this.roomId = chatListResponse.getRoleInfo().getRoomId();
                    Intent i = new Intent("com.tencent.game.main.chat.chat_list");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("chatListResponse", chatListResponse);
                    i.putExtras(bundle);
                    BroadcastUtil.localSend(mContext, i);
                }
            } else if (mStompClient.isConnected()) {
                connectGreetings(this.roomId);
            } else {
                mStompClient = null;
                connectService(chatUrl, fk, this.roomId);
            }
        }

    }

    public void sendMessage(Context context, int roomId, ChatMessage message, String type, String messageId, String chatMegId) {
        // A red-packet send uses only messageId as the payload, so message may be null on this
        // path, as sendRedPackMessage relies on.
        if (type.equals("redPackagetext")) {
            sendRedPackage(messageId);
        } else {
            message.getContent().setRoomId(String.valueOf(roomId));
            message.getContent().setMessageId(messageId);
            // This timestamp is what startInterval parses to decide when a queued message has
            // waited more than two minutes.
            message.setCurTime(StringUtil.getSSStringDate(new Date(System.currentTimeMillis())));
            if (mStompClient != null && mStompClient.isConnected()) {
                sendEchoViaStomp(mStompClient, type, message, roomId, messageId);
            } else {
                // Starts or reuses a connection; once the join reply arrives,
                // addNewMsg(CHAT_HISTORY) resends the queued messages for the current room.
                connectStomp(chatUrl);
                mWaitUploadData.add(message);
                startInterval();
            }
        }
    }

    /**
     * Only adds the message to the local list; nothing is sent to the server and no broadcast is
     * made.
     */
    public void sendWelcomeMessage(Context context, ChatMessage message) {
        mData.add(message);
    }

    /**
     * Passes roomId 0 and a null message, which is safe only because the red-packet branch of
     * sendMessage ignores both.
     */
    public void sendRedPackMessage(Context context, String type, String messageId) {
        sendMessage(context, 0, null, type, messageId, null);
    }

    /**
     * Switches to another room. The reply-queue and room-topic subscriptions are dropped so that
     * connectGreetings resubscribes with the new roomId, while the system and private
     * subscriptions are kept because they depend only on fk.
     */
    public void changeJoin(Context context, int roomId) {
        if (initDisposable != null && !initDisposable.isDisposed()) {
            initDisposable.dispose();
        }
        initDisposable = null;
        this.roomId = roomId;
        if (stompMessageFlowable != null && !stompMessageFlowable.isDisposed()) {
            stompMessageFlowable.dispose();
        }
        stompMessageFlowable = null;
        mData.clear();
        mWaitUploadData.clear();
        // The queue was just cleared, so this cancels any running timeout timer and starts none.
        startInterval();
        if (chatListResponse != null && chatListResponse.getChatMessageList() != null) {
            chatListResponse.getChatMessageList().clear();
        }
        // A connected client re-registers at once; otherwise connectStomp connects, and its OPENED
        // handler registers for the new room.
        if (mStompClient != null && mStompClient.isConnected()) {
            if (mStompClient != null)
                connectGreetings(roomId);
        } else {
            connectStomp(chatUrl);
        }
    }

    /**
     * Asks for older room messages, anchored at the oldest real message. Example: mData = [pinned
     * item with userId "0", id 105, id 106] gives msgId "105"; a list holding only the pinned item
     * gives "0". With no data or no cached response it posts a null ChatHisListEvent instead.
     */
    public void getHistoryMsg(Context context) {
        if (mData.size() > 0 && chatListResponse != null) {
            String msgId = "0";
            if (mData.get(0).getUserId().equals("0")) {//顶端置入的数据userId为0
                msgId = mData.size() > 1 ? mData.get(1).getId() + "" : "0";
            } else {
                msgId = mData.get(0).getId() + "";
            }
            getHistoryMessage(msgId);
        } else {
            RxBus.getInstance().post(new ChatHisListEvent(null));
        }
    }

    /**
     * Rebroadcasts the cached room data and does nothing when none exists; the broadcast goes
     * through the stored mContext, not the argument.
     */
    public void getMessageList(Context context) {
        if (chatListResponse != null) {
            Intent i = new Intent("com.tencent.game.main.chat.chat_list");
            Bundle bundle = new Bundle();
            bundle.putParcelable("chatListResponse", chatListResponse);
            i.putExtras(bundle);
            BroadcastUtil.localSend(mContext, i);
        }
    }

    /**
     * Requires a cached chatListResponse. Empties the room list and broadcasts the emptied
     * response.
     */
    public void clearMsg(Context context) {
        mData.clear();
        chatListResponse.setChatMessageList(mData);
        Intent i = new Intent("com.tencent.game.main.chat.chat_list");
        Bundle bundle = new Bundle();
        bundle.putParcelable("chatListResponse", chatListResponse);
        i.putExtras(bundle);
        BroadcastUtil.localSend(mContext, i);
    }

    /**
     * The reply is handled in the _getChatInfo branch, which stores the user, posts ChatInfoEvent
     * and subscribes to that user's status topic.
     */
    public void getChatInfo(Context context, String chatUserId) {
        getChatInfo(chatUserId);
    }

    /**
     * Requests a user's private history before messageId. The requestId is an md5 of the type name
     * and the current time, and the map entry is added only after the send completes; the reply
     * posts a PrivateChatMsgEvent. Send errors are ignored, and mStompClient must be non-null.
     */
    public void getUserHistoryMessage(Context context, String userId, String messageId) {
        StompHeader destinationHeader = new StompHeader("destination", "/app/getUserHistoryMessage");
        List<StompHeader> headers = new ArrayList<>();
        headers.add(destinationHeader);
        String requestId = StringUtil.md5(MESSAGETYPE._getUserHistoryMessage.name() + System.currentTimeMillis());
        StompHeader requestIdHeader = new StompHeader("requestId", requestId);
        headers.add(requestIdHeader);
        StompHeader userIdHeader = new StompHeader("userId", userId);
        headers.add(userIdHeader);
        StompHeader messageIdHeader = new StompHeader("messageId", messageId);
        headers.add(messageIdHeader);
        mStompClient.send(new StompMessage("SEND", headers, "")).compose(applySchedulers())
                .subscribe(() -> stompRequestMap.put(requestId, MESSAGETYPE._getUserHistoryMessage),
                        throwable -> {  // error
                        });
    }

    /**
     * Mirrors sendMessage for private chat: it stamps messageId and curTime, sends at once when
     * connected, and otherwise connects and queues into mPrivateUploadData.
     */
    public void sendPrivateMessage(Context context, ChatMessage message, String type, String messageId, String userId) {
        message.getContent().setMessageId(messageId);
        message.setCurTime(StringUtil.getSSStringDate(new Date(System.currentTimeMillis())));
        if (mStompClient != null && mStompClient.isConnected()) {
            sendPrivate(type, message, messageId, userId);
        } else {
            connectStomp(chatUrl);
            mPrivateUploadData.add(message);
            startInterval();
        }
    }

    /**
     * Drops queued private messages and the user-status subscription, so a later _getChatInfo
     * reply can subscribe to a different user's status topic.
     */
    public void removePrivateDis(Context context) {
        mPrivateUploadData.clear();
        if (userStatusDisposable != null && !userStatusDisposable.isDisposed()) {
            userStatusDisposable.dispose();
            userStatusDisposable = null;
        }
    }

    /**
     * The ids are kept in fields because the revoke reply carries only a requestId, and its
     * handler posts chatMsgId.
     */
    public void revokeUserMessage(Context context, String messageId, String userId) {
        chatUserId = userId;
        chatMsgId = messageId;
        revokeUserMsg(chatUserId, chatMsgId);
    }

    /**
     * Marks a message as read. AddReadRecord is posted once when the send completes and again when
     * the server reply reaches the _addReadRecord branch.
     */
    public void addReadRecord(Context context, String userId, String messageId) {
        StompHeader destinationHeader = new StompHeader("destination", "/app/addReadRecord");
        List<StompHeader> headers = new ArrayList<>();
        headers.add(destinationHeader);
        String requestId = StringUtil.md5(MESSAGETYPE._addReadRecord.name() + System.currentTimeMillis());
        StompHeader requestIdHeader = new StompHeader("requestId", requestId);
        headers.add(requestIdHeader);
        StompHeader userIdHeader = new StompHeader("userId", userId);
        headers.add(userIdHeader);
        StompHeader messageIdHeader = new StompHeader("messageId", messageId);
        headers.add(messageIdHeader);
        mStompClient.send(new StompMessage("SEND", headers, "")).compose(applySchedulers())
                .subscribe(() -> {
                            stompRequestMap.put(requestId, MESSAGETYPE._addReadRecord);
                            RxBus.getInstance().post(new AddReadRecord(userId));
                        },
                        throwable -> {  // error
                        });
    }

    /**
     * Disposes the reply, room, system and private subscriptions, so that connectGreetings
     * recreates them on whichever client connects next; the user-status subscription and the timer
     * are kept. It then stores room, URL and key and runs connectStomp.
     */
    private void connectService(String chatUrl, String fk, int roomId) {
        if (initDisposable != null) {
            initDisposable.dispose();
            initDisposable = null;
        }
        if (stompMessageFlowable != null) {
            stompMessageFlowable.dispose();
            stompMessageFlowable = null;
        }
        if (systemDisposable != null) {
            systemDisposable.dispose();
            systemDisposable = null;
        }
        if (privateDisposable != null) {
            privateDisposable.dispose();
            privateDisposable = null;
        }
        this.roomId = roomId;
        this.chatUrl = chatUrl;
        this.fk = fk;
        Log.e("ChatService", "chatService_chatUrl = " + chatUrl);
        connectStomp(chatUrl);
    }

    //----------------------------------------登录-----------------------------------------
    private synchronized void connectStomp(String url) {
        // With a live client no new socket is built; it only re-registers, and it skips even that
        // when the URL is empty.
        if (mStompClient != null && mStompClient.isConnected()) {
            if (!TextUtils.isEmpty(url)) {
                connectGreetings(roomId);
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<StompHeader> headers = new ArrayList<>();
        String token = UserManager.getInstance().getToken();
        // Both credentials are URL-decoded before they are sent as STOMP CONNECT headers, together
        // with a client header carrying the app version name.
        StompHeader ybcsidHeader = new StompHeader("ybcsid", urlDecode(RetrofitFactory.getYbcsid()));
        headers.add(ybcsidHeader);
        StompHeader tokenHeader = new StompHeader("token", urlDecode(token));
        headers.add(tokenHeader);
        StompHeader clientHeader = new StompHeader("client", "NATIVE_Android_v" + AppUtil.getVersionName());
        headers.add(clientHeader);
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, url + "/webchat/websocket")
                .withClientHeartbeat(30000);
        Log.e("ChatService", "connecting...");
        // Lifecycle callbacks run on the main thread. The subscription is made before connect()
        // below, so the OPENED event is observed.
        mStompClient.lifecycle().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(lifecycleEvent -> {
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            Log.e("ChatService", lifecycleEvent.getType() + "");
                            conntentType = lifecycleEvent.getType();
                            // A successful open resets the close state, and the isDestroy reset
                            // lets later closes reconnect again; registration and the join request
                            // follow.
                            closeNum = 0;
                            isDestroy = false;
                            connectGreetings(roomId);
                            break;
                        case CLOSED:
                            // The room list is cleared on every close, including one caused by
                            // onDestroy.
                            mData.clear();
                            if (isDestroy) {
                                return;
                            }
                            // Skips duplicate CLOSED events; conntentType becomes OPENED again
                            // only after a successful open.
                            if (conntentType != null && conntentType == lifecycleEvent.getType()) {
                                return;
                            }
                            conntentType = lifecycleEvent.getType();
                            // All topic subscriptions are disposed so that the next OPENED event,
                            // through connectGreetings, subscribes them again on the new socket.
                            if (initDisposable != null && !initDisposable.isDisposed()) {
                                initDisposable.dispose();
                            }
                            initDisposable = null;
                            if (stompMessageFlowable != null && !stompMessageFlowable.isDisposed()) {
                                stompMessageFlowable.dispose();
                            }
                            stompMessageFlowable = null;
                            if (systemDisposable != null && !systemDisposable.isDisposed()) {
                                systemDisposable.dispose();
                            }
                            systemDisposable = null;
                            if (privateDisposable != null && !privateDisposable.isDisposed()) {
                                privateDisposable.dispose();
                                privateDisposable = null;
                            }
                            // A client that reports itself disconnected is closed and dropped
                            // here, so the code below usually finds no client.
                            if (mStompClient != null && !mStompClient.isConnected()) {
                                mStompClient.disconnect();
                                mStompClient = null;
                            }
                            // Without network it only drops the client and posts the chat_nonet
                            // status; no reconnect is attempted from this path.
                            if (!NetUtil.isConnected()) {// 无网
                                if (mStompClient != null)
                                    mStompClient = null;
                                //close 发送状态-》com.tencent.game.main.chat.chat_nonet
                                RxBus.getInstance().post(new SocketStatusEvent("com.tencent.game.main.chat.chat_nonet", "暂无网络连接，点击此处检查您的网络状态！"));
                                closeNum = 0;
                                return;
                            }
                            if (closeNum == 1 && App.getAppGoBackGround()) {
                                reconnectMsg = "连接已断开，正在自动重新连接！";
                            } else {
                                reconnectMsg = "连接已断开，正在重新连接！";
                            }
                            Log.e("ChatService", "---断开---发送状态-》com.tencent.game.main.chat.chat_close");
                            // The UI is told about the disconnect before any reconnect attempt.
                            RxBus.getInstance().post(new SocketStatusEvent("com.tencent.game.main.chat.chat_close", reconnectMsg));
                            if (mStompClient != null && !mStompClient.isConnected()) {
                                mStompClient.reconnect();
                                break;
                            }
                            if (mStompClient != null && mStompClient.isConnected()) {
                                break;
                            }
                            // Reached when no client is left; builds a new client with fresh
                            // headers, and its OPENED event re-registers and rejoins.
                            connectStomp(url);
                            break;
                        default:
                            break;
                    }
                });
        // Connects only after the lifecycle observer is in place.
        mStompClient.connect(headers);
    }


    //注册
    private void connectGreetings(int roomId) {
        // Each helper below checks its own Disposable, so calling this again does not duplicate
        // subscriptions; every call does, however, schedule another join request.
        List<StompHeader> headers = new ArrayList<>();
        if (initDisposable == null || initDisposable.isDisposed()) {
            Log.d("initchat", "initDisposable: " + initDisposable);
            // Per-user reply queue; every request sent with a requestId header is answered here.
            initDisposable = mStompClient.topic("/user/" + fk + "/request", headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<StompMessage>() {
                        @Override
                        public void accept(StompMessage topicMessage) throws Exception {
                            // The payload is parsed first without a response type to read status
                            // and requestId; each case then parses it again with the TypeToken
                            // that fits its request kind.
                            ChatRequestEntity chatRequestEntity = mGson.fromJson(topicMessage.getPayload(), new TypeToken<ChatRequestEntity>() {
                            }.getType());
                            Log.e("initchat", "进入聊天室成功---" + chatRequestEntity.getStatus());
                            if (chatRequestEntity.getStatus() == 200) {//请求成功
                                // Replies whose requestId is unknown, for example because the
                                // send-complete callback has not yet stored it, are ignored.
                                if (stompRequestMap.get(chatRequestEntity.getRequestId()) != null) {
                                    Log.e("initchat", stompRequestMap.get(chatRequestEntity.getRequestId()) + "----");
                                    switch (stompRequestMap.get(chatRequestEntity.getRequestId())) {
                                        case _joinRoom: {
                                            chatRequestEntity = mGson.fromJson(topicMessage.getPayload(), new TypeToken<ChatRequestEntity<ChatListResponse>>() {
                                            }.getType());
                                            // Caches the join response, stores every listed user,
                                            // adds customer entries to the private-chat list, and
                                            // then merges history and queued messages in
                                            // addNewMsg.
                                            chatListResponse = (ChatListResponse) chatRequestEntity.getResponse();
                                            if (chatListResponse.getUserList() != null) {
                                                // Flowable.fromIterable without a scheduler runs the
                                                // consumer synchronously on this (main) thread.
                                                Flowable.fromIterable(chatListResponse.getUserList())
                                                        .subscribe(bean -> {
                                                            App.getLiteOrm().save(bean);
                                                            addPrivateChat(bean);
                                                        });
                                            }
                                            addNewMsg(CHAT_HISTORY, null);
                                            break;
                                        }
                                        case _getHistoryMessage: {
                                            chatRequestEntity = mGson.fromJson(topicMessage.getPayload(), new TypeToken<ChatRequestEntity<ChatListResponse>>() {
                                            }.getType());
                                            // Older messages are put at the front of mData, and
                                            // the cached response is pointed at that list again.
                                            // Users are saved only when the local store has no
                                            // record with a userId; an empty page posts a null
                                            // event.
                                            ChatListResponse response = (ChatListResponse) chatRequestEntity.getResponse();
                                            if (response.getMessage() != null && response.getMessage().size() > 0) {
                                                if (response.getUserList() != null) {
                                                    Flowable.fromIterable(response.getUserList())
                                                            .subscribe(bean -> {
                                                                UserListBean userListBean = ChatSqlUtils.getUserListBean(bean.getUserId());
                                                                if (userListBean == null || StringUtil.isEmpty(userListBean.getUserId())) {
                                                                    App.getLiteOrm().save(bean);
                                                                }
                                                            });
                                                }
                                                mData.addAll(0, response.getMessage());
                                                chatListResponse.setChatMessageList(mData);
                                                RxBus.getInstance().post(new ChatHisListEvent(response.getMessage()));
                                            } else {
                                                RxBus.getInstance().post(new ChatHisListEvent(null));
                                            }
                                            break;
                                        }
                                        case _getChatInfo: {
                                            chatRequestEntity = mGson.fromJson(topicMessage.getPayload(), new TypeToken<ChatRequestEntity<UserListBean>>() {
                                            }.getType());
                                            // Stores the profile, posts ChatInfoEvent, and
                                            // subscribes to the user's status topic by chatUserId;
                                            // initUser returns early while a status subscription
                                            // is still active.
                                            UserListBean response = (UserListBean) chatRequestEntity.getResponse();
                                            App.getLiteOrm().save(response);
                                            RxBus.getInstance().post(new ChatInfoEvent(response));
                                            initUser(response.getChatUserId());
                                            break;
                                        }
                                        case _getUserInfo: {
                                            chatRequestEntity = mGson.fromJson(topicMessage.getPayload(), new TypeToken<ChatRequestEntity<UserListBean>>() {
                                            }.getType());
                                            // Stores the fetched sender profile and then delivers
                                            // the room message that was held for it.
                                            UserListBean response = (UserListBean) chatRequestEntity.getResponse();
                                            App.getLiteOrm().save(response);
                                            if (waitGetUserInfoMap.get(chatRequestEntity.getRequestId()) != null) {
                                                addNewMsg(CHAT_ROOMMSG, waitGetUserInfoMap.get(chatRequestEntity.getRequestId()));
                                            }
                                            break;
                                        }
                                        case _getUserHistoryMessage: {//私聊历史消息
                                            chatRequestEntity = mGson.fromJson(topicMessage.getPayload(), new TypeToken<ChatRequestEntity<List<ChatMessage>>>() {
                                            }.getType());
                                            List<ChatMessage> response = (List<ChatMessage>) chatRequestEntity.getResponse();
                                            if (response != null && response.size() > 0) {
                                                RxBus.getInstance().post(new PrivateChatMsgEvent(response));
                                            } else {
                                                RxBus.getInstance().post(new PrivateChatMsgEvent(null));
                                            }
                                            break;
                                        }
                                        case _revokeUserMessage:
                                            // Closes the loading dialog that revokeUserMsg opened.
                                            RxBus.getInstance().post(new RevokeUserMessage(chatMsgId));
                                            LoadDialogFactory.getInstance().destroy(mContext);
                                            break;
                                        case _addReadRecord:
                                            RxBus.getInstance().post(new AddReadRecord(chatUserId));
                                            break;
                                        case _getImageKey:
                                            RxBus.getInstance().post(new ImageKeyEvent(chatUserId));
                                            // The reply was parsed without a type, so the key is
                                            // stored as whatever Gson produced for the JSON value,
                                            // turned into a string by concatenation.
                                            ConstantManager.getInstance().setImageKey(chatRequestEntity.getResponse() + "");
                                            break;
                                        default:
                                            break;
                                    }
                                    // Only successful replies are removed; an entry for a failed
                                    // reply stays in the map.
                                    stompRequestMap.remove(chatRequestEntity.getRequestId());
                                }
                            } else {
                                // Any non-200 reply, whatever the request kind, clears the queued
                                // room messages and, as the queue is then empty, stops the timeout
                                // timer.
                                mWaitUploadData.clear();
                                startInterval();
                                if (stompRequestMap.get(chatRequestEntity.getRequestId()) != null)
                                switch (stompRequestMap.get(chatRequestEntity.getRequestId())) {
                                    case _joinRoom:
                                        // Compares with the server's exact message text. On a
                                        // match the cached room data is dropped and JoinMsgEvent
                                        // carries the server message; sendJoinRoom is public and
                                        // accepts a password for a new attempt.
                                        if (TextUtils.equals(chatRequestEntity.getMessage(), "房间密码不正确")) {//密码错误
                                            chatListResponse = null;
                                            RxBus.getInstance().post(new JoinMsgEvent(null, chatRequestEntity.getMessage()));
                                        } else {
                                            // Other join failures are reported by a chat_fail
                                            // broadcast and a toast.
                                            Intent i = new Intent("com.tencent.game.main.chat.chat_fail");
                                            i.putExtra("msg", chatRequestEntity.getMessage());
                                            BroadcastUtil.localSend(mContext, i);
                                            AppUtil.showShortToast(chatRequestEntity.getMessage());
                                        }
                                        break;
                                    case _getChatInfo:
                                        AppUtil.showShortToast(chatRequestEntity.getMessage());
                                        break;
                                    case _getUserInfo: {
                                        if (waitGetUserInfoMap.get(chatRequestEntity.getRequestId()) != null) {
                                            // The held message is delivered even without a
                                            // profile, so the room does not lose it.
                                            addNewMsg(CHAT_ROOMMSG, waitGetUserInfoMap.get(chatRequestEntity.getRequestId()));
                                        }
                                        break;
                                    }
                                    case _getImageKey: {
                                        RxBus.getInstance().post(new ImageKeyEvent(chatUserId));
                                        break;
                                    }
                                    default:
                                        AppUtil.showShortToast(chatRequestEntity.getMessage());
                                        break;
                                }
                                // Every failure reply closes the loading dialog, whether or not
                                // one is showing.
                                LoadDialogFactory.getInstance().destroy(mContext);
                            }
                        }
                    }, throwable -> {   // 错误
                        // After onError the RxJava subscription is finished and reports
                        // isDisposed() as true, so the next connectGreetings subscribes again.
                        Log.e("initchat", throwable.getMessage() + "");
                        AppUtil.showShortToast(throwable.getMessage());
                        LoadDialogFactory.getInstance().destroy(mContext);
                    });
        }
        subMessage(roomId);
        systemviaStomp(fk);
        privateviaStomp(fk);//私聊
        new Handler().postDelayed(() -> sendJoinRoom(""), 1000);
    }

    //用户-》进入聊天室-》添加私聊首页(复数，非同一人)
    private void addPrivateChat(UserListBean bean) {
        // Adds only customers (getCustomer() == 1) other than the current user, each userId once,
        // with unread count 0. Without cached room data nothing happens.
        if (chatListResponse == null || UserManager.getInstance().isTheSameUser(bean.getUserId())) {
            return;
        }
        if (bean.getCustomer() == 1) {
            boolean isPass = true;
            if (chatListResponse.getPrivateChat() != null) {
                for (ChatListResponse.PrivateChatBean privateChatBean : chatListResponse.getPrivateChat()) {
                    if (TextUtils.equals(privateChatBean.getUserId(), bean.getUserId())) {
                        isPass = false;
                        break;
                    }
                }
            } else {
                chatListResponse.setPrivateChat(new ArrayList<>());
            }
            if (isPass) {
                chatListResponse.getPrivateChat().add(new ChatListResponse.PrivateChatBean(bean.getUserId(), bean.getNickName(), bean.getAvatar(),
                        bean.getLevel(), 0));

                // A null event tells listeners that the private-chat list changed without a new
                // message.
                RxBus.getInstance().post(new ChatPrivateMsgEvent(null));
            }
        }
    }

    //加入聊天室数据
    public void sendJoinRoom(String psw) {
        StompHeader destinationHeader = new StompHeader("destination", "/app/joinRoom");
        List<StompHeader> headers = new ArrayList<>();
        headers.add(destinationHeader);
        // The hash input uses the _getHistoryMessage name, but the map value stored below is
        // _joinRoom, and the reply handler dispatches on that map value.
        String requestId = StringUtil.md5(MESSAGETYPE._getHistoryMessage.name() + System.currentTimeMillis());
        StompHeader requestIdHeader = new StompHeader("requestId", requestId);
        headers.add(requestIdHeader);
        // An empty password is sent as the literal text "undefined".
        StompHeader passwordHeader = new StompHeader("password", TextUtils.isEmpty(psw) ? "undefined" : psw);
        headers.add(passwordHeader);
        StompHeader roomIdHeader = new StompHeader("roomId", String.valueOf(roomId));
        headers.add(roomIdHeader);
        // Send errors are ignored; the request kind is recorded only after a successful send.
        mStompClient.send(new StompMessage("SEND", headers, ""))
                .compose(applySchedulers())
                .subscribe(() -> stompRequestMap.put(requestId, MESSAGETYPE._joinRoom),
                        throwable -> {  //  错误
                        });
    }

    /**
     * The reply branch _getChatInfo stores the profile and subscribes to that user's status topic.
     */
    private void getChatInfo(String chatUserId) {
        StompHeader destinationHeader = new StompHeader("destination", "/app/getChatInfo");
        List<StompHeader> headers = new ArrayList<>();
        headers.add(destinationHeader);
        String requestId = StringUtil.md5(MESSAGETYPE._getChatInfo.name() + System.currentTimeMillis());
        StompHeader userIdHeader = new StompHeader("userId", chatUserId);
        headers.add(userIdHeader);
        StompHeader requestIdHeader = new StompHeader("requestId", requestId);
        headers.add(requestIdHeader);
        mStompClient.send(new StompMessage("SEND", headers, ""))
                .compose(applySchedulers())
                .subscribe(() -> stompRequestMap.put(requestId, MESSAGETYPE._getChatInfo),
                        throwable -> {  //  错误
                        });
    }

    /**
     * messageId is the paging anchor chosen by getHistoryMsg; the reply prepends the returned page
     * to mData.
     */
    private void getHistoryMessage(String messageId) {
        StompHeader destinationHeader = new StompHeader("destination", "/app/getHistoryMessage");
        List<StompHeader> headers = new ArrayList<>();
        headers.add(destinationHeader);
        String requestId = StringUtil.md5(MESSAGETYPE._getHistoryMessage.name() + System.currentTimeMillis());
        StompHeader requestIdHeader = new StompHeader("requestId", requestId);
        headers.add(requestIdHeader);
        StompHeader msgIdHeader = new StompHeader("messageId", messageId);
        headers.add(msgIdHeader);
        mStompClient.send(new StompMessage("SEND", headers, "")).
                compose(applySchedulers())
                .subscribe(() -> stompRequestMap.put(requestId, MESSAGETYPE._getHistoryMessage),
                        throwable -> {  //  错误
                        });
    }

    /**
     * No parameters; the _getImageKey reply stores the key in ConstantManager and posts
     * ImageKeyEvent, and an ImageKeyEvent is posted even on failure.
     */
    public void getImageKey() {
        StompHeader destinationHeader = new StompHeader("destination", "/app/getImageKey");
        List<StompHeader> headers = new ArrayList<>();
        headers.add(destinationHeader);
        String requestId = StringUtil.md5(MESSAGETYPE._getImageKey.name() + System.currentTimeMillis());
        StompHeader requestIdHeader = new StompHeader("requestId", requestId);
        headers.add(requestIdHeader);
        mStompClient.send(new StompMessage("SEND", headers, "")).
                compose(applySchedulers())
                .subscribe(() -> stompRequestMap.put(requestId, MESSAGETYPE._getImageKey),
                        throwable -> {  //  错误
                        });
    }

    //CHAT_HISTORY-》历史消息
    //CHAT_ROOMMSG-》常规消息
    //CHAT_SYSMSG-》系统消息
    //CHAT_PRIVATE-》私聊消息
    private void addNewMsg(int process, ChatMessage msg) {
        //历史消息
        if (chatListResponse != null && process == CHAT_HISTORY) {
            // History merge after a join: the queued unsent messages are appended, the combined
            // list and the server list go through ListUtil.getListDiffrent, and the result
            // replaces mData, is sorted by ChatListIdSortClass and becomes the cached list before
            // it is broadcast.
            mData.addAll(mWaitUploadData);
            List<ChatMessage> listDiffrent = ListUtil.getListDiffrent(mData, chatListResponse.getChatMessageList());
            mData.clear();
            mData.addAll(listDiffrent);
            ChatListIdSortClass comparator = new ChatListIdSortClass();
            Collections.sort(mData, comparator);
            // From here on the cached response and mData are the same list object.
            chatListResponse.setChatMessageList(mData);
            if (chatListResponse != null) {
                Intent i = new Intent("com.tencent.game.main.chat.chat_list");
                Bundle bundle = new Bundle();
                bundle.putParcelable("chatListResponse", chatListResponse);
                i.putExtras(bundle);
                BroadcastUtil.localSend(mContext, i);
            }
            // Resends the queued messages for the current room from a snapshot, 3 s apart: the
            // first at 0 s, the second at 3 s, the third at 6 s. Messages queued for other rooms
            // stay queued and are not sent. The timers run on RxJava's computation scheduler.
            List<ChatMessage> copyData = new ArrayList(mWaitUploadData);
            // A one-element array gives the lambda a delay counter it can change.
            final int[] time = {0};
            Flowable.fromIterable(copyData)
                    .filter(o -> o.getContent().getRoomId().equals(String.valueOf(roomId)))
                    .subscribe(o -> {
                        Observable.timer(time[0], TimeUnit.SECONDS)
                                .subscribe(along -> sendEchoViaStomp(mStompClient, "text",
                                        o, Integer.valueOf(o.getContent().getRoomId()), o.getContent().getMessageId()));
                        time[0] += 3;
                    });
        }
        //常规消息
        if (msg != null && process == CHAT_ROOMMSG) {
            // Any incoming room message cancels the timeout timer; it is restarted below for each
            // message still in the queue.
            if (IntervalDisposable != null && !IntervalDisposable.isDisposed()) {
                IntervalDisposable.dispose();
            }
            IntervalDisposable = null;
            //不是当前房间过来的消息不通知
            if (!TextUtils.isEmpty(msg.getContent().getRoomId()) && !TextUtils.equals(msg.getContent().getRoomId(), String.valueOf(roomId))) {
                return;
            }
            // For RemoveMessage the content value is the id of the message to delete. A snapshot
            // is iterated so that removing from mData does not disturb the loop.
            if (msg.getChatType().equals(IMessage.MessageType.RemoveMessage.name())) {
                List<ChatMessage> copyData = new ArrayList(mData);
                Flowable.fromIterable(copyData)
                        .filter(o -> msg.getContent().getValue().equals(o.getId() + ""))
                        .subscribe(o -> mData.remove(o));
            } else {
                // Clears everything, broadcasts the emptied list and returns, with no notification
                // and no chat.new broadcast.
                if (msg.getChatType().equals(IMessage.MessageType.RemoveAllMessage.name())) {//删除所有聊天内容
                    mData.clear();
                    if (chatListResponse != null) {
                        chatListResponse.setChatMessageList(mData);
                        Intent i = new Intent("com.tencent.game.main.chat.chat_list");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("chatListResponse", chatListResponse);
                        i.putExtras(bundle);
                        BroadcastUtil.localSend(mContext, i);
                    }
                    return;
                }
                // Join messages are never stored in mData. Another user's join adds a private-chat
                // entry (customers only) and posts JoinMsgEvent; the user's own join is ignored.
                if (msg.getChatType().equals(IMessage.MessageType.JoinMessage.name())) {//欢迎语
                    if (!UserManager.getInstance().isTheSameUser(msg.getUserId())) {//非自己的欢迎语

                        addPrivateChat(new UserListBean(msg.getContent().getChatUserId(), msg.getContent().getUserId(), msg.getContent().getNickName(),
                                msg.getContent().getAvatar(), msg.getContent().getLevel(), msg.getContent().getPrivateChat(),
                                msg.getContent().getCustomer(), msg.getContent().getStatus()));

                        RxBus.getInstance().post(new JoinMsgEvent(msg, ""));
                    }
                    return;
                }
                // A successful red-packet claim posts an event and is still added to the list as a
                // normal message.
                if (msg.getChatType().equals(IMessage.MessageType.RedPacketCollarMessage.name())) {//红包领取成功
                    RxBus.getInstance().post(new RedPacketCollarEvent(msg, true));
                }
                mData.add(msg);
            }
            if (chatListResponse != null)
                chatListResponse.setChatMessageList(mData);
            // For RemoveMessage this returns at once, so deletions never notify.
            showNotification(msg, process);//通知
            // A queued message with the same messageId as the incoming one is removed from the
            // queue, so an echo of the user's own message stops its timeout.
            List<ChatMessage> copyData = new ArrayList(mWaitUploadData);
            Flowable.fromIterable(copyData)
                    .subscribe(o -> {
                        if (o.getContent().getMessageId().equals(msg.getContent().getMessageId())) {
                            try {
                                mWaitUploadData.remove(o);
                            } catch (Exception e) {
                            }
                        }
                        startInterval();
                    });
            // Each room message that is handled, including a RemoveMessage, is broadcast on its
            // own for the open chat screen.
            Intent i = new Intent("com.tencent.game.main.chat.new");
            Bundle bundle = new Bundle();
            bundle.putParcelable("chatMessage", msg);
            Log.e("chatMessageList", msg.getContent().getMessageId() + "+++++++++++++++++++++++++++");
            i.putExtras(bundle);
            BroadcastUtil.localSend(mContext, i);
        }
        if (msg != null && process == CHAT_PRIVATE) {//私聊
            if (IntervalDisposable != null && !IntervalDisposable.isDisposed()) {
                IntervalDisposable.dispose();
            }
            IntervalDisposable = null;
            // Requires chatListResponse to be non-null. A missing private-chat list counts as
            // empty. The copy receives any new entry and then replaces the original list.
            List<ChatListResponse.PrivateChatBean> copyData = chatListResponse.getPrivateChat() != null
                    ? new ArrayList(chatListResponse.getPrivateChat()) : new ArrayList<>();
            // Entries whose userId matches the sender get one more unread message. Example: an
            // entry for "42" with 2 unread becomes 3 when "42" writes, while a first message from
            // "77" adds a new entry with 1 unread. The user's own messages never add an entry.
            AtomicBoolean isNew = new AtomicBoolean(true);
            // Created every time but added only for a new sender.
            ChatListResponse.PrivateChatBean privateChatBean = new ChatListResponse.PrivateChatBean();
            Flowable.fromIterable(copyData)
                    .filter(o -> String.valueOf(o.getUserId()).equals(msg.getUserId()))
                    .subscribe(o -> {
                        isNew.set(false);//判断私聊是否新人
                        o.setUnreadCount(o.getUnreadCount() + 1);//未读消息加一
                    });
            if (!UserManager.getInstance().isTheSameUser(msg.getUserId())) {//非自己发送的消息
                if (isNew.get()) {
                    privateChatBean.setUserId(msg.getUserId());
                    privateChatBean.setUnreadCount(1);//未读消息为1
                    copyData.add(privateChatBean);
                }
            }
            chatListResponse.setPrivateChat(copyData);
            showNotification(msg, process);//通知
            // The message itself is posted so that an open private chat can show it.
            RxBus.getInstance().post(new ChatPrivateMsgEvent(msg));
        }
        //系统消息
        if (msg != null && process == CHAT_SYSMSG) {
            // A failed red-packet claim is reported by an event and never stored or broadcast.
            if (msg.getChatType().equals(IMessage.MessageType.RedPacketCollarError.name())) {//领取红包失败
                RxBus.getInstance().post(new RedPacketCollarEvent(msg, false));
                return;
            }
            // Duplicates are detected with ChatMessage.equals. Only SystemMessage types are
            // stored; every other type is just broadcast on chat_system.
            if (!mData.contains(msg)) {
                if (msg.getChatType().equals(IMessage.MessageType.SystemMessage.name()))//系统消息
                    mData.add(msg);
                Intent i = new Intent("com.tencent.game.main.chat.chat_system");
                Bundle bundle = new Bundle();
                bundle.putParcelable("chatMessage", msg);
                i.putExtras(bundle);
                BroadcastUtil.localSend(mContext, i);
            }
        }
    }

    /**
     * Looks up an unknown sender's profile. The message is held in waitGetUserInfoMap under the
     * requestId, and the reply handler delivers it whether or not the lookup succeeds.
     */
    private void sendGetUserInfo(ChatMessage obj) {
        StompHeader destinationHeader = new StompHeader("destination", "/app/getUserInfo");
        List<StompHeader> headers = new ArrayList<>();
        headers.add(destinationHeader);
        String requestId = StringUtil.md5(MESSAGETYPE._getUserInfo.name() + System.currentTimeMillis());
        StompHeader requestIdHeader = new StompHeader("requestId", requestId);
        headers.add(requestIdHeader);
        StompHeader missionIdHeader = new StompHeader("userId", obj.getUserId());
        headers.add(missionIdHeader);
        mStompClient.send(new StompMessage("SEND", headers, ""))
                .compose(applySchedulers())
                .subscribe(() -> {
                            stompRequestMap.put(requestId, MESSAGETYPE._getUserInfo);
                            waitGetUserInfoMap.put(requestId, obj);
                        },
                        throwable -> {  //  错误
                        });
    }

    //---------------------------------消息消息=---------------------------=-----------
    private void subMessage(int roomId) {
        //订阅消息
        if (stompMessageFlowable != null && !stompMessageFlowable.isDisposed()) {
            return;
        }
        // The room id is part of the destination, which is why changeJoin disposes this
        // subscription before switching rooms.
        stompMessageFlowable = mStompClient.topic("/server/v2/message/" + roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicMessage -> {
                    ChatMessage obj = mGson.fromJson(topicMessage.getPayload(), ChatMessage.class);
                    if (obj == null) {
                        return;
                    }
                    // Messages without a roomId are assigned to the subscribed room, so the room
                    // filter in addNewMsg accepts them.
                    if (TextUtils.isEmpty(obj.getContent().getRoomId())) {
                        obj.getContent().setRoomId(String.valueOf(roomId));
                    }
                    // A sender with no stored nickname is unknown. If the message itself carries
                    // userId, nickname and avatar, a profile is saved from it; otherwise the
                    // profile is fetched first and the message is delivered later.
                    if (TextUtils.isEmpty(ChatSqlUtils.getUserListBean(obj.getUserId()).getNickName())) {//有新人
                        if (!TextUtils.isEmpty(obj.getContent().getUserId())
                                && !TextUtils.isEmpty(obj.getContent().getNickName())
                                && !TextUtils.isEmpty(obj.getContent().getAvatar())) {
                            App.getLiteOrm().save(new UserListBean(obj.getContent().getUserId(), obj.getContent().getNickName(),
                                    obj.getContent().getAvatar(), obj.getContent().getLevel()));
                            addNewMsg(CHAT_ROOMMSG, obj);
                        } else {
                            sendGetUserInfo(obj);
                        }
                    } else {
                        addNewMsg(CHAT_ROOMMSG, obj);
                    }
                });
    }

    //领红包
    private void sendRedPackage(String message) {
        List<StompHeader> headers = new ArrayList<>();
        StompHeader destinationHeader = new StompHeader("destination", "/app/collarRedpack");
        headers.add(destinationHeader);
        // The payload is the raw messageId string. Success makes sure the room topic is
        // subscribed, and failure posts a failed RedPacketCollarEvent with no message.
        mStompClient.send(new StompMessage("SEND", headers, message)).compose(applySchedulers())
                .subscribe(() -> {
                            Log.d("send", "STOMP echo send successfully");
                            if (stompMessageFlowable == null || stompMessageFlowable != null && stompMessageFlowable.isDisposed()) {
                                subMessage(roomId);
                            }
                        },
                        throwable -> {  //  错误
                            RxBus.getInstance().post(new RedPacketCollarEvent(null, false));
                        });
    }

    //聊天室发送信息
    public void sendEchoViaStomp(StompClient stompClient, String type, ChatMessage msg, int roomId, String messageId) {
        // Also guards the staggered resends, which may fire after the user has switched rooms.
        if (this.roomId != roomId) {//不是同一个房间号，无效发送
            return;
        }
        SendText text = new SendText();
        // Text sends the content text. Image parses the stored text as JSON into a generic object
        // for imgInfo. Other types carry only messageId and type.
        if (type.equals("text"))
            text.setContent(msg.getContent().getText());//发消息
        else if (type.equals("image"))
            text.setImgInfo(mGson.fromJson(msg.getContent().getText(), Object.class));//发图片
        text.setMessageId(messageId);
        text.setType(type);
        List<StompHeader> headers = new ArrayList<>();
        StompHeader destinationHeader = new StompHeader("destination", "/app/send");
        headers.add(destinationHeader);
        // Uses the client passed in, not necessarily the current field; this matters for delayed
        // resends that captured an older client.
        stompClient.send(new StompMessage("SEND", headers, mGson.toJson(text)))
                .compose(applySchedulers())
                .subscribe(() -> {
                            if (stompMessageFlowable == null || stompMessageFlowable != null && stompMessageFlowable.isDisposed()) {
                                subMessage(roomId);
                            }
                        },
                        throwable -> {  //  错误
                            Log.e("send", "Error send STOMP echo", throwable);
                            // A failed send is queued once (by ChatMessage.equals) and the timeout
                            // timer is restarted.
                            if (!mWaitUploadData.contains(msg)) {
                                mWaitUploadData.add(msg);
                                startInterval();
                            }
                        });
    }

    //---------------------------------系统信息=---------------------------=-----------
    private void systemviaStomp(String fk) {
        if (systemDisposable != null && !systemDisposable.isDisposed()) {
            return;
        }
        // Per-user system queue; every payload goes to addNewMsg as a system message.
        systemDisposable = mStompClient.topic("/user/" + fk + "/v2_queue")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicMessage -> {
                    ChatMessage obj = mGson.fromJson(topicMessage.getPayload(), ChatMessage.class);
                    addNewMsg(CHAT_SYSMSG, obj);
                }, throwable -> {//  错误
                });
    }

    //---------------------------------用户=---------------------------=-----------
    private void initUser(int userId) {
        if (userStatusDisposable != null && !userStatusDisposable.isDisposed()) {
            return;
        }
        // Status updates for one chat user are posted as ChatUserStatusEvent without touching the
        // room list.
        userStatusDisposable = mStompClient.topic("/server/user/" + userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicMessage -> {
                    ChatMessage obj = mGson.fromJson(topicMessage.getPayload(), ChatMessage.class);
                    RxBus.getInstance().post(new ChatUserStatusEvent(obj));
                }, throwable -> {//  错误
                });
    }

    private void revokeUserMsg(String chatUserId, String messageId) {
        // The loading dialog opened here is closed by a send error or by the reply handler, on
        // success or failure.
        LoadDialogFactory.getInstance().build(mContext, "撤回中...");
        StompHeader destinationHeader = new StompHeader("destination", "/app/revokeUserMessage");
        List<StompHeader> headers = new ArrayList<>();
        headers.add(destinationHeader);
        String requestId = StringUtil.md5(MESSAGETYPE._revokeUserMessage.name() + System.currentTimeMillis());
        StompHeader requestIdHeader = new StompHeader("requestId", requestId);
        headers.add(requestIdHeader);
        StompHeader userIdHeader = new StompHeader("userId", chatUserId);
        headers.add(userIdHeader);
        StompHeader messageHeader = new StompHeader("messageId", messageId);
        headers.add(messageHeader);
        mStompClient.send(new StompMessage("SEND", headers, ""))
                .compose(applySchedulers())
                .subscribe(() -> stompRequestMap.put(requestId, MESSAGETYPE._revokeUserMessage),
                        throwable -> {  //  错误
                            LoadDialogFactory.getInstance().destroy(mContext);
                        });
    }

    //私聊发送信息
    public void sendPrivate(String type, ChatMessage msg, String messageId, String userId) {
        SendText text = new SendText();
        if (type.equals("text"))
            text.setContent(msg.getContent().getText());//发消息
        else if (type.equals("image"))
            text.setImgInfo(mGson.fromJson(msg.getContent().getText(), Object.class));//发图片
        text.setMessageId(messageId);
        text.setType(type);
        List<StompHeader> headers = new ArrayList<>();
        // The destination "/app/sendToUser" plus a userId header addresses the recipient; success
        // makes sure the private queue is subscribed.
        StompHeader destinationHeader = new StompHeader("destination", "/app/sendToUser");
        headers.add(destinationHeader);
        StompHeader userIdHeader = new StompHeader("userId", userId);
        headers.add(userIdHeader);
        mStompClient.send(new StompMessage("SEND", headers, mGson.toJson(text)))
                .compose(applySchedulers())
                .subscribe(() -> {
                            if (privateDisposable == null || privateDisposable != null && privateDisposable.isDisposed()) {
                                privateviaStomp(fk);//私聊
                            }
                        },
                        throwable -> {  //  错误
                            Log.e("send", "Error send STOMP echo", throwable);
                            // A failed private send is queued once in mPrivateUploadData.
                            if (!mPrivateUploadData.contains(msg)) {
                                mPrivateUploadData.add(msg);
                                startInterval();
                            }
                        });
    }

    private void privateviaStomp(String fk) {
        if (privateDisposable != null && !privateDisposable.isDisposed()) {
            return;
        }
        // Per-user private queue; payloads go to addNewMsg as private messages.
        privateDisposable = mStompClient.topic("/user/" + fk + "/private")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicMessage -> {
                    ChatMessage obj = mGson.fromJson(topicMessage.getPayload(), ChatMessage.class);
                    addNewMsg(CHAT_PRIVATE, obj);
                });
    }

    protected CompletableTransformer applySchedulers() {
        // Sends run on the io scheduler, callbacks come back on the main thread, and disposal
        // happens on a new thread.
        return upstream -> upstream.unsubscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns null only if the charset name is not supported, and the JVM always supports UTF-8.
     */
    private String urlDecode(String url) {
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        return url;
    }

    /**
     * 每秒检查待发送消息，超过两分钟未发出的标记为发送失败
     */
    private void startInterval() {
        // Any running timer is cancelled first, so at most one timer exists; a new one starts only
        // when room messages are queued.
        if (IntervalDisposable != null && !IntervalDisposable.isDisposed()) {
            IntervalDisposable.dispose();
        }
        IntervalDisposable = null;
        if (mWaitUploadData != null && mWaitUploadData.size() > 0) {
            IntervalDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Each second it checks a snapshot of the queue. Example: curTime 10:00:00
                        // checked at 10:02:01 gives 121000 ms, more than 120000 ms, so the message
                        // gets isSend -1 and goes through addNewMsg, which stores it, broadcasts
                        // it and removes it from the queue by messageId.
                        List<ChatMessage> copyData = new ArrayList(mWaitUploadData);
                        Flowable.fromIterable(copyData)
                                .subscribe(o -> {
                                    long sendTime = Long.valueOf(StringUtil.getTime(o.getCurTime()));
                                    if ((System.currentTimeMillis() - sendTime) > 120 * 1000) {//大于两分钟
                                        o.setIsSend(-1);
                                        addNewMsg(CHAT_ROOMMSG, o);
                                    }
                                });
                    });
        }
    }

    public void onDestroy() {
        // Set first so that the CLOSED event caused by the disconnect below is ignored instead of
        // starting a reconnect.
        isDestroy = true;
        if (mStompClient != null) {
            mStompClient.disconnect();
            mStompClient = null;
        }
        if (initDisposable != null) {
            initDisposable.dispose();
            initDisposable = null;
        }
        if (stompMessageFlowable != null && !stompMessageFlowable.isDisposed()) {
            stompMessageFlowable.dispose();
            stompMessageFlowable = null;
        }
        if (systemDisposable != null) {
            systemDisposable.dispose();
            systemDisposable = null;
        }
        if (privateDisposable != null) {
            privateDisposable.dispose();
            privateDisposable = null;
        }
        if (userStatusDisposable != null && !userStatusDisposable.isDisposed()) {
            userStatusDisposable.dispose();
            userStatusDisposable = null;
        }
        // SoundEffect is set to null here, and startService creates a new one because of that.
        if (soundEffect != null) {
            soundEffect.stop();
            soundEffect = null;
        }
    }

    public void showNotification(ChatMessage obj, int process) {
        // Deleted messages never notify.
        if (obj.getChatType().equals(IMessage.MessageType.RemoveMessage.name())) {
            return;
        }
        // With the "switchMsg" setting off (default on), bet, text and image messages from users
        // who are not followed, have level 100 or below and are not topped get neither a
        // notification nor a sound.
        SharedPreferences sp = App.getContext().getSharedPreferences("switchMsg", Context.MODE_PRIVATE);
        Boolean switchMsg = sp.getBoolean("switchMsg", true);
        if (!switchMsg) {
            //无消息推送->置顶、投注、关注、大神无权限弹消息
            if ((obj.getChatType().equals(IMessage.MessageType.PushCPBetMessage.name())
                    || obj.getChatType().equals(IMessage.MessageType.TextMessage.name())
                    || obj.getChatType().equals(IMessage.MessageType.ImageMessage.name())
                    || obj.getChatType().equals(IMessage.MessageType.Base64ImageMessage.name())
            ) && !ServiceUtils.getAttentionList().contains(obj.getUserId())
                    && ChatSqlUtils.getUserListBean(obj.getUserId()).getLevel() <= 100
                    && !obj.getContent().isTopping())
                return;
        }

        int notificationUtil = 1;
        // A system notification is used when the app is in the background or the matching chat
        // screen is not the current activity; otherwise only a sound is played.
        if (App.getAppGoBackGround() || (
                (process == CHAT_ROOMMSG && !ActivityManager.getInstance().getCurrentActivity().getLocalClassName().equals("com.tencent.game.chat.activity.RoomChatActivity"))
                        ||
                        (process == CHAT_PRIVATE && !ActivityManager.getInstance().getCurrentActivity().getLocalClassName().equals("com.tencent.game.chat.activity.PrivateChatActivity"))
        )) {//应用在后台，或不在对应的聊天页
            String aboutUs = "";
            // A notification needs both "newMsgSend" (default true) and "newMsgSound" (default
            // false) to be on.
            SharedPreferences SP = App.getContext().getSharedPreferences("newMsgSend", Context.MODE_PRIVATE);
            Boolean isSend = SP.getBoolean("newMsgSend", true);
            if (!isSend) {
                return;
            }
            SharedPreferences TP = App.getContext().getSharedPreferences("newMsgSound", Context.MODE_PRIVATE);
            boolean isSound = TP.getBoolean("newMsgSound", false);
            if (!isSound) {
                return;
            }
            try {
                aboutUs = (String) mContext.getPackageManager().getApplicationLabel(mContext.getApplicationInfo());
            } catch (Exception e) {

            }
            NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            // On API 26 and above the channel "chatNotification" is created with high importance;
            // creating a channel that already exists with the same values does nothing.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, "chatNotification");
            Intent notificationIntent = new Intent(mContext, RoomChatActivity.class);
            // Tapping the notification opens RoomChatActivity, for private messages too.
            PendingIntent contentIntent = PendingIntent
                    .getActivity(mContext, 1, notificationIntent, 0);

            if (Build.VERSION.SDK_INT >= 26) {  //创建NotificationChannel
                NotificationChannel chatChannel = new NotificationChannel("chatNotification", "聊天室新消息通知", NotificationManager.IMPORTANCE_HIGH);
                Objects.requireNonNull(nm).createNotificationChannel(chatChannel);
            }
            // Image messages show a fixed placeholder, text messages show their content rendered
            // by SpannableMaker, and anything else shows a generic line.
            if (obj.getChatType().equals(IMessage.MessageType.ImageMessage.name()) || obj.getChatType().equals(IMessage.MessageType.Base64ImageMessage.name())) {
                mBuilder.setContentText("[图片]");
            } else if (obj.getChatType().equals(IMessage.MessageType.TextMessage.name())) {
                mBuilder.setContentText(SpannableMaker.buildEmotionSpannable(mContext, obj.getContent().getText(), 39));
            } else {
                mBuilder.setContentText("您有一条新消息");
            }
            mBuilder.setAutoCancel(true)
                    .setContentTitle(aboutUs)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.custom_ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.custom_ic_launcher))
                    .setContentIntent(contentIntent)
                    .setChannelId("chatNotification")
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            try {
                // The message id becomes the notification id, so a later notification with the
                // same id replaces the earlier one. Example: id 12345 gives notification 12345,
                // while id 3000000000 is not below 2147483640 and falls back to 1.
                Objects.requireNonNull(nm).notify((obj.getId() < 2147483640) ? (int) obj.getId() : notificationUtil, mBuilder.build());
            } catch (Exception e) {

            }
        } else {

            // In the foreground a sound plays only when "newMsgSound" is on and the message came
            // from another user.
            try {
                SharedPreferences TP = App.getContext().getSharedPreferences("newMsgSound", Context.MODE_PRIVATE);
                boolean isSound = TP.getBoolean("newMsgSound", false);
                if (isSound && !UserManager.getInstance().isTheSameUser(obj.getUserId())) //自己不通知
                    if (soundEffect != null)
                        soundEffect.playNesMsg();
            } catch (Exception e) {

            }
        }
    }

    /**
     * True only when a client exists and reports itself connected.
     */
    public boolean isServiceConnect() {
        return mStompClient != null && mStompClient.isConnected();
    }

    /**
     * Request kinds. Their names are hashed into requestIds and they are stored as stompRequestMap
     * values, which the reply-queue handler dispatches on.
     */
    public enum MESSAGETYPE {
        _joinRoom,
        _revokeUserMessage,
        _addReadRecord,
        _getChatInfo,
        _getHistoryMessage,
        _sendToUser,
        _getUserHistoryMessage,
        _getUserInfo,
        _getImageKey;
    }

}
