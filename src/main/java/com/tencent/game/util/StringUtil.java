/*
 * Static helpers for string handling in the app: blank checks, splitting and joining, regex search
 * and callback-driven replacement, MD5 hex digests, Base64 and Drawable to Bitmap conversion, date
 * formatting and parsing, numeric string cleanup, bank card formatting and masking, and login
 * password checks. The methods share no state, and each date method builds its own
 * SimpleDateFormat. checkPasswordComplexity links the class to the rest of the app: it reads the
 * registration limit from ConstantManager, reuses matcher for its regex tests and reports the
 * first failed rule through an LBDialog or an AppUtil toast.
 */
package com.tencent.game.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.tencent.game.main.view.LBDialog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * 判断字符串是否为空
     *
     * @param test
     * @return
     */
    public static boolean isEmpty(String test) {
        // Whitespace-only strings count as empty too, so "  " returns true; null is checked first
        // so the length calls never see null.
        return test == null || test.length() == 0 || test.trim().length() == 0;
    }

    /**
     * 解析字符串为int array
     *
     * @param test
     * @return
     */
    public static int[] parse2IntArray(String test) {
        // String.split drops trailing empty pieces, and Integer.parseInt does not trim, so "1, 2"
        // throws NumberFormatException; "3,5,8" gives {3, 5, 8}.
        String[] ss = test.split(",");
        int res[] = new int[ss.length];
        for (int i = 0; i < ss.length; i++) {
            res[i] = Integer.parseInt(ss[i]);
        }
        return res;
    }

    /**
     * MD5加密
     *
     * @param text
     * @return
     */
    public static String md5(String text) {
        // Null or empty input yields "" instead of a digest.
        if (TextUtils.isEmpty(text)) return "";
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(text.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0..255, and single digits are
                // left-padded so every byte gives two characters: byte 0x0A becomes "a", then
                // "0a", giving a 32-character lowercase result.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 数组转字符串连接
     *
     * @param array
     * @param separator
     * @return
     */
    public static String join(String[] array, String separator) {
        String result = "";
        if (array.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (String arr : array) {
                sb.append(separator).append(arr);
            }
            // Each element is prefixed with the separator and the first separator is then cut off:
            // {"a","b"} with "," builds ",a,b" and returns "a,b"; a null element is appended as
            // "null".
            return separator.length() > 0 ? sb.substring(separator.length()) : sb.toString();
        }
        return result;
    }

    /**
     * 集合转字符串连接
     *
     * @param collection
     * @param separator
     * @return
     */
    public static String join(List<String> collection, String separator) {
        String result = "";
        // Unlike the array overload, a null list is accepted and gives "".
        if (collection != null && collection.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String text : collection) {
                sb.append(separator).append(text);
            }
            return separator.length() > 0 ? sb.substring(separator.length()) : sb.toString();
        }
        return result;
    }

    /**
     * 字符串分割
     *
     * @param source
     * @param separator
     * @return
     */
    public static String[] split(String source, String separator) {
        // Null or empty source gives an empty array; the separator is matched literally, not as a
        // regex.
        if (source == null || source.length() == 0) return new String[0];
        List<String> result = new ArrayList<>();
        if (separator.length() != 0) {
            int index, start = 0;
            // Every occurrence ends a piece, so empty pieces are kept: "a,,b," split by "," gives
            // ["a", "", "b", ""], whereas String.split drops the trailing one.
            while ((index = source.indexOf(separator, start)) != -1) {
                result.add(source.substring(start, index));
                start = index + separator.length();
            }
            result.add(source.substring(start));
        } else {
            // An empty separator splits into one-character strings: "abc" gives ["a", "b", "c"].
            for (int i = 0, len = source.length(); i < len; i++)
                result.add(source.substring(i, i + 1));
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * 获取当前所有匹配正则到字符串
     *
     * @param source
     * @param pattern
     * @return
     */
    public static List<String> findAll(String source, String pattern) {
        // The pattern is compiled on every call; non-overlapping matches are collected in order,
        // and no match gives an empty list.
        Pattern p = Pattern.compile(pattern);
        Matcher matcher = p.matcher(source);
        List<String> def = new ArrayList<>();
        while (matcher.find()) {
            def.add(matcher.group());
        }
        return def;
    }

    /**
     * 图片格式转换
     *
     * @param string
     * @return
     */
    public static Bitmap base64ToBitmap(String string) {
        // Only a PNG data-URI prefix is stripped; any other prefix stays in the text passed to the
        // decoder.
        string = string.replace("data:image/png;base64,", "");
        byte[] bitmapArray;
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        bitmapArray = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bitmapArray, 0,
                bitmapArray.length);
    }

    /**
     * Drawable转bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        System.out.println("Drawable转Bitmap");
        // Non-opaque drawables keep alpha in ARGB_8888. Opaque ones use RGB_565 at half the
        // memory. Drawables with no intrinsic size report -1 and are drawn at one pixel instead.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints into its bounds, so the bounds must match the bitmap before draw or
        // the image is clipped or misplaced.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 替换字符事件集成
     */
    public interface ReplaceAction {
        /**
         * Called once per match with the full original source, the matched text and the zero-based
         * match index; the result replaces that match.
         */
        String replace(String string, String matcher, int index);
    }

    /**
     * 字符替换操作
     *
     * @param source
     * @param pattern
     * @param ra
     * @return
     */
    public static String replace(String source, String pattern, ReplaceAction ra) {
        Pattern p = Pattern.compile(pattern);
        Matcher matcher;
        matcher = p.matcher(source);
        StringBuffer sb = new StringBuffer();
        int index = 0;
        while (matcher.find()) {
            String group = matcher.group();
            // appendReplacement copies the text before the match and reads $ and \ in the
            // callback's result as group references and escapes, not as literal characters.
            matcher.appendReplacement(sb, ra.replace(source, group, index));
            index++;
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static boolean isChinese(String str) {
        if (str == null) return false;
        // find() succeeds on any one character in this range, so "abc中" returns true; the string
        // need not be all Chinese.
        Pattern pattern = Pattern.compile("[\\u4E00-\\u9FBF]+");
        return pattern.matcher(str.trim()).find();
    }

    public static boolean matcher(String source, String pattern) {
        // Blank source returns false before compiling; otherwise matches() requires the whole
        // string to match, not a substring.
        if (isEmpty(source)) return false;
        Pattern p = Pattern.compile(pattern);
        Matcher matcher;
        matcher = p.matcher(source);
        return matcher.matches();
    }

    public static String getStackTraceInfo(Throwable ex) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            pw.close();
            return sw.toString();
        } catch (Exception e) {
            // If writing fails, the exception's message is returned instead, and that may be null.
            return e.getMessage();
        }

    }

    /**
     * 按指定格式格式化日期
     *
     * @param date
     * @param s
     * @return
     */

    public static String getStringDate(Date date, String s) {
        if (date == null) {
            return "";

        }
        // Uses the default locale and time zone; a malformed pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(s);
        return sdf.format(date);
    }

    public static String getStringDate(Date date) {
        return getStringDate(date, "yyyy-MM-dd HH:mm");
    }

    public static String getSSStringDate(Date date) {
        return getStringDate(date, "yyyy-MM-dd HH:mm:ss");

    }

    public static String getDDStringDate(Date date) {
        return getStringDate(date, "yyyy-MM-dd");

    }

    /**
     * 格式化日期
     *
     * @param time
     * @param regular
     * @return
     */

    public static String getFormatDate(String time, String regular) {
        // The input must follow the fixed "yyyy-MM-dd HH:mm:ss" form, and only the output format
        // varies; a parse failure returns "".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(time);

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat(regular);
        String date1 = sdf1.format(date);
        return date1;

    }

    /**
     * 获取当前时间与指定日期相差的天数
     *
     * @param time
     * @return
     */
    public static int getSubtractionDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // Divides the millisecond difference by 86,400,000 and truncates: the date parses as local
        // midnight, so 36 hours after it gives 1, the same day gives 0 and a future date a
        // negative count.
        return (int) ((new Date().getTime() - date1.getTime()) / (1000 * 3600 * 24));
    }

    public static String getTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time2 = null;
        try {
            // Returns epoch milliseconds as a string, or null when time does not parse.
            time2 = String.valueOf(sdf.parse(time).getTime());
        } catch (ParseException e) {
        }
        return time2;
    }

    public static long getMillis(String time, String regular) {
        SimpleDateFormat sdf = new SimpleDateFormat(regular);
        String time2 = null;
        try {
            time2 = String.valueOf(sdf.parse(time).getTime());
        } catch (ParseException e) {
        }
        // On a parse failure time2 stays null and Long.parseLong throws NumberFormatException.
        return Long.parseLong(time2);
    }

    /**
     * 将HTML转换为文本
     *
     * @param html
     * @return
     */
    public static Spanned makeHtml(String html) {
        if (TextUtils.isEmpty(html)) html = "";
        // Above API 23, FROM_HTML_OPTION_USE_CSS_COLORS makes CSS color values count; older
        // releases use the one-argument form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            return Html.fromHtml(html, Html.FROM_HTML_OPTION_USE_CSS_COLORS);
        else return Html.fromHtml(html);
    }

    /**
     * @return java.lang.String
     * @params [charObj] 对象
     * @Description 获取值
     */
    public static String getValue(Object charObj) {
        String value;
        if (charObj == null) {
            // Null maps to "0", not "" or "null".
            value = "0";
        } else {
            value = charObj.toString();
        }
        return value;
    }

    /**
     * @return java.lang.String
     * @params [charObj] 对象
     * @Description 获取对立面的值
     */
    public static String getContrastValue(Object charObj) {
        String value;
        if (charObj == null) {
            value = "0";
        } else {
            BigDecimal bigDecimal1 = new BigDecimal(charObj.toString());
            // Rounds to two decimals half-up, negates and prints via double: "3.456" gives "-3.46"
            // and "5" gives "-5.0"; non-numeric text makes BigDecimal throw NumberFormatException.
            value = String.valueOf(((bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP)).negate()).doubleValue());
        }
        return value;
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     *
     * @param text
     * @return String
     */
    public static String subZeroAndDot(String text) {
        String res = text;
        // Only strings with a dot after the first character are touched, so "100" keeps its zeros.
        // The $ anchor makes the reluctant 0+? take every trailing zero: "1.500" becomes "1.5",
        // and "2.00" becomes "2." then "2".
        if (res.indexOf(".") > 0) {
            res = res.replaceAll("0+?$", "");//去掉多余的0
            res = res.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return res;
    }

    /**
     * 银行卡号格式化
     *
     * @param bank_card_no
     * @return
     */
    public static String formatBankCard(String bank_card_no) {
        String card_no = bank_card_no.trim();
        if (card_no.contains(" ")) {
            card_no = card_no.replace(" ", "");
        }
        // Spaces go in while the loop walks the growing buffer, so indexes 4, 9, 14 and 19 already
        // count earlier spaces: "1234567812345678" becomes "1234 5678 1234 5678" with no trailing
        // space, and any digits after the twentieth stay in one unbroken group.
        StringBuffer sb = new StringBuffer(card_no);
        //字符串修改类StringBuffer，可以修改字符串而不用创建一个新的String对象
        for (int i = 0; i < sb.length(); i++) {
            //循环遍历card_no字符串
            if (i == 4 || i == 9 || i == 14 || i == 19)
                //底层逻辑是一个字符数组。所以这个地方的i就是字符的索引
                sb.insert(i, " ");
        }
        return sb.toString();
    }

    /**
     * 银行卡隐藏展示
     *
     * @param bankCard 银行卡
     * @return 隐藏后的银行卡
     */
    public static String maskBankCard(String bankCard) {
        bankCard = bankCard.trim();
        if (bankCard.contains(" ")) {
            bankCard = bankCard.replace(" ", "");
        }
        // Eight characters or fewer are returned unmasked; longer input keeps the first and last
        // four and puts one * per hidden character: "1234567890123456" gives "1234********3456".
        if (bankCard.length() > 8) {
            String passWord = bankCard.substring(4, bankCard.length() - 4);
            StringBuffer xing = new StringBuffer();
            xing.append(bankCard.substring(0, 4));
            for (int i = 0; i < passWord.length(); i++) {
                xing.append("*");
            }
            bankCard = xing.append(bankCard.substring(bankCard.length() - 4, bankCard.length())).toString();
        }
        return bankCard;
    }

    /**
     * 获取银行卡的真实卡号（去空格）
     *
     * @param bankCard
     * @return
     */
    public static String getRealBankCard(String bankCard) {
        return bankCard.replace(" ", "");
    }

    public static void setMosaicText(View view, int start, int end,
                                     String content) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Keeps the first start and last end characters around exactly four asterisks:
            // "abcdefgh" with 2 and 2 shows "ab****gh". A start or end above the length makes
            // substring throw; views that are not a TextView are left alone.
            content = content.substring(0, start) + "****" + content.substring(content.length() - end, content.length());
            text.setText(content);
        }


    }

    /**
     * @param password
     * @param isShowMessage 是否使用Dialog提示
     * @return
     * @description 登录密码复杂度验证
     */
    public static boolean checkPasswordComplexity(Context context, String password, boolean isShowMessage) {
        // The minimum length is 6, or 8 when the registration limit flags complex passwords; the
        // same flag picks the rule branch below.
        int count = 6;
        if (ConstantManager.getInstance().getRegisterLimit() != null && ConstantManager.getInstance().getRegisterLimit().getIsComplexPassword() == 1) {
            count = 8;
        }
        // Each failed rule returns false at once, so only the first problem is shown: in a dialog
        // when isShowMessage is true, otherwise as a short toast.
        if (password.length() < count) {
            if (isShowMessage) {
                new LBDialog.BuildMessage(context).creat("登录密码长度最少" + count + "位！", "提示", "我再改改", null, null, null, null);
            } else {
                AppUtil.showShortToast("登录密码长度最少" + count + "位！");
            }
            return false;
        }
        if (password.length() > 30) {
            if (isShowMessage) {
                new LBDialog.BuildMessage(context).creat("登录密码长度最高30位！", "提示", "我再改改", null, null, null, null);
            } else {
                AppUtil.showShortToast("登录密码长度最高30位！");
            }
            return false;
        }
        if (ConstantManager.getInstance().getRegisterLimit() != null
                && ConstantManager.getInstance().getRegisterLimit().getIsComplexPassword() == 1) {
            // matcher uses matches(), so the surrounding .* turn these into contains-tests, first
            // for a digit and then for an ASCII letter.
            if (!StringUtil.matcher(password, ".*\\d+.*")) {
                if (isShowMessage) {
                    new LBDialog.BuildMessage(context).creat("登录密码必须包含一位数字！", "提示", "我再改改", null, null, null, null);
                } else {
                    AppUtil.showShortToast("登录密码必须包含一位数字！");
                }
                return false;
            }
            if (!StringUtil.matcher(password, ".*[a-zA-Z]+.*")) {
                if (isShowMessage) {
                    new LBDialog.BuildMessage(context).creat("登录密码必须包含一位字母！", "提示", "我再改改", null, null, null, null);
                } else {
                    AppUtil.showShortToast("登录密码必须包含一位字母！");
                }
                return false;
            }
            // Rejects a password containing any entry of ContinuousNumber, then any entry of
            // RepeatingNumber, tested as plain substrings.
            for (String str : ConstantManager.ContinuousNumber) {
                if (password.contains(str)) {
                    if (isShowMessage) {
                        new LBDialog.BuildMessage(context).creat("登录密码不能包含三位连续数字！", "提示", "我再改改", null, null, null, null);
                    } else {
                        AppUtil.showShortToast("登录密码不能包含三位连续数字！");
                    }
                    return false;
                }

            }
            for (String str : ConstantManager.RepeatingNumber) {
                if (password.contains(str)) {
                    if (isShowMessage) {
                        new LBDialog.BuildMessage(context).creat("登录密码不能包含三位重复数字！", "提示", "我再改改", null, null, null, null);
                    } else {
                        AppUtil.showShortToast("登录密码不能包含三位重复数字！");
                    }
                    return false;
                }
            }
        } else {
            // Without the flag, only 6 to 30 ASCII letters or digits pass, and this branch always
            // uses a toast whatever isShowMessage says.
            if (!StringUtil.matcher(password, "^[a-zA-Z0-9]{6,30}$")) {
                AppUtil.showShortToast("密码须为6~30位英文或数字且符合0~9或a~z字符");
                return false;
            }
        }
        return true;

    }
}
