/*
 * Stand-in for CityPickerView (com.lljjcoder), not served by any registry. A bottom dialog: title
 * bar (cancel, title, confirm) over three lists (provinces, cities, districts) read from the small
 * data file res/raw/citypicker_data.json in stubs/res; "gat" entries show with setShowGAT(true).
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class CityPickerView {
    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;
    private JSONArray mData;
    private final JSONArray mProvinces = new JSONArray();
    private final int[] mSelected = new int[3];
    private final ListView[] mLists = new ListView[3];

    public void init(Context context) {
        mContext = context;
        int id = context.getResources().getIdentifier("citypicker_data", "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(id)) {
            mData = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            throw new IllegalStateException("city data unreadable", e);
        }
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        while (mProvinces.length() > 0) {
            mProvinces.remove(0);
        }
        for (int i = 0; i < mData.length(); i++) {
            if (mConfig.showGAT || !mData.optJSONObject(i).optBoolean("gat")) {
                mProvinces.put(mData.optJSONObject(i));
            }
        }
        String[] start = {mConfig.province, mConfig.city, mConfig.district};
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(mContext);
        bar.setBackgroundColor(Color.parseColor(mConfig.titleBackgroundColor));
        TextView cancel = text(bar, mConfig.cancelText, mConfig.cancelTextColor, mConfig.cancelTextSize, 0);
        text(bar, mConfig.title, mConfig.titleTextColor, mConfig.titleTextSize, 1);
        TextView confirm = text(bar, mConfig.confirmText, mConfig.confirmTextColor, mConfig.confirmTextSize, 0);
        root.addView(bar);
        LinearLayout columns = new LinearLayout(mContext);
        int height = (int) (mConfig.visibleItemsCount * 44 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            mSelected[i] = Math.max(0, names(i).indexOf(start[i]));
            mLists[i] = new ListView(mContext);
            mLists[i].setDivider(new ColorDrawable(Color.parseColor(mConfig.lineColor)));
            mLists[i].setDividerHeight(mConfig.lineHeight);
            mLists[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelected[column] = position;
                    for (int next = column + 1; next < 3; next++) {
                        mSelected[next] = 0;
                    }
                    fill(column);
                }
            });
            columns.addView(mLists[i], new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(columns);
        fill(0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onSelected(new ProvinceBean(names(0).get(mSelected[0])),
                            new CityBean(names(1).get(mSelected[1])), new DistrictBean(names(2).get(mSelected[2])));
                }
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!mConfig.showBackground) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    /** The names in a column (0 provinces, 1 cities, 2 districts) under the current selection. */
    private List<String> names(int column) {
        List<String> names = new ArrayList<>();
        JSONArray items = mProvinces;
        for (int level = 0; level < column && items != null; level++) {
            JSONObject chosen = items.optJSONObject(mSelected[level]);
            items = chosen == null ? null : chosen.optJSONArray(level == 0 ? "city" : "area");
        }
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            names.add(item != null ? item.optString("name") : items.optString(i));
        }
        return names;
    }

    /** Refills this column and those right of it, marking each one's selection. */
    private void fill(int from) {
        for (int column = from; column < 3; column++) {
            final int selected = mSelected[column];
            mLists[column].setAdapter(new ArrayAdapter<String>(mContext, mConfig.customItemLayout,
                    mConfig.customItemTextViewId, names(column)) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    view.setBackgroundColor(position == selected ? 0x22000000 : Color.TRANSPARENT);
                    return view;
                }
            });
            mLists[column].setSelection(selected);
        }
    }

    private TextView text(LinearLayout bar, String value, String color, int sp, int weight) {
        TextView view = new TextView(mContext);
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(value);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(sp);
        bar.addView(view, new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }
}
