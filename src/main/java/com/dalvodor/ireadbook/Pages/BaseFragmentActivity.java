/*
 * Abstract QMUIFragmentActivity subclass that adds no members of its own.
 */
package com.dalvodor.ireadbook.Pages;

import com.qmuiteam.qmui.arch.QMUIFragmentActivity;

public abstract class BaseFragmentActivity extends QMUIFragmentActivity {
}
