package com.dalvodor.ireadbook.Pages.CommonControls.ExpandTextview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开收起的文本
 * Shows the first three lines of its content; when there are more, a "展开" link below opens the
 * whole text and turns into "收起", which folds it again. The listener hears each change.
 */
public class ExpandTextView extends LinearLayout {
    private static final int FOLDED_LINES = 3;

    private TextView tv_content;
    private TextView tv_more;
    private boolean isExpanded = false;
    private boolean isFoldPending = false;
    private OnReadMoreClickListener mListener;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        tv_content = new TextView(context);
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_content.setTextColor(Color.parseColor("#666666"));
        tv_content.setLineSpacing(3, 1.2f);
        // Starts folded; setContent unfolds briefly to measure.
        tv_content.setMaxLines(FOLDED_LINES);
        addView(tv_content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tv_more = new TextView(context);
        tv_more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv_more.setTextColor(Color.parseColor("#528CBF"));
        tv_more.setGravity(Gravity.END);
        tv_more.setText("展开");
        // Hidden until a measured content proves longer than three lines.
        tv_more.setVisibility(GONE);
        addView(tv_more, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link shows only for content over three lines, so a toggle always has
                // something to fold.
                isExpanded = !isExpanded;
                showState();
                // The listener hears the new state after the view already shows it.
                if (mListener != null) {
                    if (isExpanded) {
                        mListener.onExpand();
                    } else {
                        mListener.onFold();
                    }
                }
            }
        });
    }

    /**
     * A new content starts folded. It is first laid out whole, so that its line count is known
     * before the next draw folds it.
     */
    public void setContent(String content) {
        isExpanded = false;
        tv_content.setMaxLines(Integer.MAX_VALUE);
        tv_content.setText(content);
        // The flag keeps the listener from being added twice when content changes again before a
        // draw.
        if (!isFoldPending) {
            isFoldPending = true;
            tv_content.getViewTreeObserver().addOnPreDrawListener(mFoldOnPreDraw);
        }
    }

    private ViewTreeObserver.OnPreDrawListener mFoldOnPreDraw = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Removed first, so it runs once per pending fold.
            tv_content.getViewTreeObserver().removeOnPreDrawListener(this);
            isFoldPending = false;
            // The line count is of the whole text here: five lines shows the link and folds to
            // three; three lines hides it.
            tv_more.setVisibility(tv_content.getLineCount() > FOLDED_LINES ? VISIBLE : GONE);
            showState();
            // Skips this draw, since the fold changes the height.
            return false;
        }
    };

    public void setOnReadMoreListener(OnReadMoreClickListener listener) {
        this.mListener = listener;
    }

    private void showState() {
        tv_content.setMaxLines(isExpanded ? Integer.MAX_VALUE : FOLDED_LINES);
        tv_more.setText(isExpanded ? "收起" : "展开");
    }
}
