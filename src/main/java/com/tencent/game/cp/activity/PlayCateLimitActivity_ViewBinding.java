/*
 * Binds the activity's annotated views and its click handler. The constructors look up the type
 * label, the list and the empty-state text in the source view, and throw if any is missing or has
 * the wrong type. Clicks on the type label go through a debouncing listener to onViewClicked.
 * unbind clears those fields and the listener, and it can succeed once only.
 */
package com.tencent.game.cp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.game.R;

public class PlayCateLimitActivity_ViewBinding implements Unbinder {
    private PlayCateLimitActivity target;

    private View typeView;

    /**
     * Searches from the window's decor view, so the content view has to be set first.
     */
    public PlayCateLimitActivity_ViewBinding(PlayCateLimitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlayCateLimitActivity_ViewBinding(final PlayCateLimitActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
        target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
        typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayCateLimitActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.type = null;
        target.listView = null;
        target.tvNoData = null;

        typeView.setOnClickListener(null);
        typeView = null;
    }
}
