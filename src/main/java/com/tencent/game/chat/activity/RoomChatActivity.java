package com.tencent.game.chat.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.chat.adapter.ChatPagerAdapter;
import com.tencent.game.chat.adapter.DrawerAdapter;
import com.tencent.game.chat.adapter.MsgListAdapter;
import com.tencent.game.chat.adapter.PrivateChatCountAdapter;
import com.tencent.game.chat.animatior.TyshManager;
import com.tencent.game.chat.contract.ChatContract;
import com.tencent.game.chat.entity.ChatFloatJson;
import com.tencent.game.chat.entity.ChatInitEntity;
import com.tencent.game.chat.entity.ChatMenuEntity;
import com.tencent.game.chat.entity.ChatMessage;
import com.tencent.game.chat.entity.HeelBet;
import com.tencent.game.chat.entity.UserListBean;
import com.tencent.game.chat.entity.message.ChatListResponse;
import com.tencent.game.chat.messages.PhotoViewHolder;
import com.tencent.game.chat.messages.RedPacketViewHolder;
import com.tencent.game.chat.models.IMessage;
import com.tencent.game.chat.presenter.ChatPresenterImpl;
import com.tencent.game.chat.presenter.GameChatHeaderPresenter;
import com.tencent.game.chat.utils.ChatService;
import com.tencent.game.chat.utils.ChatSqlUtils;
import com.tencent.game.chat.utils.PhotoUtils;
import com.tencent.game.chat.utils.SaveImgUtils;
import com.tencent.game.chat.utils.ServiceUtils;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.entity.cp.Lottery;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.rxevent.AddReadRecord;
import com.tencent.game.rxevent.ChatHisListEvent;
import com.tencent.game.rxevent.ChatPrivateMsgEvent;
import com.tencent.game.rxevent.JoinMsgEvent;
import com.tencent.game.rxevent.RevokeUserMessage;
import com.tencent.game.rxevent.SocketStatusEvent;
import com.tencent.game.rxevent.SoftKeyboardStateEvent;
import com.tencent.game.service.Api;
import com.tencent.game.service.LotteryManager;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.user.money.activity.RechargeActivity;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.BroadcastUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.NetUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.MarqueeTextView;
import com.tencent.game.view.UserIconView;
import com.tencent.game.view.chat.ChatGuideViewBg;
import com.tencent.game.view.chat.ChatInputView;
import com.tencent.game.view.chat.JoinLayout;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A chat room (route "/activity/chat/index.html", int extra "roomId"; without one, the first room
 * of the chat's init data). The room's messages come over the chat socket through ChatService and
 * its local broadcasts; the drawer holds the chat menu and the user's profile, the header the last
 * draws of the room's games.
 */
public class RoomChatActivity extends BaseActivity implements ChatContract.View {

    private static final int REQUEST_SETTING = 110;
    private static final int REQUEST_CAMERA = 120;
    private static final int REQUEST_ALBUM = 121;
    private static final int REQUEST_PERMISSION = 122;
    private static final String ACTION_LIST = "com.tencent.game.main.chat.chat_list";
    private static final String ACTION_NEW = "com.tencent.game.main.chat.new";
    private static final String ACTION_SYSTEM = "com.tencent.game.main.chat.chat_system";
    private static final String ACTION_FAIL = "com.tencent.game.main.chat.chat_fail";
    private static final String HEADER_TAG = "RoomChatActivity";

    @BindView(R.id.rv_msgList)
    RecyclerView mMsgList;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.icon)
    UserIconView icon;
    @BindView(R.id.rv_drawer)
    RecyclerView mRvDrawer;
    @BindView(R.id.setting)
    RelativeLayout setting;
    @BindView(R.id.open_drawer)
    LinearLayout open_drawer;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rl_socket_status)
    RelativeLayout rlSocketStatus;
    @BindView(R.id.tv_network)
    TextView tvNetwork;
    @BindView(R.id.iv_chat_float)
    ImageView iv_chat_float;
    @BindView(R.id.tv_chat_float)
    TextView tv_chat_float;
    @BindView(R.id.tv_notice)
    MarqueeTextView tvNotice;
    @BindView(R.id.rl_marquee)
    RelativeLayout rlMarquee;
    @BindView(R.id.tv_toppingText)
    MarqueeTextView tvToppingText;
    @BindView(R.id.rl_toppingText)
    RelativeLayout rlToppingText;
    @BindView(R.id.tv_toppingTextAv)
    TextView tvToppingTextAv;
    @BindView(R.id.iv_leaderboard)
    ImageView ivLeaderboard;
    @BindView(R.id.ll_tourist)
    RelativeLayout llTourist;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.iv_clean_msg)
    ImageView ivCleanMsg;
    @BindView(R.id.joinLayout)
    JoinLayout joinLayout;
    @BindView(R.id.tv_online_num)
    TextView tvOnlineNum;
    @BindView(R.id.ll_online_number)
    LinearLayout llOnlineNumber;
    @BindView(R.id.rv_private)
    RecyclerView rvPrivate;
    @BindView(R.id.tv_userIn)
    TextView tvUserIn;
    @BindView(R.id.rl_userIn)
    RelativeLayout rlUserIn;
    @BindView(R.id.iv_horse)
    ImageView ivHorse;
    @BindView(R.id.rl_rward)
    RelativeLayout rlRward;
    @BindView(R.id.guideView_stub)
    ViewStub guideViewStub;
    @BindView(R.id.ib_private)
    ImageView ibPrivate;
    @BindView(R.id.ll_private)
    LinearLayout llPrivate;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private ChatInputView chatInputView;
    private TextView tvRoomName;
    private TextView tvBalance;
    private View gameHeader;
    private ViewPager headerPager;
    private View ivExpandChat;

    private ChatContract.Presenter presenter;
    private MsgListAdapter<ChatMessage> msgListAdapter;
    private PrivateChatCountAdapter privateChatCountAdapter;
    private DrawerAdapter drawerAdapter;
    private final ChatReceiver chatReceiver = new ChatReceiver();
    private ChatGuideView chatGuideView;

    private int roomId;
    private String roomName = "";
    private ChatInitEntity chatInitEntity;
    private ChatListResponse chatListResponse;
    private ChatFloatJson chatFloatJson;
    private Uri cameraUri;
    private File cameraFile;
    /**
     * The user whose profile userGet was asked for last.
     */
    private String infoUserId;
    private final List<View> headerPages = new ArrayList<>();
    private final Map<Integer, GameChatHeaderPresenter> headerPresenters = new LinkedHashMap<>();
    private final DecimalFormat moneyFormat = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_chat);
        ButterKnife.bind(this);
        roomId = getIntent().getIntExtra("roomId", 0);
        chatInputView = findViewById(R.id.chatInputView);
        tvRoomName = findViewById(R.id.tv_room_name);
        tvBalance = findViewById(R.id.tv_balance);
        gameHeader = findViewById(R.id.ll_game_header);
        headerPager = findViewById(R.id.vp_game_header);
        ivExpandChat = findViewById(R.id.iv_expand_chat);
        new ChatPresenterImpl(this);

        initMessageList();
        initDrawer();
        initInput();
        initEvents();
        TyshManager.getInstance().createTyshViews(rlRward);
        presenter.onCreate();
        showUser();
        initChat();
    }

    @Override
    public void setPresenter(ChatContract.Presenter presenter) {
        this.presenter = presenter;
    }

    // ------------------------------------------------------------------ set-up

    private void initMessageList() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.chat_user_holder)
                .error(R.mipmap.chat_user_holder);
        msgListAdapter = new MsgListAdapter<>(options);
        msgListAdapter.setOnAvatarClickListener(message -> {
            if (UserManager.getInstance().isTheSameUser(message.getUserId())) {
                return;
            }
            infoUserId = message.getUserId();
            presenter.userGet(message.getUserId(), roomId);
        });
        msgListAdapter.setOnMsgClickListener(this::onMessageClick);
        msgListAdapter.setOnMsgLongClickListener((view, message) -> showMessageMenu(message));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        mMsgList.setLayoutManager(layoutManager);
        mMsgList.setAdapter(msgListAdapter);
        mSwipeLayout.setOnRefreshListener(() -> ChatService.getInstance().getHistoryMsg(this));

        privateChatCountAdapter = new PrivateChatCountAdapter();
        privateChatCountAdapter.setOnItemClickListener(bean -> presenter.showPrivateDialog(chatListResponse, bean.getUserId()));
        rvPrivate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPrivate.setAdapter(privateChatCountAdapter);
        llPrivate.setVisibility(View.GONE);
        rlSocketStatus.setVisibility(View.GONE);
        rlToppingText.setVisibility(View.GONE);
        rlUserIn.setVisibility(View.GONE);
        iv_chat_float.setVisibility(View.GONE);
        tv_chat_float.setVisibility(View.GONE);
        iv_back.setColorFilter(ConstantManager.getInstance().getThemeColor(this, R.attr.app_head_text_color));
    }

    private void initDrawer() {
        drawerAdapter = new DrawerAdapter(this);
        mRvDrawer.setLayoutManager(new LinearLayoutManager(this));
        mRvDrawer.setAdapter(drawerAdapter);
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getChatMenuList(),
                (RequestObserver.onNext<List<ChatMenuEntity>>) list -> drawerAdapter.fillList(list));
    }

    private void initInput() {
        chatInputView.setActivity(this);
        chatInputView.setRecyclerView(mMsgList);
        chatInputView.setIsShowBottom();
        chatInputView.setEditTextSendListener(this::sendText);
        chatInputView.setOnSendEmoticonsListener(emoticons -> {
            if (!checkLogin()) {
                return;
            }
            presenter.sendEmoticons(emoticons, ViewUtil.dip2px(this, 100), String.valueOf(roomId));
        });
        chatInputView.setChoosePhotoListener(type -> {
            if (type == 0) {
                openCamera();
            } else {
                openAlbum();
            }
        });
        chatInputView.setOnAddClickListener(this::openAlbum);
    }

    private void initEvents() {
        BroadcastUtil.localRegister(this, ACTION_LIST, chatReceiver);
        BroadcastUtil.localRegister(this, ACTION_NEW, chatReceiver);
        BroadcastUtil.localRegister(this, ACTION_SYSTEM, chatReceiver);
        BroadcastUtil.localRegister(this, ACTION_FAIL, chatReceiver);
        compositeDisposable.add(RxBus.getInstance().toFlowable(SocketStatusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    rlSocketStatus.setVisibility(View.VISIBLE);
                    tvNetwork.setText(event.getStatusMsg());
                }, Throwable::printStackTrace));
        compositeDisposable.add(RxBus.getInstance().toFlowable(JoinMsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onJoinMessage, Throwable::printStackTrace));
        compositeDisposable.add(RxBus.getInstance().toFlowable(ChatHisListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    mSwipeLayout.setRefreshing(false);
                    if (event.getList() == null || event.getList().isEmpty()) {
                        AppUtil.showShortToast("没有更多消息了");
                    } else {
                        msgListAdapter.addToStart(shown(event.getList()));
                    }
                }, Throwable::printStackTrace));
        compositeDisposable.add(RxBus.getInstance().toFlowable(RevokeUserMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> removeMessageWithId(event.getChatMsgId()), Throwable::printStackTrace));
        compositeDisposable.add(RxBus.getInstance().toFlowable(ChatPrivateMsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (chatListResponse != null) {
                        presenter.notifyPrivateChat(chatListResponse.getPrivateChat());
                        presenter.refreshPrivateListDialog(chatListResponse);
                    }
                }, Throwable::printStackTrace));
        compositeDisposable.add(RxBus.getInstance().toFlowable(AddReadRecord.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (chatListResponse == null || chatListResponse.getPrivateChat() == null) {
                        return;
                    }
                    for (ChatListResponse.PrivateChatBean bean : chatListResponse.getPrivateChat()) {
                        if (TextUtils.equals(bean.getUserId(), event.getChatUserId())) {
                            bean.setUnreadCount(0);
                        }
                    }
                    presenter.notifyPrivateChat(chatListResponse.getPrivateChat());
                }, Throwable::printStackTrace));
        compositeDisposable.add(RxBus.getInstance().toFlowable(SoftKeyboardStateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event.getSoftKeyboardStatus()) {
                        scrollToBottom();
                    }
                }, Throwable::printStackTrace));
        LotteryManager.getInstance().registerIntervalData(all -> {
            for (Integer gameId : headerPresenters.keySet()) {
                for (OpenInfo openInfo : all) {
                    if (openInfo.game != null && gameId.equals(openInfo.game.id)) {
                        notifyDataSiglePage(gameId, openInfo);
                    }
                }
            }
        }, HEADER_TAG);
    }

    /**
     * The chat's init data names the rooms, the chat server and this user's key on it; the room is
     * entered once they are known.
     */
    private void initChat() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).initChat("2"), (RequestObserver.onNext<ChatInitEntity>) entity -> {
            chatInitEntity = entity;
            drawerAdapter.setChatEntity(entity);
            if (!TextUtils.isEmpty(entity.getChatUrl())) {
                App.setChatUrl(entity.getChatUrl());
            }
            List<ChatInitEntity.RoomInfoListBean> rooms = entity.getRoomInfoList();
            if (roomId == 0 && rooms != null && !rooms.isEmpty()) {
                roomId = rooms.get(0).getId();
            }
            setRoomName();
            chatInputView.setUserInfo(entity);
            showUser();
            initHeader();
            if (ChatService.getInstance().isServiceConnect()) {
                ChatService.getInstance().inChat(this, roomId, App.getChatUrl(), entity.getFk());
            } else {
                ChatService.getInstance().startService(this, roomId, App.getChatUrl(), entity.getFk());
            }
            if (ConstantManager.getInstance().isFirstInChat(this)) {
                showGuide();
            }
        }, throwable -> {
            rlSocketStatus.setVisibility(View.VISIBLE);
            tvNetwork.setText(NetUtil.isConnected() ? "聊天室连接失败，点击此处重试" : "暂无网络连接，点击此处检查您的网络状态！");
        }, this, "进入聊天室...");
    }

    private void setRoomName() {
        if (chatInitEntity != null && chatInitEntity.getRoomInfoList() != null) {
            for (ChatInitEntity.RoomInfoListBean room : chatInitEntity.getRoomInfoList()) {
                if (room.getId() == roomId) {
                    roomName = room.getName();
                }
            }
        }
        tvRoomName.setText(roomName);
    }

    /**
     * The drawer's profile, the visitor bar and the balance.
     */
    private void showUser() {
        boolean login = UserManager.getInstance().isLogin();
        llTourist.setVisibility(login ? View.GONE : View.VISIBLE);
        llBalance.setVisibility(login ? View.VISIBLE : View.GONE);
        if (chatInitEntity != null && chatInitEntity.getUserInfo() != null) {
            ChatInitEntity.UserInfoBean user = chatInitEntity.getUserInfo();
            name.setText(TextUtils.isEmpty(user.getNickName()) ? "设置昵称" : user.getNickName());
            GlideApp.with(this).load(avatarUrl(user.getAvatar()))
                    .apply(new RequestOptions().error(R.mipmap.chat_user_holder).placeholder(R.mipmap.chat_user_holder))
                    .into(icon);
        } else {
            name.setText(login ? "" : "游客");
        }
        if (login) {
            UserManager.getInstance().getUserInfo(null, null, info -> {
                if (info != null && info.getExtInfo() != null && info.getExtInfo().getMoney() != null) {
                    tvBalance.setText(moneyFormat.format(info.getExtInfo().getMoney()));
                }
            });
        }
    }

    private static String avatarUrl(String avatar) {
        return TextUtils.isEmpty(avatar) || avatar.startsWith("http") ? avatar : App.getBaseUrl() + avatar;
    }

    // ------------------------------------------------------------------ the room's messages

    /**
     * The messages the settings let through: no draw results when they are switched off.
     */
    private List<ChatMessage> shown(List<ChatMessage> list) {
        List<ChatMessage> out = new ArrayList<>();
        if (list != null) {
            for (ChatMessage message : list) {
                if (isShown(message)) {
                    out.add(message);
                }
            }
        }
        return out;
    }

    private boolean isShown(ChatMessage message) {
        if (message == null || message.getContent() == null || message.getChatType() == null) {
            return false;
        }
        boolean kjjg = getSharedPreferences("isOpenKjjg", 0).getBoolean("isOpenKjjg", true);
        return kjjg || !(IMessage.MessageType.PushCPMessage.name().equals(message.getChatType())
                || IMessage.MessageType.PushCPWinMessage.name().equals(message.getChatType()));
    }

    /**
     * The room as the server gave it on joining (or as ChatService holds it).
     */
    private void onChatList(ChatListResponse response) {
        if (response == null) {
            return;
        }
        mSwipeLayout.setRefreshing(false);
        // A room held from before is not this one: change over.
        if (response.getRoleInfo() != null && roomId != 0 && response.getRoleInfo().getRoomId() != roomId) {
            ChatService.getInstance().changeJoin(this, roomId);
            return;
        }
        chatListResponse = response;
        rlSocketStatus.setVisibility(View.GONE);
        chatInputView.setUserRoom(response.getRoleInfo());
        msgListAdapter.setMessages(shown(response.getChatMessageList()));
        scrollToBottom();
        showTopping(response.getToppingMessage());
        int online = 0;
        if (response.getUserList() != null) {
            for (UserListBean user : response.getUserList()) {
                if (user.getStatus() == 1) {
                    online++;
                }
            }
        }
        tvOnlineNum.setText(String.valueOf(online));
        boolean manager = response.getRoleInfo() != null && response.getRoleInfo().getIsManager() == 1;
        ivCleanMsg.setVisibility(manager ? View.VISIBLE : View.GONE);
        llOnlineNumber.setVisibility(response.getRoleInfo() == null || response.getRoleInfo().getIsShowOnlineUser() == 1
                ? View.VISIBLE : View.GONE);
        presenter.notifyPrivateChat(response.getPrivateChat());
        ChatService.getInstance().getImageKey();
    }

    private void onNewMessage(ChatMessage message) {
        if (message == null || message.getChatType() == null) {
            return;
        }
        if (IMessage.MessageType.RemoveMessage.name().equals(message.getChatType())) {
            removeMessageWithId(message.getContent().getValue());
            return;
        }
        if (IMessage.MessageType.RemoveAllMessage.name().equals(message.getChatType())) {
            msgListAdapter.clear();
            return;
        }
        if (message.getContent() != null && message.getContent().isTopping()) {
            showTopping(message);
        }
        if (isShown(message) && msgListAdapter.addToEnd(message)) {
            scrollToBottom();
        }
    }

    private void onSystemMessage(ChatMessage message) {
        if (message == null || message.getChatType() == null) {
            return;
        }
        String type = message.getChatType();
        if (IMessage.MessageType.KickMessage.name().equals(type)) {
            new LBDialog.BuildMessage(this).creat(TextUtils.isEmpty(message.getContent().getText())
                    ? "您已被踢出聊天室" : message.getContent().getText(), "提示", context -> finish());
        } else if (IMessage.MessageType.SpeakMessage.name().equals(type)) {
            if (message.getContent().getIsSpeak() == 1) {
                chatInputView.setYeSpeak();
                chatInputView.setUserRoomIs(1, chatListResponse != null && chatListResponse.getRoleInfo() != null
                        ? chatListResponse.getRoleInfo().getIsSendImg() : 1);
            } else {
                chatInputView.setSpeak();
            }
            AppUtil.showShortToast(message.getContent().getIsSpeak() == 1 ? "您已被解除禁言" : "您已被禁言");
        } else if (IMessage.MessageType.RoomRoleMessage.name().equals(type)) {
            if (message.getContent().getIsSendImg() == 1) {
                chatInputView.setYeSendImg();
            } else {
                chatInputView.setSendImg();
            }
            AppUtil.showShortToast(message.getContent().getIsSendImg() == 1 ? "您已可以发送图片" : "您已被禁止发送图片");
        } else if (IMessage.MessageType.SystemMessage.name().equals(type)) {
            if (msgListAdapter.addToEnd(message)) {
                scrollToBottom();
            }
        }
    }

    private void onJoinMessage(JoinMsgEvent event) {
        if (!TextUtils.isEmpty(event.getErrorMsg())) {
            showPasswordDialog(event.getErrorMsg());
            return;
        }
        ChatMessage message = event.getJoinMsg();
        if (message == null) {
            return;
        }
        if (message.getContent() != null && message.getContent().isShowVipEnter() == 1) {
            UserListBean user = ChatSqlUtils.getUserListBean(message.getUserId());
            String nickName = !TextUtils.isEmpty(user.getNickName()) ? user.getNickName() : message.getContent().getNickName();
            tvUserIn.setText("欢迎 " + nickName + " 进入聊天室");
            rlUserIn.setVisibility(View.VISIBLE);
            rlUserIn.postDelayed(() -> rlUserIn.setVisibility(View.GONE), 3000);
        } else {
            joinLayout.add(message);
        }
    }

    /**
     * The room has a password: ask for it and join with it.
     */
    private void showPasswordDialog(String message) {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setHint("请输入房间密码");
        new AlertDialog.Builder(this)
                .setTitle(message)
                .setView(input)
                .setCancelable(false)
                .setPositiveButton("进入", (dialog, which) -> {
                    String password = input.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        AppUtil.showShortToast("请输入房间密码");
                        showPasswordDialog(message);
                        return;
                    }
                    ChatService.getInstance().sendJoinRoom(password);
                })
                .setNegativeButton("离开", (dialog, which) -> finish())
                .show();
    }

    private void showTopping(ChatMessage message) {
        if (message == null || message.getContent() == null || TextUtils.isEmpty(message.getContent().getText())) {
            rlToppingText.setVisibility(View.GONE);
            return;
        }
        UserListBean user = ChatSqlUtils.getUserListBean(message.getUserId());
        tvToppingTextAv.setText(TextUtils.isEmpty(user.getNickName()) ? "置顶" : user.getNickName());
        tvToppingText.setText(message.getContent().getText());
        tvToppingText.setTag(message);
        rlToppingText.setVisibility(View.VISIBLE);
    }

    private void removeMessageWithId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (ChatMessage message : msgListAdapter.getMessageList()) {
            if (id.equals(String.valueOf(message.getId()))
                    || (message.getContent() != null && id.equals(message.getContent().getMessageId()))) {
                msgListAdapter.remove(message);
            }
        }
    }

    private void scrollToBottom() {
        if (msgListAdapter.getItemCount() > 0) {
            mMsgList.scrollToPosition(msgListAdapter.getItemCount() - 1);
        }
    }

    // ------------------------------------------------------------------ sending

    private boolean checkLogin() {
        if (!UserManager.getInstance().isLogin()) {
            new LBDialog.BuildMessage(this).creat("请先登录", "提示", "去登录", "取消",
                    context -> startActivity(new Intent(context, LoginActivity.class)), null, null);
            return false;
        }
        return true;
    }

    private void sendText(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            AppUtil.showShortToast("请输入聊天内容");
            return;
        }
        if (!checkLogin()) {
            return;
        }
        ChatListResponse.RoleInfoBean role = chatListResponse != null ? chatListResponse.getRoleInfo() : null;
        if (role != null && role.getIsSpeak() == 0) {
            AppUtil.showShortToast("当前被禁止发言");
            return;
        }
        if (role != null && role.getMaxLength() > 0 && text.length() > role.getMaxLength()) {
            AppUtil.showShortToast("发言不能超过" + role.getMaxLength() + "个字");
            return;
        }
        ChatMessage message = new ChatMessage(text, IMessage.MessageType.TextMessage.name(), getChatUserId());
        ChatService.getInstance().sendMessage(this, roomId, message, "text", ChatPresenterImpl.newMessageId(), null);
    }

    private boolean checkPermissions(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSION);
        return false;
    }

    private void openCamera() {
        if (!checkLogin() || !checkPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "chat_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            AppUtil.showShortToast("无法打开相机");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openAlbum() {
        if (!checkLogin() || !checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Sends the picture at path to the room, with its size.
     */
    private void sendImage(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            AppUtil.showShortToast("图片不存在");
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        presenter.upImg(path, bounds.outWidth, bounds.outHeight, String.valueOf(roomId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTING && resultCode == REQUEST_SETTING && data != null) {
            String avatar = data.getStringExtra("avatar");
            String nickName = data.getStringExtra("nickName");
            name.setText(nickName);
            GlideApp.with(this).load(avatarUrl(avatar)).apply(new RequestOptions().error(R.mipmap.chat_user_holder)).into(icon);
            initChatUserInfo();
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            cameraFile = cameraUri != null ? fileOf(PhotoUtils.getRealFilePath(this, cameraUri)) : null;
            File file = getOutputImage();
            sendImage(file != null ? file.getPath() : null);
        } else if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            String path = PhotoUtils.getInstance().handleImageOnKitKat(this, data);
            sendImage(path != null ? path : PhotoUtils.getRealFilePath(this, data.getData()));
        }
    }

    private static File fileOf(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * The changed profile is read again, for the drawer and the settings screen.
     */
    private void initChatUserInfo() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).initChat("2"), (RequestObserver.onNext<ChatInitEntity>) entity -> {
            chatInitEntity = entity;
            drawerAdapter.setChatEntity(entity);
            showUser();
        });
    }

    // ------------------------------------------------------------------ clicks

    @OnClick({R.id.icon, R.id.setting, R.id.open_drawer, R.id.name, R.id.rl_socket_status, R.id.rl_toppingText,
            R.id.iv_leaderboard, R.id.ll_tourist, R.id.ll_balance, R.id.iv_clean_msg, R.id.ll_online_number,
            R.id.ib_private, R.id.iv_switch_msg, R.id.back, R.id.tv_close_top_message, R.id.notice_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon:
            case R.id.name:
            case R.id.setting:
                if (!checkLogin()) {
                    return;
                }
                Intent intent = new Intent(this, ChatSettingActivity.class);
                if (chatInitEntity != null && chatInitEntity.getUserInfo() != null) {
                    intent.putExtra("avatar", chatInitEntity.getUserInfo().getAvatar());
                    intent.putExtra("nickName", chatInitEntity.getUserInfo().getNickName());
                }
                startActivityForResult(intent, REQUEST_SETTING);
                break;
            case R.id.open_drawer:
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.rl_socket_status:
                if (!NetUtil.isConnected()) {
                    NetUtil.openSetting(this);
                } else if (chatInitEntity == null) {
                    initChat();
                } else {
                    tvNetwork.setText("正在重新连接...");
                    ChatService.getInstance().startService(this, roomId, App.getChatUrl(), chatInitEntity.getFk());
                }
                break;
            case R.id.rl_toppingText:
                if (tvToppingText.getTag() instanceof ChatMessage) {
                    presenter.showMessageDetail((ChatMessage) tvToppingText.getTag());
                }
                break;
            case R.id.iv_leaderboard:
                presenter.showChatLeaderBoardDialog(roomId);
                break;
            case R.id.ll_tourist:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.ll_balance:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.iv_clean_msg:
                new LBDialog.BuildMessage(this).creat("确定清空本房间的聊天记录吗？", "清屏", "确定", "取消",
                        context -> presenter.removeAllMessage(roomId));
                break;
            case R.id.ll_online_number:
                showOnlineUsers();
                break;
            case R.id.ib_private:
                presenter.showPrivateChatDialog(chatListResponse);
                break;
            case R.id.iv_switch_msg:
                showRooms();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_close_top_message:
                rlToppingText.setVisibility(View.GONE);
                break;
            case R.id.notice_close:
                rlMarquee.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The rooms of the init data; picking another one changes over to it.
     */
    private void showRooms() {
        if (chatInitEntity == null || chatInitEntity.getRoomInfoList() == null || chatInitEntity.getRoomInfoList().isEmpty()) {
            return;
        }
        List<ChatInitEntity.RoomInfoListBean> rooms = chatInitEntity.getRoomInfoList();
        String[] names = new String[rooms.size()];
        for (int i = 0; i < rooms.size(); i++) {
            names[i] = rooms.get(i).getName() + (rooms.get(i).getId() == roomId ? "（当前）" : "");
        }
        new AlertDialog.Builder(this).setTitle("切换房间").setItems(names, (dialog, which) -> {
            int id = rooms.get(which).getId();
            if (id == roomId) {
                return;
            }
            roomId = id;
            setRoomName();
            msgListAdapter.clear();
            initHeader();
            ChatService.getInstance().changeJoin(this, roomId);
        }).show();
    }

    private void showOnlineUsers() {
        if (chatListResponse == null || chatListResponse.getUserList() == null) {
            return;
        }
        List<UserListBean> online = new ArrayList<>();
        for (UserListBean user : chatListResponse.getUserList()) {
            if (user.getStatus() == 1) {
                online.add(user);
            }
        }
        String[] names = new String[online.size()];
        for (int i = 0; i < online.size(); i++) {
            names[i] = TextUtils.isEmpty(online.get(i).getNickName()) ? online.get(i).getUserId() : online.get(i).getNickName();
        }
        new AlertDialog.Builder(this).setTitle("在线用户（" + online.size() + "）").setItems(names, (dialog, which) -> {
            UserListBean user = online.get(which);
            if (!UserManager.getInstance().isTheSameUser(user.getUserId())) {
                infoUserId = user.getUserId();
                presenter.userGet(user.getUserId(), roomId);
            }
        }).show();
    }

    private void onMessageClick(View view, ChatMessage message) {
        String type = message.getChatType();
        if (IMessage.MessageType.PushCPBetMessage.name().equals(type)) {
            new LBDialog.ChatCpDialog(this).create(message, new RoomChatActivity$4(this, message));
        } else if (IMessage.MessageType.RedPacketMessage.name().equals(type)) {
            onRedPacketClick(message);
        } else if (IMessage.MessageType.ImageMessage.name().equals(type)
                || IMessage.MessageType.Base64ImageMessage.name().equals(type)
                || IMessage.MessageType.SendImgMessage.name().equals(type)) {
            showImage(message, view);
        }
    }

    /**
     * An opened packet shows its detail; another one is offered to be opened.
     */
    private void onRedPacketClick(ChatMessage message) {
        String redPacketId = RedPacketViewHolder.redPacketId(message);
        if (RedPacketViewHolder.isOpened(redPacketId)) {
            presenter.getChatRedPacket(message);
            return;
        }
        if (!checkLogin()) {
            return;
        }
        String greeting = !TextUtils.isEmpty(message.getContent().getMessage()) ? message.getContent().getMessage() : "恭喜发财，大吉大利";
        new AlertDialog.Builder(this)
                .setTitle(TextUtils.isEmpty(message.getContent().getName()) ? "红包" : message.getContent().getName())
                .setMessage(greeting)
                .setPositiveButton("开", (dialog, which) -> {
                    Map<String, String> body = new LinkedHashMap<>();
                    body.put("redPacketId", redPacketId);
                    body.put("roomId", String.valueOf(roomId));
                    ChatService.getInstance().sendRedPackMessage(this, "redPackagetext", new Gson().toJson(body));
                })
                .setNeutralButton("看看大家的手气", (dialog, which) -> presenter.getChatRedPacket(message))
                .show();
    }

    /**
     * The picture full size; a long press saves it to the gallery.
     */
    private void showImage(ChatMessage message, View view) {
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(message.getContent().getImgBase64())) {
            image.setImageBitmap(StringUtil.base64ToBitmap(message.getContent().getImgBase64()));
        } else {
            String url = message.getContent().getImg();
            GlideApp.with(this).load(TextUtils.isEmpty(url) ? PhotoViewHolder.imageUrl(message) : avatarUrl(url)).into(image);
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setView(image).create();
        image.setOnClickListener(v -> dialog.dismiss());
        image.setOnLongClickListener(v -> {
            new LBDialog.BuildMessage(this).creat("保存图片到相册？", "提示", "保存", "取消", context -> saveImage(image.getDrawable()));
            return true;
        });
        dialog.show();
    }

    private void saveImage(Drawable drawable) {
        if (drawable == null || !checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : StringUtil.drawableToBitmap(drawable);
        Uri uri = new SaveImgUtils(this).saveImageLocal(bitmap);
        AppUtil.showShortToast(uri != null ? "图片已保存到相册" : "图片保存失败");
    }

    /**
     * A long press on a message: mention its sender, and the moderation the user's role allows.
     */
    private void showMessageMenu(ChatMessage message) {
        ChatListResponse.RoleInfoBean role = chatListResponse != null ? chatListResponse.getRoleInfo() : null;
        boolean mine = UserManager.getInstance().isTheSameUser(message.getUserId());
        List<String> items = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        UserListBean user = ChatSqlUtils.getUserListBean(message.getUserId());
        String nickName = !TextUtils.isEmpty(user.getNickName()) ? user.getNickName() : message.getContent().getNickName();
        if (!mine && !TextUtils.isEmpty(nickName)) {
            items.add("@" + nickName);
            actions.add(() -> chatInputView.setAiteSome("@" + nickName + " "));
        }
        long userId = parseLong(message.getUserId());
        String msgId = String.valueOf(message.getId());
        if (role != null && message.getId() != 0) {
            if (role.getIsDelMessage() == 1) {
                items.add("删除消息");
                actions.add(() -> presenter.removeMessage(roomId, userId, msgId));
            }
            if (!mine && role.getIsGag() == 1) {
                items.add("禁言/解除禁言");
                actions.add(() -> presenter.gag(roomId, userId, msgId));
            }
            if (!mine && role.getIsBanImg() == 1) {
                items.add("禁图/解除禁图");
                actions.add(() -> presenter.banImg(roomId, userId, msgId));
            }
            if (!mine && role.getIsKick() == 1) {
                items.add("踢出房间");
                actions.add(() -> presenter.kick(roomId, userId, msgId));
            }
        }
        if (items.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(this).setItems(items.toArray(new String[0]), (dialog, which) -> actions.get(which).run()).show();
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Follow a bet shared in the room: the follower picks how many times its stake to bet, on the
     * same issue.
     */
    void showChatPermissionDialog(ChatMessage message) {
        if (!checkLogin()) {
            return;
        }
        if (UserManager.getInstance().isTest()) {
            AppUtil.showShortToast("试玩账号不能跟投，请注册会员");
            return;
        }
        if (TextUtils.isEmpty(message.getContent().getOrderNo())) {
            AppUtil.showShortToast("该注单不能跟投");
            return;
        }
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText("1");
        input.setHint("倍数");
        Double total = message.getContent().getTotalMoney();
        new AlertDialog.Builder(this)
                .setTitle("跟投 " + message.getContent().getGameName() + " 第" + message.getContent().getTurnNum() + "期")
                .setMessage("投注内容：" + message.getContent().getBetContent()
                        + (total != null ? "\n原注金额：" + moneyFormat.format(total) + "元" : "") + "\n请输入跟投倍数")
                .setView(input)
                .setPositiveButton("跟投", (dialog, which) -> {
                    int multiple;
                    try {
                        multiple = Integer.parseInt(input.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        multiple = 0;
                    }
                    if (multiple <= 0) {
                        AppUtil.showShortToast("请输入正确的倍数");
                        return;
                    }
                    RequestObserver.buildRequest(RetrofitFactory.get(Api.class).heelBet(new HeelBet(message.getContent().getOrderNo(), multiple)),
                            (RequestObserver.onNext<String>) result -> {
                                AppUtil.showShortToast("跟投成功");
                                showUser();
                            }, this, "跟投中...");
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // ------------------------------------------------------------------ the lottery header

    /**
     * One page per game of the room: the games saved for it, else the first three of the lottery
     * data (which are then saved for it).
     */
    private void initHeader() {
        headerPages.clear();
        headerPresenters.clear();
        List<Integer> games = presenter.getGames(roomId);
        if (games.isEmpty()) {
            List<OpenInfo> all = LotteryManager.getInstance().getOpenInfo();
            if (all == null || all.isEmpty()) {
                LotteryManager.getInstance().getData(null, result -> {
                    List<OpenInfo> loaded = LotteryManager.getInstance().getOpenInfo();
                    if (loaded != null && !loaded.isEmpty()) {
                        initHeader();
                    } else {
                        hideExpandChatBtn();
                    }
                });
                return;
            }
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < all.size() && i < 3; i++) {
                games.add(all.get(i).game.id);
                ids.append(i == 0 ? "" : ",").append(all.get(i).game.id);
            }
            presenter.saveGames(roomId, ids.toString());
        }
        for (Integer gameId : games) {
            View page = LayoutInflater.from(this).inflate(R.layout.item_chat_game_header, headerPager, false);
            GameChatHeaderPresenter header = new GameChatHeaderPresenter();
            header.initView(page);
            page.setOnClickListener(v -> presenter.getTopResults(gameId, 10));
            headerPages.add(page);
            headerPresenters.put(gameId, header);
            presenter.getOpenInfo(gameId, 1, openInfo -> notifyDataSiglePage(gameId, openInfo));
        }
        headerPager.setAdapter(new ChatPagerAdapter(headerPages));
        gameHeader.setVisibility(headerPages.isEmpty() ? View.GONE : View.VISIBLE);
        ivExpandChat.setVisibility(headerPages.isEmpty() ? View.GONE : View.VISIBLE);
        ivExpandChat.setOnClickListener(v -> headerPager.setVisibility(
                headerPager.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    // ------------------------------------------------------------------ ChatContract.View

    @Override
    public List<ChatMessage> getChatMessageList() {
        return msgListAdapter.getMessageList();
    }

    @Override
    public MsgListAdapter<ChatMessage> getMsgListAdapter() {
        return msgListAdapter;
    }

    @Override
    public PrivateChatCountAdapter getPrivateChatCountAdapter() {
        return privateChatCountAdapter;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * The picture the camera took last, or null.
     */
    @Override
    public File getOutputImage() {
        return cameraFile;
    }

    @Override
    public int getChatRoomId() {
        return roomId;
    }

    /**
     * This user's id in the chat ("" when logged out).
     */
    @Override
    public String getChatUserId() {
        if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().getUserInfo() != null) {
            return String.valueOf(UserManager.getInstance().getUserInfo().getUserInfo().getUserId());
        }
        return "";
    }

    @Override
    public ChatInitEntity getChatEntity() {
        return chatInitEntity;
    }

    @Override
    public void delSuccess() {
        AppUtil.showShortToast("删除成功");
    }

    @Override
    public void setRemoveAllMessageSuccess() {
        AppUtil.showShortToast("清屏成功");
    }

    @Override
    public void speakSuccess() {
        AppUtil.showShortToast("设置成功");
    }

    @Override
    public void banImgSuccess() {
        AppUtil.showShortToast("设置成功");
    }

    /**
     * The profile asked for with userGet: mention, private chat (when the room allows it) and
     * following (when the site shows it).
     */
    @Override
    public void getUserInfo(ChatInitEntity.UserInfoBean userInfoBean) {
        String userId = infoUserId;
        if (userInfoBean == null || userId == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_chat_user_info, null);
        GlideApp.with(this).load(avatarUrl(userInfoBean.getAvatar()))
                .apply(new RequestOptions().error(R.mipmap.chat_user_holder).placeholder(R.mipmap.chat_user_holder))
                .into((ImageView) view.findViewById(R.id.iv_user_avatar));
        ((TextView) view.findViewById(R.id.tv_user_name)).setText(userInfoBean.getNickName());
        ((TextView) view.findViewById(R.id.tv_user_speak)).setText(userInfoBean.getIsSpeak() == 1 ? "" : "已被禁言");
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btn_user_at).setOnClickListener(v -> {
            dialog.dismiss();
            chatInputView.setAiteSome("@" + userInfoBean.getNickName() + " ");
        });
        Button privateChat = view.findViewById(R.id.btn_user_private);
        boolean canPrivate = chatListResponse != null && chatListResponse.getRoleInfo() != null
                && chatListResponse.getRoleInfo().getIsPrivateChat() == 1;
        privateChat.setVisibility(canPrivate ? View.VISIBLE : View.GONE);
        privateChat.setOnClickListener(v -> {
            dialog.dismiss();
            presenter.showPrivateDialog(chatListResponse, userId);
        });
        Button attention = view.findViewById(R.id.btn_user_attention);
        boolean showAttention = chatFloatJson == null || chatFloatJson.isShowAttention();
        attention.setVisibility(showAttention ? View.VISIBLE : View.GONE);
        boolean following = ServiceUtils.getAttentionList().contains(userId);
        attention.setText(following ? "取消关注" : "关注");
        attention.setOnClickListener(v -> {
            boolean follow = !ServiceUtils.getAttentionList().contains(userId);
            ServiceUtils.setAttention(userId, follow);
            attention.setText(follow ? "取消关注" : "关注");
            AppUtil.showShortToast(follow ? "已关注" : "已取消关注");
        });
        dialog.show();
    }

    @Override
    public void notifyPrivateAdapter() {
        int count = privateChatCountAdapter.getItemCount();
        llPrivate.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        ibPrivate.setSelected(privateChatCountAdapter.getUnreadCount() > 0);
    }

    /**
     * The last draws of a header game.
     */
    @Override
    public void setTopResults(List<Lottery> list) {
        String[] items;
        if (list == null || list.isEmpty()) {
            items = new String[]{"暂无开奖结果"};
        } else {
            items = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                items[i] = "第" + list.get(i).turnNum + "期  " + list.get(i).openNum;
            }
        }
        new AlertDialog.Builder(this).setTitle("近期开奖").setItems(items, null).setPositiveButton("关闭", null).show();
    }

    @Override
    public void notifyDataSiglePage(int gameId, OpenInfo openInfo) {
        GameChatHeaderPresenter header = headerPresenters.get(gameId);
        int index = new ArrayList<>(headerPresenters.keySet()).indexOf(gameId);
        if (header == null || index < 0 || openInfo == null || openInfo.game == null) {
            return;
        }
        View page = headerPages.get(index);
        ViewUtil.setImageResource(this, (ImageView) page.findViewById(R.id.iv_icon), gameId);
        ((TextView) page.findViewById(R.id.trend_gameName)).setText(openInfo.game.name);
        if (openInfo.getCurPre() != null && openInfo.getCurPre().pre != null && openInfo.game.type != null) {
            ((TextView) page.findViewById(R.id.trend_period)).setText("第" + openInfo.getCurPre().pre.turnNum + "期");
            header.setOpenInfo(openInfo);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * No lottery header: nothing to fold away.
     */
    @Override
    public void hideExpandChatBtn() {
        ivExpandChat.setVisibility(View.GONE);
        gameHeader.setVisibility(View.GONE);
    }

    @Override
    public String getChatName() {
        return roomName;
    }

    @Override
    public RecyclerView getMsgListView() {
        return mMsgList;
    }

    /**
     * The floating red packet button, shown when the site has one.
     */
    @Override
    public void setChatFloat(ChatFloatJson chatFloatJson) {
        this.chatFloatJson = chatFloatJson;
        if (chatFloatJson == null || TextUtils.isEmpty(chatFloatJson.getApp_float_image())) {
            iv_chat_float.setVisibility(View.GONE);
            tv_chat_float.setVisibility(View.GONE);
            return;
        }
        iv_chat_float.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(avatarUrl(chatFloatJson.getApp_float_image())).into(iv_chat_float);
        tv_chat_float.setVisibility(TextUtils.isEmpty(chatFloatJson.getApp_float_name()) ? View.GONE : View.VISIBLE);
        tv_chat_float.setText(chatFloatJson.getApp_float_name());
        iv_chat_float.setOnClickListener(v -> Router.startActivity(this, chatFloatJson.getApp_float_link()));
    }

    // ------------------------------------------------------------------ the guide

    private void showGuide() {
        if (chatGuideView != null) {
            return;
        }
        chatGuideView = new ChatGuideView(guideViewStub.inflate());
        chatGuideView.show();
    }

    @Override
    protected void onDestroy() {
        BroadcastUtil.localUnregister(this, chatReceiver);
        LotteryManager.getInstance().removeListener(HEADER_TAG);
        TyshManager.getInstance().onDestory();
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * The chat's local broadcasts: the room's list, a new message, a system message, a refused
     * join.
     */
    class ChatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isFinishing()) {
                return;
            }
            String action = intent.getAction();
            if (ACTION_LIST.equals(action)) {
                onChatList(intent.getParcelableExtra("chatListResponse"));
            } else if (ACTION_NEW.equals(action)) {
                onNewMessage(intent.getParcelableExtra("chatMessage"));
            } else if (ACTION_SYSTEM.equals(action)) {
                onSystemMessage(intent.getParcelableExtra("chatMessage"));
            } else if (ACTION_FAIL.equals(action)) {
                mSwipeLayout.setRefreshing(false);
                rlSocketStatus.setVisibility(View.VISIBLE);
                tvNetwork.setText(intent.getStringExtra("msg"));
            }
        }
    }

    /**
     * The first visit's guide: first the menu, then the lottery header.
     */
    public class ChatGuideView {
        @BindView(R.id.layout_guide)
        RelativeLayout layoutGuide;
        @BindView(R.id.maskView)
        ChatGuideViewBg maskView;
        @BindView(R.id.chat_guide_curve)
        ImageView chatGuideCurve;
        @BindView(R.id.iv_guide_text)
        ImageView ivGuideText;
        @BindView(R.id.btn_next_guide)
        Button btnNextGuide;
        @BindView(R.id.btn_close_guide)
        Button btnCloseGuide;
        @BindView(R.id.chat_guide_round)
        ImageView chatGuideRound;
        @BindView(R.id.chat_guide_lottery_round)
        ImageView chatGuideLotteryRound;

        public ChatGuideView(View view) {
            ButterKnife.bind(this, view);
        }

        void show() {
            layoutGuide.setVisibility(View.VISIBLE);
            chatGuideRound.setVisibility(View.VISIBLE);
            chatGuideLotteryRound.setVisibility(View.GONE);
            btnNextGuide.setVisibility(View.VISIBLE);
            btnCloseGuide.setVisibility(View.GONE);
            maskView.showGuide(open_drawer, RoomChatActivity.this);
        }

        @OnClick({R.id.btn_next_guide, R.id.btn_close_guide})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_next_guide:
                    chatGuideRound.setVisibility(View.GONE);
                    chatGuideCurve.setVisibility(View.GONE);
                    chatGuideLotteryRound.setVisibility(View.VISIBLE);
                    btnNextGuide.setVisibility(View.GONE);
                    btnCloseGuide.setVisibility(View.VISIBLE);
                    maskView.showGuide(gameHeader, RoomChatActivity.this);
                    break;
                case R.id.btn_close_guide:
                    layoutGuide.setVisibility(View.GONE);
                    ConstantManager.getInstance().setFirstInChat(RoomChatActivity.this);
                    break;
                default:
                    break;
            }
        }
    }
}
