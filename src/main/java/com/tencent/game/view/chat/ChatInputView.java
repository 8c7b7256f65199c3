/*
 * Chat input bar that inflates chat_input_view into this LinearLayout. It wires a text box, a send
 * button, an emoji panel, a "+" image button and a tool row that opens recharge, withdrawal,
 * lottery and profile screens. The host supplies behaviour through setters: send, photo, emoticon
 * and add callbacks, the activity and game list for the lottery sheet, and a RoleInfoBean. The
 * emoji and "+" clicks check that bean's isSpeak and isSendImg flags at click time, and the
 * setSpeak family of methods rewrites them. A soft keyboard watcher hides the tool row while
 * typing and broadcasts the keyboard state over RxBus.
 */
package com.tencent.game.view.chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.chat.activity.BottomChatLotteryFragment;
import com.tencent.game.chat.entity.ChatEmotionsEntity;
import com.tencent.game.chat.entity.ChatInitEntity;
import com.tencent.game.chat.entity.message.ChatListResponse;
import com.tencent.game.chat.utils.SoftKeyboardStateHelper;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.rxevent.SoftKeyboardStateEvent;
import com.tencent.game.service.OnPromotionListener;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.user.money.activity.DrawActivity;
import com.tencent.game.user.money.activity.RechargeActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.ToastUtils;
import com.tencent.game.view.EmojiView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChatInputView extends LinearLayout {


    EditText editText;
    Button sendMsg;
    ImageView add;

    LinearLayout withdraw;
    LinearLayout recharge;
    LinearLayout buycp;
    LinearLayout mine;

    ImageView emoji;
    EmojiView emojiView;
    LinearLayout photoAndRedPacket;
    LinearLayout photo;//相册
    LinearLayout redPacket;//红包
    List<String> emojiList = new ArrayList<>();
    int editIndex = 0;
    private Context mContext;
    InputMethodManager imm;
    private String imagePath;
    /**
     * 监听用户点击发送按钮
     */
    EditTextSendListener editTextSendListener;
    //用户在房间内的发言、发图限制
    ChatListResponse.RoleInfoBean userRoom;

    public void setAiteSome(String s) {
        if (editText != null) {
            editText.setText(MessageFormat.format("{0}{1}", editText.getText().toString(), s));
            editText.setSelection(editText.getText().length());
        }
    }

    public void setRecyclerView(RecyclerView mMsgList) {
        this.mMsgList = mMsgList;
    }

    public ChatInputView(Context context) {
        super(context);
        init(context);
    }

    public ChatInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Every constructor calls this. inflate must run first because all the findViewById lookups
     * below search the children it attaches to this layout.
     */
    private void init(Context context) {
        mContext = context;
        inflate(mContext, R.layout.chat_input_view, this);
        imagePath = Environment.getDownloadCacheDirectory() + "image";
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText = findViewById(R.id.editText);
        add = findViewById(R.id.add);
        emoji = findViewById(R.id.emoji);
        emojiView = findViewById(R.id.emojiView);
        sendMsg = findViewById(R.id.sendMsg);
        photoAndRedPacket = findViewById(R.id.photoAndRedPacket);

        photo = findViewById(R.id.photo);
        redPacket = findViewById(R.id.redPacket);
        ll_tools = findViewById(R.id.ll_tools);

        //菜单功能
        recharge = findViewById(R.id.recharge);
        withdraw = findViewById(R.id.withdraw);
        buycp = findViewById(R.id.buycp);
        mine = findViewById(R.id.mine);
        // Created up front so the lottery button's isAdded check has an instance. It is replaced
        // only after setGameList has flagged a new list.
        sheetDialog = BottomChatLotteryFragment.newInstance();


        //充值中心
        recharge.setOnClickListener(new OnPromotionListener(view -> {
            //充值中心
            recharge.getContext().startActivity(new Intent(recharge.getContext(), RechargeActivity.class));
        }));
        // Withdrawal fetches user info through a callback. A user with a bank card or a virtual
        // account goes straight to DrawActivity; otherwise the info is passed as "userInfoV0" to
        // UserBankManagerActivity.
        withdraw.setOnClickListener(new OnPromotionListener(view -> {
            UserManager.getInstance().getUserInfo(null, null, userInfo -> {
                Intent intent = new Intent();
                if (userInfo.getUserBank() != null || userInfo.getUserVirtual() != null) {
                    intent.setClass(view.getContext(), DrawActivity.class);
                } else {
                    intent.putExtra("userInfoV0", userInfo);
                    intent.setClass(view.getContext(), UserBankManagerActivity.class);
                }
                withdraw.getContext().startActivity(intent);
            });
        }));

        //购彩
        buycp.setOnClickListener(v -> {
            // Shows the sheet only if this instance is not attached and no fragment tagged
            // "dialog" exists, so repeated taps do not stack sheets. setActivity must have been
            // called before this button is tapped.
            if (!sheetDialog.isAdded() && activity.getSupportFragmentManager().findFragmentByTag("dialog") == null) {
                if (isChangeList) {
                    sheetDialog = BottomChatLotteryFragment.newInstance();
                    isChangeList = false;
                }
                sheetDialog.setGameList(gameList);
                sheetDialog.show(activity.getSupportFragmentManager(), "dialog");
            }
        });


        //我的中心
        mine.setOnClickListener(v -> {
            mine.getContext().startActivity(new Intent(mine.getContext(), MainActivity.class).putExtra("position", 5));
        });

        emojiView.setEmojiClickListener(new EmojiView.EmojiOnClickListener() {
            @Override
            public void onClick(String content) {
                // Trims the existing text before appending, so trailing spaces are dropped: "hi "
                // plus "[smile]" becomes "hi[smile]".
                editText.setText(MessageFormat.format("{0}{1}", editText.getText().toString().trim(), content));
            }

            @Override
            public void onDelete() {

            }
        });
        //红包
        redPacket.setOnClickListener(new OnPromotionListener(v -> {
            ToastUtils.showShortToast(redPacket.getContext(), "暂未开放");
            return;
        }));
        emoji.setOnClickListener(v -> {
            //判断用户是否被禁止发言
            if (userRoom != null) {
                // A null userRoom means no limits are known, so the panel is allowed. isSpeak 0
                // marks the user as muted.
                if (Objects.requireNonNull(userRoom).getIsSpeak() == 0) {
                    //当前被禁言
                    ToastUtils.showShortToast(emoji.getContext(), "当前被禁止发言");
                    return;
                }
            }
            // Toggles the emoji panel. Opening it closes the photo panel, makes the text box
            // unfocusable and hides the keyboard, so the panel and the keyboard do not show
            // together.
            if (emojiView.getVisibility() == VISIBLE) {
                emojiView.setVisibility(GONE);
            } else {
                emojiView.setVisibility(VISIBLE);
                photoAndRedPacket.setVisibility(GONE);
                editText.setFocusable(false);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); // 强制隐藏键盘
                }
            }
            // This runs in both branches, so the keyboard is also dismissed when the panel closes.
            if (imm != null) {
                imm.hideSoftInputFromWindow(emoji.getWindowToken(), 0); // 强制隐藏键盘
            }
        });
        //点击编辑框
        editText.setOnClickListener((v) -> {
            // Closes both panels and restores the focusability that init and the emoji toggle turn
            // off, then asks for the keyboard.
            emojiView.setVisibility(GONE);
            photoAndRedPacket.setVisibility(GONE);
            if (imm != null) {
                //获取焦点
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.findFocus();
                imm.showSoftInput(editText, InputMethodManager.RESULT_SHOWN); //显示键盘
            }
        });
        //键盘搜索事件监听
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    }
                }
            }
            // Returning true marks every editor action as handled, so the IME action key does not
            // run its default behaviour.
            return true;
        });
        //点击发送事件监听
        sendMsg.setOnClickListener((v) -> {
            // Sends the raw text whether or not it is empty, then clears the box.
            // setEditTextSendListener must be called before the first tap.
            editTextSendListener.editTextSendMessage(editText.getText().toString());
            editText.setText("");
        });

        //+点击事件
        add.setOnClickListener((v) -> {
            //判断是否禁止发图
            if (userRoom != null) {
                // Same check as the emoji button but using isSendImg: 0 blocks, and a null
                // userRoom allows.
                if (Objects.requireNonNull(userRoom).getIsSendImg() == 0) {
                    //禁止发图
                    ToastUtils.showShortToast(add.getContext(), "当前禁止发图");
                    return;
                }
            }
            // The image key arrives through a callback. An empty key goes straight to the host's
            // picker through onAddClickListener; any other value opens the combined emoticon and
            // photo dialog.
            ConstantManager.getInstance().getImageKey(isEmptyString -> {
                if (TextUtils.isEmpty(isEmptyString)) {
                    //调起图片选择框
                    onAddClickListener.addClick();
                } else {
                    //表情包和图片弹出框
                    showImageDialog();
                }
            });

        });
        //键盘监听
        editText.setOnKeyListener((v, keyCode, event) -> {
            // Returning false leaves every key event to the default EditText handling.
            return false;
        });

        //启动监听
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.chat_input_layout));
        // Opening the keyboard always hides the tool row, and closing it shows the row again only
        // when canShowBottom is true. Both cases post a SoftKeyboardStateEvent carrying the new
        // open state.
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                findViewById(R.id.ll_tools).setVisibility(GONE);
                RxBus.getInstance().post(new SoftKeyboardStateEvent(true));
            }

            @Override
            public void onSoftKeyboardClosed() {
                // canShowBottom stays false until setIsShowBottom reads the saved preference.
                if (canShowBottom) {
                    //键盘收起时，若用户设定显示底部控制列表则显示
                    findViewById(R.id.ll_tools).setVisibility(VISIBLE);
                }
                RxBus.getInstance().post(new SoftKeyboardStateEvent(false));
            }
        });
        // Starts unfocusable, so the keyboard does not open until the user taps the box.
        editText.setFocusable(false);

    }

    /**
     * Builds the dialog from three callbacks. The first opens the emoticon list and the second
     * sends an emoticon directly, both through onSendEmoticonsListener. The third opens the photo
     * chooser only when userRoom is null or isSendImg is 1, and reports type 0 or 1 to
     * photoChooseListener.
     */
    public void showImageDialog() {
        new LBDialog.sendChatEmoticonsDialog(mContext).create(() -> {
            new LBDialog.chatEmoticonsDialog(mContext).creat(emoticons -> {
                onSendEmoticonsListener.sendEmoticons(emoticons);
            });
        }, emoticons -> {
            onSendEmoticonsListener.sendEmoticons(emoticons);
        }, () -> {
            if (userRoom == null || userRoom.getIsSendImg() == 1) {
                //允许发图
                new LBDialog.PhotoDialog(mContext)
                        .create(mContext2 -> {
                            photoAndRedPacket.setVisibility(GONE);
                            photoChooseListener.choosePhotoType(0);
                        }, mContext3 -> {
                            photoAndRedPacket.setVisibility(GONE);
                            photoChooseListener.choosePhotoType(1);
                        });
            }

        });
    }

    /**
     * 设置禁止发言
     */
    public void setNoSpeak() {
        // Updates the flag only when a userRoom is set, but always disables the box.
        if (userRoom != null) {
            userRoom.setIsSpeak(0);
        }
        editText.setEnabled(false);
        editText.setFocusable(false);
        // The muted hint comes from the chat config's app_gag_title when that title is non-empty.
        // An empty title or a failed lookup falls back to the default muted text.
        ConstantManager.getInstance().getChatFloat(isEmptyLoginTitleBean -> {
            editText.setHint(!TextUtils.isEmpty(isEmptyLoginTitleBean.getApp_gag_title()) ? isEmptyLoginTitleBean.getApp_gag_title() : "当前被禁言");
        }, throwable -> {
            editText.setHint("当前被禁言");
        });
    }

    /**
     * 设置可以发言
     */
    public void setYeSpeak() {
        // If a userRoom is set, marks it isSpeak 1. Then re-enables the box, gives it focus and
        // shows the default hint.
        if (userRoom != null) {
            Objects.requireNonNull(userRoom).setIsSpeak(1);
        }
        editText.setEnabled(true);
        editText.setFocusable(true);
        //获取焦点
        editText.requestFocus();
        editText.setHint("说点什么...");
    }

    /**
     * 设置禁止发言并清空输入框
     */
    public void setSpeak() {
        // The flag is forced to 0 before it is read, so with a userRoom this always ends in
        // setNoSpeak. With a null userRoom the check fails and setYeSpeak runs. The text is
        // cleared in both cases.
        if (userRoom != null) {
            Objects.requireNonNull(userRoom).setIsSpeak(0);
        }
        editText.setText("");
        if (userRoom != null && Objects.requireNonNull(userRoom).getIsSpeak() == 0) {
            setNoSpeak();

        } else {
            setYeSpeak();
        }
    }

    /**
     * 设置不能发图
     */
    public void setSendImg() {
        // Changes only the flag, with no visible effect. The "+" button and the image dialog read
        // it on their next click. This does nothing when userRoom is null.
        if (userRoom != null) {
            Objects.requireNonNull(userRoom).setIsSendImg(0);
        }
    }

    /**
     * 设置可以发图
     */
    public void setYeSendImg() {
        // Counterpart of setSendImg that sets the flag to 1.
        if (userRoom != null) {
            Objects.requireNonNull(userRoom).setIsSendImg(1);
        }
    }

    /**
     * @param userRoom 设置用户的限制条件
     */
    public void setUserRoom(ChatListResponse.RoleInfoBean userRoom) {
        // Stores the limits and applies them. isSpeak of exactly 1 enables speaking, while any
        // other value or a null userRoom mutes. The image flag is normalised, so any value other
        // than 1, such as 2, becomes 0.
        this.userRoom = userRoom;
        if (userRoom != null && Objects.requireNonNull(userRoom).getIsSpeak() == 1) {
            setYeSpeak();
        } else {
            setNoSpeak();
        }
        if (userRoom != null && Objects.requireNonNull(userRoom).getIsSendImg() == 1) {
            Objects.requireNonNull(userRoom).setIsSendImg(1);
        } else if (userRoom != null) {
            userRoom.setIsSendImg(0);
        }
    }

    /**
     * 设置用户管理
     *
     * @param isSpeak   是否禁言
     * @param isSendImg 是否禁图
     */
    public void setUserRoomIs(int isSpeak, int isSendImg) {
        // Overwrites both flags without touching the text box, so its enabled state stays as it
        // was until one of the speak methods runs. This is ignored when userRoom is null.
        if (userRoom != null) {
            Objects.requireNonNull(userRoom).setIsSpeak(isSpeak);
            userRoom.setIsSendImg(isSendImg);
        }
    }

    /**
     * 删除emoji表情
     *
     * @return
     */
    public String deleteEmoji() {
        return null;
    }

    public static final int WRITE_EXTERNAL_STORAGE = 0x00000064;
    RecyclerView mMsgList;


    public interface EditTextSendListener {
        void editTextSendMessage(String i);
    }

    //点击编辑框时的监听
    public interface EditTextOnClickListener {
        void editTextOnClick();
    }

    private List<Integer> gameList;

    LinearLayout ll_tools;

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    private AppCompatActivity activity;

    //根据初始化信息设置是否可以发言
    public void setUserInfo(ChatInitEntity entities) {
        // Null entities mute the user. Otherwise the init payload's isSpeak must be 1 to allow
        // speaking.
        if (entities != null && entities.getUserInfo().getIsSpeak() == 1) {
            setYeSpeak();
        } else {
            setNoSpeak();
        }
    }

    //显示隐藏底部控制条
    public void setIsShowBottom() {
        // Reads the boolean "isOpenBottom" from the preference file of the same name, defaulting
        // to true. The keyboard-closed callback reads the stored value before restoring the tool
        // row.
        SharedPreferences isopenBottom = App.getContext().getSharedPreferences("isOpenBottom", Context.MODE_PRIVATE);
        canShowBottom = isopenBottom.getBoolean("isOpenBottom", true);
        ll_tools.setVisibility(canShowBottom ? VISIBLE : GONE);
    }

    private BottomChatLotteryFragment sheetDialog;

    private boolean canShowBottom = false;

    /**
     * Flags the change, so the next lottery tap builds a fresh sheet for the new list instead of
     * reusing the old one.
     */
    public void setGameList(List<Integer> gamelist) {
        isChangeList = true;
        this.gameList = gamelist;
    }

    private boolean isChangeList = false;

    public void setEditTextSendListener(EditTextSendListener editTextSendListener) {
        this.editTextSendListener = editTextSendListener;
    }

    EditTextOnClickListener editTextOnClickListener;

    //编辑着可以点击事件
    public void setEditTextOnClickListener(EditTextOnClickListener editTextOnClickListener) {
        this.editTextOnClickListener = editTextOnClickListener;
    }

    //选择图片上传的类型监听
    PhotoChooseListener photoChooseListener;

    /**
     * 选择图片上传类型的回调函数
     */
    public interface PhotoChooseListener {
        //0：相机  1：相册
        void choosePhotoType(int i);
    }

    public void setChoosePhotoListener(PhotoChooseListener photoChooseListener) {
        this.photoChooseListener = photoChooseListener;
    }

    OnSendEmoticonsListener onSendEmoticonsListener;

    /**
     * Receives an emoticon picked through either emoticon path of showImageDialog.
     */
    public interface OnSendEmoticonsListener {
        void sendEmoticons(ChatEmotionsEntity.ChatEmoticons emoticons);
    }

    public void setOnSendEmoticonsListener(OnSendEmoticonsListener onSendEmoticonsListener) {
        this.onSendEmoticonsListener = onSendEmoticonsListener;
    }

    OnAddClickListener onAddClickListener;

    /**
     * Called from the "+" button when the image key is empty.
     */
    public interface OnAddClickListener {
        void addClick();
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }
}
