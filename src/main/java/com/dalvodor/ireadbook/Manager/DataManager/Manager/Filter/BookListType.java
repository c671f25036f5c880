/*
 * Names the kinds of book list a BookFilter can request.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter;

public enum  BookListType {
    Serialize_books,      //连载
    Hot_books,            //热门
    Super_Works,          //超级巨作
    Books_For_SubWorldView//按作品分类获取书籍
    ;
}
