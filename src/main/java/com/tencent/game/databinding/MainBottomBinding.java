/*
 * Declares typed handles for the views of the main_bottom layout, and factories that inflate that
 * layout or bind to an existing view of it. A concrete subclass fills the handles from the
 * inflated tree. Each overload without a component argument delegates to its deprecated twin,
 * passing DataBindingUtil.getDefaultComponent(). Those twins call into ViewDataBinding with
 * R.layout.main_bottom. No bindable variables are declared here, so the final view handles are the
 * only state.
 */
package com.tencent.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.R;

public abstract class MainBottomBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.LinearLayout chessLayout;
    @NonNull
    public final android.widget.LinearLayout indexLayout;
    @NonNull
    public final android.widget.LinearLayout lotteryLayout;
    @NonNull
    public final android.view.View messageCountDont;
    @NonNull
    public final android.widget.LinearLayout trendLayout;
    @NonNull
    public final android.widget.LinearLayout trophyLayout;
    @NonNull
    public final android.widget.LinearLayout userLayout;

    /**
     * _localFieldCount is the number of observable slots the subclass watches, and is passed
     * straight to the base class. The view arguments are stored as given.
     */
    protected MainBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottomLayout, android.widget.LinearLayout chessLayout, android.widget.LinearLayout indexLayout, android.widget.LinearLayout lotteryLayout, android.view.View messageCountDont, android.widget.LinearLayout trendLayout, android.widget.LinearLayout trophyLayout, android.widget.LinearLayout userLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.chessLayout = chessLayout;
        this.indexLayout = indexLayout;
        this.lotteryLayout = lotteryLayout;
        this.messageCountDont = messageCountDont;
        this.trendLayout = trendLayout;
        this.trophyLayout = trophyLayout;
        this.userLayout = userLayout;
    }

    @NonNull
    public static MainBottomBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters for the inflated tree; when attachToRoot is true, the
        // tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainBottomBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MainBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_bottom, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainBottomBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainBottomBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the result is neither attached nor given parent layout
        // parameters.
        return (MainBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_bottom, null, false, bindingComponent);
    }
    @NonNull
    public static MainBottomBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainBottomBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding for a view tree already inflated from main_bottom, using the layout
        // id to choose the binding class.
        return (MainBottomBinding)bind(bindingComponent, view, R.layout.main_bottom);
    }
}
