/*
 * A play category node with a code, a parent code and name, layer and sort data, flags, money
 * limits and a rebate. All fields are public and boxed, so every one can be null, and the getters
 * and setters only read and write the same fields. superCode and superName refer to a parent
 * category by code, which lets callers build a tree from flat rows. Two short constructors cover
 * building from JSON and quick code-name pairs; the long one sets every field at once.
 */
package com.tencent.game.entity.cp;

public class PlayCate {


    /**
     * No-arg constructor, so Gson and other reflective builders can create empty instances and
     * then fill the fields.
     */
    public PlayCate() {
    }

    /**
     * Sets only code and name; every other field stays null.
     */
    public PlayCate(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Nineteen positional arguments, several of them adjacent and of the same type, such as
     * minMoney, maxMoney and maxTurnMoney, so swapping two at a call site compiles silently.
     */
    public PlayCate(String code, String name, Integer gameId, Integer isShow, Integer isBan, String superCode, String superName, Integer lastLayer, Integer lowerNum, Integer sort, Integer level, Integer isPlay, String paths, Integer handleType, Double rebate, Double minMoney, Double maxMoney, Double maxTurnMoney, Integer rateType) {
        this.code = code;
        this.name = name;
        this.gameId = gameId;
        this.isShow = isShow;
        this.isBan = isBan;
        this.superCode = superCode;
        this.superName = superName;
        this.lastLayer = lastLayer;
        // Assigns without this., because the field is named LowerNum with a capital letter and so
        // does not clash with the parameter lowerNum.
        LowerNum = lowerNum;
        this.sort = sort;
        this.level = level;
        this.isPlay = isPlay;
        this.paths = paths;
        this.handleType = handleType;
        this.rebate = rebate;
        this.minMoney = minMoney;
        this.maxMoney = maxMoney;
        this.maxTurnMoney = maxTurnMoney;
        this.rateType = rateType;
    }

    public String code;

    public String name;

    /**
     * Boxed Integer: compare values with equals, because == on Integer compares identity outside
     * the small cached range.
     */
    public Integer gameId;

    /**
     * isShow, isBan and isPlay are Integer codes rather than booleans, so null, 0 and other
     * numbers are all possible.
     */
    public Integer isShow;

    public Integer isBan;

    public String superCode;

    public String superName;

    public Integer lastLayer;

    /**
     * Capitalised field name; Gson maps it from a JSON key spelled LowerNum unless another name is
     * configured.
     */
    public Integer LowerNum;

    public Integer sort;

    public Integer level;

    public Integer isPlay;

    public String paths;

    public Integer handleType;

    /**
     * rebate and the money limits are Double and may be null; unboxing them in arithmetic throws
     * NullPointerException.
     */
    public Double rebate;

    public Double minMoney;

    public Double maxMoney;

    public Double maxTurnMoney;

    public Integer rateType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getIsBan() {
        return isBan;
    }

    public void setIsBan(Integer isBan) {
        this.isBan = isBan;
    }

    public String getSuperCode() {
        return superCode;
    }

    public void setSuperCode(String superCode) {
        this.superCode = superCode;
    }

    public String getSuperName() {
        return superName;
    }

    public void setSuperName(String superName) {
        this.superName = superName;
    }

    public Integer getLastLayer() {
        return lastLayer;
    }

    public void setLastLayer(Integer lastLayer) {
        this.lastLayer = lastLayer;
    }

    /**
     * Bean-style accessor that maps to the capitalised field, so property-based frameworks see
     * lowerNum while Gson sees LowerNum.
     */
    public Integer getLowerNum() {
        return LowerNum;
    }

    public void setLowerNum(Integer lowerNum) {
        LowerNum = lowerNum;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(Integer isPlay) {
        this.isPlay = isPlay;
    }

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public Integer getHandleType() {
        return handleType;
    }

    public void setHandleType(Integer handleType) {
        this.handleType = handleType;
    }

    public Double getRebate() {
        return rebate;
    }

    public void setRebate(Double rebate) {
        this.rebate = rebate;
    }

    public Double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(Double minMoney) {
        this.minMoney = minMoney;
    }

    public Double getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(Double maxMoney) {
        this.maxMoney = maxMoney;
    }

    public Double getMaxTurnMoney() {
        return maxTurnMoney;
    }

    public void setMaxTurnMoney(Double maxTurnMoney) {
        this.maxTurnMoney = maxTurnMoney;
    }

    public Integer getRateType() {
        return rateType;
    }

    public void setRateType(Integer rateType) {
        this.rateType = rateType;
    }
}
