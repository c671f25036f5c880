/* Plain stand-in for the ezy.sdk3rd social SDK (QQ, WeChat, Weibo sign-in and share), which can't
 * be had here: a thumbnail held in memory. */
package ezy.sdk3rd.social.share.image.resource;

import android.graphics.Bitmap;

public class BitmapResource {
    public BitmapResource(Bitmap bitmap) {
    }

    /** Where the image lives; an in-memory bitmap has no address. */
    public String toUri() {
        return null;
    }
}
