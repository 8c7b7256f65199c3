/*
 * Serializable record of eight string fields: two ids, type, name, two source strings and two link
 * strings.
 */
package com.tencent.game.main.bean;

import java.io.Serializable;

public class LiveGame implements Serializable {
    public String id;
    public String subId;
    public String type;
    public String name;
    public String logoSrc;
    public String styleSrc;
    public String href;
    public String link;
}
