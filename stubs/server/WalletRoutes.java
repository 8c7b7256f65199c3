/*
 * Part of the game server's stand-in (see GameServer): 余额宝 and the loans (借呗) of service/Api.java.
 *
 * 余额宝 keeps, for each user, the money moved in and out of it and the interest it paid, each
 * booked on a day. The interest of a day is paid the next day at 05:00 on the money that stayed in
 * 余额宝 the whole day (money moved in that day earns from the next day), at the base rate plus the
 * active rate when the user's lottery bets of that day reached ACTIVE_DML; an amount under 0.01 is
 * not paid. It is worked out when the user's 余额宝 is asked for, for every day since the last time.
 * The demo user starts with a few weeks-old movements, so that there is interest to show.
 *
 * A loan is lent up to the credit of the user's growth level (growth_config.json: creditMoney) less
 * what the user owes; the money goes to the balance at once. A repayment pays the oldest loans
 * first and settles each one that is paid in full.
 *
 * Money moves between State.User.balance and this file's books; answers the app reads as a String
 * go out as plain text. Refusals are GameServer.Fail, whose message the app shows.
 */
package server;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class WalletRoutes {

    private static final Map<GameServer, WalletRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** 余额宝 rates (% a day) and the day's bets that earn the active rate. */
    static final double BASE_RATE = 0.05;
    static final double ACTIVE_RATE = 0.02;
    static final double ACTIVE_DML = 1000;
    /** The interest of a day is paid at this hour of the next day. */
    static final int PAY_HOUR = 5;
    /** How many days of interest the info's chart gets, and the history at most. */
    static final int CHART_DAYS = 7;
    static final int HISTORY_DAYS = 30;

    /**
     * The credit of a growth level, as RecordRoutes hands it out (/data/json/growth_config.json):
     * creditMoney 1000 a level above the first.
     */
    private static final double CREDIT_A_LEVEL = 1000;

    /** A movement of a user's 余额宝 on a day: in (+), out (-) or interest paid (+). */
    static class Entry {
        final long day;
        final double money;

        Entry(long day, double money) {
            this.day = day;
            this.money = money;
        }
    }

    /** The interest of one day (entity.YuEBaoInfoEntity.InterestBean). */
    static class Interest {
        final long id;
        final long day;
        final double yubaoMoney;
        final double rate;
        final double money;
        final Date settleTime;

        Interest(long id, long day, double yubaoMoney, double rate, double money, Date settleTime) {
            this.id = id;
            this.day = day;
            this.yubaoMoney = yubaoMoney;
            this.rate = rate;
            this.money = money;
            this.settleTime = settleTime;
        }
    }

    /** A user's 余额宝. */
    static class Yubao {
        final List<Entry> entries = new ArrayList<>();
        final List<Interest> interest = new ArrayList<>();
        /** The last day whose interest has been worked out. */
        long settledThrough;

        Yubao(long settledThrough) {
            this.settledThrough = settledThrough;
        }
    }

    /** A loan (main.bean.LoanRecordBean). */
    static class Loan {
        final int id;
        final State.User user;
        final double creditMoney;
        final double creditValidMoney;
        final double loanMoney;
        double repayMoney;
        final String addTime;
        String repayTime;
        /** 1 owing, 2 paid back. */
        int status = 1;

        Loan(int id, State.User user, double creditMoney, double creditValidMoney, double loanMoney, String addTime) {
            this.id = id;
            this.user = user;
            this.creditMoney = creditMoney;
            this.creditValidMoney = creditValidMoney;
            this.loanMoney = loanMoney;
            this.addTime = addTime;
        }

        double owing() {
            return cents(loanMoney - repayMoney);
        }
    }

    private final GameServer server;
    private final AtomicLong ids = new AtomicLong(7000);
    private final Map<String, Yubao> yubao = new LinkedHashMap<>();
    private final List<Loan> loans = new ArrayList<>();

    private WalletRoutes(GameServer server) {
        this.server = server;
    }

    /** The 余额宝 and loan endpoints of a server. */
    public static WalletRoutes of(GameServer s) {
        return INSTANCES.get(s);
    }

    static void register(GameServer s) {
        WalletRoutes w = new WalletRoutes(s);
        INSTANCES.put(s, w);
        if (s.state.users.containsKey("demo")) {
            long today = today();
            Yubao demo = w.yubaoOf("demo");
            demo.settledThrough = today - 9;
            demo.entries.add(new Entry(today - 8, 3000));
            demo.entries.add(new Entry(today - 5, 2000));
            demo.entries.add(new Entry(today - 3, -1000));
        }
        w.routes();
    }

    private void routes() {
        GameServer s = server;
        s.route("/api/yubao/info", call -> info(call.user()));
        s.route("/api/yubao/interestHistory", call -> history(call.user()));
        s.route("/api/yubao/in", call -> transfer(call, true));
        s.route("/api/yubao/out", call -> transfer(call, false));
        s.route("/api/user/loan/apply", this::loan);
        s.route("/api/user/loan/repay", this::repay);
        s.route("/api/user/loan/list", this::loanList);
    }

    // ------------------------------------------------------------------ for the user's data

    /**
     * What the user's data (/api/user/info, entity.UserExtInfo) tells of loans: the growth level
     * whose credit the app shows (with the growth held within that level, growthValue) and the
     * money owed.
     */
    public static void putLoanInfo(GameServer s, State.User user, Map<String, Object> extInfo) {
        WalletRoutes w = of(s);
        int growth = growth(s, user.account);
        extInfo.put("growthLevel", RecordRoutes.level(growth));
        extInfo.put("growthValue", RecordRoutes.withinLevel(growth));
        extInfo.put("loanMoney", w == null ? 0.0 : w.owing(user));
    }

    /** The money the user owes. */
    public synchronized double owing(State.User user) {
        double sum = 0;
        for (Loan l : loans) {
            if (l.user == user) {
                sum += l.owing();
            }
        }
        return cents(sum);
    }

    // ------------------------------------------------------------------ 余额宝

    private synchronized Map<String, Object> info(State.User user) {
        Yubao y = settle(user);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isOpen", open() ? 1 : 0);
        out.put("money", balanceThrough(y, Long.MAX_VALUE));
        out.put("interestActiveRate", ACTIVE_RATE);
        out.put("interestBaseRate", BASE_RATE);
        double total = 0;
        for (Interest i : y.interest) {
            total += i.money;
        }
        out.put("totalInterest", cents(total));
        // the chart: the last days' interest, oldest first, and the largest of them
        List<Map<String, Object>> chart = new ArrayList<>();
        double max = 0;
        int from = Math.max(0, y.interest.size() - CHART_DAYS);
        for (Interest i : y.interest.subList(from, y.interest.size())) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(i.id));
            m.put("userId", String.valueOf(user.id));
            m.put("userAccount", user.account);
            m.put("date", date(i.day));
            m.put("yubaoMoney", i.yubaoMoney);
            m.put("interestRate", i.rate);
            m.put("interestMoney", i.money);
            m.put("settleTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(i.settleTime));
            chart.add(m);
            max = Math.max(max, i.money);
        }
        out.put("maxMoney", max);
        out.put("activeDml", ACTIVE_DML);
        out.put("interest", chart);
        return out;
    }

    /** entity.InterestHistory: the interest of each day, newest first. */
    private synchronized Map<String, Object> history(State.User user) {
        Yubao y = settle(user);
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = y.interest.size() - 1; i >= 0 && data.size() < HISTORY_DAYS; i--) {
            Interest interest = y.interest.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", date(interest.day));
            m.put("interestMoney", interest.money);
            data.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", data);
        return out;
    }

    private Object transfer(GameServer.Call call, boolean in) throws GameServer.Fail {
        State.User user = call.user();
        if (!open()) {
            throw new GameServer.Fail(400, "YUBAO/CLOSED", "余额宝暂未开放");
        }
        double money = amount(call.param("money"));
        String password = call.param("cashPassword");
        if (password == null || password.trim().isEmpty()) {
            throw new GameServer.Fail(400, "YUBAO/PASSWORD_EMPTY", "请输入资金密码");
        }
        if (user.fundPassword == null) {
            throw new GameServer.Fail(400, "YUBAO/NO_FUND_PASSWORD", "请先设置资金密码");
        }
        if (!user.fundPassword.equals(password.trim())) {
            throw new GameServer.Fail(400, "YUBAO/PASSWORD_ERROR", "资金密码错误");
        }
        synchronized (this) {
            Yubao y = settle(user);
            synchronized (user) {
                if (in) {
                    if (money > user.balance) {
                        throw new GameServer.Fail(400, "YUBAO/BALANCE", "余额不足");
                    }
                    user.balance = cents(user.balance - money);
                    y.entries.add(new Entry(today(), money));
                } else {
                    if (money > balanceThrough(y, Long.MAX_VALUE)) {
                        throw new GameServer.Fail(400, "YUBAO/YUBAO_BALANCE", "余额宝余额不足");
                    }
                    y.entries.add(new Entry(today(), -money));
                    user.balance = cents(user.balance + money);
                }
            }
        }
        return in ? "转入成功" : "转出成功";
    }

    private Yubao yubaoOf(String account) {
        return yubao.computeIfAbsent(account, a -> new Yubao(today() - 1));
    }

    /** Pays the interest of every day not worked out yet whose pay time has come. */
    private Yubao settle(State.User user) {
        Yubao y = yubaoOf(user.account);
        LocalDateTime now = LocalDateTime.now();
        for (long d = y.settledThrough + 1; ; d++) {
            LocalDateTime payTime = LocalDate.ofEpochDay(d + 1).atTime(PAY_HOUR, 0);
            if (payTime.isAfter(now)) {
                break;
            }
            // what stayed the whole day: money moved in that day has not
            double held = Math.min(balanceThrough(y, d - 1), balanceThrough(y, d));
            double rate = BASE_RATE + (betsOn(user.account, d) >= ACTIVE_DML ? ACTIVE_RATE : 0);
            double money = Math.floor(held * rate / 100 * 100 + 1e-6) / 100;
            if (money >= 0.01) {
                y.interest.add(new Interest(ids.incrementAndGet(), d, held, rate, money,
                        Date.from(payTime.atZone(ZoneId.systemDefault()).toInstant())));
                y.entries.add(new Entry(d + 1, money));
            }
            y.settledThrough = d;
        }
        return y;
    }

    /** The money in 余额宝 at the end of a day. */
    private static double balanceThrough(Yubao y, long day) {
        double sum = 0;
        for (Entry e : y.entries) {
            if (e.day <= day) {
                sum += e.money;
            }
        }
        return cents(sum);
    }

    /** The user's lottery bets of a day. */
    private double betsOn(String account, long day) {
        LotteryRoutes l = LotteryRoutes.of(server);
        double sum = 0;
        if (l == null) {
            return sum;
        }
        for (LotteryRoutes.Bet b : l.bets()) {
            if (b.account.equals(account)
                    && b.addTime.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay() == day) {
                sum += b.totalMoney;
            }
        }
        return sum;
    }

    private boolean open() {
        return "1".equals(String.valueOf(server.state.systemConfig.get("yubao_is_open")));
    }

    // ------------------------------------------------------------------ loans

    private Object loan(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        double money = amount(call.param("money"));
        double credit = creditOf(growthLevel(server, user.account));
        if (credit <= 0) {
            throw new GameServer.Fail(400, "LOAN/NO_CREDIT", "您当前的等级还没有借款额度");
        }
        synchronized (this) {
            double available = cents(credit - owing(user));
            if (money > available) {
                throw new GameServer.Fail(400, "LOAN/OVER_CREDIT", "借款金额超出可借额度");
            }
            loans.add(new Loan((int) ids.incrementAndGet(), user, credit, cents(available - money), money, now()));
            synchronized (user) {
                user.balance = cents(user.balance + money);
            }
        }
        return "借款成功";
    }

    private Object repay(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        double money = amount(call.param("money"));
        synchronized (this) {
            if (money > owing(user)) {
                throw new GameServer.Fail(400, "LOAN/OVER_REPAY", "还款金额超出");
            }
            synchronized (user) {
                if (money > user.balance) {
                    throw new GameServer.Fail(400, "LOAN/BALANCE", "余额不足");
                }
                user.balance = cents(user.balance - money);
            }
            double left = money;
            for (Loan l : loans) {
                if (l.user != user || l.status != 1 || left <= 0) {
                    continue;
                }
                double part = Math.min(l.owing(), left);
                l.repayMoney = cents(l.repayMoney + part);
                left = cents(left - part);
                if (l.owing() <= 0) {
                    l.status = 2;
                    l.repayTime = now();
                }
            }
        }
        return "还款成功";
    }

    /** entity.PageData of main.bean.LoanRecordBean: the user's loans, newest first. */
    private synchronized Map<String, Object> loanList(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = loans.size() - 1; i >= 0; i--) {
            Loan l = loans.get(i);
            if (l.user != user) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", l.id);
            m.put("userId", user.id);
            m.put("userAccount", user.account);
            m.put("fullName", user.fullName);
            m.put("userPaths", "/" + user.account + "/");
            m.put("userLevel", growthLevel(server, user.account));
            m.put("creditMoney", l.creditMoney);
            m.put("creditValidMoney", l.creditValidMoney);
            m.put("loanMoney", l.loanMoney);
            m.put("repayMoney", l.repayMoney);
            m.put("addTime", l.addTime);
            m.put("payTime", l.addTime);
            m.put("repayTime", l.repayTime);
            m.put("status", l.status);
            all.add(m);
        }
        int rows = (int) Math.max(1, call.number("rows", 20));
        int page = (int) Math.max(1, call.number("page", 1));
        int from = Math.min(all.size(), (page - 1) * rows);
        int to = Math.min(all.size(), from + rows);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", new ArrayList<>(all.subList(from, to)));
        out.put("totalCount", all.size());
        out.put("otherData", null);
        return out;
    }

    /** The user's growth, as RecordRoutes lists it. */
    static int growth(GameServer s, String account) {
        RecordRoutes r = RecordRoutes.of(s);
        return r == null ? 0 : r.growth(account);
    }

    /** The user's growth level (RecordRoutes' levels). */
    static int growthLevel(GameServer s, String account) {
        return RecordRoutes.level(growth(s, account));
    }

    static double creditOf(int level) {
        return (level - 1) * CREDIT_A_LEVEL;
    }

    // ------------------------------------------------------------------ helpers

    /** A positive amount of at most two decimals. */
    private static double amount(String text) throws GameServer.Fail {
        if (text == null || text.trim().isEmpty()) {
            throw new GameServer.Fail(400, "MONEY/EMPTY", "请输入金额");
        }
        double money;
        try {
            money = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new GameServer.Fail(400, "MONEY/FORMAT", "请输入正确的金额");
        }
        if (!(money > 0) || Math.abs(cents(money) - money) > 1e-9) {
            throw new GameServer.Fail(400, "MONEY/FORMAT", "请输入正确的金额");
        }
        return money;
    }

    private static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static long today() {
        return LocalDate.now().toEpochDay();
    }

    private static String date(long day) {
        return LocalDate.ofEpochDay(day).toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
