/*
 * Callbacks fired when expandable text is expanded or folded back.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.ExpandTextview;

public interface OnReadMoreClickListener {

    void onExpand();
    void onFold();

}
