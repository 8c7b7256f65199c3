/*
 * Static helpers shared by the sport view holders: reading an entity field by name through
 * reflection, building the odds and handicap HTML for a cell, comparing a current value with a
 * previous one, and setting or clearing a cell's highlight background.
 */
package com.tencent.game.main.adapter.sport.vh;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.main.bean.SportEntityBase;
import com.tencent.game.util.L;
import com.tencent.game.util.StringUtil;

import java.lang.reflect.Field;

public class ViewHolderUtils {

    /**
     * Changes the background only when its state must differ: equal values clear it and different
     * values set light_yellow_; the null checks skip redundant redraws.
     */
    public static void alterBackGround(TextView view, boolean equals, boolean dialog) {
        if (equals) {
            if (view.getBackground() != null) {// 加个判断 防止不必要的刷新
                view.setBackground(null);
            }
        } else {
            if (view.getBackground() == null) {// 加个判断 防止不必要的刷新
                view.setBackgroundResource(R.color.light_yellow_);
            }
        }
    }

    /**
     * A non-empty checkBetType on the result forces the light_yellow color whatever equals is;
     * otherwise the background is set or cleared unconditionally.
     */
    public static <T extends SportEntityBase> void alterBackGround(TextView view, boolean equals,T result, String option) {
        if(!TextUtils.isEmpty(result.checkBetType)){
            L.i(result.checkBetType);
            view.setBackgroundResource(R.color.light_yellow);
        }else{
            if (equals) {
                view.setBackground(null);
            } else {
                view.setBackgroundResource(R.color.light_yellow_);
            }
        }
    }




    public static String getRatioInfo(String ratio) {
        if (TextUtils.isEmpty(ratio) || ratio.length() < 2)
            return "";
        return ratio.substring(1, ratio.length());
    }
    public static void alterBackGround(TextView view, boolean equals) {
        alterBackGround(view, equals, false);
    }


    /**
     * getDeclaredField sees only fields declared by the runtime class itself, not inherited ones;
     * any failure, such as a missing or inaccessible field, is printed and null is returned.
     */
    public static <T> Object getFieldValue(T result, String fieldName) {
        if(TextUtils.isEmpty(fieldName))return null;
        Object o = null;
        try {
            Field field = result.getClass().getDeclaredField(fieldName);
            o = field.get(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }


    /**
     * A non-empty value must parse as a float or Float.parseFloat throws NumberFormatException; a
     * value of 0 or 0.0 shows the dash.
     */
    public static Spanned getOddsHtml(Object value,String type){
        return (value==null || TextUtils.isEmpty(value.toString()) || Float.parseFloat(value.toString())==0)?
                StringUtil.makeHtml("<font color='red'> - </font>"):
                StringUtil.makeHtml("<font color='red'>" + StringUtil.subZeroAndDot(value.toString())+ "</font><br><span>"+type+"</span>");
    }
    public static Spanned getCompromiseHtml(Object value,String ratio,String type){
        return (value==null || TextUtils.isEmpty(value.toString()))?
                Html.fromHtml("<font> - </font>"):
                Html.fromHtml("<font >"+ type +"</font><br><span>" + ratio+ "</span>"); }

    /**
     * Compares string forms, so a Double 1.5 and the string "1.5" match while 1.5 and "1.50" do
     * not; null on either side becomes "-1".
     */
    public static boolean isSame(Object a,Object b){
        String aa = a==null?"-1":a.toString();
        String bb = b==null?"-1":b.toString();
        return aa.toString().equals(bb.toString());
    }
}
