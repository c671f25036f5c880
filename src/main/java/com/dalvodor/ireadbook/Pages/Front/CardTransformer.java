/*
 * Tilts ViewPager pages around their bottom center as they slide.
 */
package com.dalvodor.ireadbook.Pages.Front;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position <= -1.0F || position >= 1.0F) {
            // This page is off-screen.
            page.setRotation(0);

        } else {
            // Rotation is linear in position: a page halfway off, at 0.5, turns 15 degrees.
            page.setRotation (30 * position);
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 1.0f);
        }
    }
}
