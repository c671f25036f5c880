/*
 * Lets each list item name the view type the adapter should use.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List;

public interface ICommonViewItem {
    int getViewItemType();
}
