/*
 * Shows short-lived join notices in a vertical stack. For a join message from anyone but the
 * signed-in user, add inflates a row that welcomes the sender by nickname, looked up in the local
 * chat database. It appends the row, fades it out over 3 seconds, hides it and removes it 500 ms
 * later. Before adding, older rows beyond MAX_VALUE are hidden, so only a few notices are visible
 * at once.
 */
package com.tencent.game.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.game.R;
import com.tencent.game.chat.entity.ChatMessage;
import com.tencent.game.chat.entity.UserListBean;
import com.tencent.game.chat.models.IMessage;
import com.tencent.game.chat.utils.ChatSqlUtils;
import com.tencent.game.service.UserManager;

import java.text.MessageFormat;

public class JoinLayout extends LinearLayout {
    private Context mContext;

    public JoinLayout(Context context) {
        super(context);
        mContext = context;
    }

    public JoinLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public JoinLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public JoinLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    private int MAX_VALUE = 3;

    /**
     * synchronized locks on this layout, so concurrent add calls run one at a time.
     */
    synchronized public void add(ChatMessage message) {
        // Acts only above 3 children and hides the oldest ones. With 5 children the loop covers i
        // from 0 to 2 and hides three; with 4 it hides two. Hidden rows stay children until their
        // own delayed removal runs.
        if (getChildCount() > MAX_VALUE) {
            for (int i = 0; i <= getChildCount() - MAX_VALUE; i++) {
                try {
                    getChildAt(i).setVisibility(View.GONE);
                } catch (Exception ignore) {
                }
            }

        }
        if (message.getChatType().equals(IMessage.MessageType.JoinMessage.name())) {
            //过滤自己的进入房间消息
            if (!message.getUserId().equals(String.valueOf(UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserInfo().getUserInfo().getUserId() : ""))) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_join_message, null);
                UserListBean userListBean = ChatSqlUtils.getUserListBean(message.getUserId());
                TextView tv_join_message = view.findViewById(R.id.tv_join_message);
                tv_join_message.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tv_join_message.setVisibility(VISIBLE);
                tv_join_message.setText(MessageFormat.format("欢迎{0}加入聊天室", (userListBean.getNickName())));
                addView(view);
                AnimationSet animSet = new AnimationSet(true);//false则子动画使用各自的插值器
                AlphaAnimation alphaAnimation1 = new AlphaAnimation(1f, 0f); //渐变动画
                alphaAnimation1.setDuration(3000); //设置动画持续时间
                animSet.addAnimation(alphaAnimation1);
                view.startAnimation(animSet);
                animSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The row is hidden first because a finished alpha animation otherwise
                        // leaves it drawn at full opacity. It is then removed after 500 ms through
                        // the root view's message queue.
                        view.setVisibility(View.GONE);
                        getRootView().postDelayed(() -> removeView(view), 500);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }
}
