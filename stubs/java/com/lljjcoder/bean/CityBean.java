/* Stand-in for CityPickerView (com.lljjcoder), not served by any registry: a picked city. */
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
