/*
 * Holds two summary records parsed from JSON with Gson. The outer objectFromData maps the keys
 * totalSum and validSum onto TotalSumBean and ValidSumBean, and each nested class can also be
 * parsed on its own through its own objectFromData. The two nested classes declare the same field
 * names and differ only in three fields: reward, drawMoney and rebateMoney are double in
 * TotalSumBean but Object in ValidSumBean. So the same JSON reads back as 0.0 in one and null in
 * the other when those keys are missing. Most fields are Object, so callers get whatever Gson's
 * generic mapping produced and must check types before casting.
 */
package com.tencent.game.entity;

import com.google.gson.Gson;

/**
 * Gson fills an instance by reflection, matching each JSON key to the field with exactly the same
 * name, since the default Gson here has no naming policy and the fields carry no annotations. Keys
 * with no matching field are skipped, and fields with no key keep their Java defaults, so a nested
 * bean stays null when its key is absent.
 */
public class UserBetTotalSum {

    /**
     * Filled from the JSON key totalSum; it stays null until objectFromData parses a document
     * carrying that key or setTotalSum is called.
     */
    private TotalSumBean totalSum;
    /**
     * Filled from the key validSum; its bean type differs from totalSum's only in how reward,
     * drawMoney and rebateMoney are typed, which changes what a missing key reads back as.
     */
    private ValidSumBean validSum;

    /**
     * Parses a whole JSON document into a new instance; null input, empty input or the JSON
     * literal null give null rather than an object, so check the result before calling getters.
     */
    public static UserBetTotalSum objectFromData(String str) {

        // A new Gson is created on each call, so nothing is cached or shared between parses.
        // Malformed text, or a value whose JSON kind cannot fit its field (such as an object under
        // betInfo), makes Gson throw JsonSyntaxException out of this method.
        return new Gson().fromJson(str, UserBetTotalSum.class);
    }

    /**
     * Returns the stored reference itself, so changes made through the returned bean are seen by
     * every later reader of this object.
     */
    public TotalSumBean getTotalSum() {
        return totalSum;
    }

    /**
     * Replaces the reference without copying; null is accepted and makes getTotalSum return null.
     */
    public void setTotalSum(TotalSumBean totalSum) {
        this.totalSum = totalSum;
    }

    public ValidSumBean getValidSum() {
        return validSum;
    }

    public void setValidSum(ValidSumBean validSum) {
        this.validSum = validSum;
    }

    /**
     * Has the same field names as ValidSumBean; it is parsed either as the totalSum member of the
     * outer object or on its own through its own objectFromData.
     */
    public static class TotalSumBean {

        /**
         * Fields typed Object receive Gson's generic mapping: a JSON string becomes a String, any
         * JSON number becomes a Double, true or false becomes a Boolean, an object becomes a Map
         * and an array a List, and JSON null or a missing key leaves null. For example, "orderNo":
         * 1024 reads back as Double 1024.0, so casting the getter's result to Long or Integer
         * throws ClassCastException.
         */
        private Object orderNo;
        private Object userId;
        private Object account;
        private Object userName;
        private Object fullName;
        private Object userType;
        private Object dlId;
        private Object dlName;
        private Object userPaths;
        private Object cateCode;
        private Object cateName;
        private Object catePaths;
        /**
         * The only String field: a JSON string is stored as is, a JSON number or boolean is turned
         * into its text (7 becomes "7"), and an object or array makes the whole parse fail.
         */
        private String betInfo;
        /**
         * Even a whole-number count arrives as a Double through the Object mapping (3 reads back
         * as 3.0), so convert it through Number instead of casting it to Integer.
         */
        private Object totalNums;
        private Object winCount;
        private Object money;
        /**
         * Primitive double, so a missing key or JSON null leaves 0.0 and a zero total cannot be
         * told apart from an absent one. A quoted numeric string such as "12.5" is also accepted
         * and read as 12.5, while non-numeric text fails the parse.
         */
        private double totalMoney;
        private Object odds;
        private Object rebate;
        private Object addTime;
        private Object turnNum;
        private Object gameId;
        private Object status;
        /**
         * reward, drawMoney and rebateMoney are primitive double here but Object in ValidSumBean.
         * Given {"reward": 12.5}, this class yields 12.5 while ValidSumBean yields a Double 12.5
         * typed as Object; with the key absent, this class reads 0.0 but ValidSumBean reads null.
         */
        private double reward;
        private double drawMoney;
        private double rebateMoney;
        private Object betSrc;
        private Object openNum;
        private Object result;
        private Object openTime;
        private Object statTime;
        private Object billOrderNo;
        /**
         * Primitive boolean: a missing key or JSON null leaves false, and a JSON string "true" is
         * also read as true, while any other string gives false.
         */
        private boolean modified;
        private Object lotteryFormula;
        private Object dgdName;
        private Object gdName;
        private Object zdlName;
        private Object tableIndex;
        private Object multiple;
        private Object betStartTime;
        private Object betEndTime;
        private Object betModel;
        private Object trackOrderNo;
        private Object model;
        private Object poschoose;
        private Object oddsName;
        private Object aliasId;
        private Object poschooseName;
        private Object black;

        /**
         * Parses a JSON object that holds these fields directly, without the totalSum wrapper.
         * Passing it the whole outer document yields a bean whose fields all stay at their
         * defaults, because no top-level key there matches a field here.
         */
        public static TotalSumBean objectFromData(String str) {

            return new Gson().fromJson(str, TotalSumBean.class);
        }

        public Object getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(Object orderNo) {
            this.orderNo = orderNo;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getFullName() {
            return fullName;
        }

        public void setFullName(Object fullName) {
            this.fullName = fullName;
        }

        public Object getUserType() {
            return userType;
        }

        public void setUserType(Object userType) {
            this.userType = userType;
        }

        public Object getDlId() {
            return dlId;
        }

        public void setDlId(Object dlId) {
            this.dlId = dlId;
        }

        public Object getDlName() {
            return dlName;
        }

        public void setDlName(Object dlName) {
            this.dlName = dlName;
        }

        public Object getUserPaths() {
            return userPaths;
        }

        public void setUserPaths(Object userPaths) {
            this.userPaths = userPaths;
        }

        public Object getCateCode() {
            return cateCode;
        }

        public void setCateCode(Object cateCode) {
            this.cateCode = cateCode;
        }

        public Object getCateName() {
            return cateName;
        }

        public void setCateName(Object cateName) {
            this.cateName = cateName;
        }

        public Object getCatePaths() {
            return catePaths;
        }

        public void setCatePaths(Object catePaths) {
            this.catePaths = catePaths;
        }

        public String getBetInfo() {
            return betInfo;
        }

        public void setBetInfo(String betInfo) {
            this.betInfo = betInfo;
        }

        public Object getTotalNums() {
            return totalNums;
        }

        public void setTotalNums(Object totalNums) {
            this.totalNums = totalNums;
        }

        public Object getWinCount() {
            return winCount;
        }

        public void setWinCount(Object winCount) {
            this.winCount = winCount;
        }

        public Object getMoney() {
            return money;
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        /**
         * Returns 0.0 both when the JSON gave zero and when the key was missing or null, so zero
         * alone does not prove the value was sent.
         */
        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public Object getOdds() {
            return odds;
        }

        public void setOdds(Object odds) {
            this.odds = odds;
        }

        public Object getRebate() {
            return rebate;
        }

        public void setRebate(Object rebate) {
            this.rebate = rebate;
        }

        public Object getAddTime() {
            return addTime;
        }

        public void setAddTime(Object addTime) {
            this.addTime = addTime;
        }

        public Object getTurnNum() {
            return turnNum;
        }

        public void setTurnNum(Object turnNum) {
            this.turnNum = turnNum;
        }

        public Object getGameId() {
            return gameId;
        }

        public void setGameId(Object gameId) {
            this.gameId = gameId;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        /**
         * Always a number here; code comparing it with ValidSumBean.getReward must unbox that
         * Object result, which can be null.
         */
        public double getReward() {
            return reward;
        }

        public void setReward(double reward) {
            this.reward = reward;
        }

        public double getDrawMoney() {
            return drawMoney;
        }

        public void setDrawMoney(double drawMoney) {
            this.drawMoney = drawMoney;
        }

        /**
         * Defaults the same way as reward: a missing or null JSON value gives 0.0, never null.
         */
        public double getRebateMoney() {
            return rebateMoney;
        }

        public void setRebateMoney(double rebateMoney) {
            this.rebateMoney = rebateMoney;
        }

        public Object getBetSrc() {
            return betSrc;
        }

        public void setBetSrc(Object betSrc) {
            this.betSrc = betSrc;
        }

        public Object getOpenNum() {
            return openNum;
        }

        public void setOpenNum(Object openNum) {
            this.openNum = openNum;
        }

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
        }

        public Object getOpenTime() {
            return openTime;
        }

        public void setOpenTime(Object openTime) {
            this.openTime = openTime;
        }

        public Object getStatTime() {
            return statTime;
        }

        public void setStatTime(Object statTime) {
            this.statTime = statTime;
        }

        public Object getBillOrderNo() {
            return billOrderNo;
        }

        public void setBillOrderNo(Object billOrderNo) {
            this.billOrderNo = billOrderNo;
        }

        /**
         * Reads false both for an explicit false and for a missing key, so the two cases cannot be
         * told apart after parsing.
         */
        public boolean isModified() {
            return modified;
        }

        public void setModified(boolean modified) {
            this.modified = modified;
        }

        public Object getLotteryFormula() {
            return lotteryFormula;
        }

        public void setLotteryFormula(Object lotteryFormula) {
            this.lotteryFormula = lotteryFormula;
        }

        public Object getDgdName() {
            return dgdName;
        }

        public void setDgdName(Object dgdName) {
            this.dgdName = dgdName;
        }

        public Object getGdName() {
            return gdName;
        }

        public void setGdName(Object gdName) {
            this.gdName = gdName;
        }

        public Object getZdlName() {
            return zdlName;
        }

        public void setZdlName(Object zdlName) {
            this.zdlName = zdlName;
        }

        public Object getTableIndex() {
            return tableIndex;
        }

        public void setTableIndex(Object tableIndex) {
            this.tableIndex = tableIndex;
        }

        public Object getMultiple() {
            return multiple;
        }

        public void setMultiple(Object multiple) {
            this.multiple = multiple;
        }

        public Object getBetStartTime() {
            return betStartTime;
        }

        public void setBetStartTime(Object betStartTime) {
            this.betStartTime = betStartTime;
        }

        public Object getBetEndTime() {
            return betEndTime;
        }

        public void setBetEndTime(Object betEndTime) {
            this.betEndTime = betEndTime;
        }

        public Object getBetModel() {
            return betModel;
        }

        public void setBetModel(Object betModel) {
            this.betModel = betModel;
        }

        public Object getTrackOrderNo() {
            return trackOrderNo;
        }

        public void setTrackOrderNo(Object trackOrderNo) {
            this.trackOrderNo = trackOrderNo;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public Object getPoschoose() {
            return poschoose;
        }

        public void setPoschoose(Object poschoose) {
            this.poschoose = poschoose;
        }

        public Object getOddsName() {
            return oddsName;
        }

        public void setOddsName(Object oddsName) {
            this.oddsName = oddsName;
        }

        public Object getAliasId() {
            return aliasId;
        }

        public void setAliasId(Object aliasId) {
            this.aliasId = aliasId;
        }

        public Object getPoschooseName() {
            return poschooseName;
        }

        public void setPoschooseName(Object poschooseName) {
            this.poschooseName = poschooseName;
        }

        /**
         * Like the other Object fields, this may hold a String, Double, Boolean, Map or List
         * depending on the JSON value, or null.
         */
        public Object getBlack() {
            return black;
        }

        public void setBlack(Object black) {
            this.black = black;
        }
    }

    /**
     * Declares the same field names as TotalSumBean, so the two read the same JSON keys; only
     * reward, drawMoney and rebateMoney are left as Object here.
     */
    public static class ValidSumBean {

        private Object orderNo;
        private Object userId;
        private Object account;
        private Object userName;
        private Object fullName;
        private Object userType;
        private Object dlId;
        private Object dlName;
        private Object userPaths;
        private Object cateCode;
        private Object cateName;
        private Object catePaths;
        private String betInfo;
        private Object totalNums;
        private Object winCount;
        private Object money;
        /**
         * Still a primitive double in this class, so a missing key reads 0.0 exactly as in
         * TotalSumBean.
         */
        private double totalMoney;
        private Object odds;
        private Object rebate;
        private Object addTime;
        private Object turnNum;
        private Object gameId;
        private Object status;
        /**
         * Object rather than double: a JSON number is kept as a Double, a quoted number stays a
         * String ("12.5" is the String "12.5", not the number 12.5), and a missing key or null
         * stays null instead of becoming 0.0.
         */
        private Object reward;
        private Object drawMoney;
        private Object rebateMoney;
        private Object betSrc;
        private Object openNum;
        private Object result;
        private Object openTime;
        private Object statTime;
        private Object billOrderNo;
        private boolean modified;
        private Object lotteryFormula;
        private Object dgdName;
        private Object gdName;
        private Object zdlName;
        private Object tableIndex;
        private Object multiple;
        private Object betStartTime;
        private Object betEndTime;
        private Object betModel;
        private Object trackOrderNo;
        private Object model;
        private Object poschoose;
        private Object oddsName;
        private Object aliasId;
        private Object poschooseName;
        private Object black;

        /**
         * Parses an object holding these fields directly, with the same null, empty and
         * malformed-input behaviour as the outer objectFromData.
         */
        public static ValidSumBean objectFromData(String str) {

            return new Gson().fromJson(str, ValidSumBean.class);
        }

        public Object getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(Object orderNo) {
            this.orderNo = orderNo;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getFullName() {
            return fullName;
        }

        public void setFullName(Object fullName) {
            this.fullName = fullName;
        }

        public Object getUserType() {
            return userType;
        }

        public void setUserType(Object userType) {
            this.userType = userType;
        }

        public Object getDlId() {
            return dlId;
        }

        public void setDlId(Object dlId) {
            this.dlId = dlId;
        }

        public Object getDlName() {
            return dlName;
        }

        public void setDlName(Object dlName) {
            this.dlName = dlName;
        }

        public Object getUserPaths() {
            return userPaths;
        }

        public void setUserPaths(Object userPaths) {
            this.userPaths = userPaths;
        }

        public Object getCateCode() {
            return cateCode;
        }

        public void setCateCode(Object cateCode) {
            this.cateCode = cateCode;
        }

        public Object getCateName() {
            return cateName;
        }

        public void setCateName(Object cateName) {
            this.cateName = cateName;
        }

        public Object getCatePaths() {
            return catePaths;
        }

        public void setCatePaths(Object catePaths) {
            this.catePaths = catePaths;
        }

        public String getBetInfo() {
            return betInfo;
        }

        public void setBetInfo(String betInfo) {
            this.betInfo = betInfo;
        }

        public Object getTotalNums() {
            return totalNums;
        }

        public void setTotalNums(Object totalNums) {
            this.totalNums = totalNums;
        }

        public Object getWinCount() {
            return winCount;
        }

        public void setWinCount(Object winCount) {
            this.winCount = winCount;
        }

        public Object getMoney() {
            return money;
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public Object getOdds() {
            return odds;
        }

        public void setOdds(Object odds) {
            this.odds = odds;
        }

        public Object getRebate() {
            return rebate;
        }

        public void setRebate(Object rebate) {
            this.rebate = rebate;
        }

        public Object getAddTime() {
            return addTime;
        }

        public void setAddTime(Object addTime) {
            this.addTime = addTime;
        }

        public Object getTurnNum() {
            return turnNum;
        }

        public void setTurnNum(Object turnNum) {
            this.turnNum = turnNum;
        }

        public Object getGameId() {
            return gameId;
        }

        public void setGameId(Object gameId) {
            this.gameId = gameId;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        /**
         * Returns the raw Object: with {"reward": 5} it is Double 5.0, and with the key absent it
         * is null, so casting it to Double and unboxing into a double throws NullPointerException.
         */
        public Object getReward() {
            return reward;
        }

        public void setReward(Object reward) {
            this.reward = reward;
        }

        /**
         * Typed Object like reward, so check for null and for a String before treating it as a
         * number.
         */
        public Object getDrawMoney() {
            return drawMoney;
        }

        public void setDrawMoney(Object drawMoney) {
            this.drawMoney = drawMoney;
        }

        /**
         * Typed Object like reward; unlike TotalSumBean.getRebateMoney, no 0.0 default applies
         * when the key is missing.
         */
        public Object getRebateMoney() {
            return rebateMoney;
        }

        public void setRebateMoney(Object rebateMoney) {
            this.rebateMoney = rebateMoney;
        }

        public Object getBetSrc() {
            return betSrc;
        }

        public void setBetSrc(Object betSrc) {
            this.betSrc = betSrc;
        }

        public Object getOpenNum() {
            return openNum;
        }

        public void setOpenNum(Object openNum) {
            this.openNum = openNum;
        }

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
        }

        public Object getOpenTime() {
            return openTime;
        }

        public void setOpenTime(Object openTime) {
            this.openTime = openTime;
        }

        public Object getStatTime() {
            return statTime;
        }

        public void setStatTime(Object statTime) {
            this.statTime = statTime;
        }

        public Object getBillOrderNo() {
            return billOrderNo;
        }

        public void setBillOrderNo(Object billOrderNo) {
            this.billOrderNo = billOrderNo;
        }

        /**
         * Primitive boolean as in TotalSumBean, so a missing key reads false.
         */
        public boolean isModified() {
            return modified;
        }

        public void setModified(boolean modified) {
            this.modified = modified;
        }

        public Object getLotteryFormula() {
            return lotteryFormula;
        }

        public void setLotteryFormula(Object lotteryFormula) {
            this.lotteryFormula = lotteryFormula;
        }

        public Object getDgdName() {
            return dgdName;
        }

        public void setDgdName(Object dgdName) {
            this.dgdName = dgdName;
        }

        public Object getGdName() {
            return gdName;
        }

        public void setGdName(Object gdName) {
            this.gdName = gdName;
        }

        public Object getZdlName() {
            return zdlName;
        }

        public void setZdlName(Object zdlName) {
            this.zdlName = zdlName;
        }

        public Object getTableIndex() {
            return tableIndex;
        }

        public void setTableIndex(Object tableIndex) {
            this.tableIndex = tableIndex;
        }

        public Object getMultiple() {
            return multiple;
        }

        public void setMultiple(Object multiple) {
            this.multiple = multiple;
        }

        public Object getBetStartTime() {
            return betStartTime;
        }

        public void setBetStartTime(Object betStartTime) {
            this.betStartTime = betStartTime;
        }

        public Object getBetEndTime() {
            return betEndTime;
        }

        public void setBetEndTime(Object betEndTime) {
            this.betEndTime = betEndTime;
        }

        public Object getBetModel() {
            return betModel;
        }

        public void setBetModel(Object betModel) {
            this.betModel = betModel;
        }

        public Object getTrackOrderNo() {
            return trackOrderNo;
        }

        public void setTrackOrderNo(Object trackOrderNo) {
            this.trackOrderNo = trackOrderNo;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public Object getPoschoose() {
            return poschoose;
        }

        public void setPoschoose(Object poschoose) {
            this.poschoose = poschoose;
        }

        public Object getOddsName() {
            return oddsName;
        }

        public void setOddsName(Object oddsName) {
            this.oddsName = oddsName;
        }

        public Object getAliasId() {
            return aliasId;
        }

        public void setAliasId(Object aliasId) {
            this.aliasId = aliasId;
        }

        public Object getPoschooseName() {
            return poschooseName;
        }

        public void setPoschooseName(Object poschooseName) {
            this.poschooseName = poschooseName;
        }

        /**
         * Like every Object getter here, this returns the parsed value itself, so changing a
         * returned Map or List changes this bean's state.
         */
        public Object getBlack() {
            return black;
        }

        public void setBlack(Object black) {
            this.black = black;
        }
    }
}
