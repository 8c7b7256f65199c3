/*
 * Butter Knife binding for RoomChatActivity: the constructor finds the chat screen's views by id
 * under a root view, stores most of them in the activity's fields and makes sixteen of them send
 * clicks to the activity's single onViewClicked method. unbind is the counterpart: it nulls those
 * fields and removes the sixteen listeners so the views no longer reference the activity.
 * Construction must finish before unbind, and unbind can run only once.
 */
package com.tencent.game.chat.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.game.R;
import com.tencent.game.view.MarqueeTextView;
import com.tencent.game.view.UserIconView;
import com.tencent.game.view.chat.JoinLayout;

public class RoomChatActivity_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until unbind; unbind treats null here as a repeated call.
    */
   private RoomChatActivity target;
   /**
    * These sixteen fields each hold one clickable view so unbind can detach its listener. Four of
    * them (switch message, back, close top message, notice close) are not stored on the activity,
    * so these fields are the binding's only reference to them.
    */
   private View view7f0902fa;
   private View view7f0905a9;
   private View view7f0904a6;
   private View view7f09047b;
   private View view7f090558;
   private View view7f09055e;
   private View view7f090358;
   private View view7f09040f;
   private View view7f0903e5;
   private View view7f09034a;
   private View view7f0903f7;
   private View view7f0902f9;
   private View view7f090369;
   private View view7f09006a;
   private View view7f0906e5;
   private View view7f090493;

   /**
    * Binds against the window's decor view, so the ids are searched across the whole window; the
    * content view must already be set, or the required lookups below throw.
    */
   public RoomChatActivity_ViewBinding(RoomChatActivity activity) {
      this(activity, activity.getWindow().getDecorView());
   }

   /**
    * Lets a caller supply a different root view. target is final so the anonymous listeners can
    * capture it.
    */
   public RoomChatActivity_ViewBinding(final RoomChatActivity target, View source) {
      this.target = target;
      // Every lookup is required: a missing id or a view of another class throws with the quoted
      // description. Assignments happen one by one in this order, so a failure leaves the earlier
      // fields already set.
      target.mMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msgList, "field 'mMsgList'", RecyclerView.class);
      target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
      // For a view that is both a field and a click target, the raw View is fetched once, cast
      // into the activity field, kept in a binding field and given a listener. The same four steps
      // repeat below for each such view.
      View view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onViewClicked'");
      target.icon = Utils.castView(view, R.id.icon, "field 'icon'", UserIconView.class);
      this.view7f0902fa = view;
      // Every listener passes the clicked view to the same onViewClicked, so the activity must
      // tell the sixteen sources apart by v's id. The debouncing listener suppresses rapid repeat
      // taps, and the captured target stays reachable from the view until unbind.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.mRvDrawer = Utils.findRequiredViewAsType(source, R.id.rv_drawer, "field 'mRvDrawer'", RecyclerView.class);
      view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
      target.setting = Utils.castView(view, R.id.setting, "field 'setting'", RelativeLayout.class);
      this.view7f0905a9 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.open_drawer, "field 'open_drawer' and method 'onViewClicked'");
      target.open_drawer = Utils.castView(view, R.id.open_drawer, "field 'open_drawer'", LinearLayout.class);
      this.view7f0904a6 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
      target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
      this.view7f09047b = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      // Views bound only as fields get no listener and no binding field; unbind only nulls them on
      // the activity.
      target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
      target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
      // Only the rlSocketStatus container takes clicks; tvNetwork inside the same area is bound as
      // a plain field.
      view = Utils.findRequiredView(source, R.id.rl_socket_status, "field 'rlSocketStatus' and method 'onViewClicked'");
      target.rlSocketStatus = Utils.castView(view, R.id.rl_socket_status, "field 'rlSocketStatus'", RelativeLayout.class);
      this.view7f090558 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", TextView.class);
      target.iv_chat_float = Utils.findRequiredViewAsType(source, R.id.iv_chat_float, "field 'iv_chat_float'", ImageView.class);
      target.tv_chat_float = Utils.findRequiredViewAsType(source, R.id.tv_chat_float, "field 'tv_chat_float'", TextView.class);
      // tvNotice and tvToppingText are cast to MarqueeTextView, so the layout must declare that
      // class or a subclass at these ids.
      target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeTextView.class);
      target.rlMarquee = Utils.findRequiredViewAsType(source, R.id.rl_marquee, "field 'rlMarquee'", RelativeLayout.class);
      target.tvToppingText = Utils.findRequiredViewAsType(source, R.id.tv_toppingText, "field 'tvToppingText'", MarqueeTextView.class);
      view = Utils.findRequiredView(source, R.id.rl_toppingText, "field 'rlToppingText' and method 'onViewClicked'");
      target.rlToppingText = Utils.castView(view, R.id.rl_toppingText, "field 'rlToppingText'", RelativeLayout.class);
      this.view7f09055e = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.tvToppingTextAv = Utils.findRequiredViewAsType(source, R.id.tv_toppingTextAv, "field 'tvToppingTextAv'", TextView.class);
      view = Utils.findRequiredView(source, R.id.iv_leaderboard, "field 'ivLeaderboard' and method 'onViewClicked'");
      target.ivLeaderboard = Utils.castView(view, R.id.iv_leaderboard, "field 'ivLeaderboard'", ImageView.class);
      this.view7f090358 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_tourist, "field 'llTourist' and method 'onViewClicked'");
      target.llTourist = Utils.castView(view, R.id.ll_tourist, "field 'llTourist'", RelativeLayout.class);
      this.view7f09040f = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onViewClicked'");
      target.llBalance = Utils.castView(view, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
      this.view7f0903e5 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_clean_msg, "field 'ivCleanMsg' and method 'onViewClicked'");
      target.ivCleanMsg = Utils.castView(view, R.id.iv_clean_msg, "field 'ivCleanMsg'", ImageView.class);
      this.view7f09034a = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.joinLayout = Utils.findRequiredViewAsType(source, R.id.joinLayout, "field 'joinLayout'", JoinLayout.class);
      target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
      view = Utils.findRequiredView(source, R.id.ll_online_number, "field 'llOnlineNumber' and method 'onViewClicked'");
      target.llOnlineNumber = Utils.castView(view, R.id.ll_online_number, "field 'llOnlineNumber'", LinearLayout.class);
      this.view7f0903f7 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.rvPrivate = Utils.findRequiredViewAsType(source, R.id.rv_private, "field 'rvPrivate'", RecyclerView.class);
      target.tvUserIn = Utils.findRequiredViewAsType(source, R.id.tv_userIn, "field 'tvUserIn'", TextView.class);
      target.rlUserIn = Utils.findRequiredViewAsType(source, R.id.rl_userIn, "field 'rlUserIn'", RelativeLayout.class);
      target.ivHorse = Utils.findRequiredViewAsType(source, R.id.iv_horse, "field 'ivHorse'", ImageView.class);
      target.rlRward = Utils.findRequiredViewAsType(source, R.id.rl_rward, "field 'rlRward'", RelativeLayout.class);
      // The ViewStub itself is bound; no view from its inflated content is looked up here.
      target.guideViewStub = Utils.findRequiredViewAsType(source, R.id.guideView_stub, "field 'guideViewStub'", ViewStub.class);
      view = Utils.findRequiredView(source, R.id.ib_private, "field 'ibPrivate' and method 'onViewClicked'");
      target.ibPrivate = Utils.castView(view, R.id.ib_private, "field 'ibPrivate'", ImageView.class);
      this.view7f0902f9 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.llPrivate = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'llPrivate'", LinearLayout.class);
      target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
      // From here on, four views are bound for clicks only: the description names just the method,
      // and no activity field is assigned.
      view = Utils.findRequiredView(source, R.id.iv_switch_msg, "method 'onViewClicked'");
      this.view7f090369 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      // The back view only gets a click listener; the separately bound iv_back field has none.
      view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
      this.view7f09006a = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_close_top_message, "method 'onViewClicked'");
      this.view7f0906e5 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.notice_close, "method 'onViewClicked'");
      this.view7f090493 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
   }

   /**
    * Clears the activity fields first, then the listeners. Each listener field was set in the
    * constructor, so after a successful construction none of the setOnClickListener(null) calls
    * can hit null.
    */
   @Override
   public void unbind() {
      RoomChatActivity target = this.target;
      // A second call, or a call after target was cleared, throws rather than doing nothing.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Cleared before the activity's fields, so that a repeated unbind is rejected by the
         // check above.
         this.target = null;
         // Nulling the view fields drops the activity's references to the view tree; activity code
         // that reads these fields after unbind gets null.
         target.mMsgList = null;
         target.mDrawerLayout = null;
         target.icon = null;
         target.mRvDrawer = null;
         target.setting = null;
         target.open_drawer = null;
         target.name = null;
         target.iv = null;
         target.mSwipeLayout = null;
         target.rlSocketStatus = null;
         target.tvNetwork = null;
         target.iv_chat_float = null;
         target.tv_chat_float = null;
         target.tvNotice = null;
         target.rlMarquee = null;
         target.tvToppingText = null;
         target.rlToppingText = null;
         target.tvToppingTextAv = null;
         target.ivLeaderboard = null;
         target.llTourist = null;
         target.llBalance = null;
         target.ivCleanMsg = null;
         target.joinLayout = null;
         target.tvOnlineNum = null;
         target.llOnlineNumber = null;
         target.rvPrivate = null;
         target.tvUserIn = null;
         target.rlUserIn = null;
         target.ivHorse = null;
         target.rlRward = null;
         target.guideViewStub = null;
         target.ibPrivate = null;
         target.llPrivate = null;
         target.iv_back = null;
         // Setting each listener to null removes the captured activity reference from the view.
         // The field is then nulled, so the binding holds no views either.
         this.view7f0902fa.setOnClickListener(null);
         this.view7f0902fa = null;
         this.view7f0905a9.setOnClickListener(null);
         this.view7f0905a9 = null;
         this.view7f0904a6.setOnClickListener(null);
         this.view7f0904a6 = null;
         this.view7f09047b.setOnClickListener(null);
         this.view7f09047b = null;
         this.view7f090558.setOnClickListener(null);
         this.view7f090558 = null;
         this.view7f09055e.setOnClickListener(null);
         this.view7f09055e = null;
         this.view7f090358.setOnClickListener(null);
         this.view7f090358 = null;
         this.view7f09040f.setOnClickListener(null);
         this.view7f09040f = null;
         this.view7f0903e5.setOnClickListener(null);
         this.view7f0903e5 = null;
         this.view7f09034a.setOnClickListener(null);
         this.view7f09034a = null;
         this.view7f0903f7.setOnClickListener(null);
         this.view7f0903f7 = null;
         this.view7f0902f9.setOnClickListener(null);
         this.view7f0902f9 = null;
         this.view7f090369.setOnClickListener(null);
         this.view7f090369 = null;
         this.view7f09006a.setOnClickListener(null);
         this.view7f09006a = null;
         this.view7f0906e5.setOnClickListener(null);
         this.view7f0906e5 = null;
         this.view7f090493.setOnClickListener(null);
         this.view7f090493 = null;
      }
   }
}
