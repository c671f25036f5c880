/* Plain stand-in for the ezy.sdk3rd social SDK (QQ, WeChat, Weibo sign-in and share), which can't
 * be had here: an image to share. */
package ezy.sdk3rd.social.share.media;

import android.graphics.Bitmap;

public class MoImage {
    public MoImage(Bitmap bitmap) {
    }
}
