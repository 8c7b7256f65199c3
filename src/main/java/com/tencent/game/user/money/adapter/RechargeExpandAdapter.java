/*
 * Drives an expandable recharge list in which each group is a pay type and its children are the
 * pay entities returned by getPayEntity. Group rows show the type name and an icon fetched by type
 * code. getChildView picks one of five child layouts: a bank account, a USDT account, an external
 * recharge link, an HTML notice for "rechDomain", and a generic channel row. A string tag on each
 * inflated view records its layout, so a recycled view is reused only for the same kind. Tapping
 * an account row calls showDialog with model 1 and a generic row with model 2. showDialog fetches
 * the recharge config, narrows the amount limits and opens RechargeBottomSheetFragment.
 */
package com.tencent.game.user.money.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.entity.pay.BasePayEntity;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.entity.pay.PayType;
import com.tencent.game.entity.pay.TpPayChannelVO;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.user.money.activity.RechargeBottomSheetFragment;
import com.tencent.game.user.money.activity.RechargeableCardActivity;
import com.tencent.game.user.money.contract.RechargeContract;
import com.tencent.game.user.money.impl.RechargePresenterImpl;
import com.tencent.game.user.money.view.ProportionalImageView;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.UrlUtil;
import com.tencent.game.util.htmlParser.MyClickSpan;

import java.text.MessageFormat;
import java.util.List;

public class RechargeExpandAdapter extends BaseExpandableListAdapter {

    private List<PayType> mGroupData;
    private RechargePresenterImpl mPresenter;

    /**
     * Provides the activity for Glide and the fragment manager, and the context used for the
     * config request.
     */
    RechargeContract.View mView;

    /**
     * Shared by the icon loads: a no-card placeholder and error image, with Glide's automatic disk
     * cache.
     */
    private RequestOptions requestOptions;

    public RechargeExpandAdapter(List<PayType> data,RechargePresenterImpl mPresenter,
                                 RechargeContract.View mView) {
        mGroupData = data;
        this.mPresenter = mPresenter;
        this.mView = mView;
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.holder_no_card)
                .error(R.mipmap.holder_no_card)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    @Override
    public int getGroupCount() {
        return mGroupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null entity list counts as zero children, so getChild and getChildView are only
        // reached for groups that have a list.
        return mGroupData.get(groupPosition).getPayEntity() == null ? 0 : mGroupData.get(groupPosition).getPayEntity().size();
    }

    @Override
    public PayType getGroup(int groupPosition) {
        return mGroupData.get(groupPosition);
    }

    @Override
    public BasePayEntity getChild(int groupPosition, int childPosition) {
        return mGroupData.get(groupPosition).getPayEntity().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, which is consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView ==null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            convertView = inflater.inflate(R.layout.item_expand_group, parent, false);
        }
        TextView tvGroup = (TextView) convertView.findViewById(R.id.expand_group_name);
        ImageView expandIcon = (ImageView) convertView.findViewById(R.id.expandIcon);
        PayType data = getGroup(groupPosition);
        tvGroup.setText(data.getName());
        // The "bank" icon uses an "-app.png" file, for example
        // /data/image/pay-type-icon/bank-app.png. Its error image is set after apply, so it
        // replaces the shared one. "usdtpay" overrides both placeholder and error the same way,
        // and every other code keeps the shared options.
        if (TextUtils.equals(data.getCode(),"bank")) {
            GlideApp.with(mView.getActivity()).load(UrlUtil.fixBaseUrl("/data/image/pay-type-icon/" + data.getCode() + "-app.png"))
                    .apply(requestOptions)
                    .error(R.mipmap.icon_paytype_bank)
                    .into(expandIcon);
        } else if (TextUtils.equals(data.getCode(),"usdtpay")) {
            GlideApp.with(mView.getActivity()).load(UrlUtil.fixBaseUrl("/data/image/pay-type-icon/" + data.getCode() + ".png"))
                    .apply(requestOptions)
                    .placeholder(R.mipmap.icon_paytype_usdt)
                    .error(R.mipmap.icon_paytype_usdt)
                    .into(expandIcon);
        } else {
            GlideApp.with(mView.getActivity()).load(UrlUtil.fixBaseUrl("/data/image/pay-type-icon/" + data.getCode() + ".png"))
                    .apply(requestOptions)
                    .into(expandIcon);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BasePayEntity childData = mGroupData.get(groupPosition).getPayEntity().get(childPosition);
        // This is true for every PayAccountVO. The numeric getBankFlag value then decides between
        // the bank layout (1) and the USDT layout (2).
        boolean bankFlag = childData instanceof  PayAccountVO;

        if(bankFlag&&((PayAccountVO)childData).getBankFlag() == 1) {

            // A recycled view is kept only if its tag matches this layout kind; otherwise a fresh
            // one is inflated and tagged.
            if (convertView == null || ! convertView.getTag().toString().equals("bank")) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_expand_child4bank, parent, false);
                convertView.setTag("bank");
            }
            TextView tvAccount = (TextView) convertView.findViewById(R.id.bank_account);
            TextView tvBankName = (TextView) convertView.findViewById(R.id.bankName);
            TextView tvOwner = (TextView) convertView.findViewById(R.id.owner);
            TextView tvBankAddress = (TextView) convertView.findViewById(R.id.bankAddress);
            TextView tvRemark = (TextView) convertView.findViewById(R.id.tv_remark);
            ProportionalImageView proportionalImageView = (ProportionalImageView) convertView.findViewById(R.id.proportionalImageView);

            if(bankFlag){
                PayAccountVO tmp = ((PayAccountVO) childData);
                tvAccount.setText(MessageFormat.format("收款账号：{0}", tmp.getAccount()));
                tvBankName.setText(MessageFormat.format("开户银行：{0}", tmp.getBankName()));
                tvOwner.setText(MessageFormat.format("收款户名：{0}",tmp.getOwner()));
                // An empty address clears the text, so a recycled view does not keep another
                // account's address.
                if(!TextUtils.isEmpty(tmp.getBankAddress())){
                    tvBankAddress.setText(MessageFormat.format("银行地址：{0}", tmp.getBankAddress()));
                }else {
                    tvBankAddress.setText("");
                }
                // The image proportion follows whether a remark exists: 0.5f with a remark, 0.4f
                // without.
                if (childData.getRemarks() != null && !TextUtils.isEmpty(childData.getRemarks())) {
                    tvRemark.setText(MessageFormat.format("备注：{0}", childData.getRemarks()));
                    proportionalImageView.setProportionCustom(0.5f);
                } else {
                    tvRemark.setText("");
                    proportionalImageView.setProportionCustom(0.4f);
                }
            }
            convertView.setOnClickListener(v -> showDialog(1,childData));
            return convertView;
        } else if (bankFlag && ((PayAccountVO)childData).getBankFlag() ==2 && childData.getPayType().equals( "usdtpay" ) ) {
            if (convertView == null || ! convertView.getTag().toString().equals("usdt")) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_expand_child4bank, parent, false);
                convertView.setTag("usdt");
            }
            TextView tvAccount = (TextView) convertView.findViewById(R.id.bank_account);
            TextView tvBankName = (TextView) convertView.findViewById(R.id.bankName);
            TextView tvOwner = (TextView) convertView.findViewById(R.id.owner);
            TextView tvBankAddress = (TextView) convertView.findViewById(R.id.bankAddress);
            TextView tvRemark = (TextView) convertView.findViewById(R.id.tv_remark);
            ProportionalImageView proportionalImageView = (ProportionalImageView) convertView.findViewById(R.id.proportionalImageView);
            if(childData.getPayType().equals("usdtpay")){
                tvAccount.setText(MessageFormat.format("收款账号：{0}", ((PayAccountVO)childData).getBankAddress()));
                tvOwner.setText(MessageFormat.format("收款交易所：{0}",((PayAccountVO) childData).getOwner()));
                tvBankName.setText(MessageFormat.format("交易币种：{0}", ((PayAccountVO) childData).getAccount()));
                tvBankAddress.setText("");
            }
            if (childData.getRemarks() != null && !TextUtils.isEmpty(childData.getRemarks())) {
                tvRemark.setText(MessageFormat.format("备注：{0}", childData.getRemarks()));
                proportionalImageView.setProportionCustom(0.5f);
            } else {
                tvRemark.setText("");
                proportionalImageView.setProportionCustom(0.4f);
            }
            convertView.setOnClickListener(v -> showDialog(1,childData));
            return convertView;
        } else if(!TextUtils.isEmpty(childData.getRechangeLink())){
            if (convertView == null || ! convertView.getTag().toString().equals("webMore")) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_expand_more_rechange, parent, false);
                convertView.setTag("webMore");
            }

            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_moreRechange);
            // The image is visible only when isRechangeIsAndroid is true; otherwise the row shows
            // no image.
            if(childData.isRechangeIsAndroid()){
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }

            // Relative image paths are prefixed with App.getBaseUrl(); for example, "/img/a.png"
            // becomes the base URL followed by "/img/a.png". Values starting with "http" are used
            // as they are.
            GlideApp.with(parent.getContext()).load(childData.getRechangeImage()
                    .startsWith("http")?childData.getRechangeImage():(App.getBaseUrl()+childData.getRechangeImage()))
                    .into(imageView);

            convertView.setOnClickListener(v -> {
                // Links containing the rechargeable-card page open RechargeableCardActivity
                // directly; every other link goes through Router.
                if(childData.getRechangeLink().contains("/page/cmsPublicFile/rechargeableCard.html")){
                    Intent intent = new Intent(parent.getContext(), RechargeableCardActivity.class);
                    parent.getContext().startActivity(intent);
                }else {
                    Router.startActivity(parent.getContext(),childData.getRechangeLink());
                }
            });
            return convertView;
        } else if ("rechDomain".equals(childData.getPayType())){
            if (convertView == null || ! convertView.getTag().toString().equals("rechDomain")) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_expand_notice, parent, false);
                convertView.setTag("rechDomain");
            }

            TextView noticeContent = (TextView) convertView.findViewById(R.id.recharge_notice_content);

            // The movement method is set before the text so that the click spans added below
            // receive taps.
            noticeContent.setMovementMethod(LinkMovementMethod.getInstance());
            noticeContent.setText(StringUtil.makeHtml(childData.getRemarks()));

            // 处理noticeContent里面的链接
            CharSequence text = noticeContent.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) noticeContent.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // clearSpans drops every span copied from the HTML, including styling, so only the
                // MyClickSpan ranges rebuilt from the original URLSpans remain.
                style.clearSpans();//should clear old spans
                for (URLSpan url : urls) {
                    MyClickSpan myClickSpan = new MyClickSpan(url.getURL());
                    style.setSpan(myClickSpan, sp.getSpanStart(url),
                            sp.getSpanEnd(url),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                noticeContent.setText(style);
            }

            return convertView;
        } else {
            if (convertView == null || ! convertView.getTag().toString().equals("other")) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_expand_child, parent, false);
                convertView.setTag("other");
            }

            TextView tvChild = (TextView) convertView.findViewById(R.id.expand_child_name);
            TextView tvRemark = (TextView) convertView.findViewById(R.id.expand_child_desc);
            ImageView childPayIcon = (ImageView) convertView.findViewById(R.id.payIcon);
            String payWay = childData.getName();
            String payType = childData.getPayType();
            String remark = childData.getRemarks();

            // The icon path is built from payType. For example, payType "x" loads the base URL
            // followed by /data/image/pay-type-icon/x.png.
            GlideApp.with(parent.getContext()).load(App.getBaseUrl()+String.format("/data/image/pay-type-icon/%s.png",payType))
                    .apply(requestOptions)
                    .into(childPayIcon);

            // 银行卡卡号  在线充值的名称
            tvChild.setText(payWay);
            // Only a null remark hides the description; an empty string still shows the label with
            // nothing after it.
            if (remark != null) {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(MessageFormat.format("备注：{0}", remark));
            } else {
                tvRemark.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(v -> showDialog(2,childData));

            return convertView;
        }


    }

    /**
     * Holds the most recently created sheet; each successful config response replaces it.
     */
    private RechargeBottomSheetFragment sheetDialog;
    /**
     * minAmount and maxAmount come from PayAccountVO or TpPayChannelVO and stay 0 for other entity
     * types. The request passes 1 for PayAccountVO and 2 otherwise, along with the pay type and
     * id.
     */
    private void showDialog(int model,BasePayEntity data){

        double maxAmount = 0;
        double minAmount = 0;
        boolean bankFlag = data instanceof  PayAccountVO;

        if(bankFlag){
            PayAccountVO tmp = ((PayAccountVO) data);
            minAmount = tmp.getMinAmountPerOrder();
            maxAmount = tmp.getMaxAmountPerOrder();
        }else if(data instanceof  TpPayChannelVO){
            TpPayChannelVO tmp = ((TpPayChannelVO) data);
            minAmount = tmp.getMinAmountPerOrder();
            maxAmount = tmp.getMaxAmountPerOrder();
        }
        // One-element arrays let the response lambda change the limits, which plain captured
        // locals cannot be.
        final double[] finalMaxAmount = {maxAmount};
        final double[] finalMinAmount = {minAmount};

        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getRechargeConfig(bankFlag?1:2,data.getPayType(),data.getId()), s -> {
                    // Narrowing happens only when the entity has a positive max. For example,
                    // entity limits 100–50000 and config limits 200–30000 give 200–30000. An
                    // entity max of 0 leaves both limits at their entity values and ignores the
                    // config.
                    if(finalMaxAmount[0]>0){
                        if (finalMaxAmount[0] > s.getMaxAmount()) finalMaxAmount[0] = s.getMaxAmount();
                        if (finalMinAmount[0] < s.getMinAmount()) finalMinAmount[0] = s.getMinAmount();
                    }
                    if (sheetDialog != null) {
                        sheetDialog = null;
                    }
                    // The fragment gets the model, the narrowed limits, the entity and the config
                    // through its arguments Bundle.
                    sheetDialog = new RechargeBottomSheetFragment();
                    Bundle args = new Bundle();
                    args.putInt("model",model);
                    args.putDouble("maxAmount", finalMaxAmount[0]);
                    args.putDouble("minAmount", finalMinAmount[0]);
                    args.putSerializable("payEntity",data);
                    args.putSerializable("config",s);
                    sheetDialog.setArguments(args);
                    sheetDialog.show(mView.getActivity().getSupportFragmentManager(), "dialog");
                }, mView.
                        getViewContext(), "校验中..."
        );


    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable; taps are handled by the click listeners set in
        // getChildView.
        return false;
    }

}
