/*
 * Part of the game server's stand-in (see GameServer): its in-memory state.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class State {

    public static class User {
        public final long id;
        public final String account;
        String password;
        public double balance;
        public boolean test;
        public int agent;
        public String fullName;
        public String phone;
        public String email;
        public String qq;
        public String fundPassword;
        public String weixin;
        public String birthday;
        /** The phone bound for phone login ("" when none). */
        public String loginPhone = "";
        /** Wrong passwords given since the last login; after one, login asks for the picture code. */
        public int loginErrors;
        public String intrCode;

        User(long id, String account, String password, double balance) {
            this.id = id;
            this.account = account;
            this.password = password;
            this.balance = balance;
        }

        public boolean checkPassword(String given) {
            return password.equals(given);
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    /** The app's code (App.getCode) as the cloud config is asked for it. */
    public final List<String> domains = new ArrayList<>();
    /** The answer of the captcha issued last (picture code, Geetest or Tencent captcha). */
    public String captcha = "";
    /** Issued captcha answers: by session id (picture code, Tencent captcha) or Geetest challenge. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** The check every login must pass: "", "IMAGE", "GEETEST" or "T_CAPTCHA". */
    public String loginCaptcha = "";
    /** The check registration asks for: "" or "IMAGE". */
    public String registerCaptcha = "IMAGE";
    /** SMS codes sent, by phone number. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** /data/json/limit/registerLimit.json: 1 a required field, 0 optional, 2 not asked. */
    public final Map<String, Object> registerLimit = new java.util.LinkedHashMap<>();
    /** /data/json/limit/userLoginLimit.json. */
    public final Map<String, Object> loginLimit = new java.util.LinkedHashMap<>();
    /** /data/json/limit/editUserInfoLimit.json: 1 required, 0 optional, 2 hidden. */
    public final Map<String, Object> userInfoLimit = new java.util.LinkedHashMap<>();
    /** Forgotten-password requests (account names) for the service staff. */
    public final List<String> findPwdRequests = new java.util.concurrent.CopyOnWriteArrayList<>();
    public Integer show = 0;

    /** A notice of the site; kind is its list in notice_list.json (roll_notice, index_notice...). */
    public static class Notice {
        public final long id;
        public final String kind;
        public final String title;
        public final String content;
        public final String time;

        Notice(long id, String kind, String title, String content, String time) {
            this.id = id;
            this.kind = kind;
            this.title = title;
            this.content = content;
            this.time = time;
        }
    }

    public final List<Notice> notices = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** web_system_config.json: the site's switches, under the keys of entity.SystemConfig. */
    public final Map<String, Object> systemConfig = new java.util.LinkedHashMap<>();
    /** What the app reported through /api/app/error/reportItf. */
    public final List<String> errorReports = new java.util.concurrent.CopyOnWriteArrayList<>();

    public Notice addNotice(String kind, String title, String content) {
        Notice n = new Notice(ids.incrementAndGet(), kind, title, content,
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        notices.add(n);
        return n;
    }

    public State() {
        addUser("demo", "demo123", 1000);
        AccountRoutes.setUp(this);
        systemConfig.put("is_direct_open", "0");
        systemConfig.put("is_virtual_open", "1");
        systemConfig.put("is_show_team_overview", "1");
        systemConfig.put("is_user_bank_add", "1");
        systemConfig.put("is_user_bank_modifiable", "1");
        systemConfig.put("is_user_bank_bind_count", "3");
        systemConfig.put("is_user_virtual_add", "1");
        systemConfig.put("is_user_virtual_modifiable", "1");
        systemConfig.put("is_user_virtual_bind_count", "3");
        systemConfig.put("user_password_type", "1");
        systemConfig.put("visitors_can_use_cp_view", "1");
        systemConfig.put("yubao_is_open", "1");
        addNotice("roll_notice", "Welcome", "Welcome to the lottery hall");
        addNotice("index_notice", "Opening hours", "Draws run every five minutes");
    }

    public synchronized User addUser(String account, String password, double balance) {
        User u = new User(ids.incrementAndGet(), account, password, balance);
        users.put(account, u);
        return u;
    }
}
