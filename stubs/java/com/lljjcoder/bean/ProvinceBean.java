/* Stand-in for CityPickerView (com.lljjcoder), not served by any registry: a picked province. */
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
