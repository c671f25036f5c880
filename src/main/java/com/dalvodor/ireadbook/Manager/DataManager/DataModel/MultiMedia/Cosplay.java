/*
 * Holds one cosplay entry for list display: id, title, cover, the linked book and its owner's
 * nickname and avatar, intro text, view, like and comment counts as strings, plus a list of
 * content items. It serves both the item-base contract (type, name, ID) and the common list-view
 * contract, with the name backed by title and the ID by id_field. Every text field starts as an
 * empty string, so its getter returns "" rather than null until a setter changes it.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.ItemType;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

import java.util.ArrayList;
import java.util.List;

public class Cosplay implements InterfaceItemBase,ICommonViewItem {
	public Cosplay() {
		this.mItemType = ItemType.Cosplay;
        // Creating the list here means getContent_Items returns an empty list, not null, on a new
        // object; setContent_Items can later replace it.
        mContent_Items = new ArrayList<IBaseData>();
	}
    private String id_field = "";
    private String title = "";
    private String cover = "";
    private String book_id = "";
    private String nickname = "";
    private String head_img_url = "";
    private String book_name = "";
    private String total_pv = "";
    private String like_cnt = "";
    private String comment_cnt = "";
    private String info = "";

    public String getCover() {
        // Unlike the other getters, the stored cover is passed through UrlUtil.getValidUrl with a
        // second argument of 1 instead of being returned as is.
        return new UrlUtil().getValidUrl(cover,1);
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getTotal_pv() {
        return total_pv;
    }

    public void setTotal_pv(String total_pv) {
        this.total_pv = total_pv;
    }

    public String getLike_cnt() {
        return like_cnt;
    }

    public void setLike_cnt(String like_cnt) {
        this.like_cnt = like_cnt;
    }

    public String getComment_cnt() {
        return comment_cnt;
    }

    public void setComment_cnt(String comment_cnt) {
        this.comment_cnt = comment_cnt;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }


    public List<IBaseData> getContent_Items() {
        return mContent_Items;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to that list show up
     * here; returns this for chaining.
     */
    public Cosplay setContent_Items(List<IBaseData> mContent_Items) {
        this.mContent_Items = mContent_Items;
        return this;
    }

    private List<IBaseData> mContent_Items;
	@Override
	public ItemType getItemType() {
		return mItemType;
	}

	@Override
	public Cosplay setItemType(ItemType mItemType) {
		this.mItemType = mItemType;
		return this;
	}

	@Override
	public String getItemName() {
		return this.title;
	}

	@Override
	public Cosplay setItemName(String mItemName) {
		// Writes the title field, the same one getItemName reads.
		this.title = mItemName;
		return this;
	}

	@Override
	public String getID() {
		return this.id_field;
	}

	@Override
	public Cosplay setID(String mID) {
		this.id_field = mID;
		return this;
	}
	/**
	 * Set to Cosplay here and again in the constructor; setItemType may change it later.
	 */
	protected  ItemType mItemType = ItemType.Cosplay;

	@Override
	public int getViewItemType() {
		// Every Cosplay reports list view type 0.
		return 0;
	}
}
