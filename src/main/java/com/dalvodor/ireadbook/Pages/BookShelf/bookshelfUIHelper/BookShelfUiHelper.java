/*
 * An empty public class with no fields or methods.
 */
package com.dalvodor.ireadbook.Pages.BookShelf.bookshelfUIHelper;

public class BookShelfUiHelper {
}
