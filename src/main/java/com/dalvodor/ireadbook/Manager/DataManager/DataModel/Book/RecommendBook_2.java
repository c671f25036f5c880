/*
 * Holds a recommended book's id, name and cover for list display, always reporting view type 0.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

public class RecommendBook_2 implements ICommonViewItem {

    private String id_field = "";

    private String book_name = "";

    private String cover = "";

    public String getId_field() {
        return id_field;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getImg_file_path() {
        // Exposes the cover under a different name and passes it through UrlUtil.getValidUrl with
        // mode 2, not the mode 1 that Book uses.
        return new UrlUtil().getValidUrl(cover, 2);
    }


    @Override
    public int getViewItemType() {
        return 0;
    }
}
