/*
 * Query settings for loading comments on one item, which is fixed at construction. They hold the
 * list level (First_Level by default), an optional first-level comment that is null until set, and
 * a count.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Comment;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;

public class CommentFilter  extends  ItemFilter  {
    //一级评论
    private CommentListType  mCommentListType=CommentListType.First_Level;
    public  CommentListType  getCommentListType(){
        return  mCommentListType;
    }
    public  CommentFilter   setCommentListType(CommentListType mCommentListType){
        this.mCommentListType=mCommentListType;
        return this;
    }
    /**
     * Shadows ItemFilter's private count with its own field, defaulting to -1. getCount and
     * setCount are overridden to use this field, so the base class's field is never changed
     * through them and stays at -1.
     */
    int mCount=-1;

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CommentFilter  setCount(int mCount){
        this.mCount=mCount;
        return this;
    }

    private InterfaceItemBase mItem = null;
    private Comment mComment_FirstLevel = null;

    /**
     * The item cannot be changed later; there is no setter for it.
     */
    public CommentFilter(InterfaceItemBase item){
        mItem = item;
    }
    public InterfaceItemBase getItem() {
        return mItem;
    }

    public Comment getComment_FirstLevel() {
        return mComment_FirstLevel;
    }
    public CommentFilter setComment_FirstLevel(Comment mComment_FirstLevel) {
        this.mComment_FirstLevel = mComment_FirstLevel;
        return this;
    }
}
