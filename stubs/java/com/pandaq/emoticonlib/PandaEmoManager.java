/*
 * Stand-in for the PandaEmoticon keyboard (com.pandaq.emoticonlib), not served by any registry:
 * the panel settings the application builds. Emoticons are the small set in PandaEmoTranslator,
 * so only their size and the grid's columns apply; sticker, file and tab settings have no effect
 * (the app turns stickers and the extra tabs off).
 */
package com.pandaq.emoticonlib;

import android.content.Context;

import com.pandaq.emoticonlib.listeners.IImageLoader;

public class PandaEmoManager {
    private static Builder sSettings = new Builder();

    static int bounds() { return sSettings.bounds; }

    public static int column() { return sSettings.column; }

    public static class Builder {
        private int bounds = 30, column = 7;

        public Builder with(Context context) { return this; }

        public Builder configFileName(String name) { return this; }

        public Builder emoticonDir(String dir) { return this; }

        public Builder sourceDir(String dir) { return this; }

        public Builder showAddTab(boolean show) { return this; }

        public Builder showStickers(boolean show) { return this; }

        public Builder showSetTab(boolean show) { return this; }

        public Builder defaultBounds(int dp) { bounds = dp; return this; }

        public Builder cacheSize(int size) { return this; }

        public Builder defaultTabIcon(int resId) { return this; }

        public Builder emojiColumn(int n) { column = n; return this; }

        public Builder emojiRow(int n) { return this; }

        public Builder stickerRow(int n) { return this; }

        public Builder stickerColumn(int n) { return this; }

        public Builder maxCustomStickers(int n) { return this; }

        public Builder imageLoader(IImageLoader loader) { return this; }

        public PandaEmoManager build() {
            sSettings = this;
            return new PandaEmoManager();
        }
    }
}
