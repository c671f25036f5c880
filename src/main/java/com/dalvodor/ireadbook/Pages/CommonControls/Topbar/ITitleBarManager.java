/*
 * Common contract for top title bars: a type tag, a title setter, and left and right click
 * callbacks.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Topbar;

import io.reactivex.functions.Consumer;

public interface ITitleBarManager {
    TitleBarType getBarType();
    void setTopBarTitle(String title);
    void setLeftCalBack(Consumer<String> callBack);
    void setRightCalBack(Consumer<String> callBack);
}
