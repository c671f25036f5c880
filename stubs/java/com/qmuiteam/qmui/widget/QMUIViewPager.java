// Stands in for QMUI 1.x (com.qmuiteam.qmui), served only as 2.x on AndroidX, which this code can't use.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The pager that QMUITabSegment pages over; a plain support ViewPager. */
public class QMUIViewPager extends ViewPager {

    public QMUIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
