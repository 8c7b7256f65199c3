package com.tencent.game.entity;

/**
 * One key/value entry of a config.json list, with its remark (the display text).
 */
public class ConfigItem {
    private String configKey;
    private String configValue;
    private String configRemark;

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public String getConfigRemark() {
        return configRemark;
    }
}
