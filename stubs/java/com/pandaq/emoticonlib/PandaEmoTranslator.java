/*
 * Stand-in for the PandaEmoticon keyboard library (com.pandaq.emoticonlib), which no registry
 * serves. Text keeps emoticons as codes such as "[微笑]"; makeEmojiSpannable draws each known
 * code as its emoji, sized by the manager's default bounds.
 */
package com.pandaq.emoticonlib;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PandaEmoTranslator {
    private static final PandaEmoTranslator INSTANCE = new PandaEmoTranslator();
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");
    private final Map<String, String> mEmoticons = new LinkedHashMap<>();

    private PandaEmoTranslator() {
        String[] table = {"[微笑]", "\uD83D\uDE0A", "[大笑]", "\uD83D\uDE04", "[流泪]", "\uD83D\uDE22",
                "[生气]", "\uD83D\uDE20", "[惊讶]", "\uD83D\uDE2E", "[害羞]", "\u263A", "[酷]", "\uD83D\uDE0E",
                "[思考]", "\uD83E\uDD14", "[爱心]", "\u2764", "[点赞]", "\uD83D\uDC4D", "[鼓掌]", "\uD83D\uDC4F",
                "[鲜花]", "\uD83C\uDF39"};
        for (int i = 0; i < table.length; i += 2) {
            mEmoticons.put(table[i], table[i + 1]);
        }
    }

    public static PandaEmoTranslator getInstance() {
        return INSTANCE;
    }

    /** The codes the panel offers, in order. */
    public List<String> getCodes() {
        return new ArrayList<>(mEmoticons.keySet());
    }

    public SpannableString makeEmojiSpannable(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int size = (int) (PandaEmoManager.bounds()
                * Resources.getSystem().getDisplayMetrics().density);
        Matcher matcher = CODE.matcher(spannable);
        while (matcher.find()) {
            String emoji = mEmoticons.get(matcher.group());
            if (emoji != null) {
                spannable.setSpan(new EmojiSpan(emoji, size), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    // This set has no animated stickers, so there is no GIF playback to resume, pause or clear.
    public void resumeGif(String tag) {
    }

    public void pauseGif() {
    }

    public void clearGif(String tag) {
    }

    private static class EmojiSpan extends ReplacementSpan {
        private final String mEmoji;
        private final int mSize;

        EmojiSpan(String emoji, int size) {
            mEmoji = emoji;
            mSize = size;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return mSize;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            float textSize = paint.getTextSize();
            paint.setTextSize(mSize * 0.8f);
            canvas.drawText(mEmoji, x, y, paint);
            paint.setTextSize(textSize);
        }
    }
}
