/*
 * Stand-in for lljjcoder citypicker's com.lljjcoder.style.citypickerview.CityPickerView, which no
 * registry serves. Only the members this app calls. Its place list is a small sample (PLACES).
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dialog at the bottom of the screen with province, city and district wheels under a title bar
 * (cancel, title, confirm). Turning a wheel refills the wheels below it. Confirm reports the three
 * names shown to the listener; cancel, back or a tap outside reports onCancel. The listener is read
 * when the user answers, so it may be set after showCityPicker.
 */
public class CityPickerView {

    /**
     * province:city=district,district;city=...|province:...
     */
    private static final String PLACES =
            "直辖市:北京=东城区,西城区,朝阳区,海淀区,丰台区;上海=黄浦区,徐汇区,静安区,浦东新区;"
                    + "天津=和平区,河西区,南开区;重庆=渝中区,江北区,南岸区"
                    + "|广东省:广州市=天河区,越秀区,海珠区;深圳市=福田区,罗湖区,南山区;佛山市=禅城区,南海区,顺德区"
                    + "|浙江省:杭州市=上城区,西湖区,滨江区;宁波市=海曙区,江北区,鄞州区"
                    + "|江苏省:南京市=玄武区,秦淮区,鼓楼区;苏州市=姑苏区,吴中区,相城区"
                    + "|四川省:成都市=锦江区,青羊区,武侯区;绵阳市=涪城区,游仙区";

    private static final Map<String, Map<String, String[]>> PLACE_TREE = parse(PLACES);

    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;

    private NumberPicker mProvinceWheel;
    private NumberPicker mCityWheel;
    private NumberPicker mDistrictWheel;

    public CityPickerView() {
    }

    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Shows the picker on the configured province, city and district (each falls back to the first
     * entry when the name is not in the list).
     */
    public void showCityPicker() {
        Context context = mContext;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor(mConfig.getTitleBackgroundColor()));
        int padding = dp(context, 12);
        titleBar.setPadding(padding, padding, padding, padding);

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setTextColor(Color.parseColor(mConfig.getCancelTextColor()));
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setText(mConfig.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor(mConfig.getTitleTextColor()));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, mConfig.getConfirmTextSize());
        confirm.setTextColor(Color.parseColor(mConfig.getConfirmTextColor()));
        titleBar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mProvinceWheel = newWheel(context);
        mCityWheel = newWheel(context);
        mDistrictWheel = newWheel(context);
        wheels.addView(mProvinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mCityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mDistrictWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        String[] provinces = PLACE_TREE.keySet().toArray(new String[0]);
        fill(mProvinceWheel, provinces, mConfig.getDefaultProvinceName(), mConfig.isProvinceCyclic());
        fillCities(mConfig.getDefaultCityName(), mConfig.getDefaultDistrict());
        mProvinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(null, null));
        mCityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillDistricts(null));

        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null) {
                mListener.onSelected(new ProvinceBean(shown(mProvinceWheel)), new CityBean(shown(mCityWheel)),
                        new DistrictBean(shown(mDistrictWheel)));
            }
        });

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (mConfig.isShowBackground()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
    }

    private void fillCities(String city, String district) {
        Map<String, String[]> cities = PLACE_TREE.get(shown(mProvinceWheel));
        fill(mCityWheel, cities.keySet().toArray(new String[0]), city, mConfig.isCityCyclic());
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        String[] districts = PLACE_TREE.get(shown(mProvinceWheel)).get(shown(mCityWheel));
        fill(mDistrictWheel, districts, district, mConfig.isDistrictCyclic());
    }

    private static NumberPicker newWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    /**
     * Puts names on the wheel and turns it to the one called selected (the first if none is).
     */
    private static void fill(NumberPicker wheel, String[] names, String selected, boolean cyclic) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(selected)) {
                index = i;
            }
        }
        wheel.setValue(index);
        wheel.setWrapSelectorWheel(cyclic);
    }

    private static String shown(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Map<String, Map<String, String[]>> parse(String places) {
        Map<String, Map<String, String[]>> tree = new LinkedHashMap<>();
        for (String province : places.split("\\|")) {
            String[] provinceParts = province.split(":");
            Map<String, String[]> cities = new LinkedHashMap<>();
            for (String city : provinceParts[1].split(";")) {
                String[] cityParts = city.split("=");
                cities.put(cityParts[0], cityParts[1].split(","));
            }
            tree.put(provinceParts[0], cities);
        }
        return tree;
    }
}
