package com.tencent.game.entity;

import java.util.List;

/**
 * /data/json/config.json. Field names are the JSON keys; a list is null when its key is absent.
 */
public class Config {
    /**
     * 银行 entries offered when binding a card.
     */
    private List<ConfigItem> rech_bank;
    /**
     * Virtual-currency types.
     */
    private List<ConfigItem> rech_virtual;

    public List<ConfigItem> getRech_bank() {
        return rech_bank;
    }

    public List<ConfigItem> getRech_virtual() {
        return rech_virtual;
    }
}
