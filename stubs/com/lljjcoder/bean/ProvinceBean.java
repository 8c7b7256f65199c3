/*
 * Stand-in for lljjcoder citypicker's com.lljjcoder.bean.ProvinceBean, which no registry serves. Only
 * the members this app calls.
 */
package com.lljjcoder.bean;

/**
 * A province chosen in CityPickerView.
 */
public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
