/* Stand-in for CityPickerView (com.lljjcoder), not served by any registry: a picked district. */
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
