package com.tencent.game.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A promotion link. Serializable because it reaches SpreadLinkDetailActivity as an Intent extra.
 */
public class SpreadInfo implements Serializable {

    private Long id;

    private String code;

    private String externalUrl;

    private int visitCount;

    private int registCount;

    /**
     * 0 member, otherwise agent.
     */
    private int userType;

    private Double rebate;

    private Date addTime;

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public int getRegistCount() {
        return registCount;
    }

    public int getUserType() {
        return userType;
    }

    public Double getRebate() {
        return rebate;
    }

    public Date getAddTime() {
        return addTime;
    }
}
