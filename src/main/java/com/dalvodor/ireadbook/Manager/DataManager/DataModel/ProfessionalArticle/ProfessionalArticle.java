/*
 * Describes one column for list display: author, book name, cover, intro, latest chapter, tags and
 * counts as strings, plus the column's articles as ProfessionalArticle_Sub entries. The class has
 * only getters, so none of its members change these values after construction.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.ProfessionalArticle;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏
 * -------------------------
 * <p/>
 *
 * <p/>
 * -------------------------
 */
public class ProfessionalArticle implements ICommonViewItem {
    private String author = "";
    private String book_name = "";
    private String comment_cnt = "";
    private String cover = "";
    private String id_field = "";
    private String info = "";
    private String lastChapter = "";
    private String like_cnt = "";
    private String tags = "";
    private String total_read_cnt = "";
    private String word_cnt = "";
    /**
     * Stored as its own string and not derived from the size of the articles list.
     */
    private String articleCount = "";
    /**
     * Starts empty, so getArticles returns a list rather than null; the field itself is returned,
     * so a caller adding to it changes this object.
     */
    private List<ProfessionalArticle_Sub> articles = new ArrayList<ProfessionalArticle_Sub>();

    public String getArticleCount() {
        return articleCount;
    }

    public String getAuthor() {
        return author;
    }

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

    public String getLastChapter() {
        return lastChapter;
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

    public List<ProfessionalArticle_Sub> getArticles() {
        return articles;
    }

    @Override
    public int getViewItemType() {
        // Every column reports list view type 0.
        return 0;
    }
}
