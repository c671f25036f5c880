/*
 * Holds two string values, curChapterCash and allChapterCash, readable only through getters and
 * defaulting to empty strings.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book;

public class ChapterCashData {

    private String curChapterCash = "";

    private String allChapterCash = "";

    public String getCurChapterCash() {
        return curChapterCash;
    }


    public String getAllChapterCash() {
        return allChapterCash;
    }


}
