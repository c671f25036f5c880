/*
 * Stand-in for CityPickerView (com.lljjcoder), not served by any registry: the picker's looks and
 * start. Its columns are lists, so the wheel-only settings (cyclic, shadows) have no effect.
 */
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType {
        PRO_CITY_DIS
    }

    public String title = "", titleTextColor = "#000000", titleBackgroundColor = "#FFFFFF";
    public String confirmText = "OK", confirmTextColor = "#0000FF", cancelText = "Cancel", cancelTextColor = "#000000";
    public int titleTextSize = 18, confirmTextSize = 16, cancelTextSize = 16, visibleItemsCount = 5;
    public String province = "", city = "", district = "", lineColor = "#C7C7C7";
    public int customItemLayout = android.R.layout.simple_list_item_1, customItemTextViewId = android.R.id.text1;
    public int lineHeight = 1;
    public boolean showBackground = true, showGAT;

    public static class Builder {
        private final CityConfig c = new CityConfig();

        public Builder title(String v) { c.title = v; return this; }

        public Builder titleTextSize(int v) { c.titleTextSize = v; return this; }

        public Builder titleTextColor(String v) { c.titleTextColor = v; return this; }

        public Builder titleBackgroundColor(String v) { c.titleBackgroundColor = v; return this; }

        public Builder confirTextColor(String v) { c.confirmTextColor = v; return this; }

        public Builder confirmText(String v) { c.confirmText = v; return this; }

        public Builder confirmTextSize(int v) { c.confirmTextSize = v; return this; }

        public Builder cancelTextColor(String v) { c.cancelTextColor = v; return this; }

        public Builder cancelText(String v) { c.cancelText = v; return this; }

        public Builder cancelTextSize(int v) { c.cancelTextSize = v; return this; }

        /**
         * The wheel type is ignored here, so this stub always shows the province, city and
         * district columns; in CityPickerView the wheel type picks which of those columns appear.
         */
        public Builder setCityWheelType(WheelType v) { return this; }

        public Builder showBackground(boolean v) { c.showBackground = v; return this; }

        public Builder visibleItemsCount(int v) { c.visibleItemsCount = v; return this; }

        public Builder province(String v) { c.province = v; return this; }

        public Builder city(String v) { c.city = v; return this; }

        public Builder district(String v) { c.district = v; return this; }

        public Builder provinceCyclic(boolean v) { return this; }

        public Builder cityCyclic(boolean v) { return this; }

        public Builder districtCyclic(boolean v) { return this; }

        public Builder setCustomItemLayout(int v) { c.customItemLayout = v; return this; }

        public Builder setCustomItemTextViewId(int v) { c.customItemTextViewId = v; return this; }

        public Builder drawShadows(boolean v) { return this; }

        public Builder setLineColor(String v) { c.lineColor = v; return this; }

        public Builder setLineHeigh(int v) { c.lineHeight = v; return this; }

        public Builder setShowGAT(boolean v) { c.showGAT = v; return this; }

        public CityConfig build() {
            return c;
        }
    }
}
