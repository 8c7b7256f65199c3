/*
 * Part of the game server's stand-in (see GameServer): the account endpoints of service/Api.java
 * (log in and out, registration, trial accounts, the limits files, the user's data, balance and
 * passwords, forgotten password, login phone) and the captchas they are guarded by. A login is a
 * "token" cookie (Set-Cookie), as the app's UserManager keeps it; a captcha is issued to the
 * caller's session (the JSESSIONID cookie) or, for Geetest, to its challenge, and an answer is
 * accepted once and only when it is the one issued.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String SESSION = "JSESSIONID";
    /** The app id the Tencent captcha is opened with. */
    private static final String T_CAPTCHA_APP_ID = "2090000000";

    /** The default limits and the demo user's details. */
    static void setUp(State st) {
        st.loginLimit.put("loginPhone", 1);
        st.loginLimit.put("initPwdVerifyFields", "fullName,phone");

        Map<String, Object> r = st.registerLimit;
        r.put("register", 1);
        r.put("trailUserValidCode", 0);
        r.put("fullName", 1);
        r.put("onlyfullName", 0);
        r.put("fundPwd", 1);
        r.put("phone", 0);
        r.put("registerPhone", 0);
        r.put("email", 2);
        r.put("qq", 2);
        r.put("weixin", 2);
        r.put("birthday", 2);
        r.put("intrCode", 0);
        r.put("intrMobileCode", 0);
        r.put("isComplexPassword", 1);
        r.put("sendMenoy", 0.0);
        r.put("freeAccountBalance", 2000.0);
        r.put("userAccountMessage", "账号须为6-16位字母或数字");
        r.put("phonePlaceholder", "请输入11位手机号码");

        Map<String, Object> u = st.userInfoLimit;
        u.put("fullName", 1);
        u.put("email", 0);
        u.put("phone", 0);
        u.put("qq", 0);
        u.put("weixin", 0);
        u.put("birthday", 0);
        u.put("checkPhoneSMSCode", 0);

        State.User demo = st.users.get("demo");
        if (demo != null) {
            demo.fullName = "演示用户";
        }
    }

    static void register(GameServer s) {
        State st = s.state;

        // ---------------------------------------------------------------- limits
        s.route("/data/json/limit/userLoginLimit.json", call -> st.loginLimit);
        s.route("/data/json/limit/registerLimit.json", call -> st.registerLimit);
        s.route("/data/json/limit/editUserInfoLimit.json", call -> st.userInfoLimit);
        s.route("/api/limit/get", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("name", call.param("name"));
            config.put("fields", "fullName,phone,email,qq,weixin,cardNo");
            return config;
        });

        // ---------------------------------------------------------------- captchas
        s.route("/v/vCode", call -> {
            String sid = ensureSession(call);
            String code = digits(4);
            st.captchas.put(sid, code);
            st.captcha = code;
            call.replyHeader("Content-Type", "image/png");
            return png(code);
        });
        s.route("/v/user/loginVerify", call -> issue(st, call, loginCheck(st, call.param("account"))));
        s.route("/v/user/changeLoginPhoneVerify", call -> issue(st, call, st.loginCaptcha));
        s.route("/v/user/regVerify", call -> issue(st, call, st.registerCaptcha));
        s.route("/v/user/checkoutErrorCount", call -> {
            State.User user = s.userOf(call);
            return text(String.valueOf(user == null ? 0 : user.loginErrors));
        });

        // ---------------------------------------------------------------- log in and out
        s.route("/v/user/login", call -> {
            String account = call.require("account", "账号");
            String password = call.require("password", "密码");
            checkCaptcha(st, call, loginCheck(st, account), "valiCode");
            State.User user = st.users.get(account);
            if (user == null || !user.checkPassword(password)) {
                if (user != null) {
                    user.loginErrors++;
                }
                throw new GameServer.Fail(400, "UC/PASSWORD_ERROR", "账号或密码错误");
            }
            return logIn(s, call, user);
        });
        s.route("/v/user/getLoginPhoneCode", call -> {
            String phone = call.require("phone", "手机号码");
            checkCaptcha(st, call, st.loginCaptcha, "vCode");
            if (byLoginPhone(st, phone) == null) {
                throw new GameServer.Fail(400, "UC/PHONE_NOT_BIND", "该手机号未绑定账号");
            }
            return sendSms(st, phone);
        });
        s.route("/v/user/phoneLogin", call -> {
            String phone = call.require("phone", "手机号码");
            checkSms(st, phone, call.param("code"));
            State.User user = byLoginPhone(st, phone);
            if (user == null) {
                throw new GameServer.Fail(400, "UC/PHONE_NOT_BIND", "该手机号未绑定账号");
            }
            return logIn(s, call, user);
        });
        s.route("/v/user/fv_login", call -> {
            throw new GameServer.Fail(400, "UC/FV_INVALID", "快捷登录已失效，请重新登录");
        });
        s.route("/v/user/device", call -> text("did-" + Integer.toHexString(String.valueOf(call.body).hashCode())));
        s.route("/v/user/verifyIpLocationFields", call -> {
            State.User user = st.users.get(String.valueOf(call.param("account")));
            if (user == null || !user.checkPassword(String.valueOf(call.param("password")))) {
                throw new GameServer.Fail(400, "UC/PASSWORD_ERROR", "账号或密码错误");
            }
            for (String field : new String[]{"fullName", "phone", "email", "qq", "weixin"}) {
                String given = call.param(field);
                if (given != null && !given.equals(detail(user, field))) {
                    throw new GameServer.Fail(400, "UC/VERIFY_FAIL", "资料验证失败");
                }
            }
            return text("验证成功");
        });
        s.route("/v/user/logout", call -> {
            s.dropToken(call);
            call.replyHeader("Set-Cookie", "token=; Path=/; Max-Age=0");
            return text("退出成功");
        });
        s.route("/v/user/forceUpdatePassword", call -> {
            State.User user = call.user();
            String password = call.require("newPassword", "新密码");
            checkPassword(password, 1);
            user.password = password;
            return text("修改成功");
        });

        // ---------------------------------------------------------------- registration
        s.route("/v/user/checkUnique", call -> {
            String value = call.require("val", "校验值");
            int type = (int) call.number("type", 0);
            for (State.User user : st.users.values()) {
                String taken = type == 0 ? user.account : type == 1 ? user.phone : user.fullName;
                if (value.equals(taken)) {
                    return true;
                }
            }
            return false;
        });
        s.route("/v/user/getRegisterSMSCode", call -> sendSms(st, checkPhone(call.require("phone", "手机号码"))));
        s.route("/v/user/reg", call -> {
            Map<String, Object> limit = st.registerLimit;
            if (number(limit.get("register")) == 0) {
                throw new GameServer.Fail(400, "UC/REGISTER_CLOSED", "暂未开放注册");
            }
            if ("IMAGE".equals(st.registerCaptcha)) {
                checkCode(st, session(call), call.param("valiCode"));
            }
            String account = call.require("account", "账号");
            if (!account.matches("[A-Za-z0-9]{6,16}")) {
                throw new GameServer.Fail(400, "UC/ACCOUNT_ERROR", "账号须为6-16位字母或数字");
            }
            if (st.users.containsKey(account)) {
                throw new GameServer.Fail(400, "UC/ACCOUNT_EXIST", "该账号已被注册");
            }
            String password = call.require("password", "密码");
            checkPassword(password, number(limit.get("isComplexPassword")));
            String fullName = field(call, limit, "fullName", "真实姓名");
            if (fullName != null && number(limit.get("onlyfullName")) == 1) {
                for (State.User other : st.users.values()) {
                    if (fullName.equals(other.fullName)) {
                        throw new GameServer.Fail(400, "UC/FULLNAME_EXIST", "该真实姓名已被注册");
                    }
                }
            }
            String cashPassword = field(call, limit, "fundPwd", "取款密码", "cashPassword");
            if (cashPassword != null && !cashPassword.matches("\\d{4,6}")) {
                throw new GameServer.Fail(400, "UC/FUND_PASSWORD_ERROR", "取款密码须为4-6位数字");
            }
            String phone = field(call, limit, "phone", "手机号码");
            if (phone != null) {
                checkPhone(phone);
                if (number(limit.get("registerPhone")) == 1) {
                    checkSms(st, phone, call.param("phoneCode"));
                }
            }
            String email = field(call, limit, "email", "邮箱");
            if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new GameServer.Fail(400, "UC/EMAIL_ERROR", "邮箱格式不正确");
            }
            String qq = field(call, limit, "qq", "QQ");
            String weixin = field(call, limit, "weixin", "微信");
            String birthday = field(call, limit, "birthday", "生日");
            String intrCode = field(call, limit, "intrCode", "推荐码");
            State.User user = st.addUser(account, password, number(limit.get("sendMenoy")));
            user.fullName = fullName;
            user.fundPassword = cashPassword;
            user.phone = phone;
            user.email = email;
            user.qq = qq;
            user.weixin = weixin;
            user.birthday = birthday;
            user.intrCode = intrCode;
            logIn(s, call, user);
            return text("注册成功");
        });

        // ---------------------------------------------------------------- trial accounts
        s.route("/v/user/regTest", call -> userInfo(s, trialUser(s, call, null)));
        s.route("/v/user/registerTrailUser", call -> {
            checkCode(st, session(call), call.param("valiCode"));
            String password = call.require("password", "密码");
            checkPassword(password, 0);
            return userInfo(s, trialUser(s, call, password));
        });

        // ---------------------------------------------------------------- the user's data
        s.route("/api/user/info", call -> {
            State.User user = call.user();
            Map<String, Object> extInfo = new LinkedHashMap<>();
            extInfo.put("userId", user.id);
            extInfo.put("account", user.account);
            extInfo.put("fullName", user.fullName);
            extInfo.put("money", user.balance);
            extInfo.put("fundPwd", user.fundPassword == null ? null : "******");
            WalletRoutes.putLoanInfo(s, user, extInfo);
            Map<String, Object> v0 = new LinkedHashMap<>();
            v0.put("userInfo", userInfo(s, user));
            v0.put("extInfo", extInfo);
            v0.put("userBank", MoneyRoutes.defaultAccount(st, user, "B"));
            v0.put("userVirtual", MoneyRoutes.defaultAccount(st, user, "V"));
            v0.put("unReadCount", String.valueOf(MessageRoutes.of(s).unread(user.account)));
            v0.put("defaultPassword", false);
            return v0;
        });
        s.route("/api/user/status", call -> {
            Map<String, Double> status = new LinkedHashMap<>();
            status.put("money", call.user().balance);
            return status;
        });
        s.route("/api/user/modifyUserInfoNew", call -> {
            State.User user = call.user();
            Map<String, Object> limit = st.userInfoLimit;
            String fullName = field(call, limit, "fullName", "真实姓名");
            String email = field(call, limit, "email", "邮箱");
            if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new GameServer.Fail(400, "UC/EMAIL_ERROR", "邮箱格式不正确");
            }
            String phone = field(call, limit, "phone", "手机号码");
            if (phone != null) {
                checkPhone(phone);
                if (number(limit.get("checkPhoneSMSCode")) == 1 && !phone.equals(user.phone)) {
                    checkSms(st, phone, call.param("code"));
                }
            }
            String qq = field(call, limit, "qq", "QQ");
            if (qq != null && !qq.matches("\\d{5,12}")) {
                throw new GameServer.Fail(400, "UC/QQ_ERROR", "QQ号码格式不正确");
            }
            String weixin = field(call, limit, "weixin", "微信");
            String birthday = field(call, limit, "birthday", "生日");
            if (fullName != null) user.fullName = fullName;
            if (email != null) user.email = email;
            if (phone != null) user.phone = phone;
            if (qq != null) user.qq = qq;
            if (weixin != null) user.weixin = weixin;
            if (birthday != null) user.birthday = birthday;
            return text("修改成功");
        });
        s.route("/api/user/updatePassword", call -> {
            State.User user = call.user();
            String old = call.require("oldPassword", "原密码");
            String password = call.require("newPassword", "新密码");
            if (!user.checkPassword(old)) {
                throw new GameServer.Fail(400, "UC/PASSWORD_ERROR", "原密码错误");
            }
            checkPassword(password, number(st.registerLimit.get("isComplexPassword")));
            user.password = password;
            return text("修改成功");
        });
        s.route("/api/user/updateFundPwd", call -> {
            State.User user = call.user();
            String old = call.param("oldPassword");
            String password = call.require("newPassword", "新取款密码");
            if (user.fundPassword != null && !user.fundPassword.equals(old)) {
                throw new GameServer.Fail(400, "UC/FUND_PASSWORD_ERROR", "原取款密码错误");
            }
            if (!password.matches("\\d{4,6}")) {
                throw new GameServer.Fail(400, "UC/FUND_PASSWORD_ERROR", "取款密码须为4-6位数字");
            }
            user.fundPassword = password;
            return text("修改成功");
        });
        s.route("/api/userFindPwd/save", call -> {
            checkCode(st, session(call), call.param("yzmNum"));
            String account = call.require("userAccount", "账号");
            String cashPassword = call.require("cashPassword", "取款密码");
            State.User user = st.users.get(account);
            if (user == null) {
                throw new GameServer.Fail(400, "UC/ACCOUNT_NOT_EXIST", "账号不存在");
            }
            if (user.fundPassword == null) {
                throw new GameServer.Fail(400, "UC/FUND_PASSWORD_NOT_SET", "该账号未设置取款密码，请联系客服");
            }
            if (!user.fundPassword.equals(cashPassword)) {
                throw new GameServer.Fail(400, "UC/FUND_PASSWORD_ERROR", "取款密码错误");
            }
            st.findPwdRequests.add(account);
            return text("申请提交成功");
        });

        // ---------------------------------------------------------------- login phone
        s.route("/v/user/get_sms_code", call -> {
            String phone = checkPhone(call.require("phone", "手机号码"));
            if ("GEETEST".equals(st.loginCaptcha)) {
                checkCode(st, call.param("geetest_challenge"), call.param("geetest_validate"));
            }
            return sendSms(st, phone);
        });
        s.route("/v/user/getUpdateSMSCode", call -> {
            String phone = checkPhone(call.require("phone", "手机号码"));
            checkCaptcha(st, call, st.loginCaptcha, "vCode");
            return sendSms(st, phone);
        });
        s.route("/api/user/updateLoginPhone", call -> {
            State.User user = call.user();
            String phone = checkPhone(call.require("loginPhone", "手机号码"));
            checkSms(st, phone, call.param("code"));
            State.User other = byLoginPhone(st, phone);
            if (other != null && other != user) {
                throw new GameServer.Fail(400, "UC/PHONE_EXIST", "该手机号已绑定其他账号");
            }
            user.loginPhone = "86@" + phone;
            return text("绑定成功");
        });
        s.route("/api/user/releaseLoginPhone", call -> {
            State.User user = call.user();
            String phone = call.require("loginPhone", "手机号码");
            if (!user.loginPhone.endsWith("@" + phone)) {
                throw new GameServer.Fail(400, "UC/PHONE_ERROR", "手机号码与绑定的不一致");
            }
            checkSms(st, phone, call.param("code"));
            user.loginPhone = "";
            return text("解绑成功");
        });

        // ---------------------------------------------------------------- overview
        s.route("/api/dl/queryPersonalRws", call -> report(s, call, false));
        s.route("/api/dl/queryTeamRws", call -> report(s, call, true));
    }

    // -------------------------------------------------------------------- helpers

    /** A JSON string, as the app's converter reads a String answer. */
    private static String text(String value) {
        return new com.google.gson.Gson().toJson(value);
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /** Logs the user in: a new token as the "token" cookie; the answer of the login calls. */
    private static Map<String, Object> logIn(GameServer s, GameServer.Call call, State.User user) {
        user.loginErrors = 0;
        String token = s.newToken(user);
        call.replyHeader("Set-Cookie", "token=" + token + "; Path=/");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", token);
        return answer;
    }

    /** The check a login of this account must pass: the server's setting, or the picture code after a wrong password. */
    private static String loginCheck(State st, String account) {
        if (!st.loginCaptcha.isEmpty()) {
            return st.loginCaptcha;
        }
        State.User user = account == null ? null : st.users.get(account);
        return user != null && user.loginErrors > 0 ? "IMAGE" : "";
    }

    /**
     * The verify type the app asks for, with what its captcha needs ("GEETEST,{api1}", "T_CAPTCHA,appid"),
     * as plain text: the app compares and splits the body as it comes.
     */
    private static String issue(State st, GameServer.Call call, String type) {
        String answer = digits(4);
        if ("GEETEST".equals(type)) {
            String challenge = UUID.randomUUID().toString().replace("-", "");
            st.captchas.put(challenge, answer);
            st.captcha = answer;
            Map<String, Object> api1 = new LinkedHashMap<>();
            api1.put("gt", "stand-in");
            api1.put("challenge", challenge);
            api1.put("success", 1);
            return "GEETEST," + new com.google.gson.Gson().toJson(api1);
        }
        if ("T_CAPTCHA".equals(type)) {
            st.captchas.put(ensureSession(call), answer);
            st.captcha = answer;
            return "T_CAPTCHA," + T_CAPTCHA_APP_ID;
        }
        return type;
    }

    /** Checks the answer of the given verify type: the picture code (in imageField), Geetest or Tencent captcha. */
    private static void checkCaptcha(State st, GameServer.Call call, String type, String imageField) throws GameServer.Fail {
        switch (type) {
            case "IMAGE":
                checkCode(st, session(call), call.param(imageField));
                break;
            case "GEETEST":
                checkCode(st, call.param("geetest_challenge"), call.param("geetest_validate"));
                break;
            case "T_CAPTCHA":
                checkCode(st, session(call), call.param("Ticket"));
                break;
            default:
                break;
        }
    }

    /** The answer issued under key; it is used up by this check, right or wrong. */
    private static void checkCode(State st, String key, String given) throws GameServer.Fail {
        String expected = key == null ? null : st.captchas.remove(key);
        if (given == null || given.trim().isEmpty()) {
            throw new GameServer.Fail(400, "UC/VALICODE_ERROR", "请输入验证码");
        }
        if (expected == null || !expected.equalsIgnoreCase(given.trim())) {
            throw new GameServer.Fail(400, "UC/VALICODE_ERROR", "验证码错误");
        }
    }

    private static String sendSms(State st, String phone) {
        String code = digits(6);
        st.smsCodes.put(phone, code);
        return text("验证码已发送");
    }

    private static void checkSms(State st, String phone, String given) throws GameServer.Fail {
        String expected = st.smsCodes.get(phone);
        if (given == null || given.trim().isEmpty()) {
            throw new GameServer.Fail(400, "UC/SMS_CODE_ERROR", "请输入短信验证码");
        }
        if (expected == null || !expected.equals(given.trim())) {
            throw new GameServer.Fail(400, "UC/SMS_CODE_ERROR", "短信验证码错误");
        }
        st.smsCodes.remove(phone);
    }

    private static String checkPhone(String phone) throws GameServer.Fail {
        if (!phone.matches("1\\d{10}")) {
            throw new GameServer.Fail(400, "UC/PHONE_ERROR", "手机号码格式不正确");
        }
        return phone;
    }

    private static void checkPassword(String password, double complex) throws GameServer.Fail {
        if (password.length() < 6 || password.length() > 16) {
            throw new GameServer.Fail(400, "UC/PASSWORD_FORMAT", "密码长度须为6-16位");
        }
        if (complex == 1 && !(password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*"))) {
            throw new GameServer.Fail(400, "UC/PASSWORD_FORMAT", "密码须同时包含字母和数字");
        }
    }

    /** A field a limits file governs (1 required, 2 not asked): its value, or null when not given. */
    private static String field(GameServer.Call call, Map<String, Object> limit, String name, String what) throws GameServer.Fail {
        return field(call, limit, name, what, name);
    }

    private static String field(GameServer.Call call, Map<String, Object> limit, String name, String what, String param) throws GameServer.Fail {
        double rule = number(limit.get(name));
        if (rule == 2) {
            return null;
        }
        String value = call.param(param);
        if (value == null || value.trim().isEmpty()) {
            if (rule == 1) {
                throw new GameServer.Fail(400, "PARAM_EMPTY", what + "不能为空");
            }
            return null;
        }
        return value.trim();
    }

    private static String detail(State.User user, String field) {
        switch (field) {
            case "fullName":
                return user.fullName;
            case "phone":
                return user.phone;
            case "email":
                return user.email;
            case "qq":
                return user.qq;
            default:
                return user.weixin;
        }
    }

    private static State.User byLoginPhone(State st, String phone) {
        for (State.User user : st.users.values()) {
            if (user.loginPhone.endsWith("@" + phone)) {
                return user;
            }
        }
        return null;
    }

    /** A new trial account with the trial balance of the register limits, logged in. */
    private static State.User trialUser(GameServer s, GameServer.Call call, String password) {
        State st = s.state;
        String account;
        do {
            account = "guest" + digits(6);
        } while (st.users.containsKey(account));
        State.User user = st.addUser(account, password == null ? UUID.randomUUID().toString() : password,
                number(st.registerLimit.get("freeAccountBalance")));
        user.test = true;
        logIn(s, call, user);
        return user;
    }

    /** The user as entity.UserInfo reads it. */
    private static Map<String, Object> userInfo(GameServer s, State.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", user.id);
        info.put("account", user.account);
        info.put("fullName", user.fullName);
        info.put("phone", user.phone);
        info.put("email", user.email);
        info.put("qq", user.qq);
        info.put("weixin", user.weixin);
        info.put("birthday", user.birthday);
        info.put("loginPhone", user.loginPhone);
        info.put("hyLevel", "1");
        info.put("rebate", RecordRoutes.of(s).rebate(user.account));
        info.put("dl", user.agent > 0);
        info.put("state", 1);
        info.put("transferStatus", MoneyRoutes.transferStatus(s.state, user));
        info.put("test", user.test);
        return info;
    }

    /** entity.TeamReportVO for the user asked for (userId; the caller when none), or the user and those under it. */
    private static Map<String, Object> report(GameServer s, GameServer.Call call, boolean team) throws GameServer.Fail {
        State st = s.state;
        State.User caller = call.user();
        String userId = call.param("userId");
        State.User user = caller;
        if (userId != null && !userId.isEmpty()) {
            user = null;
            for (State.User u : st.users.values()) {
                if (String.valueOf(u.id).equals(userId)) {
                    user = u;
                }
            }
            if (user == null) {
                throw new GameServer.Fail(400, "UC/USER_NOT_EXIST", "用户不存在");
            }
        }
        // Deposited orders and paid-out withdrawals of the user on the days asked for.
        String from = call.param("beginDate");
        String to = call.param("endDate");
        double rech = 0;
        double withdraw = 0;
        for (MoneyRoutes.Order o : MoneyRoutes.of(st).orders) {
            if (o.account.equals(user.account) && o.status == 3 && MoneyRoutes.inDays(o.addTime, from, to)) {
                rech += o.amount;
            }
        }
        for (MoneyRoutes.Withdrawal w : MoneyRoutes.of(st).withdrawals) {
            if (w.user == user && w.cashStatus == 3 && MoneyRoutes.inDays(w.addTime, from, to)) {
                withdraw += w.cashMoney;
            }
        }
        Map<String, Object> rw = new LinkedHashMap<>();
        rw.put("rechMoney", rech);
        rw.put("rechUserCount", rech > 0 ? 1 : 0);
        rw.put("discountMoney", 0.0);
        rw.put("rechDiscount", 0.0);
        rw.put("otherDiscount", 0.0);
        rw.put("withdrawMoney", withdraw);
        int count = 1;
        double money = user.balance;
        if (team) {
            for (String account : RecordRoutes.of(s).team(user.account)) {
                State.User member = st.users.get(account);
                if (member != null) {
                    count++;
                    money += member.balance;
                }
            }
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("teamCount", count);
        vo.put("registCount", 0);
        vo.put("money", money);
        vo.put("rwReport", rw);
        return vo;
    }

    private static String ensureSession(GameServer.Call call) {
        String sid = session(call);
        if (sid == null) {
            sid = UUID.randomUUID().toString().replace("-", "");
        }
        // with every answer: the app stores a picture code's Set-Cookie as its whole cookie
        call.replyHeader("Set-Cookie", SESSION + "=" + sid + "; Path=/");
        return sid;
    }

    /** The session id of the request's Cookie header, or null. */
    private static String session(GameServer.Call call) {
        List<String> cookies = call.headers.get("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String header : cookies) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equals(SESSION) && !pair.substring(eq + 1).trim().isEmpty()) {
                    return pair.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    // -------------------------------------------------------------------- the code picture

    /** 3x5 dot patterns of the digits, one row a string. */
    private static final String[][] DIGITS = {
            {"111", "101", "101", "101", "111"}, {"010", "110", "010", "010", "111"},
            {"111", "001", "111", "100", "111"}, {"111", "001", "111", "001", "111"},
            {"101", "101", "111", "001", "001"}, {"111", "100", "111", "001", "111"},
            {"111", "100", "111", "101", "111"}, {"111", "001", "001", "001", "001"},
            {"111", "101", "111", "101", "111"}, {"111", "101", "111", "001", "111"}};

    /** The code drawn as a PNG (dark digits on a light ground). */
    static byte[] png(String code) {
        int scale = 6;
        int width = code.length() * 4 * scale + scale;
        int height = 7 * scale;
        byte[] rows = new byte[height * (1 + width * 3)];
        int i = 0;
        for (int y = 0; y < height; y++) {
            rows[i++] = 0;
            for (int x = 0; x < width; x++) {
                boolean ink = false;
                int cell = (x - scale) / scale;
                int row = (y - scale) / scale;
                if (x >= scale && y >= scale && row < 5 && cell % 4 < 3 && cell / 4 < code.length()) {
                    ink = DIGITS[code.charAt(cell / 4) - '0'][row].charAt(cell % 4) == '1';
                }
                byte v = (byte) (ink ? 0x33 : 0xEE);
                rows[i++] = v;
                rows[i++] = v;
                rows[i++] = (byte) (ink ? 0x99 : 0xEE);
            }
        }
        return png(rows, width, height, 2);
    }

    /**
     * A PNG of the given filtered rows (each starting with its filter byte 0): 8 bits a sample,
     * colour type 0 grey or 2 RGB.
     */
    static byte[] png(byte[] rows, int width, int height, int colorType) {
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8;
        header[9] = (byte) colorType;
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(name, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum, 0, 4);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
