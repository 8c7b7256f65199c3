/*
 * Shows a bottom-sheet recharge form for one payment entity, checks the chosen amount against the
 * minimum and maximum passed in the arguments, then opens a follow-up recharge screen. initView
 * reads the arguments set by newInstance, wires the amount grid and the buttons, and calls
 * fixAmountFlag. fixAmountFlag chooses a free-entry mode for risk control type 0 or 1, with quick
 * amounts from the system config, or a fixed-amount mode for other types, with amounts parsed from
 * the entity's risk control value. A grid tap stores the picked amount in oneFlagMoney, and
 * checkRecharge later reads either that value or the typed text. Both modes refill the same
 * fixedAmountsData list given to the adapter, then call notifyDataSetChanged.
 */
package com.tencent.game.user.money.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tencent.game.R;
import com.tencent.game.baserecycler.ItemClickSupport;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.entity.pay.BasePayEntity;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.entity.pay.RechargeConfig;
import com.tencent.game.entity.pay.TpPayChannelVO;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.money.adapter.RechargeAmountsAdapter;
import com.tencent.game.util.ConstantManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RechargeBottomSheetFragment extends BottomSheetDialogFragment {
	@BindView(R.id.recharge_money)
	EditText mRechargeMoney;
	@BindView(R.id.flagZeroLayout)
	RelativeLayout flagZeroLayout;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.flagOneLayout)
	LinearLayout flagOneLayout;
	@BindView(R.id.btn_recharge)
	Button btnRecharge;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	private BottomSheetBehavior mBehavior;
	protected Dialog dialog;
	private View rootView;
	private boolean flag = true;
	private RechargeAmountsAdapter mAdapter;
	private List<String> fixedAmountsData = new ArrayList<>();
	/**
	 * Value of the last tapped grid item; 0 means nothing is selected.
	 */
	private double oneFlagMoney = 0;
	private double inputMoney = 0;
	private double minAmount = 0;
	private double maxAmount = 0;
	/**
	 * Comma-separated default quick amounts, used when the system config supplies none.
	 */
	private String rechargeQuickMoney = "20,50,100,300,500,1000,2000,3000,5000,10000,20000,30000";

	/**
	 * memberId is stored under "model", read back in initView, and forwarded to the detail screen
	 * as "view_type".
	 */
	public static RechargeBottomSheetFragment newInstance(int memberId, BasePayEntity param1, double maxAmount, double minAmount, RechargeConfig config) {
		RechargeBottomSheetFragment fragment = new RechargeBottomSheetFragment();
		Bundle args = new Bundle();
		args.putInt("model", memberId);
		args.putDouble("maxAmount", maxAmount);
		args.putDouble("minAmount", minAmount);
		args.putSerializable("payEntity", param1);
		args.putSerializable("config", config);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The rootView check makes inflation, binding and initView run once per fragment instance;
		// later calls return the stored dialog.
		if (this.rootView == null) {
			this.dialog = super.onCreateDialog(savedInstanceState);
			this.rootView = View.inflate(this.getContext(), R.layout.view_head_recharge_expandable, null);
			dialog.setContentView(rootView);
			ButterKnife.bind(this, rootView);
			initView();
		}
		return dialog;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void initView() {
		int memberId = getArguments().getInt("model");
		minAmount = getArguments().getDouble("minAmount");
		maxAmount = getArguments().getDouble("maxAmount");
		BasePayEntity param1 = (BasePayEntity) getArguments().getSerializable("payEntity");
		RechargeConfig config = (RechargeConfig) getArguments().getSerializable("config");
		if (config != null) {
			String rechargeInputTip = config.getRechargeInputTip();
			if (!TextUtils.isEmpty(rechargeInputTip)) {
				mRechargeMoney.setHint(rechargeInputTip);
			}
		}

		mAdapter = new RechargeAmountsAdapter(fixedAmountsData, maxAmount, minAmount);
		// Four columns, scrolling vertically.
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.setAdapter(mAdapter);
		ItemClickSupport.addTo(recyclerView)
				.setOnItemClickListener((recyclerView, position, v) -> {
					mAdapter.setChecked(position);
					oneFlagMoney = Double.parseDouble(fixedAmountsData.get(position));
					if (flagZeroLayout.getVisibility() == View.VISIBLE) {
						mRechargeMoney.setText(String.valueOf(fixedAmountsData.get(position)));
						mRechargeMoney.setSelection(fixedAmountsData.get(position).length());
					}
				});
		// For any other entity type, neither mode is set up and the grid stays empty.
		if (param1 instanceof PayAccountVO) {
			fixAmountFlag(((PayAccountVO) param1).getRiskControlType(), param1, maxAmount, minAmount);
		} else if (param1 instanceof TpPayChannelVO) {
			fixAmountFlag(((TpPayChannelVO) param1).getRiskControlType(), param1, maxAmount, minAmount);
		}
		btnRecharge.setOnClickListener(v -> checkRecharge(memberId, param1, config));
		tvCancel.setOnClickListener(v -> dismiss());
	}

	/*******
	 * 充值逻辑
	 *************/
	private void checkRecharge(int memberId, BasePayEntity mPayEntity, RechargeConfig config) {
		if (mPayEntity instanceof PayAccountVO) {
			PayAccountVO result1 = (PayAccountVO) mPayEntity;
			// Types 0 and 1 use the typed text, and every other PayAccountVO type uses the grid
			// selection. A TpPayChannelVO with a type outside 0–3 leaves inputMoney at its
			// previous value.
			if (result1.getRiskControlType() == 0 || result1.getRiskControlType() == 1) {
				inputMoney = getInputMoney();
			} else {
				inputMoney = getCheckedMoney();
			}
		} else if (mPayEntity instanceof TpPayChannelVO) {
			TpPayChannelVO result2 = (TpPayChannelVO) mPayEntity;
			if (result2.getRiskControlType() == 0 || result2.getRiskControlType() == 1) {
				inputMoney = getInputMoney();
			} else if (result2.getRiskControlType() == 2 || result2.getRiskControlType() == 3) {
				inputMoney = getCheckedMoney();
			}
		}
		// The amount is written to the entity before validation, so a rejected amount still stays
		// on it.
		mPayEntity.setMoney(inputMoney);
		// Checks run in order: non-positive, below minimum, above maximum. With min 100 and input
		// 50, the message ends with "100.0" because the double is concatenated.
		if (inputMoney <= 0) {
			new LBDialog.BuildMessage(getViewContext()).creat("请输入金额", "提示", "知道了", null, null, null, null);
			return;
		}
		if (inputMoney < minAmount) {
			new LBDialog.BuildMessage(getViewContext()).creat("低于最低充值金额" + minAmount, "提示", "知道了", null, null, null, null);
			return;
		}
		if (inputMoney > maxAmount) {
			new LBDialog.BuildMessage(getViewContext()).creat("超出最高充值金额" + maxAmount, "提示", "知道了", null, null, null, null);
			return;
		}
		// When binding is required, the user info is fetched first. With neither a bank nor a
		// virtual account, a notice offers the "#/userBank" route and no recharge starts.
		if (config.getIsBindingBank() == 1) {
			UserManager.getInstance().getUserInfo(null, null, v -> {
				UserInfoV0 data = v;
				boolean result1 = data.getUserBank() == null && data.getUserVirtual() == null;
				if (result1) {
					new LBDialog.CustomDialog().create(getActivity(), R.layout.dialog_normal_notice, "温馨提示", "请绑定提现方式后，再进行充值!", context -> {
						Router.startActivity(getViewContext(), "#/userBank");
					}, context -> {
					}, false);
				} else {
					gotoRecharge(memberId, mPayEntity, config);
				}
			}, true);
		} else {
			gotoRecharge(memberId, mPayEntity, config);
		}
	}

	/***
	 * 前往后续的充值逻辑
	 *******/
	private void gotoRecharge(int memberId, BasePayEntity mPayEntity, RechargeConfig config) {
		// "usdtpay" entities go to the digital wallet screen; the currency type is read by casting
		// the entity to PayAccountVO.
		if ("usdtpay".equals(mPayEntity.getPayType())) {
			System.out.println("!!!");
			Intent intent = new Intent(getViewContext(), RechargeDigitalWalletActivity.class);
			intent.putExtra("paywallet", mPayEntity);
			intent.putExtra("inputMoney", inputMoney);
			intent.putExtra("virtualType", ((PayAccountVO) mPayEntity).getCurrencyType());
			getViewContext().startActivity(intent);
		} else {
			// All other pay types open the detail screen with the entity and the config texts; a
			// null or empty remark color is sent as "".
			Intent item = new Intent(getViewContext(), RechargeDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("pay_entity", mPayEntity);
			item.putExtras(bundle);
			item.putExtra("view_type", memberId);
			item.putExtra("rechargeTip", config.getRechargeTip());
			item.putExtra("is_need_validCode", config.getValidateCodeEnabled());
			item.putExtra("scanRemark", config.getScanRemark());
			item.putExtra("rechargeRemarkColor", TextUtils.isEmpty(config.getRechargeRemarkColor()) ? "" : config.getRechargeRemarkColor());

			getViewContext().startActivity(item);
		}
	}

	@Override
	public void setupDialog(Dialog dialog, int style) {
		// Relies on onCreateDialog having already set rootView. Its parent is the bottom-sheet
		// container whose behavior onStart expands.
		this.mBehavior = BottomSheetBehavior.from((View) rootView.getParent());
		this.flag = false;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Opens fully expanded every time the fragment starts, instead of the collapsed peek
		// height.
		this.mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
	}

	public Context getViewContext() {
		return this.getContext();
	}

	/**
	 * Empty or non-numeric text yields 0, which checkRecharge reports as a missing amount.
	 */
	private double getInputMoney() {
		try {
			return Double.parseDouble(mRechargeMoney.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
			return 0.0D;
		}
	}

	/**
	 * Drops entries below min; with min 100, the default list loses "20" and "50". An entry that
	 * is not numeric throws NumberFormatException.
	 */
	private void removeLessThanMinItem(List<String> data, Double min) {
		Iterator<String> iterator = data.iterator();
		while (iterator.hasNext()) {
			String current = iterator.next();
			if (Double.parseDouble(current) < min) {
				iterator.remove();
			}
		}
	}

	/**
	 * Switches which layout is visible and rebuilds fixedAmountsData for the entity's risk control
	 * type.
	 */
	private void fixAmountFlag(int type, BasePayEntity entity, double maxAmount, double minAmount) {
		if (type == 0 || type == 1) {
			flagZeroLayout.setVisibility(View.VISIBLE);
			flagOneLayout.setVisibility(View.GONE);
			// Any earlier grid selection is cleared, so a stale fixed amount is not reused.
			if (mAdapter != null) {
				mAdapter.clearChecked();
			}
			oneFlagMoney = 0;
			// The list is refilled in the asynchronous config callback, so it can stay empty until
			// the config arrives.
			ConstantManager.getInstance().getSystemConfig(getViewContext(), config -> {
				fixedAmountsData.clear();
				if (TextUtils.isEmpty(config.recharge_quick_money)) {
					fixedAmountsData.addAll(Arrays.asList(rechargeQuickMoney.split(",")));
				} else {
					fixedAmountsData.addAll(Arrays.asList(config.recharge_quick_money.split(",")));
				}
				removeLessThanMinItem(fixedAmountsData, minAmount);
				mAdapter.notifyDataSetChanged();
			});
		} else {
			flagZeroLayout.setVisibility(View.GONE);
			flagOneLayout.setVisibility(View.VISIBLE);
			// Fixed mode ignores the text field, so it is emptied.
			mRechargeMoney.setText("");
			fixedAmountsData.clear();
			if (entity instanceof PayAccountVO) {
				PayAccountVO temp = (PayAccountVO) entity;
				// Only the text after the first '@' is kept and written back to the entity.
				// "a@100|200" becomes "100|200", which is split on '|' into "100" and "200".
				if (temp.getRiskControlValue().contains("@")) {
					String currentValue = temp.getRiskControlValue();
					temp.setRiskControlValue(currentValue.substring(currentValue.indexOf("@") + 1));
				}
				if (temp.getRiskControlValue().contains("|")) {
					fixedAmountsData.addAll(Arrays.asList(temp.getRiskControlValue().split("\\|")));
				} else {
					fixedAmountsData.add(temp.getRiskControlValue());
				}
			} else if (entity instanceof TpPayChannelVO) {
				TpPayChannelVO payChannelVO = (TpPayChannelVO) entity;
				if (payChannelVO.getRiskControlValue().contains("@")) {
					String currentValue = payChannelVO.getRiskControlValue();
					payChannelVO.setRiskControlValue(currentValue.substring(currentValue.indexOf("@") + 1));
				}
				if (payChannelVO.getRiskControlValue().contains("|")) {
					fixedAmountsData.addAll(Arrays.asList(payChannelVO.getRiskControlValue().split("\\|")));
				} else {
					fixedAmountsData.add(payChannelVO.getRiskControlValue());
				}
			}
			removeLessThanMinItem(fixedAmountsData, minAmount);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns oneFlagMoney only if that value is still in the list, re-marking its position;
	 * otherwise it clears the selection and returns 0.
	 */
	private double getCheckedMoney() {
		for (String item : fixedAmountsData) {
			if (Double.parseDouble(item) == oneFlagMoney) {
				if (mAdapter != null) {
					mAdapter.setChecked(fixedAmountsData.indexOf(item));
				}
				return oneFlagMoney;
			}
		}
		if (mAdapter != null) {
			oneFlagMoney = 0;
			mAdapter.clearChecked();
		}
		return 0.0;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the dialog reference when the view is torn down.
		dialog = null;
	}

	public ExpandableListView getExpandabelListView() {
		return null;
	}
}
