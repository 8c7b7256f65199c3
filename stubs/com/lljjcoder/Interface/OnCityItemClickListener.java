/*
 * Stand-in for lljjcoder citypicker's com.lljjcoder.Interface.OnCityItemClickListener, which no
 * registry serves. Only the members this app calls.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Told what CityPickerView's user chose, or that they closed it without choosing.
 */
public abstract class OnCityItemClickListener {

    public abstract void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    public void onCancel() {
    }
}
