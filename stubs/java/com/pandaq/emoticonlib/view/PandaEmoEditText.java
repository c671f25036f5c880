/* Stand-in for the PandaEmoticon keyboard, not served by any registry: the input the panel writes into. */
package com.pandaq.emoticonlib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import com.pandaq.emoticonlib.PandaEmoTranslator;

public class PandaEmoEditText extends AppCompatEditText {

    public PandaEmoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void insertEmoticon(String code) {
        int at = Math.max(getSelectionStart(), 0);
        getText().insert(at, PandaEmoTranslator.getInstance().makeEmojiSpannable(code));
    }

    /** Deletes the emoticon or character before the cursor. */
    void deleteBackward() {
        Editable text = getText();
        int end = getSelectionStart();
        if (end <= 0) {
            return;
        }
        int start = Character.isLowSurrogate(text.charAt(end - 1)) && end > 1 ? end - 2 : end - 1;
        for (ReplacementSpan span : text.getSpans(end - 1, end, ReplacementSpan.class)) {
            if (text.getSpanEnd(span) == end) {
                start = text.getSpanStart(span);
            }
        }
        text.delete(start, end);
    }
}
