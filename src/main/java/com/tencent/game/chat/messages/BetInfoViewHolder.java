/*
 * Binds one bet chat message to a recycled list row. onBind looks up the sender's profile through
 * ChatSqlUtils, then picks one of two cards. The follow card is used when the message names a heel
 * nickname; otherwise the full bet card shows game, turn, play, amount and bet content. Each
 * optional field is cleared or hidden on empty input, so text from an earlier message never stays
 * on a reused row. Avatar, level icon and click callbacks are reset on every bind.
 */
package com.tencent.game.chat.messages;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.chat.entity.UserListBean;
import com.tencent.game.chat.models.IMessage;
import com.tencent.game.chat.utils.ChatSqlUtils;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Objects;

/**
 * 聊天室投注信息
 */

public class BetInfoViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
    private boolean mIsSender;
    // 昵称
    private TextView mDisplayNameTv;

    private ImageView mAvatarIv;

    private TextView tvGameName, tvTurnNum, tvBetContent, tvPlayName, tv_totalMoney,tv_btm,text_heelNick;

    private RequestOptions options;

    private LinearLayout rl_msgitem_photo;// 总布局

    private TextView tv_msgitem_sender_time;

    private ImageView iv_level;

    private LinearLayout rl_heelNick;
    /**
     * Shows up to four decimals, with no trailing zeros and no forced decimal point: 100.0 shows
     * as "100" and 3.14159 as "3.1416".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.####");


    /**
     * Caches every view once; options is reused for each avatar load.
     */
    public BetInfoViewHolder(View itemView, boolean isSender, RequestOptions options) {
        super(itemView);
        this.mIsSender = isSender;
        this.options = options;
        tvGameName = itemView.findViewById(R.id.tv_gamename);
        tvTurnNum = itemView.findViewById(R.id.tv_turn_number);
        tvBetContent = itemView.findViewById(R.id.tv_betcontent);
        tvPlayName = itemView.findViewById(R.id.tv_playname);
        mDisplayNameTv=itemView.findViewById(R.id.tv_msgitem_sender_display_name);
        mAvatarIv = itemView.findViewById(R.id.iv_msgitem_avatar);
        rl_msgitem_photo = itemView.findViewById(R.id.rl_msgitem_photo);
        iv_level = itemView.findViewById(R.id.iv_level);
        tv_totalMoney = itemView.findViewById(R.id.tv_totalMoney);

        tv_msgitem_sender_time = itemView.findViewById(R.id.tv_msgitem_sender_time);

        tv_btm = itemView.findViewById(R.id.tv_btm);

        rl_heelNick=itemView.findViewById(R.id.rl_heelNick);

        text_heelNick=itemView.findViewById(R.id.text_heelNick);
    }

    @Override
    public void onBind(MESSAGE message) {
        // Never null: a sender not in the local store gives an empty bean.
        UserListBean userListBean = ChatSqlUtils.getUserListBean(message.getUserId());
        // An empty heel nickname shows the full bet card. Otherwise only the follow line shows,
        // built from the nickname and the total formatted by decimalFormat.
        if (TextUtils.isEmpty(message.getContent().getHeelNickName())){
            rl_heelNick.setVisibility(View.GONE);
            rl_msgitem_photo.setVisibility(View.VISIBLE);
            text_heelNick.setText("");
        }else {
            rl_msgitem_photo.setVisibility(View.GONE);
            rl_heelNick.setVisibility(View.VISIBLE);
            text_heelNick.setText("@"+message.getContent().getHeelNickName()+"跟投金额"+decimalFormat.format(message.getContent().getTotalMoney())+"元");
        }
        // onBind never changes this view's visibility; it only fills in the name when the layout
        // already shows it.
        if (mDisplayNameTv.getVisibility() == View.VISIBLE) {
            mDisplayNameTv.setText(userListBean.getNickName());
        }
        // Shows the part after the first space of curTime, so the value must contain a space; for
        // a date-then-time value, only the time remains.
        tv_msgitem_sender_time.setText(message.getCurTime().split(" ")[1]);
        // The avatar field holds a path that is appended to App.getBaseUrl(); circleCrop is
        // applied after the shared options.
        GlideApp.with(mAvatarIv.getContext())
                .load(App.getBaseUrl() + userListBean.getAvatar())
                .apply(options)
                .circleCrop()
                .into(mAvatarIv);
        // For these optional fields, an empty value clears the text view.
        if (!TextUtils.isEmpty(message.getContent().getGameName())) {
            tvGameName.setText(MessageFormat.format("彩种：{0}", message.getContent().getGameName()));
        } else {
            tvGameName.setText("");
        }
        if (!TextUtils.isEmpty(message.getContent().getTurnNum())) {
            tvTurnNum.setText(MessageFormat.format("期号：{0}", message.getContent().getTurnNum()));
        } else {
            tvTurnNum.setText("");
        }
        if (!TextUtils.isEmpty(message.getContent().getPlayName())) {
            tvPlayName.setText(StringUtil.makeHtml("<font color='black'>玩法：</font><font color='red'>" + message.getContent().getPlayName() + "</font>"));
        } else {
            tvPlayName.setText("");
        }
        // The amount line is hidden, not just emptied, when totalMoney is null or exactly 0; for
        // example, 12.50 shows as 12.5.
        if (!(Objects.requireNonNull(message.getContent()).getTotalMoney() == null) && !(message.getContent().getTotalMoney().doubleValue() == 0)) {
            tv_totalMoney.setVisibility(View.VISIBLE);
            tv_totalMoney.setText(StringUtil.makeHtml("<font color='black'>金额：</font><font color='red'>" + decimalFormat.format(message.getContent().getTotalMoney()) + "元" + "</font>"));
        } else {
            tv_totalMoney.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message.getContent().getBetContent())) {
            tvBetContent.setText(StringUtil.makeHtml("<font color='black'>投注内容：</font><font color='red'>" + message.getContent().getBetContent() + "</font>"));
        } else {
            tvBetContent.setText("");
        }

        // Level 0 hides the icon; any other value is passed to ViewUtil, which picks the badge.
        if (!(userListBean.getLevel() == 0)) {
            iv_level.setVisibility(View.VISIBLE);
            ViewUtil.setChatUserLevel(iv_level.getContext(), iv_level, userListBean.getLevel());
        } else {
            iv_level.setVisibility(View.GONE);
        }

        // Listeners are set on every bind so each lambda captures the current message. The
        // listener fields are checked at click time, so callbacks set after binding still fire.
        mAvatarIv.setOnClickListener(v -> {
            if (mAvatarClickListener != null) {
                mAvatarClickListener.onAvatarClick(message);
            }
        });

        rl_msgitem_photo.setOnClickListener(v -> {
            if (mMsgClickListener != null) {
                mMsgClickListener.onMessageClick(v, message);
            }
        });
        // Both cards report clicks through the same message callback and pass the clicked view.
        rl_heelNick.setOnClickListener(v -> {
            if (mMsgClickListener != null) {
                mMsgClickListener.onMessageClick(v, message);
            }
        });
    }


}
