/*
 * Checks UrlUtil.getValidUrl with 1 as its second argument: a bare path such as img/a.png comes
 * back prefixed with the image host, and a full http address comes back unchanged.
 */
package com.dalvodor.ireadbook.HttpBusiness.Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilTest {

    @Test
    public void aServerPathGetsTheImageHostAndAFullAddressStaysAsItIs() {
        UrlUtil urlUtil = new UrlUtil();
        assertEquals("http://www.readingsite.example/img/a.png", urlUtil.getValidUrl("img/a.png", 1));
        assertEquals("http://cdn.example/covers/b.jpg", urlUtil.getValidUrl("http://cdn.example/covers/b.jpg", 1));
    }
}
