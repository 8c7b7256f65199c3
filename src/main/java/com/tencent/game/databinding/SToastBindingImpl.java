/*
 * Binds an SToast's observable mMessage string into the tvMsg text view inside a card root. setV
 * and changes to mMessage set bits in mDirtyFlags and request a rebind. executeBindings snapshots
 * and clears those bits under the lock, re-registers the observer on the current mMessage field
 * and writes its text. Bit 0x1 is the message, 0x2 the toast object and 0x4 a full refresh.
 */
package com.tencent.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SToastBindingImpl extends SToastBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public SToastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views by binding tag: index 0 is the card root and index 1 the message text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SToastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, used by updateRegistration for mMessage.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMsg.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the text is written on the first pass, even before setV is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id this binding maps to the toast object; other ids return false.
        if (27 == variableId) {
            setV((com.tencent.game.main.activity.SToast) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.tencent.game.main.activity.SToast V) {
        this.mV = V;
        synchronized(this) {
            // Bit 0x2 marks the toast object as replaced, which makes the next pass re-read and
            // re-observe mMessage.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so a callback on any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVMMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVMMessage(androidx.databinding.ObservableField<java.lang.String> VMMessage, int fieldId) {
        // Only the whole-value id 0 dirties the message; other ids return false and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vMMessageGet = null;
        com.tencent.game.main.activity.SToast v = mV;
        androidx.databinding.ObservableField<java.lang.String> vMMessage = null;

        // Every bit is in 0x7, so any pending change re-reads the message; with a null toast or a
        // null field the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (v != null) {
                    // read V.mMessage
                    vMMessage = v.mMessage;
                }
                // Passing the current field, which may be null, moves the slot-0 observer off any
                // earlier toast's field.
                updateRegistration(0, vMMessage);


                if (vMMessage != null) {
                    // read V.mMessage.get()
                    vMMessageGet = vMMessage.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsg, vMMessageGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): V.mMessage
        flag 1 (0x2L): V
        flag 2 (0x4L): null
    flag mapping end*/
}
