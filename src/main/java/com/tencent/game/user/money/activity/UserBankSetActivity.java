/*
 * Screen for adding a bank card or editing a saved one, which checks the form and then hands the
 * result to a UserBankSetContract.Presenter created in onCreate. onCreate reads the intent extras
 * "type", "editAble", "userInfoV0" and "B", wires the bank picker, card-number formatter and
 * region picker, and fetches the withdraw-limit and system config asynchronously. Those async
 * results decide which rows are shown and whether an existing card can still be changed. The form
 * state shared between the listeners and bindBankImpl lives in fields, chiefly mSubAddress,
 * mUserWithdrawLimit and userBank. The save, delete and set-default handlers delegate to the
 * presenter.
 */
package com.tencent.game.user.money.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.ConfigItem;
import com.tencent.game.entity.UserBank;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.entity.UserWithdrawLimit;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.swipebacklayout.BGAKeyboardUtil;
import com.tencent.game.user.money.contract.UserBankSetContract;
import com.tencent.game.user.money.impl.UserBankSetImpl;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.stream.Stream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class UserBankSetActivity extends BaseActivity implements UserBankSetContract.View {
    private UserBankSetContract.Presenter mPresenter;
    private TextView mTvBankName;
    private EditText mEtCardNo;

    private EditText edName;

    /**
     * Holds the bank names (keys) and their config values for the selector. LinkedHashMap keeps
     * the config order in the dialog.
     */
    private Map<String, Object> mMap = new LinkedHashMap<>();


    /**
     * Built on first use and reused, so later taps skip rebuilding the bank list.
     */
    private AlertDialog mBankDialog = null;


    private EditText editPwd;

    private LinearLayout withdrawalPwd;

    String type;

    private LinearLayout ll_name;

    String bankProvince;

    String bankCity;


    String bankArea;

    boolean editAble;

    UserInfoV0 userInfoV0;

    UserBank userBank;

    /**
     * Region chosen in the picker, or the saved card's sub-address. bindBankImpl refuses to save
     * while this is empty.
     */
    String mSubAddress;

    TextView mSubAdressDetail;

    private EditText mEtDetailAddress;

    private String mFullName, mBankName, mCardNo, bankAddress;

    private RelativeLayout mRlDetailAddress;

    /**
     * Stays null until getUserWithdrawLimit answers; while null, the branch-name check in
     * bindBankImpl is skipped.
     */
    private UserWithdrawLimit mUserWithdrawLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bank_set);
        mPresenter = new UserBankSetImpl(this);
        type = getIntent().getStringExtra("type");
        editAble = getIntent().getBooleanExtra("editAble", false);
        ll_name = findViewById(R.id.ll_name);
        edName = findViewById(R.id.edName);

        userInfoV0 = (UserInfoV0) getIntent().getSerializableExtra("userInfoV0");
        // A prefilled real name is locked, which also makes bindBankImpl skip the name-format
        // check, since that check needs the field enabled.
        if (userInfoV0 != null && !TextUtils.isEmpty(Objects.requireNonNull(userInfoV0).getUserInfo().getFullName())) {
            edName.setText(userInfoV0.getUserInfo().getFullName());
            edName.setEnabled(false);
        }
        // A non-null userBank means an existing card is being edited; a null one means a new card
        // is being added.
        userBank = (UserBank) getIntent().getSerializableExtra("B");

        withdrawalPwd = findViewById(R.id.withdrawalPwd);
        editPwd = findViewById(R.id.editPwd);
        //保存时需要取款密码
        if (!TextUtils.isEmpty(type) && type.equals("edit")) {
            withdrawalPwd.setVisibility(View.VISIBLE);
        } else {
            withdrawalPwd.setVisibility(View.GONE);
        }
        //银行
        mTvBankName = findViewById(R.id.draw_bank);
        mTvBankName.setOnClickListener((view) ->
                ConstantManager.getInstance().getConfig(this, config -> {
                    // A cached dialog that is not showing is simply reopened; otherwise the list
                    // is rebuilt from the config's rech_bank entries.
                    if (mBankDialog != null && !mBankDialog.isShowing()) {
                        mBankDialog.show();
                    } else {
                        List<ConfigItem> rech_bank = config.getRech_bank();
                        if (rech_bank != null && rech_bank.size() > 0) {
                            mMap.clear();
                            Stream.of(rech_bank).forEach(configItem -> {
                                // Entries under these three keys are left out, so only banks are
                                // offered.
                                if (!configItem.getConfigKey().equals("支付宝")
                                        && !configItem.getConfigKey().equals("微信支付")
                                        && !configItem.getConfigKey().equals("财付通")) {
                                    try {
                                        mMap.put(configItem.getConfigKey(), String.valueOf(configItem.getConfigValue()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            mBankDialog = new LBDialog.BuildSelector(view.getContext()).createValueObject("选择银行", mMap,
                                    ob -> {
                                        // The selector returns a value, not a name, so the name is
                                        // found by scanning for the key whose value matches. If
                                        // two banks share a value, the last match in map order is
                                        // shown.
                                        for (String s : mMap.keySet()) {
                                            if (ob.equals(mMap.get(s))) {
                                                mTvBankName.setText(s);
                                            }
                                        }
                                    });
                        }
                    }
                }));

        //卡号
        mEtCardNo = findViewById(R.id.bank_account);
        // Reformats the card number as it is typed. setText fires this listener again, and the
        // equality check ends that loop once the formatted text no longer changes. setSelection
        // moves the cursor back to the end after each rewrite.
        RxTextView.afterTextChangeEvents(mEtCardNo)
                .map(textViewAfterTextChangeEvent -> textViewAfterTextChangeEvent.editable().toString())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    if (text.length() > 0) {
                        String value = StringUtil.formatBankCard(text);
                        if (!value.equals(text)) {
                            mEtCardNo.setText(value);
                            mEtCardNo.setSelection(value.length());
                        }
                    }
                });
        mEtDetailAddress = findViewById(R.id.detail_address);
        mSubAdressDetail = findViewById(R.id.bank_address);
        mRlDetailAddress = findViewById(R.id.rl_detail_address);

        ConstantManager.getInstance().getUserWithdrawLimit(this, mUserWithdrawLimit -> {
            if (mUserWithdrawLimit != null) {
                // The lambda parameter shadows the field, so the explicit this is needed to store
                // the result.
                this.mUserWithdrawLimit = mUserWithdrawLimit;

                // Only limit 2 hides the branch-name row; 0, 1 and any other value keep it
                // visible. bindBankImpl makes the branch name mandatory only when the limit is 1.
                switch (mUserWithdrawLimit.getBankAddressLimit()) {
                    case 0:
                    case 1:
                        mRlDetailAddress.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mRlDetailAddress.setVisibility(View.GONE);
                        break;
                    default:
                        mRlDetailAddress.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        mSubAdressDetail.setOnClickListener(new View.OnClickListener() {
            //三级联动
            @Override
            public void onClick(View v) {
                // Closes the keyboard first so it does not cover the wheel picker.
                BGAKeyboardUtil.closeKeyboard(UserBankSetActivity.this);
                CityConfig cityConfig = new CityConfig.Builder()
                        .title("选择地区")
                        .titleBackgroundColor("#da0202")
                        .confirmTextSize(16)
                        .confirTextColor("#FFFFFF")
                        .titleTextColor("#da0202")
                        .confirTextColor("#ffffff")
                        .cancelTextColor("#c6c0c0")
                        .provinceCyclic(true)
                        .cityCyclic(true)
                        .districtCyclic(true)
                        .province("直辖市")
                        .city("北京")
                        .district("朝阳区")
                        .visibleItemsCount(5)
                        .showBackground(true)
                        .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                        .build();

                CityPickerView cityPickerView = new CityPickerView();
                cityPickerView.init(UserBankSetActivity.this);
                cityPickerView.setConfig(cityConfig);
                cityPickerView.showCityPicker();
                cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // All four parts are reset on each pick, so a level with no name is stored
                        // as empty and keeps nothing from an earlier pick. Each name is prefixed
                        // with a space: picking 直辖市, 北京 and 朝阳区 gives " 直辖市 北京 朝阳区", with a
                        // leading space.
                        mSubAddress = "";
                        bankProvince = "";
                        bankCity = "";
                        bankArea = "";
                        if (null != province && !TextUtils.isEmpty(province.getName())) {

                            mSubAddress += " " + province.getName();
                            bankProvince = province.getName();

                        }
                        if (null != city && !TextUtils.isEmpty(city.getName())) {

                            mSubAddress += " " + city.getName();
                            bankCity = city.getName();
                        }
                        if (null != district && !TextUtils.isEmpty(district.getName())) {

                            mSubAddress += " " + district.getName();
                            bankArea = district.getName();
                        }
                        mSubAdressDetail.setText(mSubAddress);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
            }
        });

        //如果是编辑的银行卡
        if (userBank != null) {
            mTvBankName.setText(userBank.getBankName());//银行名称
            mEtCardNo.setText(userBank.getCardNo());//卡号
            mSubAdressDetail.setText(userBank.getSubAddress());
            mSubAddress = userBank.getSubAddress();
            // The set-default button appears only when this card is not already the default ("Y").
            if (!userBank.getIsDefault().equals("Y")) {
                findViewById(R.id.btn_defalut).setVisibility(View.VISIBLE);
            }

            ConstantManager.getInstance().getSystemConfig(UserBankSetActivity.this, false, (systemConfig) -> {
                boolean is_user_bank_modifiable = false;
                // The card counts as modifiable only when the system flag is exactly "1"; a null
                // or any other value means read-only.
                if (systemConfig.is_user_bank_modifiable != null && systemConfig.is_user_bank_modifiable.equals("1"))
                    is_user_bank_modifiable = true;

                if (is_user_bank_modifiable) {
                    findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);
                }
                // If the card is read-only, or the caller did not pass editAble, the form is
                // locked: save and the password row are hidden, the pickers stop responding, and
                // only a masked card number is shown.
                if (!is_user_bank_modifiable || !editAble) {
                    findViewById(R.id.btn_save).setVisibility(View.GONE);
                    findViewById(R.id.withdrawalPwd).setVisibility(View.GONE);
                    mTvBankName.setClickable(false);

                    mEtCardNo.setFocusable(false);

                    mSubAdressDetail.setClickable(false);

                    mEtDetailAddress.setFocusable(false);

                    mEtCardNo.setText(StringUtil.maskBankCard(userBank.getCardNo()));
                } else {
                    // When editing is allowed, the stored number is cleared, so the user must type
                    // the full card number again.
                    mEtCardNo.setText("");
                }
            });
        }

    }

    @Override
    public void bindBankImpl(View view) {
        // The checks below run in order and stop at the first failing one, showing a single
        // message dialog. The presenter is called only when every check passes.
        mBankName = mTvBankName.getText().toString();
        mCardNo = mEtCardNo.getText().toString();
        // Length is checked on the value returned by getRealBankCard, not on the formatted text
        // shown in the field.
        mCardNo = StringUtil.getRealBankCard(mCardNo);
        bankAddress = mEtDetailAddress.getText().toString();

        if (ll_name.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edName.getText().toString())) {
            new LBDialog.BuildMessage(this).creat("请填写真实姓名", "提示", "知道了", null, null, null, null);
            return;
        }
        // The name must be 2 to 15 characters, each a CJK character, a digit, an underscore, or
        // one of the listed punctuation marks. The check only runs when the field is visible,
        // editable and non-empty.
        if (ll_name.getVisibility() == View.VISIBLE && edName.isEnabled() && !TextUtils.isEmpty(edName.getText().toString()) && !StringUtil.matcher(edName.getText().toString(), "[\u4e00-\u9fa5_0-9|\\(.)\\(·)\\(‧)\\(~)]{2,15}")) {
            new LBDialog.BuildMessage(this).creat("请输入正确姓名！", "提示", "知道了", null, null, null, null);
            return;
        }

        //检查是否输入银行名字
        if (TextUtils.isEmpty(mBankName)) {
            new LBDialog.BuildMessage(this).creat("请选择银行名称", "提示", "知道了", null, null, null, null);
            return;
        }

        //检查银行账号
        if (TextUtils.isEmpty(mCardNo) || mCardNo.length() < 11 || mCardNo.length() > 19) {
            new LBDialog.BuildMessage(this).creat("请正确填写银行卡号，11-19位纯数字", "提示", "知道了", null, null, null, null);
            return;
        }

        //检查开户地详细信息
        if (TextUtils.isEmpty(mSubAddress)) {
            new LBDialog.BuildMessage(this).creat("请完善好开户地详细信息", "提示", "知道了", null, null, null, null);
            return;
        }

        // The branch name is required only when adding a new card and the limit is 1.
        if (userBank == null) {
            //检查分支行名称
            if (mUserWithdrawLimit != null) {
                if (mUserWithdrawLimit.getBankAddressLimit() == 1 && TextUtils.isEmpty(mEtDetailAddress.getText().toString())) {
                    new LBDialog.BuildMessage(this).creat("请完善好支行名称", "提示", "知道了", null, null, null, null);
                    return;
                }
            }
        }

        //检查取款密码
        String pwd = editPwd.getText().toString();
        // A withdrawal password is demanded only when an existing card is being saved.
        if (userBank != null && TextUtils.isEmpty(pwd)) {
            new LBDialog.BuildMessage(this).creat("请输入取款密码", "提示", "知道了", null, null, null, null);
            return;
        }
        String fullName = "";
        // If the name row is hidden, an empty full name is sent.
        if (ll_name.getVisibility() == View.VISIBLE)
            fullName = edName.getText().toString().trim();

        // Joins the region and branch with a space: " 广东 深圳 南山区" and "支行" give " 广东 深圳 南山区 支行". An
        // empty branch leaves a trailing space.
        String address = mSubAddress + " " + bankAddress;

        // userBank is passed as-is, so null reaches the presenter when a new card is being added.
        mPresenter.bindBankImpl(userBank, mBankName, "BANK", mCardNo, address,
                fullName, "B", pwd);
    }

    @Override
    public void unbindBankImpl(View v) {
        mPresenter.unbindBankImpl(userBank);
    }

    @Override
    public void setDefault(View v) {
        mPresenter.setDefault(userBank);
    }

    @Override
    public void setPresenter(UserBankSetContract.Presenter presenter) {
        // Replaces the presenter created in onCreate, and every later button call goes to the
        // replacement.
        mPresenter = presenter;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Single-method callback that hands back an entered password string, so it can be implemented
     * with a lambda.
     */
    public interface InputDrawPW {
        void getPW(String pw);
    }
}
