/*
 * Static Data Binding adapters that format YuEBao amounts and text into TextViews and a WebView
 * whenever a layout uses the matching attributes. Amounts go through MathUtil.formatDecimal with
 * two decimals. The income statement fills an HTML template and renders it through
 * StringUtil.makeHtml.
 */
package com.tencent.game.user.yuebao.adapter;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.tencent.game.App;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;

import java.text.DecimalFormat;
import java.text.MessageFormat;

public class DataBindingUtils {
  @BindingAdapter("allMoneyText")
  public static void allMoneyText(TextView textView, double money) {
    DecimalFormat df = new DecimalFormat("#.##");
    // Reads the eye flag from private shared preferences; when nothing has been stored, the flag
    // is false and the amount is shown.
    boolean isOpenEye = App.getContext().getSharedPreferences("isOpenEye" , Context.MODE_PRIVATE)
        .getBoolean("isOpenEye", false);
    // A true flag masks the balance with asterisks instead of the two-decimal amount.
    textView.setText(MessageFormat.format("总余额 {0}",
        isOpenEye ? "******" : MathUtil.formatDecimal(money, 2)));
  }

  @BindingAdapter("doubleMoneyText")
  public static void doubleMoneyText(TextView textView, double money) {
    textView.setText(MessageFormat.format("{0}", MathUtil.formatDecimal(money, 2)));
  }

  /**
   * Because requireAll is true, the binding calls this adapter only when all three attributes are
   * set on the view.
   */
  @BindingAdapter(value = { "incomeStatement", "incomeStatement_1", "activityIncome"}, requireAll = true)
  public static void setIncomeStatement(TextView textView, double b, double b2, double tNum) {
    // Placeholders in order: {0} is the activity threshold tNum, {1} the base rate b, {2} the
    // bonus rate b2, and {3} their total.
    final String statement = "<font color='#ef5464'>基准收益率：</font><font color='#757575'>余额宝的基础收益率</font><br/>" +
        "<font color='#ef5464'>活跃绩点：</font><font color='#757575'>若当日产生的活跃打码量达到" +
        "{0}元，余额宝收益率为基准收益率（{1}%）加上活跃绩点（{2}%），即为{3}%</font><br/>" +
        "<font color='#ef5464'>提示：</font><font color='#757575'>(余额x实际收益率)&lt;0.01 将不会展示收益</font><br/>" +
        "<br/>余额宝收益计算时间：<br/>1、余额宝收益派发时间为每天凌晨5:00(北京时间：五点);<br/>" +
        "2、每单笔转入的金额收益时间为24小时(自然时间);" +
        "<br/>3、当日时间(自然时间：00:00~23:59:59)内转入不计算统计资格时间;" +
        "<br/><br/> 例如：<br/>单笔转入时间周一内(自然时间：00:00~23:59:59)," +
        "<br/>统计收益资格时间为周二的二十四时(北京时间23:59:59)," +
        "<br/>首次派发时间则为周三凌晨5：00(北京时间：五点)";
    textView.setText(StringUtil.makeHtml(MessageFormat.format(statement,
        MathUtil.formatDecimal(tNum, 2),
        MathUtil.formatDecimal(b, 2),
        MathUtil.formatDecimal(b2, 2),
        MathUtil.formatDecimal(Double.parseDouble(MathUtil.formatDecimal(b, 2))+
            Double.parseDouble(MathUtil.formatDecimal(b2, 2)), 2)
        )));
  }

  @BindingAdapter("loadData")
  public static void loadData(WebView view, String data) {
    // Passes null for both the base URL and the history URL, and renders the data as UTF-8 HTML.
    view.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
  }

}
