/*
 * Lists daily interest records as horizontal bars whose width grows with the amount. The narrowest
 * bar just fits the row's texts and the widest fills the screen. The constructor stores the
 * two-decimal min and max and the screen width. bindCustomHolder measures the row's two texts,
 * then sizes the bar by where the item's amount lies between min and max. The first row is
 * highlighted in orange and the rest are grey.
 */
package com.tencent.game.user.yuebao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.baserecycler.BaseHolder;
import com.tencent.game.baserecycler.ListBaseAdapter;
import com.tencent.game.entity.InterestHistory;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.ViewUtil;

import java.text.MessageFormat;
import java.util.List;

public class InterestHistoryAdapter extends ListBaseAdapter<InterestHistory.DataBean, InterestHistoryAdapter.ViewHolder> {
  /**
   * Text of the longest amount, used only to measure how wide the amount label can get.
   */
  private String maxLen;
  private double maxMoney;
  private double minMoney;
  private int ScreenW;

  public InterestHistoryAdapter(Context context, List<InterestHistory.DataBean> list, double min, double max,String maxLen ) {
    super(context, list);
    // The bounds are rounded to two decimals so they line up with the rounded amounts used in the
    // width calculation.
    maxMoney = Double.parseDouble(MathUtil.formatDecimal(max, 2));
    minMoney = Double.parseDouble(MathUtil.formatDecimal(min, 2));
    this.maxLen = maxLen;
    ScreenW   = ViewUtil.getScreenWidth(context);
  }

  @Override
  public ViewHolder createCustomViewHolder(ViewGroup viewGroup, int viewType) {
    return new ViewHolder(viewGroup , R.layout.item_interest_history);
  }

  @Override
  protected void bindCustomHolder(ViewHolder holder, int position) {
    InterestHistory.DataBean item = getItem(position);
    if (item == null) return;
    holder.tv_date.setText(item.getDate());
    // Shows maxLen for now so the measurement below reserves room for the widest label; the real
    // amount replaces it at the end of the method.
    holder.tv_money.setText(MessageFormat.format("{0}元", maxLen));
    holder.relativeLayout.setBackgroundColor(Color.parseColor(position == 0 ? "#ff5722" : "#BBBBBB"));
    // Unspecified specs measure each TextView at its natural width, whatever the parent allows.
    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    holder.tv_money.measure(w , h);
    int w2 = holder.tv_money.getMeasuredWidth();
    holder.tv_date.measure(w , h);
    int w1 = holder.tv_date.getMeasuredWidth();
    // Compares exactly against the rounded bounds; an item that matches neither bound falls
    // through to the interpolation branch.
    if (item.getInterestMoney() == minMoney) {
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w1+w2+ViewUtil.dip2px(mContext, 30), ViewUtil.dip2px(mContext, 50));
      holder.relativeLayout.setLayoutParams(params);
    }else if (item.getInterestMoney() == maxMoney){
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dip2px(mContext, 50));
      holder.relativeLayout.setLayoutParams(params);
    }else {
      // bar width scales linearly from the minimum text width up to the full screen width
      double get = Double.parseDouble(MathUtil.formatDecimal(item.getInterestMoney(), 2));
      // With min 1, max 5, amount 3, a 1080px screen and a 300px base width (both texts plus
      // 30dp): (3-1)/(5-1)*(1080-300)+300 = 690px.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          (int) ((get -minMoney)/(maxMoney-minMoney)*(ScreenW - (w1+w2+ViewUtil.dip2px(mContext, 30))) +w1+w2+ViewUtil.dip2px(mContext, 30))
          , ViewUtil.dip2px(mContext, 50));
      holder.relativeLayout.setLayoutParams(params);
    }
    holder.tv_money.setText(MessageFormat.format("{0}元", MathUtil.formatDecimal(item.getInterestMoney(), 2)));
  }
  @Override
  public int getCustomViewType(int position) {
    // Only one row layout is used.
    return 0;
  }

  public class ViewHolder extends BaseHolder {
      RelativeLayout relativeLayout;
      TextView tv_date;
      TextView tv_money;

    public ViewHolder(ViewGroup parent, int layoutId) {
      super(parent, layoutId);
      relativeLayout  = (RelativeLayout) getView(R.id.relativeLayout);
      tv_date         = (TextView) getView(R.id.tv_date);
      tv_money        = (TextView) getView(R.id.tv_money);
    }
  }
}
