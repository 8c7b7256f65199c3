package com.tencent.game.chat.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.tencent.game.App;
import com.tencent.game.LiteOrmTable.HongBaoModel;
import com.tencent.game.R;
import com.tencent.game.chat.activity.RedPackageDetailActivity;
import com.tencent.game.chat.contract.ChatContract;
import com.tencent.game.chat.entity.ChatEmotionsEntity;
import com.tencent.game.chat.entity.ChatImageInfo;
import com.tencent.game.chat.entity.ChatMessage;
import com.tencent.game.chat.entity.LeadBoardEntity;
import com.tencent.game.chat.entity.UserListBean;
import com.tencent.game.chat.entity.message.ChatListResponse;
import com.tencent.game.chat.messages.RedPacketViewHolder;
import com.tencent.game.chat.models.IMessage;
import com.tencent.game.chat.utils.ChatService;
import com.tencent.game.chat.utils.ChatSqlUtils;
import com.tencent.game.chat.animatior.TyshManager;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.rxevent.ChatPrivateMsgEvent;
import com.tencent.game.rxevent.PrivateChatMsgEvent;
import com.tencent.game.rxevent.RedPacketCollarEvent;
import com.tencent.game.service.Api;
import com.tencent.game.service.LotteryManager;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.stream.Stream;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter of the chat room screen: room moderation and the room's HTTP calls, the private
 * conversations, the red packets, the lottery header's data and the image and gif sends. Socket
 * traffic goes through ChatService.
 */
public class ChatPresenterImpl implements ChatContract.Presenter {

    private static final String GAMES_PREFS = "chatRoomGames";

    private ChatContract.View mView;
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private final DecimalFormat moneyFormat = new DecimalFormat("#.##");
    private AlertDialog privateListDialog;
    private Disposable redPacketDisposable;

    public ChatPresenterImpl(ChatContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    /**
     * Follows the red packet grabs and loads the floating button's settings.
     */
    @Override
    public void onCreate() {
        initRedPacketDis();
        getChatFloat();
    }

    @Override
    public void userGet(String userId, int roomId) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).userGet(userId, roomId),
                (RequestObserver.onNext<com.tencent.game.chat.entity.ChatInitEntity.UserInfoBean>) bean -> mView.getUserInfo(bean),
                mView.getContext(), "加载中...");
    }

    @Override
    public void showPrivateDialog(ChatListResponse response, String userId) {
        Context context = mView.getContext();
        if (!UserManager.getInstance().isLogin()) {
            AppUtil.showShortToast("请先登录");
            return;
        }
        if (UserManager.getInstance().isTheSameUser(userId)) {
            AppUtil.showShortToast("不能和自己私聊");
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_private, null);
        TextView title = view.findViewById(R.id.tv_private_title);
        LinearLayout messages = view.findViewById(R.id.ll_private_messages);
        ScrollView scrollView = view.findViewById(R.id.sv_private_messages);
        EditText input = view.findViewById(R.id.et_private_input);
        Button send = view.findViewById(R.id.btn_private_send);
        UserListBean user = ChatSqlUtils.getUserListBean(userId);
        title.setText(name(user, userId));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setNegativeButton("关闭", null).create();
        CompositeDisposable dialogDisposable = new CompositeDisposable();
        List<String> shown = new ArrayList<>();
        Stream.Consumer<ChatMessage> show = message -> {
            String key = message.getContent().getMessageId() != null ? message.getContent().getMessageId() : String.valueOf(message.getId());
            if (shown.contains(key)) {
                return;
            }
            shown.add(key);
            TextView line = new TextView(context);
            String from = UserManager.getInstance().isTheSameUser(message.getUserId()) ? "我"
                    : name(ChatSqlUtils.getUserListBean(message.getUserId()), message.getUserId());
            line.setText(from + "：" + (message.getContent().getText() == null ? "[图片]" : message.getContent().getText()));
            messages.addView(line);
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        };
        dialogDisposable.add(RxBus.getInstance().toFlowable(PrivateChatMsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event.getUserHisResponse() != null) {
                        for (ChatMessage message : event.getUserHisResponse()) {
                            show.accept(message);
                        }
                    }
                }, Throwable::printStackTrace));
        dialogDisposable.add(RxBus.getInstance().toFlowable(ChatPrivateMsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    ChatMessage message = event.getChatMessage();
                    if (message == null) {
                        return;
                    }
                    // content.value names the other party of one's own messages.
                    if (TextUtils.equals(message.getUserId(), userId)
                            || (UserManager.getInstance().isTheSameUser(message.getUserId())
                            && TextUtils.equals(message.getContent().getValue(), userId))) {
                        show.accept(message);
                        ChatService.getInstance().addReadRecord(context, userId, String.valueOf(message.getId()));
                    }
                }, Throwable::printStackTrace));
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                AppUtil.showShortToast("请输入内容");
                return;
            }
            ChatMessage message = new ChatMessage(text, IMessage.MessageType.TextMessage.name(), mView.getChatUserId());
            ChatService.getInstance().sendPrivateMessage(context, message, "text", newMessageId(), userId);
            input.setText("");
        });
        dialog.setOnDismissListener(d -> {
            dialogDisposable.dispose();
            ChatService.getInstance().removePrivateDis(context);
        });
        dialog.show();
        ChatService.getInstance().getUserHistoryMessage(context, userId, "0");
        ChatService.getInstance().addReadRecord(context, userId, "0");
    }

    @Override
    public void showPrivateChatDialog(ChatListResponse response) {
        if (response == null || response.getPrivateChat() == null || response.getPrivateChat().isEmpty()) {
            AppUtil.showShortToast("暂无私聊");
            return;
        }
        List<ChatListResponse.PrivateChatBean> list = new ArrayList<>(response.getPrivateChat());
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ChatListResponse.PrivateChatBean bean = list.get(i);
            String name = !TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName()
                    : name(ChatSqlUtils.getUserListBean(bean.getUserId()), bean.getUserId());
            items[i] = bean.getUnreadCount() > 0 ? name + "（" + bean.getUnreadCount() + "条未读）" : name;
        }
        privateListDialog = new AlertDialog.Builder(mView.getContext())
                .setTitle("私聊")
                .setItems(items, (dialog, which) -> showPrivateDialog(response, list.get(which).getUserId()))
                .setOnDismissListener(dialog -> {
                    if (privateListDialog == dialog) {
                        privateListDialog = null;
                    }
                })
                .show();
    }

    @Override
    public void refreshPrivateListDialog(ChatListResponse chatListResponse) {
        if (privateListDialog != null && privateListDialog.isShowing()) {
            privateListDialog.dismiss();
            showPrivateChatDialog(chatListResponse);
        }
    }

    @Override
    public void showMessageDetail(ChatMessage message) {
        if (message == null || message.getContent() == null) {
            return;
        }
        new AlertDialog.Builder(mView.getContext())
                .setTitle("消息详情")
                .setMessage(message.getContent().getText())
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void showChatLeaderBoardDialog(int roomId) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).queryLeadBoard(roomId),
                (RequestObserver.onNext<List<LeadBoardEntity>>) list -> {
                    String[] items;
                    if (list == null || list.isEmpty()) {
                        items = new String[]{"暂无上榜玩家"};
                    } else {
                        items = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            items[i] = (i + 1) + ". " + list.get(i).getNickName() + "  赢 " + moneyFormat.format(list.get(i).getWinMoney()) + "元";
                        }
                    }
                    new AlertDialog.Builder(mView.getContext()).setTitle("盈利榜").setItems(items, null)
                            .setPositiveButton("关闭", null).show();
                }, mView.getContext(), "加载中...");
    }

    @Override
    public void notifyPrivateChat(List<ChatListResponse.PrivateChatBean> list) {
        mView.getPrivateChatCountAdapter().setData(list);
        mView.notifyPrivateAdapter();
    }

    @Override
    public void removeMessage(int roomId, long delUserId, String msgId) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).removeMessage(roomId, Long.parseLong(msgId), String.valueOf(delUserId)),
                (RequestObserver.onNext<String>) s -> mView.delSuccess(), mView.getContext(), "删除中...");
    }

    @Override
    public void removeAllMessage(int roomId) {
        List<ChatMessage> list = mView.getChatMessageList();
        int lastId = 0;
        for (ChatMessage message : list) {
            lastId = Math.max(lastId, (int) message.getId());
        }
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).removeAllMessage(roomId, lastId),
                (RequestObserver.onNext<String>) s -> mView.setRemoveAllMessageSuccess(), mView.getContext(), "清屏中...");
    }

    @Override
    public void kick(int roomId, long delUserId, String msgId) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).kick(roomId, Long.parseLong(msgId), String.valueOf(delUserId)),
                (RequestObserver.onNext<String>) s -> AppUtil.showShortToast("已踢出该用户"), mView.getContext(), "处理中...");
    }

    @Override
    public void gag(int roomId, long delUserId, String msgId) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).speak(roomId, Long.parseLong(msgId), String.valueOf(delUserId)),
                (RequestObserver.onNext<String>) s -> mView.speakSuccess(), mView.getContext(), "处理中...");
    }

    @Override
    public void banImg(int roomId, long delUserId, String msgId) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).banImg(roomId, Long.parseLong(msgId), String.valueOf(delUserId)),
                (RequestObserver.onNext<String>) s -> mView.banImgSuccess(), mView.getContext(), "处理中...");
    }

    /**
     * The picture goes to the server, which sends it to the room as an image message.
     */
    @Override
    public void upImg(String filePath, int width, int height, String roomId) {
        File file = new File(filePath);
        if (!file.exists()) {
            AppUtil.showShortToast("图片不存在");
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).uploadImage(part, width, height, Integer.valueOf(roomId), newMessageId(), null),
                (RequestObserver.onNext<String>) s -> {
                }, mView.getContext(), "上传中...");
    }

    /**
     * A gif goes to the room as an image message, shown width pixels square.
     */
    @Override
    public void sendEmoticons(ChatEmotionsEntity.ChatEmoticons emoticon, int width, String roomId) {
        ChatImageInfo info = new ChatImageInfo(emoticon.getFilePath(), width, width, width, width, emoticon.getFilePath());
        ChatMessage message = new ChatMessage(new Gson().toJson(info), IMessage.MessageType.ImageMessage.name(), mView.getChatUserId());
        ChatService.getInstance().sendMessage(mView.getContext(), Integer.parseInt(roomId), message, "image", newMessageId(), null);
    }

    /**
     * The draw state of a game from the lottery data, loading it (and the zodiac table the header
     * needs) when it is not held yet. pageSize draws are wanted; the held data has the last one.
     */
    @Override
    public void getOpenInfo(int gameId, int pageSize, Stream.Consumer<OpenInfo> callback) {
        if (ConstantManager.getInstance().getConstantData().getLhcSx() == null) {
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getLHC_SX(), (RequestObserver.onNext<String[][]>) sx -> {
                ConstantManager.getInstance().getConstantData().lhcSx = sx;
                getOpenInfo(gameId, pageSize, callback);
            });
            return;
        }
        OpenInfo held = findOpenInfo(gameId);
        if (held != null) {
            callback.accept(held);
            return;
        }
        LotteryManager.getInstance().getData(null, result -> {
            OpenInfo loaded = findOpenInfo(gameId);
            if (loaded != null) {
                callback.accept(loaded);
            }
        });
    }

    private static OpenInfo findOpenInfo(int gameId) {
        List<OpenInfo> list = LotteryManager.getInstance().getOpenInfo();
        if (list != null) {
            for (OpenInfo openInfo : list) {
                if (openInfo.game != null && openInfo.game.id != null && openInfo.game.id == gameId) {
                    return openInfo;
                }
            }
        }
        return null;
    }

    /**
     * The games chosen for the room's header, in order; empty when none were saved.
     */
    @Override
    public List<Integer> getGames(int roomId) {
        List<Integer> games = new ArrayList<>();
        String saved = prefs().getString("room_" + roomId, "");
        for (String id : saved.split(",")) {
            try {
                games.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException ignored) {
                // empty or foreign entry
            }
        }
        return games;
    }

    /**
     * gameIds: the game ids joined by commas.
     */
    @Override
    public void saveGames(int roomId, String gameIds) {
        prefs().edit().putString("room_" + roomId, gameIds).apply();
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(GAMES_PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void getTopResults(Integer gameId, Integer topNum) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getTopResults(gameId, topNum),
                (RequestObserver.onNext<List<com.tencent.game.entity.cp.Lottery>>) list -> mView.setTopResults(list),
                mView.getContext(), "加载中...");
    }

    /**
     * Opens the packet's detail page with what the server says about it.
     */
    @Override
    public void getChatRedPacket(ChatMessage message) {
        String redPacketId = RedPacketViewHolder.redPacketId(message);
        if (TextUtils.isEmpty(redPacketId)) {
            return;
        }
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getChatRedPacket(redPacketId),
                (RequestObserver.onNext<com.tencent.game.chat.entity.RedPacketEntity>) entity -> {
                    Intent intent = new Intent(mView.getContext(), RedPackageDetailActivity.class);
                    intent.putExtra(RedPackageDetailActivity.RED_PACKET, entity);
                    mView.getContext().startActivity(intent);
                }, mView.getContext(), "加载中...");
    }

    /**
     * Follows the answers to this user's red packet grabs: a packet opened is kept in the local
     * store, celebrated (when the setting is on) and its detail shown; a refused grab shows the
     * server's reason.
     */
    @Override
    public void initRedPacketDis() {
        if (redPacketDisposable != null && !redPacketDisposable.isDisposed()) {
            return;
        }
        redPacketDisposable = RxBus.getInstance().toFlowable(RedPacketCollarEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    ChatMessage message = event.getChatMessage();
                    if (event.getIsSuccess()) {
                        if (message == null || !UserManager.getInstance().isTheSameUser(message.getUserId())) {
                            return;
                        }
                        HongBaoModel model = new HongBaoModel();
                        model.hongBaoId = RedPacketViewHolder.redPacketId(message);
                        model.time = System.currentTimeMillis();
                        App.getLiteOrm().save(model);
                        mView.getMsgListAdapter().notifyDataSetChanged();
                        AppUtil.showShortToast("恭喜您抢到" + moneyFormat.format(message.getContent().getMoney()) + "元");
                        if (App.getContext().getSharedPreferences("isOpenTnsh", 0).getBoolean("isOpenTnsh", true)) {
                            TyshManager.getInstance().boom(0);
                        }
                        getChatRedPacket(message);
                    } else {
                        String reason = message != null && message.getContent() != null
                                && !TextUtils.isEmpty(message.getContent().getMessage())
                                ? message.getContent().getMessage() : "领取红包失败";
                        AppUtil.showShortToast(reason);
                    }
                }, Throwable::printStackTrace);
        mDisposable.add(redPacketDisposable);
    }

    @Override
    public void getChatFloat() {
        ConstantManager.getInstance().getChatFloat(json -> mView.setChatFloat(json), throwable -> {
        });
    }

    @Override
    public void onDestroy() {
        mDisposable.dispose();
        if (privateListDialog != null && privateListDialog.isShowing()) {
            privateListDialog.dismiss();
        }
    }

    /**
     * A client message id: unique per send, so the server's echo can be matched to it.
     */
    public static String newMessageId() {
        return StringUtil.md5(UUID.randomUUID().toString() + StringUtil.getSSStringDate(new Date()));
    }

    /**
     * A chat user's nickname, else the id.
     */
    private static String name(UserListBean user, String userId) {
        return user != null && !TextUtils.isEmpty(user.getNickName()) ? user.getNickName() : userId;
    }
}
