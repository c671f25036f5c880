/* Stand-in for the PandaEmoticon keyboard, not served by any registry: loads sticker images. */
package com.pandaq.emoticonlib.listeners;

import android.widget.ImageView;

public interface IImageLoader {
    void displayImage(String path, ImageView imageView);
}
