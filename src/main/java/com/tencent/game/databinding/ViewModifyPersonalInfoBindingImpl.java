package com.tencent.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.R;
import com.tencent.game.entity.UserInfoLimit;

/**
 * Shows or hides the rows of the personal-info form from userInfoLimit. A field whose setting is 2
 * hides its row (as registration limits do); the SMS-code row shows only when checkPhoneSMSCode
 * is 1. Without a userInfoLimit every setting reads 0: all rows show and the SMS-code row is
 * hidden. Each setting has its own dirty bit, so changing one setting touches only its row.
 */
public class ViewModifyPersonalInfoBindingImpl extends ViewModifyPersonalInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 are the rows with a visibility expression (slot 4 is llSendSms); the views
        // with only an id follow in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_et, 8);
        sViewsWithIds.put(R.id.full_name, 9);
        sViewsWithIds.put(R.id.email, 10);
        sViewsWithIds.put(R.id.phone, 11);
        sViewsWithIds.put(R.id.sms_code, 12);
        sViewsWithIds.put(R.id.btn_send_sms, 13);
        sViewsWithIds.put(R.id.qq, 14);
        sViewsWithIds.put(R.id.weixin, 15);
        sViewsWithIds.put(R.id.birthday, 16);
        sViewsWithIds.put(R.id.personal_btn, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView7;

    public ViewModifyPersonalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewModifyPersonalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is userInfoLimit. Views are passed in the base
        // constructor's order, not slot order.
        super(bindingComponent, root, 1
            , (EditText) bindings[8]
            , (TextView) bindings[16]
            , (Button) bindings[13]
            , (EditText) bindings[10]
            , (EditText) bindings[9]
            , (LinearLayout) bindings[4]
            , (Button) bindings[17]
            , (EditText) bindings[11]
            , (EditText) bindings[14]
            , (EditText) bindings[12]
            , (EditText) bindings[15]
            );
        this.llSendSms.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask, so this rewrites every row.
                mDirtyFlags = 0x100L;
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
        // 24 is the id of userInfoLimit. Other ids return false.
        if (24 == variableId) {
            setUserInfoLimit((UserInfoLimit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfoLimit(@Nullable UserInfoLimit UserInfoLimit) {
        // Observes the new limits as local field 0 and drops the listener on the old ones.
        updateRegistration(0, UserInfoLimit);
        this.mUserInfoLimit = UserInfoLimit;
        synchronized(this) {
            // 0x1 is in every mask, so new limits rewrite every row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfoLimit((UserInfoLimit) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfoLimit(UserInfoLimit UserInfoLimit, int fieldId) {
        // Field id 0 means every setting changed. Each other id sets only its own bit, as listed
        // in the flag mapping.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Settings this layout does not use are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfoLimit userInfoLimit = mUserInfoLimit;
        byte userInfoLimitFullName = 0;
        int userInfoLimitFullNameVisibility = 0;
        byte userInfoLimitEmail = 0;
        int userInfoLimitEmailVisibility = 0;
        byte userInfoLimitPhone = 0;
        int userInfoLimitPhoneVisibility = 0;
        byte userInfoLimitCheckPhoneSMSCode = 0;
        int userInfoLimitCheckPhoneSMSCodeVisibility = 0;
        byte userInfoLimitQq = 0;
        int userInfoLimitQqVisibility = 0;
        byte userInfoLimitWeixin = 0;
        int userInfoLimitWeixinVisibility = 0;
        byte userInfoLimitBirthday = 0;
        int userInfoLimitBirthdayVisibility = 0;

        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x103L) != 0) {

                    if (userInfoLimit != null) {
                        // read userInfoLimit.fullName
                        userInfoLimitFullName = userInfoLimit.getFullName();
                    }


                    // read userInfoLimit.fullName == 2 ? View.GONE : View.VISIBLE
                    userInfoLimitFullNameVisibility = (((userInfoLimitFullName) == (2)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (userInfoLimit != null) {
                        // read userInfoLimit.email
                        userInfoLimitEmail = userInfoLimit.getEmail();
                    }


                    // read userInfoLimit.email == 2 ? View.GONE : View.VISIBLE
                    userInfoLimitEmailVisibility = (((userInfoLimitEmail) == (2)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (userInfoLimit != null) {
                        // read userInfoLimit.phone
                        userInfoLimitPhone = userInfoLimit.getPhone();
                    }


                    // read userInfoLimit.phone == 2 ? View.GONE : View.VISIBLE
                    userInfoLimitPhoneVisibility = (((userInfoLimitPhone) == (2)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (userInfoLimit != null) {
                        // read userInfoLimit.checkPhoneSMSCode
                        userInfoLimitCheckPhoneSMSCode = userInfoLimit.getCheckPhoneSMSCode();
                    }


                    // read userInfoLimit.checkPhoneSMSCode == 1 ? View.VISIBLE : View.GONE
                    userInfoLimitCheckPhoneSMSCodeVisibility = (((userInfoLimitCheckPhoneSMSCode) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (userInfoLimit != null) {
                        // read userInfoLimit.qq
                        userInfoLimitQq = userInfoLimit.getQq();
                    }


                    // read userInfoLimit.qq == 2 ? View.GONE : View.VISIBLE
                    userInfoLimitQqVisibility = (((userInfoLimitQq) == (2)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (userInfoLimit != null) {
                        // read userInfoLimit.weixin
                        userInfoLimitWeixin = userInfoLimit.getWeixin();
                    }


                    // read userInfoLimit.weixin == 2 ? View.GONE : View.VISIBLE
                    userInfoLimitWeixinVisibility = (((userInfoLimitWeixin) == (2)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (userInfoLimit != null) {
                        // read userInfoLimit.birthday
                        userInfoLimitBirthday = userInfoLimit.getBirthday();
                    }


                    // read userInfoLimit.birthday == 2 ? View.GONE : View.VISIBLE
                    userInfoLimitBirthdayVisibility = (((userInfoLimitBirthday) == (2)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x103L) != 0) {

            this.mboundView1.setVisibility(userInfoLimitFullNameVisibility);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.mboundView2.setVisibility(userInfoLimitEmailVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.mboundView3.setVisibility(userInfoLimitPhoneVisibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.llSendSms.setVisibility(userInfoLimitCheckPhoneSMSCodeVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.mboundView5.setVisibility(userInfoLimitQqVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.mboundView6.setVisibility(userInfoLimitWeixinVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.mboundView7.setVisibility(userInfoLimitBirthdayVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfoLimit
        flag 1 (0x2L): userInfoLimit.fullName
        flag 2 (0x4L): userInfoLimit.email
        flag 3 (0x8L): userInfoLimit.phone
        flag 4 (0x10L): userInfoLimit.checkPhoneSMSCode
        flag 5 (0x20L): userInfoLimit.qq
        flag 6 (0x40L): userInfoLimit.weixin
        flag 7 (0x80L): userInfoLimit.birthday
        flag 8 (0x100L): null
    flag mapping end*/
}
