/*
 * Runs a two-step withdrawal screen. It shows the account's turnover audit, then a withdrawal form
 * whose summary and virtual-coin conversion update as the user types. showDrawMessageDialog stores
 * the server map and its "limit" submap, fills a list of per-deposit rows and decides whether the
 * button stays visible. The first button press replaces that list with the form, built from the
 * same map, and loads the user's accounts into tabs; the second press hands the form to the
 * presenter's commit. currentBank is set by the tabs, by the account picker result or by the
 * user-info callback, and each change is redrawn through resetBank.
 */
package com.tencent.game.user.money.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.internal.LinkedTreeMap;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.UserBank;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.user.money.contract.DrawContract;
import com.tencent.game.user.money.impl.DrawContractImpl;
import com.tencent.game.user.yuebao.activity.YuEBaoActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.util.VirtualRateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements DrawContract.View. The fields below are shared between the form built in the click
 * listener, resetBank, setRate and the rate helpers.
 */
public class DrawActivity extends BaseActivity implements DrawContract.View{

  /**
   * These views stay null until the form is inflated on the first button press; resetBank writes
   * into them.
   */
  private TextView bank_name,bank_account,bank_address;
  private String mCashPassword;

  private String mCashMoney, mYzmNum;
  /**
   * Created in onCreate; setPresenter may swap it out later.
   */
  private DrawContract.Presenter mPresenter;
  private LinearLayout mLayout;
  private Button mButton;
  TextView tvRate;
  EditText etDigital;
  LinearLayout digitalLayout;
  LinearLayout validLayout;
  EditText recharge_valid_code;
  private CompositeDisposable compositeDisposable;
  /**
   * Limits and fee text built with the form. resetBank shows it again, placing the direct top-up
   * rules before it for type "D".
   */
  private String currentRemark;
  /**
   * Server map received by showDrawMessageDialog. This class reads count, sumMoney, sumAllDeduct,
   * sumAllDml, remainRequiredDml, allDmlPass, rows and limit from it.
   */
  Map<String, Object> mMap;
  /**
   * The "limit" submap of mMap: counterFee, counterFeeMode, singleMinLimit, singleMaxLimit,
   * dayMaxLimit, dayMaxCount, vCode, userMemo, allowDml and dayMaxCountLimit.
   */
  Map mLimit;
  double mCountFreeMoney;      //手续费
  double mRechargeMoney;       //充值金额
  /**
   * Equals mRechargeMoney minus mDmlMoney, and also minus mCountFreeMoney once today's count has
   * reached dayMaxCount.
   */
  double mRealMoney;           //实际到账金额
  double mDmlMoney;            //打码量扣款金额
  String message;
  EditText ed_drawRemarks;
  /**
   * Shows at most two decimals and drops trailing zeros. onCreate sets rounding to UP, so 1.231
   * shows as 1.24 and 5.0 shows as 5.
   */
  DecimalFormat decimalFormat = new DecimalFormat("0.##");
  private TextView remark;
  private EditText recharge_money;
  TextView recharge_real_money;
  private FrameLayout bindLayout;
  private LinearLayout bankTypeLayout;
  private TabLayout tabLayout;
  /**
   * Conversion rate for virtual accounts. resetBank sets it back to 0.0 until setRate delivers the
   * real value, and it is passed to commit and VirtualRateUtil.
   */
  private Double rate = 0.0;
  /**
   * The single-withdrawal bounds parsed from mLimit. If parsing fails they keep their last values,
   * which start at 0.0.
   */
  private Double maxAmount = 0.0;
  private Double minAmount = 0.0;

  /**
   * Target account of the withdrawal. Its type "B", "V" or "D" decides which views resetBank
   * shows, and it is null while the user has neither a bank card nor a virtual account.
   */
  UserBank currentBank;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_draw);
    mLayout = findViewById(R.id.layout);
    mButton = findViewById(R.id.goonDraw);
    mPresenter = new DrawContractImpl(this);
    compositeDisposable = new CompositeDisposable();
    mPresenter.getData();
    // UP rounds away from zero at the second decimal, so every amount this format shows is never
    // below the exact value.
    decimalFormat.setRoundingMode(RoundingMode.UP);
    // One button serves both steps, told apart by its label. Any label other than "确认" builds the
    // form; "确认" submits it.
    mButton.setOnClickListener(v -> {
      if (mButton.getText().toString().equals("确认")) {
        // After the form step, the form is the only child of mLayout.
        View view = mLayout.getChildAt(0);
          EditText ed_money = (EditText) view.findViewById(R.id.recharge_money);
          EditText ed_password = (EditText) view.findViewById(R.id.recharge_password);

          recharge_valid_code = view.findViewById(R.id.valid_code);
          // ed_drawRemarks is set only when the form was built with mMap present, so without a
          // form nothing is committed.
          if (ed_drawRemarks != null) {
            double digitalMoney = 0;
//            副取款

            if(etDigital.getVisibility()==View.VISIBLE && etDigital.getText().length()>0){
              try {
                digitalMoney = Double.parseDouble(etDigital.getText().toString());
              } catch (NumberFormatException e) {
                // a lone "." counts as no amount, so commit asks for one
              }
            }
            // Passes raw amount and password text, the trimmed code and remark, the current
            // account and rate, and the whole limit and server maps. Nothing is checked here
            // before the call.
            mPresenter.commit(currentBank,rate,digitalMoney,ed_money.getText().toString(), ed_password.getText().toString(), recharge_valid_code.getEditableText().toString().trim(), ed_drawRemarks.getText().toString().trim(), mLimit, mMap);
          }
      } else {
        // Drops the turnover list. If mMap is null, nothing is added afterwards and the button
        // keeps its label.
        mLayout.removeAllViews();
      View view = LayoutInflater.from(v.getContext()).inflate(R.layout.view_draw_dml, null);
      if (mMap != null) {
        TextView tv_leftRecharge = view.findViewById(R.id.leftRecharge);
        TextView tv_balance = view.findViewById(R.id.balance);
        bank_name = view.findViewById(R.id.bank_name);
        bank_account = view.findViewById(R.id.bank_account);
        bank_address = view.findViewById(R.id.bank_address);
        recharge_real_money = view.findViewById(R.id.recharge_real_money);
        remark = view.findViewById(R.id.remark);
        ed_drawRemarks = (EditText) view.findViewById(R.id.ed_drawRemarks);
        validLayout = view.findViewById(R.id.validLayout);
        recharge_money = view.findViewById(R.id.recharge_money);
        tvRate = view.findViewById(R.id.tv_rate);
        digitalLayout = view.findViewById(R.id.layout_digital);
        etDigital = view.findViewById(R.id.et_digital);
        bindLayout = view.findViewById(R.id.layout_bind_bank);
        bankTypeLayout = view.findViewById(R.id.layout_bank_type);
        EditText ed_password = (EditText) view.findViewById(R.id.recharge_password);
        ImageView imgVailCode = (ImageView) view.findViewById(R.id.valid_img);
        // Today's withdrawal count and total come from mMap and go through decimalFormat.
        tv_leftRecharge.setText(StringUtil.makeHtml(" 今日已提款<font color='red'>" + decimalFormat.format(mMap.get("count")) + "</font>次,总计<font color='red'>" + decimalFormat.format(mMap.get("sumMoney")) + "</font>元"));
        // The accounts arrive in this callback. The default account is the bank card, or the
        // virtual account when no card exists; the direct account is never the default.
        UserManager.getInstance().getUserInfo(null, null, userInfoV0 -> {
          tv_balance.setText("当前余额 " + MathUtil.formatDecimal(userInfoV0.getExtInfo().getMoney().doubleValue(), 2)+"元");
          UserBank userBank = userInfoV0.getUserBank();
          UserBank userVirtual = userInfoV0.getUserVirtual();
          UserBank userDirect = userInfoV0.getUserDirect();
          currentBank = userBank;
          if(userBank==null){
            currentBank = userVirtual;
          }
          resetBank();
          // The tabs are wired here because their handlers need the three accounts from this
          // callback.
          tabLayout = view.findViewById(R.id.tablayout);

          // The listener is registered before any tab exists. TabLayout selects the first tab it
          // adds, so this handler also runs for that first tab.
          tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
              // Tag "Y" opens YuEBaoActivity under request code 1 and leaves currentBank
              // unchanged. Other tags switch the account and redraw it; an unknown tag only
              // triggers the redraw.
              String type = (String )tab.getTag();
              if(type.equals("Y")){
                Intent intent = new Intent(view.getContext(), YuEBaoActivity.class);
                startActivityForResult(intent,1);
              }else{
              switch (type){
                case "B":
                  currentBank = userBank;
                  break;
                case "V":
                  currentBank = userVirtual;
                  break;
                case "D":
                  currentBank = userDirect;
                  break;
              }
                resetBank();
              }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
          });

          // The feature flags count as on only when they equal "1". Tabs are added in the order B,
          // V, D, Y: B and the account tabs need an existing account, V and D also need their
          // flag, and Y needs only its flag.
          ConstantManager.getInstance().getSystemConfig(this,false, config -> {
              boolean isVirtualOpen = config.is_virtual_open != null && config.is_virtual_open.equals("1");
              boolean isDirectOpen = config.is_direct_open != null && config.is_direct_open.equals("1");
              boolean isYubaoOpen = config.yubao_is_open != null && config.yubao_is_open.equals("1");

              if(userBank!=null)
              tabLayout.addTab(tabLayout.newTab().setText("银行卡").setTag("B"));
              if(isVirtualOpen && userVirtual!=null){
                tabLayout.addTab(tabLayout.newTab().setText("虚拟币").setTag("V"));
              }
              if(isDirectOpen && userDirect!=null){
                tabLayout.addTab(tabLayout.newTab().setText("免提直充").setTag("D"));
              }
              if(isYubaoOpen){
                tabLayout.addTab(tabLayout.newTab().setText("转出至余额宝").setTag("Y"));
              }
              // Opens the account manager in choose mode, passing the current type (or null),
              // under request code 0. onActivityResult handles the chosen account.
              view.findViewById(R.id.layout_bind_bank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  Intent intent = new Intent(
                          view.getContext(),
                          UserBankManagerActivity.class);
                  intent.putExtra("isChoose",true);
                  intent.putExtra("type",currentBank == null ? null : currentBank.getType());
                  startActivityForResult(intent, 0);
                }
              });
          });
        });
        // Gson-parsed numbers arrive as doubles, hence the "0.0" and "2.0" text. "0.0" hides the
        // remark field, "2.0" marks it as required in the hint, and any other value makes it
        // optional.
        if (mLimit.get("userMemo") != null) {
          if (mLimit.get("userMemo").toString().equals("0.0")) {
            ed_drawRemarks.setVisibility(View.GONE);
          } else {
            ed_drawRemarks.setVisibility(View.VISIBLE);
            ed_drawRemarks.setHint(mLimit.get("userMemo").toString().equals("2.0")? "取款备注必填":"请填写备注");
          }
        } else {
          ed_drawRemarks.setVisibility(View.GONE);
        }
          // These bounds feed VirtualRateUtil. A value that does not parse leaves both fields as
          // they were.
          try {
            maxAmount = Double.valueOf(mLimit.get("singleMaxLimit").toString());
             minAmount = Double.valueOf(mLimit.get("singleMinLimit").toString());
          }catch (NumberFormatException e){
            e.printStackTrace();
          }

        String countFree = decimalFormat.format(mLimit.get("counterFee"));
        // If counterFeeMode is missing it is read as 0. Mode "0" means counterFee is a fixed
        // amount; any other mode means a percentage of the amount.
        String countFreeMode = decimalFormat.format(mLimit.get("counterFeeMode") == null ? 0 : mLimit.get("counterFeeMode"));
        String minLimit = decimalFormat.format(mLimit.get("singleMinLimit"));
        String maxLimit = decimalFormat.format(mLimit.get("singleMaxLimit"));
        String dayMaxLimit = decimalFormat.format(mLimit.get("dayMaxLimit"));
        String dayMaxCount = decimalFormat.format(mLimit.get("dayMaxCount"));
        // The value is parsed through a double because it comes as text like "1.0". A value of 1
        // shows the captcha row.
        int vCode = mLimit.get("vCode") != null ? (int) Double.parseDouble(mLimit.get("vCode").toString()) : 0;
          if (vCode == 1) {
            validLayout.setVisibility(View.VISIBLE);
          } else {
            validLayout.setVisibility(View.GONE);
          }
        // Starts with a zero amount, so in percentage mode the fee begins at 0, while a fixed fee
        // of 5 shows 5 straight away.
        mRechargeMoney = 0.00;
        if (countFreeMode.equals("0")) {
          mCountFreeMoney = Double.parseDouble(countFree);
        } else {
          mCountFreeMoney = mRechargeMoney * Double.parseDouble(countFree) / 100;
        }
        // The turnover deduction is read once here and does not change while the user types.
        mDmlMoney = Double.parseDouble(mMap.get("sumAllDeduct").toString());      //打码量扣款金额
        String money;
        // The fee is charged only after today's limit is reached. With deduction 10, amount 100
        // and a 2% fee, count 3 against dayMaxCount 3 gives 100-2-10=88, while count 2 gives
        // 100-10=90.
        if ((double) mMap.get("count") >= (double) mLimit.get("dayMaxCount")) {
          mRealMoney = mRechargeMoney - mCountFreeMoney - mDmlMoney;
          money = "取款金额 <font color='red'>" + decimalFormat.format(mRechargeMoney) + "元</font> - 手续费 <font color='red'>" + decimalFormat.format(mCountFreeMoney) + "</font> - 打码量费用 <font color='red'>" + decimalFormat.format(mDmlMoney) + "</font> = 实收金额 <font color='red'>" + decimalFormat.format(mRealMoney) + "元</font>";
        } else {
          mRealMoney = mRechargeMoney - mDmlMoney;
          money = "取款金额 <font color='red'>" + decimalFormat.format(mRechargeMoney) + "元</font> - 打码量费用 <font color='red'>" + decimalFormat.format(mDmlMoney) + "</font> = 实收金额 <font color='red'>" + decimalFormat.format(mRealMoney) + "元</font>";
        }

        recharge_real_money.setText(StringUtil.makeHtml(money));   //实收金额
        // The hint reads "min-max", or just the minimum when the maximum formats as "0".
        recharge_money.setHint(minLimit + (!maxLimit.equals("0") ? "-" + maxLimit : ""));

        // 0.比例随着数字而改变
        RxTextView.afterTextChangeEvents(etDigital)
                .debounce(1500, TimeUnit.MILLISECONDS)
                .map(new Function<TextViewAfterTextChangeEvent, String>() {
                  @Override
                  public String apply(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent){
                    return textViewAfterTextChangeEvent.editable().toString();
                  }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(digital -> {
                  // Runs after 1.5 s without edits. The coin text sets the amount field through
                  // VirtualRateUtil, with focus false.
                  calculateRateByDigital(digital);
                });

        etDigital.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
            // Leaving the field forces a final recompute with focus true, without waiting for the
            // debounce.
            if(!hasFocus){
              calculateRateByDigital(etDigital.getText().toString(),true);
            }
          }
        });

        // 0.比例随着数字而改变
        RxTextView.afterTextChangeEvents(recharge_money)
                .debounce(1500, TimeUnit.MILLISECONDS)
                .map(new Function<TextViewAfterTextChangeEvent, String>() {
                  @Override
                  public String apply(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent){
                    return textViewAfterTextChangeEvent.editable().toString();
                  }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(amount -> {
                  // Mirror of the coin stream: the amount text sets the coin field after 1.5 s of
                  // quiet.
                  calculateRateByAmount(amount);
                });

        recharge_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
            if(!hasFocus){
              calculateRateByAmount(recharge_money.getText().toString(),true);
            }
          }
        });
        // Unlike the debounced streams, this watcher redraws the summary on every edit.
        recharge_money.addTextChangedListener(new TextWatcher() {

          @Override
          public void afterTextChanged(Editable s) {
            // Text ending in "." is skipped while the number is incomplete, and empty text counts
            // as 0.
            if (!s.toString().endsWith(".")) {
              if (TextUtils.isEmpty(s.toString())) {
                mRechargeMoney = 0.00;
              } else {
                mRechargeMoney = Double.parseDouble(s.toString());
              }

              // Same fee and net formula as when the form was first built; both places must change
              // together.
              if (countFreeMode.equals("0")) {
                mCountFreeMoney = Double.parseDouble(countFree);
              } else {
                mCountFreeMoney = mRechargeMoney * Double.parseDouble(countFree) / 100;
              }
              String money;
              if ((double) mMap.get("count") >= (double) mLimit.get("dayMaxCount")) {
                mRealMoney = mRechargeMoney - mCountFreeMoney - mDmlMoney;
                money = "取款金额 <font color='red'>" + decimalFormat.format(mRechargeMoney) + "元</font> - 手续费 <font color='red'>" + decimalFormat.format(mCountFreeMoney) + "</font> - 打码量费用 <font color='red'>" + decimalFormat.format(mDmlMoney) + "</font> = 实收金额 <font color='red'>" + decimalFormat.format(mRealMoney) + "元</font>";
              } else {
                mRealMoney = mRechargeMoney - mDmlMoney;
                money = "取款金额 <font color='red'>" + decimalFormat.format(mRechargeMoney) + "元</font> - 打码量费用 <font color='red'>" + decimalFormat.format(mDmlMoney) + "</font> = 实收金额 <font color='red'>" + decimalFormat.format(mRealMoney) + "元</font>";
              }
              recharge_real_money.setText(StringUtil.makeHtml(money));   //实收金额
            }
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {

          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {

          }
        });

        // The max limit and the daily total are listed only when they do not format as "0"; the
        // minimum is always shown.
        String remake = "" + "<p>" + (!maxLimit.equals("0")? "出款上限:<font color='red'>" + maxLimit + "</font>" : "") + "出款下限:<font color='red'>" + minLimit + "</font></p>"
                + (!dayMaxLimit.equals("0") ?"<p>当天提现的总额度为<font color='red'>" + dayMaxLimit + "</font></p>": "");
        // The fee note appears only for a non-zero fee, worded as a fixed amount in mode "0" and
        // as a percentage otherwise.
        if (countFreeMode.equals("0")) {
          if (!TextUtils.equals(countFree, "0")) {
            remake += "<p>如果您当天提现次数超过<font color='red'>" + dayMaxCount + "</font>次,则每次提现加收手续费，手续费的金额为 <font color='red'>" + countFree + "元</font></p>";
          }
        } else {
          if (!TextUtils.equals(countFree, "0")) {
            remake += "<p>如果您当天提现次数超过<font color='red'>" + dayMaxCount + "</font>次,则每次提现加收手续费，手续费的金额为 <font color='red'>取现金额的" + countFree + "%元</font></p>";
          }
        }
        // Kept so that resetBank can redraw the remark when the account type changes.
        this.currentRemark = remake;
        remark.setText(StringUtil.makeHtml(remake));
        // The image is loaded only when the captcha row is shown. The timestamp makes each request
        // URL different.
        if (validLayout.getVisibility() == View.VISIBLE) {
          RequestObserver.buildRequestForVcode(this,
                  App.getBaseUrl() + "/v/vUserCode?_t="
                          + System.currentTimeMillis(), imgVailCode, true);
        }
        // The new label moves the button to its submit step.
        mButton.setText("确认");
        mLayout.addView(view);
      }
    }});


  }

  /**
   * Does nothing while currentBank is null. Only a "B" card number goes through maskBankCard, and
   * withdrawType is copied from type. Type "D" hides the account views and puts the direct top-up
   * rules before the limits text. Type "V" shows the coin row and asks the presenter for a rate;
   * other types clear the coin field.
   */
  final void resetBank(){
    if(currentBank==null)return;
    bank_name.setText(currentBank.getBankName());
    bank_account.setText(currentBank.getCardNo());
    if(currentBank.getType().equals("B")){
      bank_account.setText(StringUtil.maskBankCard(currentBank.getCardNo()));
    }
    currentBank.setWithdrawType(currentBank.getType());
    bank_address.setText(currentBank.getSubAddress());

    boolean isVirtual = currentBank.getType().equals("V");
    digitalLayout.setVisibility(isVirtual?View.VISIBLE:View.GONE);

    String recharge_real_moneyString;
    if("D".equals(currentBank.getWithdrawType())){

      bindLayout.setVisibility(View.GONE);
      bank_name.setVisibility(View.GONE);
      bank_account.setVisibility(View.GONE);
      bank_address.setVisibility(View.GONE);

      // Shows the amounts as last computed and always lists the fee term; nothing is recomputed
      // here.
      recharge_real_moneyString = "取款金额 <font color='red'>" + decimalFormat.format(mRechargeMoney) + "元</font> " +
              "- 手续费 <font color='red'>" + decimalFormat.format(mCountFreeMoney) + "</font>" +
              " - 打码量费用 <font color='red'>" + decimalFormat.format(mDmlMoney) + "</font> = 实收金额 <font color='red'>" + decimalFormat.format(mRealMoney) + "元</font>";

      String otherInfo =
              "<font color='red'>【免提直充规则】</font>"+
                      "<br>" +
                      "为了减少提款排队，我司推出免提直充服务，会员无需提款再充值。" +
                      currentRemark;

      remark.setText(StringUtil.makeHtml(otherInfo));

    }else{
      bindLayout.setVisibility(View.VISIBLE);
      bank_name.setVisibility(View.VISIBLE);
      bank_account.setVisibility(View.VISIBLE);
      bank_address.setVisibility(View.VISIBLE);
      recharge_real_moneyString = "取款金额 <font color='red'>" + decimalFormat.format(mRechargeMoney) + "元</font>" +
              " - 打码量费用 <font color='red'>" + decimalFormat.format(mDmlMoney) + "</font> = 实收金额 <font color='red'>" + decimalFormat.format(mRealMoney) + "元</font>";

      remark.setText(StringUtil.makeHtml(currentRemark
      ));
    }
    recharge_real_money.setText(StringUtil.makeHtml(recharge_real_moneyString));   //实收金额
    if(isVirtual){
      // Zeroes the rate and clears its label so a stale rate is not used before setRate answers
      // for this subType.
      rate = 0.0;
      this.tvRate.setText("");
      mPresenter.getRate(currentBank.getSubType());
    }else{
      this.etDigital.setText("");
    }
  }
  @Override
  public void setRate(Double rate) {
    this.rate = rate;
    tvRate.setText(rate.toString());
    if(currentBank!=null && !currentBank.getType().equals("B")){
      if(!TextUtils.isEmpty(recharge_money.getText().toString()))
      calculateRateByAmount(recharge_money.getText().toString(),true);
    }

  }

  /**
   * These overloads pass focus false and are used by the debounced streams.
   */
  private void calculateRateByAmount(String amount){
    calculateRateByAmount(amount,false);
  }
  private void calculateRateByDigital(String digital){
    calculateRateByDigital(digital,false);
  }

  /**
   * Does nothing for bank-card accounts but still runs when currentBank is null. An empty amount
   * clears the coin field unless the user is typing in it.
   */
  private void calculateRateByAmount(String amount, boolean focus){
    if (currentBank!=null && currentBank.getType().equals("B"))return;
    if(amount.length()>0){
      VirtualRateUtil.calculateRateByAmount(amount,rate,minAmount,maxAmount,etDigital,recharge_money,focus);
    }else{
      if(!StringUtil.isEmpty(etDigital.getText().toString()) && !etDigital.isFocused()){
        etDigital.setText("");
      }
    }
  }
  /**
   * Mirror of calculateRateByAmount: an empty coin amount clears the amount field unless that
   * field has focus.
   */
  private void calculateRateByDigital(String digital, boolean focus){
    if (currentBank!=null && currentBank.getType().equals("B"))return;
    if(digital.length()>0){
      VirtualRateUtil.calculateRateByDigital(digital,rate, minAmount, maxAmount,etDigital,recharge_money,focus);
    }else{
      if(!StringUtil.isEmpty(recharge_money.getText().toString()) && !recharge_money.isFocused()){
        recharge_money.setText("");
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 0:
          // The chosen account comes back under the extra "B". The tab whose tag matches its type
          // is selected.
          UserBank userBank = (UserBank) data.getSerializableExtra("B");
          if (userBank != null) {
            if(currentBank == null || !userBank.getType().equals(currentBank.getType())){
              if(bankTypeLayout.getVisibility() == View.VISIBLE){
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                  TabLayout.Tab tab = tabLayout.getTabAt(i);
                  if (tab != null && userBank.getType().equals(tab.getTag())) {
                    tab.select();
                    break;
                  }
                }
              }
            }
              currentBank = userBank;
              resetBank();
          }
          break;

        case 1:
          finish();
          break;
      }
    }
  }

  @Override
  public void setPresenter(DrawContract.Presenter mPresenter) {
    this.mPresenter = mPresenter;
  }

  @Override
  public void showDrawMessageDialog(Map<String, Object> map) {
    mMap = map;
    mLimit = (Map) mMap.get("limit");
    ListView listView = new ListView(this);
    listView.setCacheColorHint(0);
    listView.setDividerHeight(1);
    mLayout.addView(listView);
    View head = LayoutInflater.from(this).inflate(R.layout.view_head_draw_dml, null);
    TextView tvMessage = head.findViewById(R.id.dml_head_info);
    listView.addHeaderView(head);

    ArrayList rows = (ArrayList) mMap.get("rows");
    if (rows != null) {
      listView.setAdapter(new DmlAdapter(rows));
    } else {
      listView.setAdapter(new DmlAdapter(new ArrayList<LinkedTreeMap<String, Object>>()));
    }
    if (mMap.get("allDmlPass") != null && !Boolean.parseBoolean(mMap.get("allDmlPass").toString())) {

      // The header stamps the current time and shows valid bets, the deduction and the turnover
      // still required.
      message = "自上次提现后第一次充值起，截至 <font color='red'>" + StringUtil.getStringDate(new Date(), "yyyy-MM-dd HH:mm:ss") + "</font> 您的有效投注额为 <font color='red'>" + MathUtil.moneyFix(Double.parseDouble(mMap.get("sumAllDml").toString())) + "元，</font>" + " 提现需扣除<font color='red'>" + decimalFormat.format(mMap.get("sumAllDeduct")) + "元</font>" + " 还需打码<font color='red'>" + decimalFormat.format(mMap.get("remainRequiredDml")) + "元</font> ，即可通过全部流水审核";
      tvMessage.setText(Html.fromHtml(message));
      // With turnover not passed, the button stays usable only when allowDml equals 0; otherwise a
      // dialog explains and the button is hidden.
      if (mLimit.get("allowDml") != null && (double) mLimit.get("allowDml") == 0) {
        mButton.setVisibility(View.VISIBLE);
      } else {
        new LBDialog.BuildMessage(getViewContext()).creat("当前打码量不足，请在打码量足够后再申请提款！", "提示", "确定", null, null, null, null);
        mButton.setVisibility(View.GONE);
      }
    } else if (mMap.get("allDmlPass") != null && Boolean.parseBoolean(mMap.get("allDmlPass").toString())) {
      message = "自上次提现后第一次充值起，截至 <font color='red'>" + StringUtil.getStringDate(new Date(), "yyyy-MM-dd HH:mm:ss") + "</font> 您的有效投注额为 <font color='red'>" + MathUtil.moneyFix(Double.parseDouble(mMap.get("sumAllDml").toString())) + "元，</font>  已通过全部流水";
      tvMessage.setText(Html.fromHtml(message));
    }
    // A dayMaxCount of 0 skips the count check. With count 5 and dayMaxCount 5, withdrawal is
    // blocked only when dayMaxCountLimit is 1.
    if ((double) mLimit.get("dayMaxCount") != 0) {
      if ((double) mMap.get("count")>= (double) mLimit.get("dayMaxCount")) {
        if (mLimit.get("dayMaxCountLimit") != null && (double) mLimit.get("dayMaxCountLimit") == 1) {
          mButton.setVisibility(View.GONE);
          new LBDialog.BuildMessage(getViewContext()).creat("今天提现次数已超限，请明日再申请提款！","提示","确定",null,null,null,null);
        }
      }
    }
  }


  @Override
  public void clearVaild() {
    if (validLayout.getVisibility() == View.VISIBLE) {
      recharge_valid_code.setText("");
    }
  }


  /**
   * Adapter over the per-deposit rows of mMap, each one a LinkedTreeMap. It reuses convertView and
   * looks up child views through ViewUtil.getAdapterView.
   */
  class DmlAdapter extends BaseAdapter {
    List<LinkedTreeMap<String, Object>> mData;

    public DmlAdapter(List<LinkedTreeMap<String, Object>> data) {
      mData = data;
    }

    @Override
    public int getCount() {
      return mData.size();
    }

    @Override
    public LinkedTreeMap<String, Object> getItem(int position) {
      return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      LinkedTreeMap<String, Object> rowData = getItem(position);
      View view = convertView;
      if (view == null) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_valid_with_draw, null);
      }
      ((TextView) ViewUtil.getAdapterView(view, R.id.recharge_time_area)).setText(rowData.get("beginTime") + "~" + rowData.get("endTime"));
      ((TextView) ViewUtil.getAdapterView(view, R.id.recharge_money)).setText("存款金额 " + decimalFormat.format(rowData.get("rechMoney")));
      ((TextView) ViewUtil.getAdapterView(view, R.id.discount_money)).setText("存款优惠 " + decimalFormat.format(rowData.get("discountMoney")));
      TextView tvCPValidBet = (TextView) ViewUtil.getAdapterView(view, R.id.cp_valid_bet);
      TextView tvSPValidBet = (TextView) ViewUtil.getAdapterView(view, R.id.sp_valid_bet);
      TextView tvLiveValidBet = (TextView) ViewUtil.getAdapterView(view, R.id.live_valid_bet);
      // The three bet figures are printed as they arrive, without decimalFormat.
      tvCPValidBet.setText("彩票 " + rowData.get("cpDml"));
      tvSPValidBet.setText("体育 " + rowData.get("sportsDml"));
      tvLiveValidBet.setText("真人 " + rowData.get("videoDml"));
      ((TextView) ViewUtil.getAdapterView(view, R.id.discount_dml)).setText("优惠打码量 " + decimalFormat.format(rowData.get("discountDml")));
      ((TextView) ViewUtil.getAdapterView(view, R.id.discount_dml_reduce)).setText("优惠扣除金额 " + decimalFormat.format(rowData.get("discountDeduct")));
      ((TextView) ViewUtil.getAdapterView(view, R.id.discount_dml_status)).setText(StringUtil.makeHtml("状态 " + (Boolean.parseBoolean(rowData.get("discountAdopt").toString())? "<font color='green'>通过</font>" : "<font color='red'>不通过</font>")));
      ((TextView) ViewUtil.getAdapterView(view, R.id.morm_dml)).setText("常态打码量 " + decimalFormat.format(rowData.get("mormDml")));
      ((TextView) ViewUtil.getAdapterView(view, R.id.morm_dml_reduce)).setText("常态扣除金额 " + decimalFormat.format(rowData.get("mormDeduct")));
      ((TextView) ViewUtil.getAdapterView(view, R.id.relaxQuota)).setText("放宽额度 " + decimalFormat.format(rowData.get("relaxQuota")));
      ((TextView) ViewUtil.getAdapterView(view, R.id.morm_dml_status)).setText(StringUtil.makeHtml("状态 " + (!Boolean.parseBoolean(rowData.get("mormAdopt").toString())? "<font color='red'>不通过</font>" : "<font color='green'>通过</font>")));
      ((TextView) ViewUtil.getAdapterView(view, R.id.allDeduct)).setText("共扣除金额 " + decimalFormat.format(rowData.get("allDeduct")));
      return view;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Disposes whatever the CompositeDisposable holds when the activity ends.
    compositeDisposable.dispose();
  }

  @Override
  public Context getViewContext() {
    // The activity itself is the context, used by the presenter and the LBDialog builders.
    return this;
  }

}
