package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;

/**
 * A book shown in the front page's banner: its picture and the ID of the book a click opens.
 */
public class RecommendBook_1 {

    private String img_file_path = "";

    /**
     * Returned raw; only the picture path is converted.
     */
    private String book_id = "";

    /**
     * Converted with mode 2, as RecommendBook_2 does.
     */
    public String getImg_file_path() {
        // The conversion runs on every call, and the stored path stays unconverted.
        return new UrlUtil().getValidUrl(img_file_path, 2);
    }

    public String getBook_id() {
        return book_id;
    }
}
