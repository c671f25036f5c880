/*
 * Selects which top bar layout each manager class inflates.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Topbar;

public enum TitleBarType {
    Type1,
    Type2,
    Type3,
    Type4
}
