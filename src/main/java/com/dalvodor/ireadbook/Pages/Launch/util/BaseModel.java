/*
 * Generic wrapper pairing an error flag with a typed results payload.
 */
package com.dalvodor.ireadbook.Pages.Launch.util;

import android.support.annotation.Keep;

@Keep
public class BaseModel<T> {
    public boolean error;
    public T results;
}
