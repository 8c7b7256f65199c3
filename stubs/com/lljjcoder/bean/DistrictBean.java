/*
 * Stand-in for lljjcoder citypicker's com.lljjcoder.bean.DistrictBean, which no registry serves. Only
 * the members this app calls.
 */
package com.lljjcoder.bean;

/**
 * A district chosen in CityPickerView.
 */
public class DistrictBean {

    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
