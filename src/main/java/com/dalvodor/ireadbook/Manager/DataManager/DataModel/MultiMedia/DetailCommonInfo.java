/*
 * Groups the view, like and comment counts shared by detail pages, kept as strings that start
 * empty. Each setter returns the same object, so calls can be chained, e.g. new
 * DetailCommonInfo().setTotal_pv("10").setLike_cnt("2").
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia;

/**
 * 这里记录一些Detail的通用属性等
 * -------------------------
 * <p/>
 *
 * <p/>
 * -------------------------
 */
public class DetailCommonInfo {
    private String total_pv = "";
    private String like_cnt = "";
    private String comment_cnt = "";

    public String getTotal_pv() {
        return total_pv;
    }

    public DetailCommonInfo setTotal_pv(String total_pv) {
        this.total_pv = total_pv;
        return this;
    }

    public String getLike_cnt() {
        return like_cnt;
    }

    public DetailCommonInfo setLike_cnt(String like_cnt) {
        this.like_cnt = like_cnt;
        return this;
    }

    public String getComment_cnt() {
        return comment_cnt;
    }

    public DetailCommonInfo setComment_cnt(String comment_cnt) {
        this.comment_cnt = comment_cnt;
        return this;
    }
}
