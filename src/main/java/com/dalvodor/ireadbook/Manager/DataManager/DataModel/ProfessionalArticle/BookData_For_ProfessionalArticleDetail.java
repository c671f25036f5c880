/*
 * Read-only view of the book shown on a column article's detail page: its name, cover, id, intro,
 * tags, and read, word, like and comment counts, all kept as strings. Nothing in this class writes
 * these fields after construction, so each getter returns "" unless the fields are set by means
 * outside the class.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.ProfessionalArticle;

/**
 * 专栏细节 - 书籍信息
 * -------------------------
 * <p/>
 *
 * <p/>
 * -------------------------
 */
public class BookData_For_ProfessionalArticleDetail {
    private String book_name = "";
    private String comment_cnt = "";
    private String cover = "";
    private String id_field = "";
    private String info = "";
    private String like_cnt = "";
    private String tags = "";
    private String total_read_cnt = "";
    private String word_cnt = "";

    public String getBook_name() {
        return book_name;
    }

    public String getComment_cnt() {
        return comment_cnt;
    }

    public String getCover() {
        return cover;
    }

    public String getId_field() {
        return id_field;
    }

    public String getInfo() {
        return info;
    }

    public String getLike_cnt() {
        return like_cnt;
    }

    public String getTags() {
        return tags;
    }

    public String getTotal_read_cnt() {
        return total_read_cnt;
    }

    public String getWord_cnt() {
        return word_cnt;
    }
}
