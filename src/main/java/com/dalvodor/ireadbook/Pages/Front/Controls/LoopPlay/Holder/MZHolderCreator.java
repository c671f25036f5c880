/*
 * Factory the banner calls to get a new LoopPlayViewControl.ViewPagerHolder; the VH parameter does
 * not change that return type.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.LoopPlay.Holder;

import com.dalvodor.ireadbook.Pages.Front.Controls.LoopPlay.LoopPlayViewControl;

public interface MZHolderCreator<VH extends MZViewHolder> {
    LoopPlayViewControl.ViewPagerHolder createViewHolder();
}
