/*
 * Stand-in for lljjcoder citypicker's com.lljjcoder.citywheel.CityConfig, which no registry serves.
 * Only the members this app calls, and the getters CityPickerView reads them with.
 */
package com.lljjcoder.citywheel;

/**
 * How CityPickerView looks and which place it starts on. Colours are "#RRGGBB" texts.
 */
public class CityConfig {

    /**
     * Which wheels the picker shows.
     */
    public enum WheelType {
        /**
         * Province, city and district.
         */
        PRO_CITY_DIS
    }

    private final String title;
    private final String titleBackgroundColor;
    private final String titleTextColor;
    private final String confirmTextColor;
    private final int confirmTextSize;
    private final String cancelTextColor;
    private final boolean provinceCyclic;
    private final boolean cityCyclic;
    private final boolean districtCyclic;
    private final String defaultProvinceName;
    private final String defaultCityName;
    private final String defaultDistrict;
    private final boolean showBackground;

    private CityConfig(Builder builder) {
        title = builder.title;
        titleBackgroundColor = builder.titleBackgroundColor;
        titleTextColor = builder.titleTextColor;
        confirmTextColor = builder.confirmTextColor;
        confirmTextSize = builder.confirmTextSize;
        cancelTextColor = builder.cancelTextColor;
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
        districtCyclic = builder.districtCyclic;
        defaultProvinceName = builder.defaultProvinceName;
        defaultCityName = builder.defaultCityName;
        defaultDistrict = builder.defaultDistrict;
        showBackground = builder.showBackground;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public int getConfirmTextSize() {
        return confirmTextSize;
    }

    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public boolean isShowBackground() {
        return showBackground;
    }

    public static class Builder {
        private String title = "";
        private String titleBackgroundColor = "#F5F5F5";
        private String titleTextColor = "#000000";
        private String confirmTextColor = "#0A83F2";
        private int confirmTextSize = 16;
        private String cancelTextColor = "#888888";
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private String defaultProvinceName;
        private String defaultCityName;
        private String defaultDistrict;
        private boolean showBackground = true;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        /**
         * In sp.
         */
        public Builder confirmTextSize(int textSize) {
            this.confirmTextSize = textSize;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /**
         * Whether the province wheel wraps around from its last entry to its first.
         */
        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /**
         * The province the picker starts on (the first one if it has no such name).
         */
        public Builder province(String province) {
            this.defaultProvinceName = province;
            return this;
        }

        public Builder city(String city) {
            this.defaultCityName = city;
            return this;
        }

        public Builder district(String district) {
            this.defaultDistrict = district;
            return this;
        }

        /**
         * Accepted for the caller's sake; the wheels here are Android's NumberPicker, which always
         * shows three rows.
         */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /**
         * Whether the screen behind the picker is dimmed.
         */
        public Builder showBackground(boolean showBackground) {
            this.showBackground = showBackground;
            return this;
        }

        /**
         * Only PRO_CITY_DIS exists: province, city and district wheels.
         */
        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
