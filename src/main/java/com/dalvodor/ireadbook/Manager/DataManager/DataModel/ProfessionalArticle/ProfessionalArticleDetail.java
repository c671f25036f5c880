/*
 * Full data for one column article's detail page: article metadata as strings, the author's id and
 * nickname, the linked book, its comments and a list of content items. It serves the item-base
 * contract with a fixed ProfessionalArticle type, title as the name and id_field as the ID. The
 * three setters from that contract return this without storing anything, so those three values
 * come only from the fields.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.ProfessionalArticle;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Comment;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.ItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏详细
 * -------------------------
 * <p/>
 *
 * <p/>
 * -------------------------
 */
public class ProfessionalArticleDetail implements InterfaceItemBase {
    private String article_xin_cnt = "";
    private String book_id = "";
    private String comment_cnt = "";
    private String content = "";
    private String created_at = "";
    private String good_status = "";
    private String id_field = "";
    private String is_top = "";
    private String like_cnt = "";
    private String status = "";
    private String title = "";
    private String updated_at = "";
    private String article_user_id = "";
    private String article_nickname = "";
    private String isLike = "";

    /**
     * Has no initialiser, so getBookData returns null until the field is set by means outside this
     * class.
     */
    private BookData_For_ProfessionalArticleDetail bookData;
    private List<Comment> comments = new ArrayList<Comment>();

    public Boolean getIsLike() {
        // Only the exact string "1" counts as liked: "1" gives true, while "", "0" or "true" give
        // false. A null field also gives false, since "1".equals(null) is false.
        return "1".equals(isLike) ? true:false;
    }
    public String getArticle_nickname() {
        return article_nickname;
    }

    public void setArticle_nickname(String article_nickname) {
        this.article_nickname = article_nickname;
    }

    public String getArticle_xin_cnt() {
        return article_xin_cnt;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getComment_cnt() {
        return comment_cnt;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getGood_status() {
        return good_status;
    }

    public String getId_field() {
        return id_field;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getLike_cnt() {
        return like_cnt;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * Reads article_user_id even though the getter name leaves out the article prefix.
     */
    public String getUser_id() {
        return article_user_id;
    }

    public BookData_For_ProfessionalArticleDetail getBookData() {
        return bookData;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public ProfessionalArticleDetail() {
        // The list starts empty, so getBaseData returns a list, not null, on a new object;
        // setBaseData swaps in the caller's list as given.
        this.mBaseData = new ArrayList<IBaseData>();
    }

    private List<IBaseData> mBaseData;

    public List<IBaseData> getBaseData() {
        return mBaseData;
    }

    public void setBaseData(List<IBaseData> mBaseData) {
        this.mBaseData = mBaseData;
    }

    @Override
    public ItemType getItemType() {
        return ItemType.ProfessionalArticle;
    }

    @Override
    public InterfaceItemBase setItemType(ItemType mItemType) {
        return this;
    }

    @Override
    public String getItemName() {
        return this.title;
    }

    @Override
    public InterfaceItemBase setItemName(String mItemName) {
        return this;
    }

    @Override
    public String getID() {
        return this.id_field;
    }

    @Override
    public InterfaceItemBase setID(String mID) {
        return this;
    }
}
