/*
 * Picks whether a CommentFilter requests first- or second-level comments.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter;

public enum CommentListType {
    First_Level,   //一级评论列表
    Second_Level   //二级评论列表
}
