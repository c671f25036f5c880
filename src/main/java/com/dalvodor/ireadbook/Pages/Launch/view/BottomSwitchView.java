package com.dalvodor.ireadbook.Pages.Launch.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * One button of SwipeFlingBottomLayout; its word and look come from the layout.
 */
public class BottomSwitchView extends AppCompatTextView {

    public BottomSwitchView(Context context) {
        super(context);
    }

    /**
     * The constructor that layout inflation calls, with the XML attributes.
     */
    public BottomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
