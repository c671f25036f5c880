/*
 * Two comment levels, First and Second, as enum constants.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

public enum CommentType {
    First,
    Second
}
