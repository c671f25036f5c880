/*
 * Models a tag that is stored in the "tags" table, keyed by id_field, and can render itself as a
 * small Android label. Colors arrive as hex strings; the color getters strip tabs and surrounding
 * whitespace and substitute a default hex string when app_bg_color is empty. getDrawable_Rec and
 * getDrawable_Rad build GradientDrawable backgrounds from the background color. createTextView_Rec
 * and createTextView_Rad attach that background to an 11sp centered TextView showing the title.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Models.IBaseModel;

public class Tag implements IBaseModel {
    public String id_field = "";
    public String title = "";
    public String color = "";
    public String sort_no = "";
    public String seed = "";
    public String app_color = "";
    public String app_bg_color = "";

    public String getId() {
        return id_field;
    }

    public void setId(String id) {
        this.id_field = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSort_no() {
        return sort_no;
    }

    public void setSort_no(String sort_no) {
        this.sort_no = sort_no;
    }

    public String getSeed() {
        return seed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public String getApp_color() {
        String s;
        try {
            if (!TextUtils.isEmpty(app_bg_color)) {
                return app_color.replace("\t", "").trim();
            } else {
                s = "#ff5757";
            }
        } catch (Exception e) {
            s = app_color;
        }
        return s;
    }

    public void setApp_color(String app_color) {
        this.app_color = app_color;
    }

    public String getApp_bg_color() {
        // TextUtils.isEmpty treats null and "" alike, so both yield the default "#ffe4e4".
        // Otherwise a value such as "\t#ffe4e4 " becomes "#ffe4e4", which Color.parseColor
        // accepts.
        String s;
        try {
            if (!TextUtils.isEmpty(app_bg_color)) {
                return app_bg_color.replace("\t", "").trim();
            } else {
                s = "#ffe4e4";
            }
        } catch (Exception e) {
            s = app_bg_color;
        }
        return s;
    }

    public void setApp_bg_color(String app_bg_color) {
        this.app_bg_color = app_bg_color;
    }


    /**
     * Alias for title, used as the text of the created TextViews; setContent writes the same
     * field.
     */
    public String getContent() {
        return title;
    }

    public Tag setContent(String content) {
        this.title = content;
        return this;
    }

    public int getStrokeColor() {
        return Color.parseColor(app_color);
    }

    public Tag setStrokeColor(String strokeColor) {
        this.app_color = strokeColor;
        return this;
    }

    public int getFillColor() {
        return Color.parseColor(app_color);
    }

    public Tag setFillColor(String fillColor) {
        this.app_color = fillColor;
        return this;
    }

    private GradientDrawable getDrawable_Rad() {
        GradientDrawable gd = new GradientDrawable();
        int strokeWidth = 5;
        // Stroke and fill use the same background color, so the 5-pixel border blends into the
        // fill. An unparsable color throws here, since this method has no catch.
        int strokeColor = Color.parseColor(this.getApp_bg_color());
        int fillColor = Color.parseColor(this.getApp_bg_color());
        gd.setColor(fillColor);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the bottom-right corner is rounded, by 10 pixels.
        float[] value = {0, 0, 0, 0, 10, 10, 0, 0};
        gd.setCornerRadii(value);
        gd.setStroke(strokeWidth, strokeColor);
        return gd;
    }

    private GradientDrawable getDrawable_Rec() {
        GradientDrawable gd = new GradientDrawable();
        int strokeWidth = 5;
        // Parse failures are swallowed, returning a drawable with no color or stroke set.
        try {
            int strokeColor = Color.parseColor(this.getApp_bg_color());
            int fillColor = Color.parseColor(this.getApp_bg_color());
            gd.setColor(fillColor);
            gd.setStroke(strokeWidth, strokeColor);
        } catch (Exception e) {
        }
        return gd;
    }

    public TextView createTextView_Rec(Context mContext) {
        TextView mTextView = new TextView(mContext);
        // Any exception skips the remaining steps but still returns the view; because the text
        // color is set last, an unparsable app_color leaves the text in its default color.
        try {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setBackground(getDrawable_Rec());
            mTextView.setText(getContent());
            mTextView.setTextColor(Color.parseColor(getApp_color()));
        } catch (Exception e) {

        }
        return mTextView;
    }

    public TextView createTextView_Rad(Context mContext) {
        TextView mTextView = new TextView(mContext);
        // Unlike createTextView_Rec, there is no catch here, so an IllegalArgumentException from
        // Color.parseColor reaches the caller.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setBackground(getDrawable_Rad());
        mTextView.setText(getContent());
        mTextView.setTextColor(Color.parseColor(getApp_color()));
        return mTextView;
    }

    @Override
    public String getTableName() {
        return "tags";
    }

    @Override
    public String getUniqueFieldName() {
        return "id_field";
    }

    @Override
    public String getUniqueValue() {
        // Pairs with getUniqueFieldName, so the database row is matched on id_field.
        return this.id_field;
    }
}
