package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book;

/**
 * The same chapter content, fetched by the book's ID and the chapter number.
 */
public class BookContent_From_ChapterNo extends BookContent_From_ChapterID {
}
