/*
 * Declares the typed handle for the close icon of the notice_dialog layout, plus the bindable
 * NoticeDialogVM variable it shows, and factories that inflate the layout or bind to an existing
 * view of it. getVm returns the stored mVm, while setVm is left abstract for a concrete subclass.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated twins, which call into ViewDataBinding with R.layout.notice_dialog.
 */
package com.tencent.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.R;

public abstract class NoticeDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.tencent.game.componets.FontAwesomeIcon close;
    // variables
    @Bindable
    protected com.tencent.game.main.vm.NoticeDialogVM mVm;

    /**
     * _localFieldCount is the subclass's number of observable slots and is passed to the base
     * class unchanged.
     */
    protected NoticeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tencent.game.componets.FontAwesomeIcon close) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
    }

    //getters and setters
    @Nullable
    public com.tencent.game.main.vm.NoticeDialogVM getVm() {
        // Returns the last value stored in mVm; this is null until something assigns it.
        return mVm;
    }
    public abstract void setVm(@Nullable com.tencent.game.main.vm.NoticeDialogVM vm);

    @NonNull
    public static NoticeDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoticeDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies layout parameters for the inflated tree; when attachToRoot is true, the
        // tree is also added to root.
        return (NoticeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.notice_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NoticeDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoticeDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the dialog content is neither attached nor given parent
        // layout parameters.
        return (NoticeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.notice_dialog, null, false, bindingComponent);
    }
    @NonNull
    public static NoticeDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoticeDialogBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding for a view tree inflated from notice_dialog, using the layout id to
        // choose the binding class.
        return (NoticeDialogBinding)bind(bindingComponent, view, R.layout.notice_dialog);
    }
}
