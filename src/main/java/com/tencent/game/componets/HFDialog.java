/*
 * A panel with a title, a content area and a footer, added to a caller's FrameLayout and animated
 * in from the bottom. Builder inflates the layout and fills in the content, title and footer;
 * create adds the view hidden, wires its back button to hide, and pushes the dialog onto a static
 * stack for that container. show makes it visible with an enter animation. hide runs the optional
 * beforeHideAction, plays the exit animation and, when it ends, removes the view and drops the
 * dialog from its stack. The host calls onBackPressed with the container to close the dialog that
 * was created last.
 */
package com.tencent.game.componets;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.R;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * 用于容纳固定header,footer和可滚动content的Dialog
 */
public class HFDialog {
    private static final String TAG = "HFDialog";
    private View dialogView;
    /**
     * Runs at the start of every hide, from the back button or from onBackPressed; an exception it
     * throws is printed, and the hide still goes ahead.
     */
    private Action beforeHideAction;
    /**
     * Back stack for each container, keyed by the FrameLayout. onBackPressed and hide drop a
     * container's entry once its stack empties, and it is dropped while the container is detached
     * from its window.
     */
    private static Map<FrameLayout,Stack<HFDialog>>    dialogStack = new HashMap<>();
    /**
     * Only Builder.create makes instances, and it registers each one in dialogStack.
     */
    private HFDialog(View view)
    {
        this.dialogView = view;
    }

    public View getContentView()
    {
        if (dialogView == null)
            return null;
        // Returns the vertical LinearLayout that setContentView filled with the caller's content.
        return dialogView.findViewById(R.id.dialog_hf_content_lay);
    }

    public void show()
    {
        // The view must still be in its container when show is called, that is after create and
        // before a hide finishes. Once the exit animation has removed it, getParent() is null and
        // this line throws.
        Log.i(TAG,"container child count "+((ViewGroup)dialogView.getParent()).getChildCount());
        dialogView.setVisibility(View.VISIBLE);
        dialogView.startAnimation(AnimationUtils.loadAnimation(dialogView.getContext(),R.anim.bottom_enter));
    }

    public boolean isShowing()
    {
        // Stays true during the exit animation, because the view is set to GONE only when that
        // animation ends.
        return dialogView.getVisibility() == View.VISIBLE;
    }

    public void hide()
    {
        hide(null);
    }

    public void setBeforeHideAction(Action action)
    {
        beforeHideAction = action;
    }

    public void hide(View v)
    {
        if (beforeHideAction != null)
        {
            try
            {
                beforeHideAction.run();
            }catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        // Removal is deferred to the end of the exit animation, so the panel stays visible while
        // it slides out.
        Animation anim = AnimationUtils.loadAnimation(dialogView.getContext(),R.anim.bottom_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The parent must be read before removeView, because getParent() returns null
                // afterwards.
                ViewGroup parent = (ViewGroup)dialogView.getParent();
                parent.removeView(dialogView);
                dialogView.setVisibility(View.GONE);
                Stack<HFDialog> stack = dialogStack.get(parent);
                if (stack != null)
                {
                    // remove, rather than pop, drops this dialog wherever it sits in the stack; if
                    // onBackPressed has already popped it, nothing is removed.
                    stack.remove(HFDialog.this);
                    // The identity check keeps a newer stack that create may have registered for
                    // the same container while this animation ran.
                    if (stack.isEmpty() && dialogStack.get(parent) == stack)
                    {
                        dialogStack.remove(parent);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dialogView.startAnimation(anim);
    }

    public static boolean onBackPressed(FrameLayout container)
    {
        if (dialogStack.isEmpty())
            return false;
        Stack<HFDialog> stack = dialogStack.get(container);
        if (stack == null || stack.isEmpty())
            return false;
        // The top is popped at once, but its view leaves the container only after hide's exit
        // animation ends.
        HFDialog top = stack.pop();
        top.hide();
        if (stack.isEmpty())
        {
            // The attach listener added in create still holds the emptied stack; because that
            // stack is empty, the listener does not put it back on reattach.
            dialogStack.remove(container);
        }
        return true;
    }

    public static class Builder
    {
        private FrameLayout container;
        private View view;
        private TextView    titleView;
        private LinearLayout    footerLay;
        /**
         * setContentView must be called before setTitle, setFooter or create, since those use the
         * view and child references that it sets.
         */
        public Builder(FrameLayout container)
        {
            this.container = container;
        }

        public Builder setContentView(View content)
        {
              return setContentView(content,false);
        }
        /**
         * 其实注入了一个竖向排列的空容器，外面包裹的是FrameLayout
         * @param content  放入title和footer之间区域的内容
         * @param fillHeight  为true时content高度充满该区域
         */
        public Builder  setContentView(View content,boolean fillHeight)
        {
            // Each call inflates a fresh panel with the container's layout params but does not
            // attach it; create attaches it. A second call discards the first panel.
            view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.dialog_with_hf_lay,container,false);
            view.setVisibility(View.INVISIBLE);
            LinearLayout contentLay = (LinearLayout)view.findViewById(R.id.dialog_hf_content_lay);
            // Width -1 is MATCH_PARENT; height is MATCH_PARENT when fillHeight is set and
            // WRAP_CONTENT (-2) otherwise.
            contentLay.addView(content,new LinearLayout.LayoutParams(-1,fillHeight?-1:-2));
            titleView = (TextView)view.findViewById(R.id.dialog_hf_title_tv);
            footerLay = (LinearLayout)view.findViewById(R.id.dialog_hf_footer_lay);
            return this;
        }

        public Builder  setTitle(String title)
        {
            titleView.setText(title);
            return this;
        }

        public Builder  setFooter(View footer)
        {
            // Each footer is full width and wraps its height; repeated calls stack footers in call
            // order.
            LinearLayout.LayoutParams   params = new LinearLayout.LayoutParams(-1,-2);
            footerLay.addView(footer,params);
            return this;
        }

        public HFDialog create()
        {
          HFDialog  ret = new HFDialog(view);
          // The back button calls hide(View), so beforeHideAction and the exit animation run just
          // as with hide().
          view.findViewById(R.id.dialog_hf_back_btn).setOnClickListener(ret::hide);
          container.addView(view);
          // INVISIBLE keeps the panel hidden but still laid out until show() makes it visible.
          view.setVisibility(View.INVISIBLE);
          Stack<HFDialog>   stack = dialogStack.get(container);
          // A listener is registered only when a new stack is made, so a container whose entry was
          // dropped and recreated collects one more listener.
          if (stack == null )
          {
              stack = new Stack<>();
              dialogStack.put(container,stack);
              final FrameLayout owner = container;
              final Stack<HFDialog> saved = stack;
              container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                  @Override
                  public void onViewAttachedToWindow(View v) {
                      // On reattach, the saved stack is put back only if it still holds dialogs
                      // and no newer stack has taken the key.
                      if (!saved.isEmpty() && !dialogStack.containsKey(owner))
                          dialogStack.put(owner,saved);
                  }

                  @Override
                  public void onViewDetachedFromWindow(View v) {
                      if (dialogStack.get(owner) == saved)
                          dialogStack.remove(owner);
                  }
              });
          }
          // The newest dialog goes on top, so onBackPressed closes dialogs in the reverse order of
          // their creation.
          stack.push(ret);
          return ret;
        }
    }
}
