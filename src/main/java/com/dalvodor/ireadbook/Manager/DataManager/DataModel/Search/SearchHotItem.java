/*
 * Holds the name of one hot search entry, which starts empty; the setter returns the item so calls
 * can be chained.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search;

public class SearchHotItem {

    public String getName() {
        return name;
    }

    public SearchHotItem setName(String name) {
        this.name = name;
        return this;
    }

    private String name="";
}
