/*
 * One article inside a column, used both as a list row and as an item-base entry with a fixed
 * ProfessionalArticle type, title as the name and id_field as the ID. getContent_Items turns the
 * raw content string into typed content items on demand through WL_HttpResultParser and caches the
 * result in mContent_Items. The item-base setters return this and store nothing.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.ProfessionalArticle;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResultParser;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.ItemType;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏对应的文章
 * -------------------------
 * <p/>
 *
 * <p/>
 * -------------------------
 */
public class ProfessionalArticle_Sub implements ICommonViewItem, InterfaceItemBase {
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
    private String user_id = "";
    private String isLike = "";

    public Boolean getIsLike() {
        // Only the exact string "1" yields true; the empty default and any other value yield
        // false.
        return "1".equals(isLike) ? true:false;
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

    public String getUser_id() {
        return user_id;
    }

    @Override
    public int getViewItemType() {
        // Every article reports list view type 0.
        return 0;
    }

    public List<IBaseData> getContent_Items() {
        try {
            // Parses only when the cached list is null or empty, so a non-empty result is reused
            // on later calls. If a parse yields an empty list, the next call parses content again.
            if (mContent_Items == null || mContent_Items.size() == 0) {
                mContent_Items = new WL_HttpResultParser().parse(content);
            }
        } catch (Exception e) {

        }

        return mContent_Items;
    }

    /**
     * Starting with an empty list rather than null still sends the first getContent_Items call
     * into the parse branch through the size check.
     */
    private List<IBaseData> mContent_Items = new ArrayList<IBaseData>();

    public ProfessionalArticle_Sub() {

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
        return this.getTitle();
    }

    @Override
    public InterfaceItemBase setItemName(String mItemName) {
        return this;
    }

    @Override
    public String getID() {
        return this.getId_field();
    }

    @Override
    public InterfaceItemBase setID(String mID) {
        return this;
    }
}
