/*
 * Part of the game server's stand-in (see GameServer): the money endpoints of service/Api.java and
 * service/UserBankApi.java. It keeps, for each server, the receiving accounts and pay channels with
 * their recharge settings, the recharge orders, the withdrawal rules and withdrawals, the users'
 * bank cards and digital wallets, the money records (bills), the live games' wallets and the
 * recharge cards.
 *
 * Money moves only here and in State.User.balance: a transfer recharge is recorded as an order that
 * the finance staff settle later (settle), an online payment is paid on the stand-in's own pay page
 * (/api/recharge/pay, the address the pay URL points at), a recharge card pays at once, a
 * withdrawal lowers the balance when it is asked for, and credit conversion moves money between the
 * balance (the center wallet, code "self") and the live games' wallets. Each movement of the
 * balance is written as a bill with the balance before it, as entity.UserBill reads it.
 *
 * Answers the app reads as a String go out as plain text (RetrofitFactory hands String answers over
 * as the raw body). Refusals are GameServer.Fail, whose message the app shows.
 */
package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class MoneyRoutes {

    private static final Map<State, Money> STATES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Bill types (entity.TransListBean), as /api/reportMag/getTransList lists them. */
    static final int BILL_ONLINE_PAY = 2;
    static final int BILL_WITHDRAW = 6;
    static final int BILL_MANUAL_IN = 18;
    static final int BILL_OTHER_RECHARGE = 25;
    static final int BILL_CREDIT_IN = 33;
    static final int BILL_CREDIT_OUT = 34;

    private static final Object[][] TRANS_TYPES = {
            {2, "线上支付"}, {3, "彩票下注"}, {4, "彩票派彩"}, {6, "用户提款"}, {7, "撤单返款"}, {8, "提款失败"},
            {10, "退佣(分红)"}, {11, "后台转入"}, {12, "后台转出"}, {16, "注册送彩"}, {17, "代理返点"},
            {18, "人工存入"}, {19, "给予返水"}, {20, "活动优惠"}, {21, "追号返款"}, {22, "系统奖励"},
            {25, "其他充值"}, {28, "人工提出"}, {33, "额度转入"}, {34, "额度转出"}};

    // ==================================================================== state

    /** A receiving account (mode 1) or a third-party pay channel (mode 2) with its recharge settings. */
    public static class PayEntry {
        public final long id;
        public final int mode;
        public final String name;
        public final String payType;
        public final Map<String, Object> json = new LinkedHashMap<>();
        /** The recharge config (entity.pay.RechargeConfig) of this entry. */
        public final Map<String, Object> config = new LinkedHashMap<>();
        /** For a channel: 0 an HTML page, 1 a QR code, 2 an HTML page (TpPayChannelVO.viewType). */
        public int viewType;

        PayEntry(long id, int mode, String name, String payType) {
            this.id = id;
            this.mode = mode;
            this.name = name;
            this.payType = payType;
        }

        double min() {
            return Math.max(number(json.get("minAmountPerOrder")), number(config.get("minAmount")));
        }

        double max() {
            double own = number(json.get("maxAmountPerOrder"));
            double conf = number(config.get("maxAmount"));
            return own <= 0 ? conf : Math.min(own, conf);
        }
    }

    /** A recharge order (entity.RechargeOrder): status 1 pending, 3 deposited, 4 cancelled. */
    public static class Order {
        public final String orderNo;
        public final String account;
        public final double amount;
        public final int mode;
        public final String payTypeName;
        public final String addTime;
        public volatile int status = 1;
        public volatile String auditTime;
        String remarks;
        String rechargePerson;

        Order(String orderNo, String account, double amount, int mode, String payTypeName) {
            this.orderNo = orderNo;
            this.account = account;
            this.amount = amount;
            this.mode = mode;
            this.payTypeName = payTypeName;
            this.addTime = now();
        }
    }

    /** A withdrawal (UserWithDrawData.DrawItem): cashStatus 1 waiting, 3 paid out, 4 cancelled. */
    public static class Withdrawal {
        final long id;
        final String orderNo;
        final State.User user;
        final double cashMoney;
        final double counterFee;
        final String addTime = now();
        final UserBankRow bank;
        final String userMemo;
        volatile int cashStatus = 1;

        Withdrawal(long id, String orderNo, State.User user, double cashMoney, double counterFee, UserBankRow bank, String userMemo) {
            this.id = id;
            this.orderNo = orderNo;
            this.user = user;
            this.cashMoney = cashMoney;
            this.counterFee = counterFee;
            this.bank = bank;
            this.userMemo = userMemo;
        }
    }

    /** A withdrawal account of a user (entity.UserBank): a bank card "B" or a digital wallet "V". */
    public static class UserBankRow {
        final long id;
        final String account;
        final String type;
        volatile String subType;
        volatile String bankName;
        volatile String cardNo;
        volatile String subAddress;
        volatile boolean isDefault;

        UserBankRow(long id, String account, String type) {
            this.id = id;
            this.account = account;
            this.type = type;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("type", type);
            m.put("withdrawType", type);
            m.put("subType", subType);
            m.put("bankName", bankName);
            m.put("cardNo", cardNo);
            m.put("subAddress", subAddress);
            m.put("isDefault", isDefault ? "Y" : "N");
            return m;
        }
    }

    /** A money record (entity.UserBill); balance is the balance before the movement. */
    static class Bill {
        final String account;
        final double money;
        final double balance;
        final int tranType;
        final String content;
        final String addTime = now();

        Bill(String account, double money, double balance, int tranType, String content) {
            this.account = account;
            this.money = money;
            this.balance = balance;
            this.tranType = tranType;
            this.content = content;
        }
    }

    /** A live game platform with a wallet per user; isFix 0 means under maintenance. */
    public static class LiveGame {
        public final String code;
        public final String name;
        public volatile int isFix;

        LiveGame(String code, String name, int isFix) {
            this.code = code;
            this.name = name;
            this.isFix = isFix;
        }
    }

    /** The money state of one server. Tests may change the settings. */
    public static class Money {
        final AtomicLong ids = new AtomicLong(100);
        public final List<Map<String, Object>> payTypes = new CopyOnWriteArrayList<>();
        public final List<PayEntry> entries = new CopyOnWriteArrayList<>();
        public final List<Order> orders = new CopyOnWriteArrayList<>();
        /** 1 asks for a bound withdrawal account before a recharge (RechargeConfig.isBindingBank). */
        public volatile int isBindingBank = 0;
        /** /data/json/limit/userWithdrawLimit.json, the withdrawal rules (entity.UserWithdrawLimit). */
        public final Map<String, Object> withdrawLimit = new LinkedHashMap<>();
        public final List<Withdrawal> withdrawals = new CopyOnWriteArrayList<>();
        public final List<UserBankRow> banks = new CopyOnWriteArrayList<>();
        /** The rate of each virtual currency to the site's money. */
        public final Map<String, Double> rates = new ConcurrentHashMap<>();
        final List<Bill> bills = new CopyOnWriteArrayList<>();
        public final List<LiveGame> liveGames = new CopyOnWriteArrayList<>();
        /** The live wallets' balances: account, then game code. */
        final Map<String, Map<String, Double>> wallets = new ConcurrentHashMap<>();
        /** The free-transfer mode of each account (UserInfo.transferStatus); 1 when not set. */
        final Map<String, Integer> transferStatus = new ConcurrentHashMap<>();
        /** The picture code issued to each logged-in account (/v/vUserCode). */
        final Map<String, String> userCodes = new ConcurrentHashMap<>();
        /** Unused recharge cards: card number, then password and amount. */
        public final Map<String, Object[]> cards = new ConcurrentHashMap<>();
        /** Used recharge cards, the same way. */
        final Map<String, Object[]> usedCards = new ConcurrentHashMap<>();

        PayEntry entry(int mode, long id) {
            for (PayEntry e : entries) {
                if (e.mode == mode && e.id == id) return e;
            }
            return null;
        }

        LiveGame game(String code) {
            for (LiveGame g : liveGames) {
                if (g.code.equals(code)) return g;
            }
            return null;
        }

        Map<String, Double> wallets(String account) {
            return this.wallets.computeIfAbsent(account, k -> new ConcurrentHashMap<>());
        }

        List<UserBankRow> banks(String account, String type) {
            List<UserBankRow> out = new ArrayList<>();
            for (UserBankRow b : banks) {
                if (b.account.equals(account) && (type == null || b.type.equals(type))) out.add(b);
            }
            return out;
        }

        String orderNo(String prefix) {
            return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ids.incrementAndGet();
        }
    }

    /** The money state of a server's State. */
    public static Money of(State st) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(st, MoneyRoutes::setUp);
        }
    }

    /** The default withdrawal account of a type ("B" or "V") of a user, as entity.UserBank, or null. */
    public static Map<String, Object> defaultAccount(State st, State.User user, String type) {
        List<UserBankRow> list = of(st).banks(user.account, type);
        for (UserBankRow b : list) {
            if (b.isDefault) return b.json();
        }
        return list.isEmpty() ? null : list.get(0).json();
    }

    /** The free-transfer mode of a user (UserInfo.transferStatus): 1 on, 0 off. */
    public static int transferStatus(State st, State.User user) {
        return of(st).transferStatus.getOrDefault(user.account, 1);
    }

    /**
     * Settles a pending transfer order as the finance staff would: deposited (the balance rises by
     * its amount) or cancelled.
     */
    public static void settle(State st, String orderNo, boolean deposit) {
        Money m = of(st);
        for (Order o : m.orders) {
            if (o.orderNo.equals(orderNo) && o.status == 1) {
                State.User user = st.users.get(o.account);
                if (deposit && user != null) {
                    credit(m, user, o.amount, BILL_MANUAL_IN, "充值入款 " + o.orderNo);
                }
                o.status = deposit ? 3 : 4;
                o.auditTime = now();
            }
        }
    }

    private static Money setUp(State st) {
        Money m = new Money();
        m.payTypes.add(payType(1, "银行卡转账", "bank", 1, 1));
        m.payTypes.add(payType(2, "支付宝", "alipay", 0, 2));
        m.payTypes.add(payType(3, "微信支付", "wxpay", 0, 3));
        m.payTypes.add(payType(4, "USDT", "usdtpay", 2, 4));

        PayEntry bank = account(m, 1, "工商银行转账", "bank", 1, 1, 100, 50000);
        bank.json.put("account", "6222020200001234567");
        bank.json.put("bankName", "中国工商银行");
        bank.json.put("owner", "张三");
        bank.json.put("bankAddress", "北京市朝阳区支行");
        bank.json.put("remarks", "转账时请在附言中填写会员账号");
        bank.config.put("rechargeTip", "提交成功，财务核实到账后将为您加入额度");

        PayEntry alipay = account(m, 2, "支付宝扫码转账", "alipay", 0, 2, 10, 5000);
        alipay.json.put("account", "pay@example.com");
        alipay.json.put("owner", "李四");
        // Fixed amounts: the part after '@' lists them.
        alipay.json.put("riskControlType", 2);
        alipay.json.put("riskControlValue", "alipay@100|200|500|1000");
        alipay.config.put("scanRemark", "请使用支付宝扫码转账，转账金额须与订单金额一致");

        PayEntry usdt = account(m, 3, "USDT-TRC20", "usdtpay", 2, 3, 100, 100000);
        usdt.json.put("account", "USDT-TRC20");
        usdt.json.put("owner", "Binance");
        usdt.json.put("bankAddress", "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE");
        usdt.json.put("currencyType", "USDT-TRC20");

        channel(m, 101, "支付宝在线支付", "alipay", 1, 1, 50, 3000).config.put("scanRemark", "请使用支付宝扫一扫完成支付");
        channel(m, 102, "微信在线支付", "wxpay", 0, 2, 10, 5000);
        channel(m, 103, "网银在线支付", "bank", 2, 3, 100, 50000);

        for (Map<String, Object> t : m.payTypes) {
            int accounts = 0;
            int channels = 0;
            for (PayEntry e : m.entries) {
                if (e.payType.equals(t.get("code"))) {
                    if (e.mode == 1) accounts++;
                    else channels++;
                }
            }
            t.put("availableAccount", accounts);
            t.put("availableChannel", channels);
        }

        Map<String, Object> w = m.withdrawLimit;
        w.put("singleMaxLimit", 50000);
        w.put("singleMinLimit", 100);
        w.put("dayMaxLimit", 0);
        w.put("dayMaxCount", 3);
        w.put("counterFee", 2);
        w.put("counterFeeMode", 0);
        w.put("relaxQuota", 0);
        w.put("civilMoneyFlag", 0);
        w.put("civilMoneyRadio", 0);
        w.put("timeInterval", 0);
        w.put("vCode", 0);
        w.put("upUntreated", 1);
        w.put("withDrawNotice", "");
        w.put("bankAddressLimit", 0);
        w.put("dayMaxCountLimit", 0);
        w.put("allowDml", 0);
        w.put("userMemo", 1);
        w.put("suffixRealName", "");

        m.rates.put("USDT-TRC20", 7.1);
        m.rates.put("USDT-ERC20", 7.12);

        m.liveGames.add(new LiveGame("ag", "AG视讯", 1));
        m.liveGames.add(new LiveGame("bbin", "BBIN", 1));
        m.liveGames.add(new LiveGame("ky", "开元棋牌", 1));
        m.liveGames.add(new LiveGame("mg", "MG电子", 0));
        // Every other platform of the game centre's catalogue has its wallet too.
        GameCenterRoutes.of(st).platforms.forEach((code, name) -> {
            if (m.game(code) == null) m.liveGames.add(new LiveGame(code, name, 1));
        });

        m.cards.put("CARD0001", new Object[]{"123456", 100.0});
        m.cards.put("CARD0002", new Object[]{"654321", 500.0});
        return m;
    }

    private static Map<String, Object> payType(long id, String name, String code, int bankFlag, int sort) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", id);
        t.put("name", name);
        t.put("code", code);
        t.put("bankFlag", bankFlag);
        t.put("sort", sort);
        t.put("status", 1);
        t.put("transferEnabled", 1);
        t.put("onlinePayEnabled", 1);
        return t;
    }

    private static PayEntry account(Money m, long id, String name, String payType, int bankFlag, int sort, double min, double max) {
        PayEntry e = entry(m, id, 1, name, payType, sort, min, max);
        e.json.put("bankFlag", bankFlag);
        return e;
    }

    private static PayEntry channel(Money m, long id, String name, String payType, int viewType, int sort, double min, double max) {
        PayEntry e = entry(m, id, 2, name, payType, sort, min, max);
        e.viewType = viewType;
        e.json.put("tpPayType", payType);
        e.json.put("tpPayTypeName", name);
        e.json.put("tpInterfaceId", id);
        e.json.put("tpMerchantName", "stand-in pay");
        e.json.put("merchantId", id);
        e.json.put("status", 1);
        e.json.put("viewType", viewType);
        return e;
    }

    private static PayEntry entry(Money m, long id, int mode, String name, String payType, int sort, double min, double max) {
        PayEntry e = new PayEntry(id, mode, name, payType);
        e.json.put("id", id);
        e.json.put("name", name);
        e.json.put("payType", payType);
        e.json.put("sort", sort);
        e.json.put("maxAmountPerOrder", max);
        e.json.put("minAmountPerOrder", min);
        e.json.put("riskControlType", 0);
        e.json.put("riskControlValue", "");
        e.config.put("maxAmount", Math.max(max, 20000));
        e.config.put("minAmount", Math.min(min, 50));
        e.config.put("isBindingBank", 0);
        e.config.put("validateCodeEnabled", 0);
        e.config.put("rechargeTip", "");
        e.config.put("rechargeInputTip", "单笔充值" + plain(min) + "-" + plain(max) + "元");
        e.config.put("scanRemark", "");
        e.config.put("rechargeRemarkColor", "#EC3C3C");
        m.entries.add(e);
        return e;
    }

    // ==================================================================== routes

    static void register(GameServer s) {
        State st = s.state;
        Money m = of(st);

        // ---------------------------------------------------------------- recharge
        s.route("/api/recharge/getPayTypes", call -> {
            call.user();
            return m.payTypes;
        });
        s.route("/api/recharge/getPayAccounts", call -> entries(m, 1, call.param("payType")));
        s.route("/api/recharge/getTpPayChannels", call -> entries(m, 2, call.param("payType")));
        s.route("/api/recharge/getRechargeConfig", call -> {
            PayEntry e = m.entry((int) call.number("mode", 0), (long) call.number("channelId", -1));
            if (e == null) throw new GameServer.Fail(400, "PAY/NOT_EXIST", "该支付方式不存在");
            Map<String, Object> config = new LinkedHashMap<>(e.config);
            config.put("isBindingBank", m.isBindingBank);
            return config;
        });
        s.route("/api/recharge/transfer", call -> {
            State.User user = call.user();
            PayEntry e = m.entry(1, (long) call.number("payAccountId", -1));
            if (e == null) throw new GameServer.Fail(400, "PAY/NOT_EXIST", "该收款账户不存在");
            double amount = checkAmount(e, call.param("amount"));
            checkRechargeCode(m, e, user, call.param("yzmNum"));
            if ("usdtpay".equals(e.payType)) {
                if (call.number("currencyRate", 0) <= 0 || call.number("currencyCount", 0) <= 0) {
                    throw new GameServer.Fail(400, "PAY/CURRENCY", "请输入数字币数量");
                }
                call.require("currencyTranceId", "交易哈希");
            }
            Order o = new Order(m.orderNo("T"), user.account, amount, 1, e.name);
            o.rechargePerson = call.param("rechargePerson");
            o.remarks = call.param("remark");
            if (call.param("currencyTranceId") != null) {
                o.remarks = (o.remarks == null ? "" : o.remarks + " ") + "交易哈希:" + call.param("currencyTranceId")
                        + " 数量:" + call.param("currencyCount");
            }
            m.orders.add(o);
            return "提交成功，订单号" + o.orderNo;
        });
        s.route("/api/recharge/onlinePay", call -> {
            State.User user = call.user();
            PayEntry e = m.entry(2, (long) call.number("payChannelId", -1));
            if (e == null) throw new GameServer.Fail(400, "PAY/NOT_EXIST", "该支付通道不存在");
            double amount = checkAmount(e, call.param("amount"));
            checkRechargeCode(m, e, user, call.param("yzmNum"));
            Order o = new Order(m.orderNo("P"), user.account, amount, 2, e.name);
            m.orders.add(o);
            String payUrl = call.server.url() + "/api/recharge/pay?orderNo=" + o.orderNo;
            if (e.viewType == 1) {
                return call.server.url() + "/api/qrcode?content=" + encode(payUrl);
            }
            return "<html><head><meta charset=\"utf-8\"><meta http-equiv=\"refresh\" content=\"0;url=" + payUrl + "\"></head>"
                    + "<body><a href=\"" + payUrl + "\">支付 " + plain(amount) + " 元</a></body></html>";
        });
        // The stand-in's pay page: paying an order deposits it.
        s.route("/api/recharge/pay", call -> {
            String orderNo = call.require("orderNo", "订单号");
            for (Order o : m.orders) {
                if (o.orderNo.equals(orderNo) && o.mode == 2) {
                    synchronized (o) {
                        State.User user = st.users.get(o.account);
                        if (o.status == 1 && user != null) {
                            credit(m, user, o.amount, BILL_ONLINE_PAY, "在线支付 " + o.orderNo);
                            o.status = 3;
                            o.auditTime = now();
                        }
                    }
                    call.replyHeader("Content-Type", "text/html;charset=UTF-8");
                    return ("<html><head><meta charset=\"utf-8\"></head><body><h3>支付成功</h3><p>订单 " + o.orderNo
                            + " 已支付 " + plain(o.amount) + " 元</p></body></html>").getBytes(StandardCharsets.UTF_8);
                }
            }
            throw new GameServer.Fail(404, "PAY/ORDER_NOT_EXIST", "订单不存在");
        });
        s.route("/api/recharge/personalRechargeOrder", call -> {
            State.User user = call.user();
            String status = call.param("status");
            String mode = call.param("mode");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order o : m.orders) {
                if (!o.account.equals(user.account) || !inDays(o.addTime, call.param("dateFrom"), call.param("dateTo"))) continue;
                if (status != null && !status.isEmpty() && !status.equals(String.valueOf(o.status))) continue;
                if (mode != null && !mode.isEmpty() && !mode.equals(String.valueOf(o.mode))) continue;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("orderNo", o.orderNo);
                r.put("amount", o.amount);
                r.put("discountAmount", 0.0);
                r.put("totalAmount", o.amount);
                r.put("status", o.status);
                r.put("mode", o.mode);
                r.put("discountType", null);
                r.put("payTypeName", o.payTypeName);
                r.put("addTime", o.addTime);
                r.put("auditTime", o.auditTime);
                r.put("remarks", o.remarks);
                rows.add(0, r);
            }
            return page(rows, call, null);
        });
        s.route("/api/recharge/queryDiscountTypeList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(named(1, "首充优惠"));
            list.add(named(2, "充值优惠"));
            return list;
        });
        s.route("/views/web_more_rechange.json", call -> {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("id", 1);
            card.put("name", "充值卡");
            card.put("payType", "card");
            card.put("sort", 99);
            card.put("rechangeLink", "/page/cmsPublicFile/rechargeableCard.html");
            card.put("rechangeImage", "/data/image/rechargeable-card.png");
            card.put("rechangeIsAndroid", true);
            return Collections.singletonList(card);
        });
        s.route("/views/rechargeableCard.json", call -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("logo", "");
            info.put("subLogo", "");
            info.put("instruction", "<p>输入充值卡卡号和密码，即可为账户充值卡面金额。</p>");
            info.put("yhhd", "<p>暂无优惠活动</p>");
            info.put("rechargeableCardBQ", "");
            return info;
        });
        s.route("/api/recharge/rechargeCardPay", call -> {
            State.User user = call.user();
            String cardNo = call.require("cardAccount", "充值卡卡号");
            String sign = call.require("cardPassword", "充值卡密码");
            Object[] used = m.usedCards.get(cardNo);
            if (used != null && md5(cardNo + "@" + used[0]).equals(sign)) {
                throw new GameServer.Fail(400, "PAY/CARD_USED", "该充值卡已使用");
            }
            Object[] card = m.cards.get(cardNo);
            if (card == null || !md5(cardNo + "@" + card[0]).equals(sign)) {
                throw new GameServer.Fail(400, "PAY/CARD_ERROR", "充值卡卡号或密码错误");
            }
            if (m.cards.remove(cardNo) == null) {
                throw new GameServer.Fail(400, "PAY/CARD_USED", "该充值卡已使用");
            }
            m.usedCards.put(cardNo, card);
            double amount = (Double) card[1];
            Order o = new Order(m.orderNo("C"), user.account, amount, 3, "充值卡");
            credit(m, user, amount, BILL_OTHER_RECHARGE, "充值卡 " + cardNo);
            o.status = 3;
            o.auditTime = now();
            m.orders.add(o);
            return "充值成功，到账" + plain(amount) + "元";
        });

        // ---------------------------------------------------------------- picture codes and QR codes
        s.route("/v/vUserCode", call -> {
            State.User user = call.user();
            String code = digits(4);
            m.userCodes.put(user.account, code);
            st.captcha = code;
            call.replyHeader("Content-Type", "image/png");
            return AccountRoutes.png(code);
        });
        s.route("/api/qrcode", call -> {
            call.replyHeader("Content-Type", "image/png");
            return qrPicture(call.require("content", "内容"));
        });

        // ---------------------------------------------------------------- withdrawal
        s.route("/data/json/limit/userWithdrawLimit.json", call -> m.withdrawLimit);
        s.route("/api/userWithdraw/validWithdraw/queryAll", call -> validWithdraw(s, m, call.user()));
        s.route("/api/userWithdraw/queryOutMoneyIndex", call -> {
            State.User user = call.user();
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("count", todayWithdrawals(m, user).size());
            double sum = 0;
            for (Withdrawal w : todayWithdrawals(m, user)) sum += w.cashMoney;
            index.put("sumMoney", cents(sum));
            return index;
        });
        s.route("/api/userWithdraw/save", call -> withdraw(m, call));
        s.route("/api/userWithdraw/queryPage", call -> {
            State.User user = call.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Withdrawal w : m.withdrawals) {
                if (w.user != user || !inDays(w.addTime, call.param("beginDatetime"), call.param("endDatetime"))) continue;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", w.id);
                r.put("cashOrderNo", w.orderNo);
                r.put("userId", user.id);
                r.put("userAccount", user.account);
                r.put("cashMoney", plain(w.cashMoney));
                r.put("cashMode", 1);
                r.put("cashStatus", w.cashStatus);
                r.put("approveMoney", plain(cents(w.cashMoney - w.counterFee)));
                r.put("counterFee", plain(w.counterFee));
                r.put("addTime", w.addTime);
                r.put("operatorTime", null);
                r.put("bankName", w.bank == null ? null : w.bank.bankName);
                r.put("bankCard", w.bank == null ? null : w.bank.cardNo);
                r.put("bankAddress", w.bank == null ? null : w.bank.subAddress);
                r.put("userMemo", w.userMemo);
                rows.add(0, r);
            }
            Map<String, Object> page = page(rows, call, null);
            page.put("otherData", null);
            return page;
        });

        // ---------------------------------------------------------------- bank cards and digital wallets
        s.route("/data/json/config.json", call -> bankConfig());
        s.route("/api/userBank/list", call -> {
            State.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (UserBankRow b : m.banks(user.account, call.require("type", "类型"))) list.add(b.json());
            return list;
        });
        s.route("/api/userBank/add", call -> {
            State.User user = call.user();
            String type = call.require("type", "类型");
            addBank(st, m, user, type, call.param("subType"), call.param("bankName"), call.param("cardNo"),
                    call.param("subAddress"), call.param("fullName"));
            return "添加成功";
        });
        s.route("/api/userBank/edit", call -> {
            State.User user = call.user();
            UserBankRow b = ownBank(m, user, call.param("id"));
            checkModifiable(st, b.type);
            checkFundPassword(user, call.param("withdrawalPassword"));
            fillBank(m, b, call.param("subType"), call.param("bankName"), call.param("cardNo"), call.param("subAddress"));
            return "修改成功";
        });
        s.route("/api/userBank/delete", call -> {
            State.User user = call.user();
            UserBankRow b = ownBank(m, user, call.param("id"));
            checkModifiable(st, b.type);
            checkFundPassword(user, call.param("withdrawalPassword"));
            removeBank(m, b);
            return "删除成功";
        });
        s.route("/api/userBank/setDefault", call -> {
            State.User user = call.user();
            UserBankRow b = ownBank(m, user, call.param("id"));
            for (UserBankRow other : m.banks(user.account, b.type)) other.isDefault = other == b;
            return "设置成功";
        });
        s.route("/api/userBank/rate", call -> {
            Double rate = m.rates.get(call.require("currency", "币种"));
            if (rate == null) throw new GameServer.Fail(400, "BANK/CURRENCY", "暂不支持该币种");
            return rate;
        });
        // The single-card calls of the older screens work on the default bank card.
        s.route("/api/user/addBankCard", call -> {
            State.User user = call.user();
            addBank(st, m, user, "B", "BANK", call.param("bankName"), call.param("cardNo"), call.param("subAddress"), call.param("fullName"));
            return "添加成功";
        });
        s.route("/api/user/bindUserBank", call -> {
            State.User user = call.user();
            addBank(st, m, user, "B", "BANK", call.param("bankName"), call.param("cardNo"), call.param("subAddress"), null);
            return "绑定成功";
        });
        s.route("/api/user/modifyBankCard", call -> {
            State.User user = call.user();
            UserBankRow b = defaultBank(m, user);
            checkModifiable(st, "B");
            checkFundPassword(user, call.param("cashPassword"));
            fillBank(m, b, "BANK", call.param("bankName"), call.param("cardNo"), call.param("subAddress"));
            return "修改成功";
        });
        s.route("/api/user/releaseBindBankCard", call -> {
            State.User user = call.user();
            UserBankRow b = defaultBank(m, user);
            checkFundPassword(user, call.param("cashPassword"));
            removeBank(m, b);
            return "解绑成功";
        });

        // ---------------------------------------------------------------- money records
        s.route("/api/reportMag/getTransList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] t : TRANS_TYPES) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("type", t[0]);
                bean.put("desc", t[1]);
                list.add(bean);
            }
            return list;
        });
        s.route("/api/reportMag/queryPageBill", call -> {
            State.User user = call.user();
            String account = call.param("account");
            String tranType = call.param("tranType");
            List<Map<String, Object>> rows = new ArrayList<>();
            double income = 0;
            double pay = 0;
            // The stand-in keeps no agents' teams: another account's bills are not shown.
            boolean own = account == null || account.isEmpty() || account.equals(user.account);
            for (Bill b : m.bills) {
                if (!own || !b.account.equals(user.account) || !inDays(b.addTime, call.param("beginDate"), call.param("endDate"))) continue;
                if (tranType != null && !tranType.isEmpty() && !tranType.equals(String.valueOf(b.tranType))) continue;
                if (b.money > 0) income += b.money;
                else pay += -b.money;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("account", b.account);
                r.put("money", b.money);
                r.put("balance", b.balance);
                r.put("tranType", b.tranType);
                r.put("gameId", null);
                r.put("content", b.content);
                r.put("addTime", b.addTime);
                rows.add(0, r);
            }
            Map<String, Object> other = new LinkedHashMap<>();
            other.put("incomeSum", plain(cents(income)));
            other.put("paySum", plain(cents(pay)));
            return page(rows, call, other);
        });

        // ---------------------------------------------------------------- credit conversion
        s.route("/api/live/allLiveGames", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (LiveGame g : m.liveGames) {
                Map<String, Object> game = new LinkedHashMap<>();
                game.put("code", g.code);
                game.put("name", g.name);
                game.put("isFix", g.isFix);
                list.add(game);
            }
            return list;
        });
        s.route("/api/live/getBalance", call -> {
            State.User user = call.user();
            String code = call.require("liveCode", "平台");
            if ("self".equals(code)) return plain(cents(user.balance));
            game(m, code);
            return plain(cents(m.wallets(user.account).getOrDefault(code, 0.0)));
        });
        s.route("/api/live/transfer", call -> {
            State.User user = call.user();
            String from = call.require("from", "转出账户");
            String to = call.require("to", "转入账户");
            double amount;
            try {
                amount = cents(Double.parseDouble(call.require("amount", "转换金额")));
            } catch (NumberFormatException e) {
                throw new GameServer.Fail(400, "LIVE/AMOUNT", "请输入正确的金额");
            }
            if (amount <= 0) throw new GameServer.Fail(400, "LIVE/AMOUNT", "请输入正确的金额");
            if (from.equals(to)) throw new GameServer.Fail(400, "LIVE/SAME", "转出和转入账户不能相同");
            moveCredit(m, user, from, to, amount);
            return "转账成功";
        });
        s.route("/api/live/reclaimLiveAmount", call -> {
            State.User user = call.user();
            double total = reclaim(m, user);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("status", total > 0 ? "0" : "1");
            result.put("message", total > 0 ? "回收成功，共回收" + plain(total) + "元" : "没有可回收的额度");
            return new com.google.gson.Gson().toJson(result);
        });
        s.route("/api/live/freeTransfer", call -> {
            State.User user = call.user();
            String code = call.require("liveCode", "平台");
            if ("self".equals(code)) {
                reclaim(m, user);
                return "回收成功";
            }
            if (transferStatus(st, user) == 1) {
                double amount;
                synchronized (user) {
                    amount = cents(user.balance);
                }
                if (amount > 0) moveCredit(m, user, "self", code, amount);
            }
            return "转入成功";
        });
        s.route("/api/user/setUserTransfer", call -> {
            State.User user = call.user();
            int status = (int) call.number("transferStatus", -1);
            if (status != 0 && status != 1) throw new GameServer.Fail(400, "UC/TRANSFER_STATUS", "模式错误");
            m.transferStatus.put(user.account, status);
            return status == 1 ? "已开启免转模式" : "已关闭免转模式";
        });
    }

    // ==================================================================== recharge helpers

    private static List<Map<String, Object>> entries(Money m, int mode, String payType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (PayEntry e : m.entries) {
            if (e.mode == mode && (payType == null || payType.equals(e.payType))) list.add(e.json);
        }
        return list;
    }

    /** The amount of an order, checked against the limits of the entry and its config. */
    private static double checkAmount(PayEntry e, String given) throws GameServer.Fail {
        double amount;
        try {
            amount = cents(Double.parseDouble(given));
        } catch (RuntimeException ex) {
            throw new GameServer.Fail(400, "PAY/AMOUNT", "请输入金额");
        }
        if (amount <= 0) throw new GameServer.Fail(400, "PAY/AMOUNT", "请输入金额");
        if (amount < e.min()) throw new GameServer.Fail(400, "PAY/AMOUNT", "低于最低充值金额" + plain(e.min()));
        if (amount > e.max()) throw new GameServer.Fail(400, "PAY/AMOUNT", "超出最高充值金额" + plain(e.max()));
        return amount;
    }

    private static void checkRechargeCode(Money m, PayEntry e, State.User user, String given) throws GameServer.Fail {
        if (number(e.config.get("validateCodeEnabled")) == 1) {
            checkUserCode(m, user, given);
        }
    }

    /** The picture code issued to the user; it is used up by this check, right or wrong. */
    private static void checkUserCode(Money m, State.User user, String given) throws GameServer.Fail {
        String expected = m.userCodes.remove(user.account);
        if (given == null || given.trim().isEmpty()) {
            throw new GameServer.Fail(400, "UC/VALICODE_ERROR", "请输入验证码");
        }
        if (expected == null || !expected.equals(given.trim())) {
            throw new GameServer.Fail(400, "UC/VALICODE_ERROR", "验证码错误");
        }
    }

    /** Raises the balance and writes the bill. */
    private static void credit(Money m, State.User user, double amount, int tranType, String content) {
        synchronized (user) {
            m.bills.add(new Bill(user.account, amount, cents(user.balance), tranType, content));
            user.balance = cents(user.balance + amount);
        }
    }

    // ==================================================================== withdrawal helpers

    private static List<Withdrawal> todayWithdrawals(Money m, State.User user) {
        String today = now().substring(0, 10);
        List<Withdrawal> list = new ArrayList<>();
        for (Withdrawal w : m.withdrawals) {
            if (w.user == user && w.addTime.startsWith(today) && w.cashStatus != 4) list.add(w);
        }
        return list;
    }

    /**
     * The turnover check: one row for each recharge deposited since the last withdrawal, which
     * asks its amount again in valid bets. Lottery bets placed since count as valid bets, first
     * against the oldest recharge. Nothing is deducted from a withdrawal that falls short.
     */
    private static Map<String, Object> validWithdraw(GameServer s, Money m, State.User user) {
        String since = "";
        for (Withdrawal w : m.withdrawals) {
            if (w.user == user && w.addTime.compareTo(since) > 0) since = w.addTime;
        }
        List<Order> recharges = new ArrayList<>();
        for (Order o : m.orders) {
            if (o.account.equals(user.account) && o.status == 3 && o.auditTime != null && o.auditTime.compareTo(since) > 0) {
                recharges.add(o);
            }
        }
        double bets = 0;
        LotteryRoutes lottery = LotteryRoutes.of(s);
        if (lottery != null && !recharges.isEmpty()) {
            String first = recharges.get(0).auditTime;
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (LotteryRoutes.Bet b : lottery.bets()) {
                if (b.account.equals(user.account) && f.format(b.addTime).compareTo(first) >= 0) bets += b.totalMoney;
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        double required = 0;
        double left = bets;
        for (int i = 0; i < recharges.size(); i++) {
            Order o = recharges.get(i);
            double counted = Math.min(left, o.amount);
            left -= counted;
            required += o.amount - counted;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", i + 1);
            r.put("userId", user.id);
            r.put("userAccount", user.account);
            r.put("beginTime", o.auditTime);
            r.put("endTime", i + 1 < recharges.size() ? recharges.get(i + 1).auditTime : now());
            r.put("rechMoney", o.amount);
            r.put("discountMoney", 0.0);
            r.put("cpDml", cents(counted));
            r.put("sportsDml", 0.0);
            r.put("videoDml", 0.0);
            r.put("discountDml", 0.0);
            r.put("discountDeduct", 0.0);
            r.put("discountAdopt", true);
            r.put("mormDml", o.amount);
            r.put("mormAdopt", counted >= o.amount);
            r.put("mormDeduct", 0.0);
            r.put("relaxQuota", 0.0);
            r.put("allDeduct", 0.0);
            r.put("status", 1);
            rows.add(r);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("limit", m.withdrawLimit);
        result.put("rows", rows);
        result.put("allDmlPass", required <= 0);
        result.put("sumAllDml", cents(bets));
        result.put("sumAllDeduct", 0.0);
        result.put("remainRequiredDml", cents(required));
        return result;
    }

    private static String withdraw(Money m, GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        Map<String, Object> limit = m.withdrawLimit;
        double amount;
        try {
            amount = cents(Double.parseDouble(call.require("cashMoney", "取款金额")));
        } catch (NumberFormatException e) {
            throw new GameServer.Fail(400, "DRAW/AMOUNT", "金额输入错误");
        }
        String password = call.require("cashPassword", "取款密码");
        if (user.fundPassword == null) throw new GameServer.Fail(400, "DRAW/NO_FUND_PASSWORD", "请先设置取款密码");
        if (!user.fundPassword.equals(password)) throw new GameServer.Fail(400, "DRAW/FUND_PASSWORD_ERROR", "取款密码错误");
        double max = number(limit.get("singleMaxLimit"));
        if (amount < number(limit.get("singleMinLimit")) || (max != 0 && amount > max) || amount <= 0) {
            throw new GameServer.Fail(400, "DRAW/AMOUNT", "取款金额范围错误");
        }
        List<Withdrawal> today = todayWithdrawals(m, user);
        double dayMaxCount = number(limit.get("dayMaxCount"));
        if (number(limit.get("dayMaxCountLimit")) == 1 && dayMaxCount != 0 && today.size() >= dayMaxCount) {
            throw new GameServer.Fail(400, "DRAW/COUNT", "今天提现次数已超限，请明日再申请提款！");
        }
        double daySum = 0;
        for (Withdrawal w : today) daySum += w.cashMoney;
        double dayMax = number(limit.get("dayMaxLimit"));
        if (dayMax > 0 && daySum + amount > dayMax) {
            throw new GameServer.Fail(400, "DRAW/DAY_LIMIT", "超出当天提现总额度" + plain(dayMax));
        }
        if (number(limit.get("vCode")) == 1) {
            checkUserCode(m, user, call.param("yzmNum"));
        }
        if (number(limit.get("userMemo")) == 2 && (call.param("userMemo") == null || call.param("userMemo").trim().isEmpty())) {
            throw new GameServer.Fail(400, "DRAW/MEMO", "请填写取款备注");
        }
        String type = call.param("withdrawType");
        if (!"B".equals(type) && !"V".equals(type)) throw new GameServer.Fail(400, "DRAW/TYPE", "暂不支持该提现方式");
        UserBankRow bank = null;
        String bankId = call.param("bankId");
        for (UserBankRow b : m.banks(user.account, type)) {
            if (String.valueOf(b.id).equals(bankId)) bank = b;
        }
        if (bank == null) throw new GameServer.Fail(400, "DRAW/NO_BANK", "B".equals(type) ? "请先绑定银行卡" : "请先绑定数字钱包");
        if ("V".equals(type) && (call.number("currencyRate", 0) <= 0 || call.number("currencyCount", 0) <= 0)) {
            throw new GameServer.Fail(400, "DRAW/CURRENCY", "请输入数字币数量");
        }
        double fee = 0;
        if (dayMaxCount != 0 && today.size() >= dayMaxCount) {
            fee = number(limit.get("counterFeeMode")) == 0 ? number(limit.get("counterFee")) : amount * number(limit.get("counterFee")) / 100;
        }
        synchronized (user) {
            if (amount > user.balance) throw new GameServer.Fail(400, "DRAW/BALANCE", "余额不足");
            m.bills.add(new Bill(user.account, -amount, cents(user.balance), BILL_WITHDRAW, "提款至" + bank.bankName));
            user.balance = cents(user.balance - amount);
        }
        Withdrawal w = new Withdrawal(m.ids.incrementAndGet(), m.orderNo("W"), user, amount, cents(fee), bank, call.param("userMemo"));
        m.withdrawals.add(w);
        return "提交成功";
    }

    // ==================================================================== bank helpers

    private static Map<String, Object> bankConfig() {
        Map<String, Object> config = new LinkedHashMap<>();
        List<Map<String, Object>> banks = new ArrayList<>();
        for (String[] b : new String[][]{{"中国工商银行", "ICBC"}, {"中国建设银行", "CCB"}, {"中国农业银行", "ABC"},
                {"中国银行", "BOC"}, {"招商银行", "CMB"}, {"支付宝", "ALIPAY"}, {"微信支付", "WXPAY"}}) {
            banks.add(configItem(b[0], b[1], b[0]));
        }
        config.put("rech_bank", banks);
        List<Map<String, Object>> virtual = new ArrayList<>();
        virtual.add(configItem("USDT-TRC20", "USDT", "USDT(TRC20)"));
        virtual.add(configItem("USDT-ERC20", "USDT", "USDT(ERC20)"));
        config.put("rech_virtual", virtual);
        return config;
    }

    private static Map<String, Object> configItem(String key, String value, String remark) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("configKey", key);
        item.put("configValue", value);
        item.put("configRemark", remark);
        return item;
    }

    private static void addBank(State st, Money m, State.User user, String type, String subType, String bankName,
                                String cardNo, String subAddress, String fullName) throws GameServer.Fail {
        if (!"B".equals(type) && !"V".equals(type)) throw new GameServer.Fail(400, "BANK/TYPE", "类型错误");
        boolean isBank = "B".equals(type);
        if (!"1".equals(st.systemConfig.get(isBank ? "is_user_bank_add" : "is_user_virtual_add"))) {
            throw new GameServer.Fail(400, "BANK/ADD_CLOSED", "暂不允许新增绑定");
        }
        int max = Integer.parseInt(String.valueOf(st.systemConfig.getOrDefault(
                isBank ? "is_user_bank_bind_count" : "is_user_virtual_bind_count", "1")));
        List<UserBankRow> own = m.banks(user.account, type);
        if (own.size() >= max) throw new GameServer.Fail(400, "BANK/COUNT", "最多只能绑定" + max + (isBank ? "张银行卡" : "个钱包"));
        if (fullName != null && !fullName.trim().isEmpty()) {
            if (user.fullName == null || user.fullName.isEmpty()) {
                user.fullName = fullName.trim();
            } else if (!user.fullName.equals(fullName.trim())) {
                throw new GameServer.Fail(400, "BANK/NAME", "开户姓名须与真实姓名一致");
            }
        }
        UserBankRow b = new UserBankRow(m.ids.incrementAndGet(), user.account, type);
        fillBank(m, b, subType, bankName, cardNo, subAddress);
        b.isDefault = own.isEmpty();
        m.banks.add(b);
    }

    /** Checks and sets an account's fields; a card number is kept without its spaces. */
    private static void fillBank(Money m, UserBankRow b, String subType, String bankName, String cardNo, String subAddress) throws GameServer.Fail {
        if (bankName == null || bankName.trim().isEmpty()) {
            throw new GameServer.Fail(400, "PARAM_EMPTY", "B".equals(b.type) ? "请选择银行名称" : "请选择币种");
        }
        String number = cardNo == null ? "" : cardNo.replace(" ", "").trim();
        if ("B".equals(b.type) && !number.matches("\\d{11,19}")) {
            throw new GameServer.Fail(400, "BANK/CARD_NO", "请正确填写银行卡号，11-19位纯数字");
        }
        if ("V".equals(b.type)) {
            if (number.isEmpty()) throw new GameServer.Fail(400, "BANK/ADDRESS", "请输入钱包地址");
            if (subType == null || !m.rates.containsKey(subType)) throw new GameServer.Fail(400, "BANK/CURRENCY", "暂不支持该币种");
        }
        for (UserBankRow other : m.banks) {
            if (other != b && other.type.equals(b.type) && number.equals(other.cardNo)) {
                throw new GameServer.Fail(400, "BANK/EXIST", "B".equals(b.type) ? "该银行卡已被绑定" : "该钱包地址已被绑定");
            }
        }
        b.subType = subType;
        b.bankName = bankName.trim();
        b.cardNo = number;
        b.subAddress = subAddress == null ? null : subAddress.trim();
    }

    private static UserBankRow ownBank(Money m, State.User user, String id) throws GameServer.Fail {
        for (UserBankRow b : m.banks(user.account, null)) {
            if (String.valueOf(b.id).equals(id)) return b;
        }
        throw new GameServer.Fail(400, "BANK/NOT_EXIST", "该账户不存在");
    }

    private static UserBankRow defaultBank(Money m, State.User user) throws GameServer.Fail {
        List<UserBankRow> list = m.banks(user.account, "B");
        for (UserBankRow b : list) {
            if (b.isDefault) return b;
        }
        if (list.isEmpty()) throw new GameServer.Fail(400, "BANK/NOT_EXIST", "请先绑定银行卡");
        return list.get(0);
    }

    private static void removeBank(Money m, UserBankRow b) {
        m.banks.remove(b);
        List<UserBankRow> rest = m.banks(b.account, b.type);
        if (b.isDefault && !rest.isEmpty()) rest.get(0).isDefault = true;
    }

    private static void checkModifiable(State st, String type) throws GameServer.Fail {
        if (!"1".equals(st.systemConfig.get("B".equals(type) ? "is_user_bank_modifiable" : "is_user_virtual_modifiable"))) {
            throw new GameServer.Fail(400, "BANK/NOT_MODIFIABLE", "暂不允许修改");
        }
    }

    private static void checkFundPassword(State.User user, String given) throws GameServer.Fail {
        if (given == null || given.isEmpty()) throw new GameServer.Fail(400, "PARAM_EMPTY", "请输入取款密码");
        if (user.fundPassword == null) throw new GameServer.Fail(400, "UC/NO_FUND_PASSWORD", "请先设置取款密码");
        if (!user.fundPassword.equals(given)) throw new GameServer.Fail(400, "UC/FUND_PASSWORD_ERROR", "取款密码错误");
    }

    // ==================================================================== live wallet helpers

    private static LiveGame game(Money m, String code) throws GameServer.Fail {
        LiveGame g = m.game(code);
        if (g == null) throw new GameServer.Fail(400, "LIVE/NOT_EXIST", "该平台不存在");
        return g;
    }

    /** Moves credit between the center wallet ("self") and the games' wallets. */
    private static void moveCredit(Money m, State.User user, String from, String to, double amount) throws GameServer.Fail {
        moveCredit(m, user, from, to, amount, true);
    }

    /**
     * As moveCredit; without checkFix a game under maintenance may still give its balance back.
     */
    private static void moveCredit(Money m, State.User user, String from, String to, double amount, boolean checkFix) throws GameServer.Fail {
        LiveGame out = "self".equals(from) ? null : game(m, from);
        LiveGame in = "self".equals(to) ? null : game(m, to);
        for (LiveGame g : new LiveGame[]{out, in}) {
            if (checkFix && g != null && g.isFix == 0) throw new GameServer.Fail(400, "LIVE/FIX", g.name + "维护中");
        }
        Map<String, Double> wallets = m.wallets(user.account);
        synchronized (user) {
            double available = out == null ? user.balance : wallets.getOrDefault(from, 0.0);
            if (amount > cents(available)) throw new GameServer.Fail(400, "LIVE/BALANCE", (out == null ? "中心钱包" : out.name) + "余额不足");
            if (out == null) {
                m.bills.add(new Bill(user.account, -amount, cents(user.balance), BILL_CREDIT_OUT, "转入" + in.name));
                user.balance = cents(user.balance - amount);
            } else {
                wallets.put(from, cents(available - amount));
            }
            if (in == null) {
                m.bills.add(new Bill(user.account, amount, cents(user.balance), BILL_CREDIT_IN, "从" + out.name + "转出"));
                user.balance = cents(user.balance + amount);
            } else {
                wallets.put(to, cents(wallets.getOrDefault(to, 0.0) + amount));
            }
        }
    }

    /** Brings every game wallet's balance back to the center wallet; the total moved. */
    private static double reclaim(Money m, State.User user) throws GameServer.Fail {
        double total = 0;
        for (LiveGame g : m.liveGames) {
            double amount = cents(m.wallets(user.account).getOrDefault(g.code, 0.0));
            if (amount > 0) {
                moveCredit(m, user, g.code, "self", amount, false);
                total += amount;
            }
        }
        return cents(total);
    }

    // ==================================================================== common helpers

    /** One page (page, rows) of the rows as entity.PageData. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, GameServer.Call call, Map<String, Object> other) {
        int page = Math.max(1, (int) call.number("page", 1));
        int size = Math.max(1, (int) call.number("rows", 20));
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", new ArrayList<>(rows.subList(from, to)));
        out.put("totalCount", rows.size());
        out.put("otherData", other == null ? new LinkedHashMap<>() : other);
        return out;
    }

    /** Whether a time ("yyyy-MM-dd HH:mm:ss") falls on the days from..to ("yyyy-MM-dd", either may be missing). */
    static boolean inDays(String time, String from, String to) {
        String day = time.substring(0, 10);
        String a = from == null || from.length() < 10 ? null : from.substring(0, 10);
        String b = to == null || to.length() < 10 ? null : to.substring(0, 10);
        if (a != null && b != null && a.compareTo(b) > 0) {
            String t = a;
            a = b;
            b = t;
        }
        return (a == null || day.compareTo(a) >= 0) && (b == null || day.compareTo(b) <= 0);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> named(int value, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("value", value);
        m.put("name", name);
        return m;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static double cents(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /** A money value without needless zeros: 100.0 as "100", 12.5 as "12.5". */
    private static String plain(double value) {
        return new java.math.BigDecimal(String.valueOf(cents(value))).stripTrailingZeros().toPlainString();
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ==================================================================== the QR picture

    /**
     * A PNG standing for the QR code of the content: 25x25 modules with the three finder squares
     * and the other modules taken from the content's SHA-256, so each content gets its own picture.
     * It is not a scannable QR code.
     */
    static byte[] qrPicture(String content) {
        int n = 25;
        boolean[][] dark = new boolean[n][n];
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        int bit = 0;
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                int i = bit++ % (hash.length * 8);
                dark[y][x] = ((hash[i / 8] >> (i % 8)) & 1) == 1;
            }
        }
        for (int[] corner : new int[][]{{0, 0}, {n - 7, 0}, {0, n - 7}}) {
            for (int y = -1; y < 8; y++) {
                for (int x = -1; x < 8; x++) {
                    int px = corner[0] + x;
                    int py = corner[1] + y;
                    if (px < 0 || py < 0 || px >= n || py >= n) continue;
                    boolean ring = x == 0 || y == 0 || x == 6 || y == 6;
                    boolean core = x >= 2 && x <= 4 && y >= 2 && y <= 4;
                    dark[py][px] = x >= 0 && y >= 0 && x <= 6 && y <= 6 && (ring || core);
                }
            }
        }
        int scale = 8;
        int quiet = 4;
        int size = (n + 2 * quiet) * scale;
        byte[] rows = new byte[size * (1 + size)];
        int i = 0;
        for (int y = 0; y < size; y++) {
            rows[i++] = 0;
            for (int x = 0; x < size; x++) {
                int mx = x / scale - quiet;
                int my = y / scale - quiet;
                boolean ink = mx >= 0 && my >= 0 && mx < n && my < n && dark[my][mx];
                rows[i++] = (byte) (ink ? 0x00 : 0xFF);
            }
        }
        return AccountRoutes.png(rows, size, size, 0);
    }
}
