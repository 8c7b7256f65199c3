/*
 * Flat holder of bet configuration: a maintenance window as two strings, Integer bounds for
 * comprehensive bets, many float values with bk and ft prefixes, mostly in MinLimit/MaxLimit
 * pairs, and a blacklist string with its own cap. Nothing here validates or relates the fields, so
 * any rule such as min not exceeding max is up to whoever fills and reads the object.
 */
package com.tencent.game.main.bean.sport;

public class SportsBetConfigs {


    /**
     * Kept as raw strings; this class does no parsing or format check, so a reader must parse both
     * ends of the window itself.
     */
    public String maintainStartDateTime;
    public String maintainEndDateTime;

    /**
     * Boxed Integer, unlike the float fields, so an unset value is null rather than 0 and must be
     * checked before unboxing.
     */
    public Integer comprehensiveMinLimit;
    public Integer comprehensiveMaxLimit;

    /**
     * Primitive floats default to 0 when never assigned, so a 0 here cannot be told apart from an
     * absent value.
     */
    public float bkWMZH;
    public float bkWOneTwo;
    public float bkWHOneTwo;
    public float bkWMDS;
    public float ftWMZH;
    public float ftWOneTwo;
    public float ftWHOneTwo;
    public float ftWMDS;

    public float bkWMBQC;
    public float bkWMBD;
    public float bkWHBD;
    public float ftWMBD;
    public float ftWHBD;
    public float ftWMBQC;

    public float bkWMaxMin;
    public float bkWMRQ;
    public float bkWHRQ;
    public float ftWMaxMin;
    public float ftWMRQ;
    public float ftWHRQ;

    public float bkWMZRQ;
    public float ftWMZRQ;
    public float bkWHMaxMin;
    public float ftWHMaxMin;
    public float bkWMGJ;
    public float ftWMGJ;

    /**
     * Each MinLimit pairs with the MaxLimit of the same prefix; nothing in this class keeps min at
     * or below max.
     */
    public float bkRMinLimit;
    public float bkRMaxLimit;
    public float bkHPMaxLimit;
    public float bkHPMinLimit;
    public float bkPMinLimit;
    public float bkPMaxLimit;
    public float bkMPMinLimit;
    public float bkMPMaxLimit;
    public float bkMHPMinLimit;
    public float bkMHPMaxLimit;
    public float bkMFMinLimit;
    public float bkMFMaxLimit;
    public float bkTMinLimit;
    public float bkTMaxLimit;

    public float ftRMinLimit;
    public float ftRMaxLimit;
    public float ftHPMinLimit;
    public float ftHPMaxLimit;
    public float ftPMinLimit;
    public float ftPMaxLimit;
    public float ftMPMinLimit;
    public float ftMPMaxLimit;
    public float ftMHPMinLimit;
    public float ftMHPMaxLimit;
    public float ftMFMinLimit;
    public float ftMFMaxLimit;
    public float ftTMinLimit;
    public float ftTMaxLimit;

    public float bkMCMinLimit;
    public float bkMCMaxLimit;
    public float bkCMinLimit;
    public float bkCMaxLimit;
    public float ftMCMinLimit;
    public float ftMCMaxLimit;
    public float ftCMinLimit;
    public float ftCMaxLimit;


    public float bkMTMinLimit;
    public float bkMTMaxLimit;
    public float bkSMinLimit;
    public float bkSMaxLimit;
    public float bkMSMinLimit;
    public float bkMSMaxLimit;
    public float bkMHTMinLimit;
    public float bkMHTMaxLimit;
    public float bkHTMinLimit;
    public float bkHTMaxLimit;
    public float ftMTMinLimit;
    public float ftMTMaxLimit;
    public float ftSMinLimit;
    public float ftSMaxLimit;
    public float ftMSMinLimit;
    public float ftMSMaxLimit;
    public float ftMHTMinLimit;
    public float ftMHTMaxLimit;
    public float ftHTMinLimit;
    public float ftHTMaxLimit;
    /**
     * Held as one raw string; any splitting into entries happens outside this class.
     */
    public String blackList;
    public float blackMaxLimitMoney;
}
