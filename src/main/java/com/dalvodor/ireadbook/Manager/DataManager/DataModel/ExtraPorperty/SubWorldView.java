/*
 * Holds the string fields of one sub entry under a world view: id, title, counts, sort order, a
 * maturity flag, two image paths and content text. All of them are read-only and default to empty.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;

public class SubWorldView {
    private String id_field = "";
    private String title = "";
    private String edit_total = "";
    private String cover_file_path = "";
    private String protector_cnt = "";
    private String sort_no = "";
    private String is_mature = "";
    private String head_file_path = "";
    private String content = "";

    public String getId_field() {
        return id_field;
    }

    public String getTitle() {
        return title;
    }

    public String getEdit_total() {
        return edit_total;
    }

    public String getCover_file_path() {
        return cover_file_path;
    }


    public String getProtector_cnt() {
        return protector_cnt;
    }

    public String getSort_no() {
        return sort_no;
    }

    public String getIs_mature() {
        return is_mature;
    }

    public String getHead_file_path() {
        // Only head_file_path passes through UrlUtil.getValidUrl with mode 1; getCover_file_path
        // returns its path unchanged.
        return new UrlUtil().getValidUrl(head_file_path, 1);
    }

    public String getContent() {
        return content;
    }

}
