// Stands in for QMUI 1.x (com.qmuiteam.qmui), served only as 2.x on AndroidX, which this code can't use.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A dialog that slides up from the bottom of the screen, as wide as the screen. */
public class QMUIBottomSheet extends Dialog {

    public QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds a sheet of icon-and-text items in rows: each item goes to the row its style names (0
     * the first). An item's view carries its tag; a click on it calls the listener.
     */
    public static class BottomGridSheetBuilder {
        private final Context mContext;
        private final List<List<Object[]>> mRows = new ArrayList<>();
        private OnSheetItemClickListener mListener;

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView);
        }

        public BottomGridSheetBuilder(Context context) {
            mContext = context;
        }

        public BottomGridSheetBuilder addItem(int imageRes, CharSequence text, Object tag, int style) {
            while (mRows.size() <= style) {
                mRows.add(new ArrayList<Object[]>());
            }
            mRows.get(style).add(new Object[]{imageRes, text, tag});
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public QMUIBottomSheet build() {
            final QMUIBottomSheet dialog = new QMUIBottomSheet(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            int columns = 4;
            for (List<Object[]> row : mRows) {
                columns = Math.max(columns, row.size());
            }
            int itemWidth = mContext.getResources().getDisplayMetrics().widthPixels / columns;
            int padding = Math.round(12 * density), icon = Math.round(48 * density);
            LinearLayout sheet = new LinearLayout(mContext);
            sheet.setOrientation(LinearLayout.VERTICAL);
            sheet.setPadding(0, padding, 0, padding);
            for (List<Object[]> items : mRows) {
                LinearLayout row = new LinearLayout(mContext);
                for (Object[] item : items) {
                    LinearLayout itemView = new LinearLayout(mContext);
                    itemView.setOrientation(LinearLayout.VERTICAL);
                    itemView.setGravity(Gravity.CENTER_HORIZONTAL);
                    itemView.setPadding(0, padding, 0, padding);
                    itemView.setTag(item[2]);
                    ImageView image = new ImageView(mContext);
                    image.setImageResource((Integer) item[0]);
                    itemView.addView(image, new LinearLayout.LayoutParams(icon, icon));
                    TextView text = new TextView(mContext);
                    text.setText((CharSequence) item[1]);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    text.setTextColor(Color.DKGRAY);
                    itemView.addView(text);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onClick(dialog, v);
                            }
                        }
                    });
                    row.addView(itemView, new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                sheet.addView(row);
            }
            dialog.setContentView(sheet);
            return dialog;
        }
    }
}
