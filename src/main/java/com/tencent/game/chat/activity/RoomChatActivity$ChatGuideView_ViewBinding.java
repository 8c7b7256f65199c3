/*
 * Butter Knife binding for RoomChatActivity.ChatGuideView: the constructor looks up eight views
 * under source by id, assigns them to the guide's fields and routes clicks on the next and close
 * buttons to the guide's onViewClicked. unbind undoes this by nulling every field and detaching
 * both listeners. It can run only once per binding.
 */
package com.tencent.game.chat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.game.R;
import com.tencent.game.view.chat.ChatGuideViewBg;

public class RoomChatActivity$ChatGuideView_ViewBinding implements Unbinder {
   private RoomChatActivity.ChatGuideView target;
   /**
    * These two fields keep the next and close button views only so unbind can remove the listeners
    * set on them.
    */
   private View view7f09009f;
   private View view7f090093;

   public RoomChatActivity$ChatGuideView_ViewBinding(final RoomChatActivity.ChatGuideView target, View source) {
      this.target = target;
      // Each required lookup throws, quoting the given description, if the id is missing or the
      // view is of another class, so the layout must contain all eight views.
      target.layoutGuide = Utils.findRequiredViewAsType(source, R.id.layout_guide, "field 'layoutGuide'", RelativeLayout.class);
      target.maskView = Utils.findRequiredViewAsType(source, R.id.maskView, "field 'maskView'", ChatGuideViewBg.class);
      target.chatGuideCurve = Utils.findRequiredViewAsType(source, R.id.chat_guide_curve, "field 'chatGuideCurve'", ImageView.class);
      target.ivGuideText = Utils.findRequiredViewAsType(source, R.id.iv_guide_text, "field 'ivGuideText'", ImageView.class);
      // The plain View is fetched once so that the same reference is both cast into btnNextGuide
      // and given the click listener.
      View view = Utils.findRequiredView(source, R.id.btn_next_guide, "field 'btnNextGuide' and method 'onViewClicked'");
      target.btnNextGuide = Utils.castView(view, R.id.btn_next_guide, "field 'btnNextGuide'", Button.class);
      this.view7f09009f = view;
      // The listener captures target, so the button keeps the guide reachable until unbind. Both
      // buttons call the same onViewClicked, which must tell them apart by v's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_close_guide, "field 'btnCloseGuide' and method 'onViewClicked'");
      target.btnCloseGuide = Utils.castView(view, R.id.btn_close_guide, "field 'btnCloseGuide'", Button.class);
      this.view7f090093 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.chatGuideRound = Utils.findRequiredViewAsType(source, R.id.chat_guide_round, "field 'chatGuideRound'", ImageView.class);
      target.chatGuideLotteryRound = Utils.findRequiredViewAsType(source, R.id.chat_guide_lottery_round, "field 'chatGuideLotteryRound'", ImageView.class);
   }

   @Override
   public void unbind() {
      RoomChatActivity.ChatGuideView target = this.target;
      // A second call finds target already null and throws instead of touching cleared fields.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.layoutGuide = null;
         target.maskView = null;
         target.chatGuideCurve = null;
         target.ivGuideText = null;
         target.btnNextGuide = null;
         target.btnCloseGuide = null;
         target.chatGuideRound = null;
         target.chatGuideLotteryRound = null;
         // Removing each listener drops the captured guide reference from the button view.
         this.view7f09009f.setOnClickListener(null);
         this.view7f09009f = null;
         this.view7f090093.setOnClickListener(null);
         this.view7f090093 = null;
      }
   }
}
