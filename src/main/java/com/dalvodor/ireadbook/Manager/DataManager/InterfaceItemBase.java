/*
 * Contract for an item with an id, a name and a type; its setters return the item so calls can be
 * chained.
 */
package com.dalvodor.ireadbook.Manager.DataManager;

public interface InterfaceItemBase {
    public InterfaceItemBase setID(String mID);
    public String getID();
    public InterfaceItemBase setItemName(String mName);
    public String getItemName();
    public InterfaceItemBase setItemType(ItemType mType);
    public ItemType getItemType();
}
