/*
 * Holds one world view's id, title, counts, sort order, image and music paths, and a list of extra
 * properties. The three path getters pass their stored values through UrlUtil.getValidUrl with
 * mode 1 on each read.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;

import java.util.ArrayList;
import java.util.List;

public class WorldView {
    String id_field = "";

    String title = "";

    String edit_total = "";

    String cover_file_path = "";

    String protector_cnt = "";

    String sort_no = "";

    String is_mature = "";

    String head_file_path = "";

    String music_file_path = "";

    public String getMusic_file_path() {
        return new UrlUtil().getValidUrl(music_file_path, 1);
    }

    /**
     * getPropertyList returns this live list and setPropertyList stores the given list itself, so
     * changes a caller makes to it show up here.
     */
    private List<WorldView_Extra_Property> mPropertyList = new ArrayList<WorldView_Extra_Property>();

    public List<WorldView_Extra_Property> getPropertyList() {
        return mPropertyList;
    }

    public void setPropertyList(List<WorldView_Extra_Property> mPropertyList) {
        this.mPropertyList = mPropertyList;
    }

    public String getCover_file_path() {
        return new UrlUtil().getValidUrl(cover_file_path, 1);
    }

    public String getHead_file_path() {
        return new UrlUtil().getValidUrl(head_file_path, 1);
    }

    public String getProtector_cnt() {
        return protector_cnt;
    }

    public String getSort_no() {
        return sort_no;
    }

    public String getIs_mature() {
        // Derived from the id rather than stored: an id of "11" yields "0", and any other id
        // yields "1".
        return this.id_field.equals("11") ? "0" : "1";
    }

    public String getId() {
        return id_field;
    }

    public String getTitle() {
        return title;
    }

    public String getEdit_total() {
        return edit_total;
    }
}
