/*
 * Plain holder of four public strings; musicurl starts as an empty string rather than null.
 */
package com.dalvodor.ireadbook.Pages.Launch.util;

import android.support.annotation.Keep;

@Keep
public class CardEntity {

    public String desc;
    public String url;
    public String who;
    public String musicurl = "";
}
