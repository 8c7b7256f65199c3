/*
 * Shared constants for the app: activity request codes, labels, intent keys, URL paths and format
 * strings, low-frequency game ids, review-state codes and number-format patterns.
 */
package com.tencent.game;

/**
 *  常量集合类
 */
public interface Constant {

    /**
     * Selects the image source, where 0 means camera and 1 means album.
     */
    int CAMERA = 0;
    int ALBUM = 1;
    public static final String APP_ADMIN_URL = "https://admin.example";  /*软件管理后台*/
    public static final String BASE_CRASH_URL = "http://crash-admin.example/#/app/money-cash";    /*APP用户账变日志*/

    // 文件请求code
    public static final int FILE_REQUEST_CODE = 1001;
    // 登录注册code
    public static final int LOGIN_REQUEST = 1002;
    public static final String CREDIT_DESC = "[信用]";
    public static final String OFFICIAL_DESC = "[官方]";
    //在线支付
    public static final String ONLINE_PAY_URL = "%s/api/recharge/onlinePay?";
    /**
     * Relative path in which %s is replaced with a pay-type name.
     */
    public static final String MOBILE_PAY_ICON_URL = "/data/image/pay-type-icon/%s.png";
    //移动端头部提示html
    public static final String MOBILE_HEAD_INFO_URL = "/views/mobile_include_head.html";
    //红包页面
    public final static String RED_PACKET = "/views/activity/wap/hongbao.html";
    //首页用goto_page拼接参数
    public final static String LOTTERY_KEY = "lottery_key";
    public final static String INDEX_KEY = "index_key";
    public final static String CHAT_KEY = "chat_key";
    public final static String TREND_KEY = "trend_key";
    public final static String UNREAD_KEY = "未读";
    /**
     * The array is a shared public constant, so writing to an element changes it for every reader.
     */
    public final static Integer[] LOW_FREQUENCY_GAME_ID = new Integer[]{10, 11, 70, 77};

    //过审状态
    public final static int LOGIN_NEEDED = 1;
    public final static int NO_TEST_NEEDED = 2;
    public final static int Access_NEEDED = 3;
    public final static int Agent_NEEDED = 4;//1登陆 2测试 3准入

    interface Regex {
        /**
         * As whole-string matches, MONEY_INTEGER accepts "10" but not "0" or "05". MONEY_DOUBLE
         * accepts "1.5" and "12." but not "0.5".
         */
        String MONEY_INTEGER = "[1-9]\\d*";
        String MONEY_DOUBLE = "[1-9]\\d*\\.?\\d*";
        String NUMBER = "\\d+";
    }

    // cookie key
    String LOGIN_COOKIE = "login_cookie";
    String PASS_TYPE = "pass_type";
}
