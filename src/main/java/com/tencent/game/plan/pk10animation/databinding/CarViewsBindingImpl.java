/*
 * Concrete binding for car_views. It pulls views out of the inflated tree into the parent's fields
 * and tracks stale state in the mDirtyFlags bitmask. Construction sets bit 0x2 and schedules the
 * first pass; setCurShowGameId sets bit 0x1 and schedules another. executeBindings copies and
 * clears the flags under the lock, then picks one of two sets of twelve images (ten cars,
 * background, track) and pushes them into the views. The choice depends only on whether
 * curShowGameId equals 22.
 */
package com.tencent.game.plan.pk10animation.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.plan.pk10animation.BR;
import com.tencent.game.plan.pk10animation.R;

public class CarViewsBindingImpl extends CarViewsBinding {

    /**
     * No included layouts take part in binding, so there is nothing to map for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 13 to 22 in the bindings
        // array. Slots 0 to 12 hold the root (0), background (1), track (2) and cars 1 to 10 (3 to
        // 12), 23 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.result, 13);
        sViewsWithIds.put(R.id.carWin2, 14);
        sViewsWithIds.put(R.id.carWin1, 15);
        sViewsWithIds.put(R.id.carWin3, 16);
        sViewsWithIds.put(R.id.countTimeLayout, 17);
        sViewsWithIds.put(R.id.countTime, 18);
        sViewsWithIds.put(R.id.linearLayout, 19);
        sViewsWithIds.put(R.id.glight, 20);
        sViewsWithIds.put(R.id.ylight, 21);
        sViewsWithIds.put(R.id.rlight, 22);
    }
    /**
     * Root LinearLayout from slot 0; the parent has no field for it, so it is kept here to clear
     * its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public CarViewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills a 23-entry array by slot number before the
        // private constructor hands the views on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CarViewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order: carWin1 is
        // slot 15 and carWin2 slot 14, cvCar1 slot 3 and cvCar10 slot 12. The 0 means no
        // observable fields are watched, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (com.tencent.game.plan.pk10animation.view.CountTimeTextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.tencent.game.plan.pk10animation.view.CarView) bindings[3]
            , (com.tencent.game.plan.pk10animation.view.CarView) bindings[12]
            , (com.tencent.game.plan.pk10animation.view.CarView) bindings[4]
            , (com.tencent.game.plan.pk10animation.view.CarView) bindings[5]
            , (com.tencent.game.plan.pk10animation.view.CarView) bindings[6]
            , (com.tencent.game.plan.pk10animation.view.CarView) bindings[7]
            , (com.tencent.game.plan.pk10animation.view.CarView) bindings[8]
            , (com.tencent.game.plan.pk10animation.view.CarView) bindings[9]
            , (com.tencent.game.plan.pk10animation.view.CarView) bindings[10]
            , (com.tencent.game.plan.pk10animation.view.CarView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (com.tencent.game.plan.pk10animation.view.TrackBackGroundView) bindings[1]
            , (com.tencent.game.plan.pk10animation.view.TrackView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            );
        // Clears the binding tags that mapBindings used to find these views, now that the views
        // are held in fields.
        this.cvCar1.setTag(null);
        this.cvCar10.setTag(null);
        this.cvCar2.setTag(null);
        this.cvCar3.setTag(null);
        this.cvCar4.setTag(null);
        this.cvCar5.setTag(null);
        this.cvCar6.setTag(null);
        this.cvCar7.setTag(null);
        this.cvCar8.setTag(null);
        this.cvCar9.setTag(null);
        this.mScrollPlayGroundView.setTag(null);
        this.mScrollPlayView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first pass even if curShowGameId is never set; with the default 0 the pass
        // chooses the clippers and river images.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1, but both bits fall under the
                // same 0x3 test in executeBindings, so the next pass still recomputes everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.curShowGameId is accepted; false tells the caller this layout has no such
        // variable. The Integer unboxing throws for null and the cast throws for a non-Integer.
        boolean variableSet = true;
        if (BR.curShowGameId == variableId) {
            setCurShowGameId((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCurShowGameId(int CurShowGameId) {
        // The value is stored before the dirty bit is set, so a pass started by that bit reads the
        // new id. The lock matches the one executeBindings uses to read and clear the flags.
        this.mCurShowGameId = CurShowGameId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change to observers of this binding, then schedules executeBindings.
        notifyPropertyChanged(BR.curShowGameId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step means a setter call during this pass leaves a
        // fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int curShowGameId = mCurShowGameId;
        boolean curShowGameId22 = false;
        Drawable mScrollPlayGroundViewDrawable = null;
        Drawable cvCar6Drawable = null;
        Drawable cvCar10Drawable = null;
        Drawable cvCar5Drawable = null;
        Drawable cvCar4Drawable = null;
        Drawable cvCar7Drawable = null;
        Drawable cvCar1Drawable = null;
        Drawable mScrollPlayViewDrawable = null;
        Drawable cvCar2Drawable = null;
        Drawable cvCar9Drawable = null;
        Drawable cvCar8Drawable = null;
        Drawable cvCar3Drawable = null;

        // 0x3 covers both the variable bit (0x1) and the invalidate-all bit (0x2), so either one
        // reloads all twelve images.
        if ((dirtyFlags & 0x3L) != 0) {
            // game 22 shows cars on a road, every other game the clipper set on a river
            curShowGameId22 = curShowGameId == 22;
            // Marks which branch each of the twelve conditional image expressions took, in the
            // local copy only: 0x8, 0x20 and onward when the id is 22, and the bit just below each
            // (0x4, 0x10 and onward) otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(curShowGameId22) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
                // Each image is resolved with the context of the view that will show it;
                // AppCompatResources.getDrawable also loads vector drawables on older platforms.
                mScrollPlayGroundViewDrawable = AppCompatResources.getDrawable(mScrollPlayGroundView.getContext(), curShowGameId22 ? R.drawable.scenery : R.drawable.clippers_scenery);
                cvCar6Drawable = AppCompatResources.getDrawable(cvCar6.getContext(), curShowGameId22 ? R.drawable.car6 : R.drawable.clippers6);
                cvCar10Drawable = AppCompatResources.getDrawable(cvCar10.getContext(), curShowGameId22 ? R.drawable.car10 : R.drawable.clippers10);
                cvCar5Drawable = AppCompatResources.getDrawable(cvCar5.getContext(), curShowGameId22 ? R.drawable.car5 : R.drawable.clippers5);
                cvCar4Drawable = AppCompatResources.getDrawable(cvCar4.getContext(), curShowGameId22 ? R.drawable.car4 : R.drawable.clippers4);
                cvCar7Drawable = AppCompatResources.getDrawable(cvCar7.getContext(), curShowGameId22 ? R.drawable.car7 : R.drawable.clippers7);
                cvCar1Drawable = AppCompatResources.getDrawable(cvCar1.getContext(), curShowGameId22 ? R.drawable.car1 : R.drawable.clippers1);
                mScrollPlayViewDrawable = AppCompatResources.getDrawable(mScrollPlayView.getContext(), curShowGameId22 ? R.drawable.road : R.drawable.river);
                cvCar2Drawable = AppCompatResources.getDrawable(cvCar2.getContext(), curShowGameId22 ? R.drawable.car2 : R.drawable.clippers2);
                cvCar9Drawable = AppCompatResources.getDrawable(cvCar9.getContext(), curShowGameId22 ? R.drawable.car9 : R.drawable.clippers9);
                cvCar8Drawable = AppCompatResources.getDrawable(cvCar8.getContext(), curShowGameId22 ? R.drawable.car8 : R.drawable.clippers8);
                cvCar3Drawable = AppCompatResources.getDrawable(cvCar3.getContext(), curShowGameId22 ? R.drawable.car3 : R.drawable.clippers3);
        }
        // With no relevant bit set, the local drawables are still null and the views keep their
        // current images.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cvCar1.setIcon(cvCar1Drawable);
            this.cvCar10.setIcon(cvCar10Drawable);
            this.cvCar2.setIcon(cvCar2Drawable);
            this.cvCar3.setIcon(cvCar3Drawable);
            this.cvCar4.setIcon(cvCar4Drawable);
            this.cvCar5.setIcon(cvCar5Drawable);
            this.cvCar6.setIcon(cvCar6Drawable);
            this.cvCar7.setIcon(cvCar7Drawable);
            this.cvCar8.setIcon(cvCar8Drawable);
            this.cvCar9.setIcon(cvCar9Drawable);
            this.mScrollPlayGroundView.setResource(mScrollPlayGroundViewDrawable);
            this.mScrollPlayView.setResource(mScrollPlayViewDrawable);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces this with 0x2 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
