/*
 * Holds one award option for a list. Its server fields default to empty strings. A selection flag
 * and a count, both with setters that return this, track what the user picked.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

public class Award implements ICommonViewItem {
    /**
     * Starts false, so an award not yet picked reads as unselected. The getter returns the boxed
     * value, which is null only if null was set.
     */
    private Boolean isSeleced = false;
    public Boolean getSeleced() {
        return isSeleced;
    }

    public Award setSeleced(Boolean seleced)
    {
        isSeleced = seleced;
        return this;
    }

    /**
     * Fixed unit label, the same for every award whatever its fields hold.
     */
    public String getUnit(){
        return "炉币";
    }

    /**
     * Starts at 0. setCount stores any int, negatives included, with no bounds check.
     */
    private int count = 0;

    public int getCount() {
        return count;
    }

    public Award setCount(int count) {
        this.count = count;
        return this;
    }

    private String id_field = "";
    private String title = "";
    private String cash = "";
    private String icon_path = "";
    private String so = "";

    public String getId_field() {
        return id_field;
    }

    public void setId_field(String id_field) {
        this.id_field = id_field;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public String getSo() {
        return so;
    }

    public void setSo(String so) {
        this.so = so;
    }

    @Override
    public int getViewItemType() {
        return 0;
    }
}
