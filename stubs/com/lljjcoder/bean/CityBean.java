/*
 * Stand-in for lljjcoder citypicker's com.lljjcoder.bean.CityBean, which no registry serves. Only
 * the members this app calls.
 */
package com.lljjcoder.bean;

/**
 * A city chosen in CityPickerView.
 */
public class CityBean {

    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
