/*
 * Plain holder pairing a WorldView with its WorldView_Extra_Property, both null until set. Unlike
 * the ItemFilter types it has no count or paging settings. Its setters return void, so they cannot
 * be chained.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView_Extra_Property;

public class WorldViewFilter {

    public WorldView_Extra_Property getWorldView_extra_property() {
        return worldView_extra_property;
    }

    public void setWorldView_extra_property(WorldView_Extra_Property worldView_extra_property) {
        this.worldView_extra_property = worldView_extra_property;
    }

    public WorldView getWorldView() {
        return worldView;
    }

    public void setWorldView(WorldView worldView) {
        this.worldView = worldView;
    }

    private WorldView_Extra_Property  worldView_extra_property;
    private WorldView worldView;
}
