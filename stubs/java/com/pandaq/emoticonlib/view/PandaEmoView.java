/*
 * Stand-in for the PandaEmoticon keyboard (com.pandaq.emoticonlib), not served by any registry:
 * the emoticon panel, a grid of the emoticons (the last cell deletes) that writes into the
 * attached PandaEmoEditText. The app turns the add and setting tabs off, so it has no tab bar.
 */
package com.pandaq.emoticonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.pandaq.emoticonlib.PandaEmoManager;
import com.pandaq.emoticonlib.PandaEmoTranslator;
import com.pandaq.emoticonlib.listeners.IEmoticonMenuClickListener;

import java.util.List;

public class PandaEmoView extends GridView {
    private PandaEmoEditText mEditText;

    public PandaEmoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final List<String> cells = PandaEmoTranslator.getInstance().getCodes();
        cells.add("\u232B");
        setNumColumns(PandaEmoManager.column());
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setGravity(Gravity.CENTER);
                cell.setText(PandaEmoTranslator.getInstance().makeEmojiSpannable(cells.get(position)));
                return cell;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditText != null && position == cells.size() - 1) {
                    mEditText.deleteBackward();
                } else if (mEditText != null) {
                    mEditText.insertEmoticon(cells.get(position));
                }
            }
        });
    }

    public void attachEditText(PandaEmoEditText editText) {
        mEditText = editText;
    }

    /** The add and setting tabs it would report are turned off by the app. */
    public void setEmoticonMenuClickListener(IEmoticonMenuClickListener listener) {
    }
}
