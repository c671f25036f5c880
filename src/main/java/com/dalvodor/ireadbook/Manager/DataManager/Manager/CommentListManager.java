package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.AdmireType;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Comment;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ProfessionalArticle.ProfessionalArticle;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ProfessionalArticle.ProfessionalArticleDetail;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.ItemType;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.CommentFilter;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.CommentListType;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Comments, replies, likes and professional reviews of one item. The item's type picks the
 * endpoint (book, article, or media for the rest) and the name of the item's ID key: GET queries
 * use bookID / articleID / mediaID, POST forms use book_id / book_article_id / media_id.
 */
public class CommentListManager extends BaseManager {

    /**
     * The answer of a posted comment. The service keeps only the raw body, so nothing is read from
     * it; callers look at the HTTP result alone.
     */
    public static class Comment_For_BookInfomation {
    }

    /**
     * First_Level pages the item's comments with page / pageSize. Second_Level fetches the filter's
     * first-level comment by commentID and hands on its replies, an empty list if it has none.
     */
    public void getComments(CommentFilter mFilter, final Consumer<WL_HttpResult<List<Comment>>> mCallBack) {
        InterfaceItemBase mItem = mFilter.getItem();
        HashMap<String, String> mParams = new HashMap<>();
        // The ID key follows the item's type, for example bookID for a book and mediaID for music
        // or video.
        mParams.put(getQueryKey(mItem.getItemType()), mItem.getID());
        if (mFilter.getCommentListType() == CommentListType.Second_Level) {
            // Second_Level needs the filter's first-level comment to be set.
            mParams.put("commentID", mFilter.getComment_FirstLevel().getID());
            manager.getSubCommentList_For_Book(mParams, mItem.getItemType(), new Consumer<WL_HttpResult<Comment>>() {
                @Override
                public void accept(WL_HttpResult<Comment> mComment) throws Exception {
                    // Always a list, never null: a null result or no replies gives an empty one,
                    // and the HTTP result is passed on as it is.
                    List<Comment> mSubComments = new ArrayList<>();
                    if (mComment.getResult() != null && mComment.getResult().getSubComments() != null) {
                        mSubComments.addAll(mComment.getResult().getSubComments());
                    }
                    // A null callback makes this call fire-and-forget.
                    if (mCallBack != null) {
                        mCallBack.accept(new WL_HttpResult<List<Comment>>().setResult(mSubComments).setHttpResult(mComment.getHttpResult()));
                    }
                }
            });
        } else {
            // Only First_Level is paged; the replies come in one answer.
            mParams.put("page", String.valueOf(mFilter.getPageCount()));
            mParams.put("pageSize", String.valueOf(mFilter.getPageSize()));
            manager.getCommentList_For_Book(mParams, mItem.getItemType(), mCallBack);
        }
    }

    /**
     * A top-level comment passes "" for both IDs. A reply passes its first-level comment as
     * parent_id and the comment it answers as reply_id.
     */
    public void addComment(InterfaceItemBase mItem, String mContent, String mParentCommentID, String mReplyCommentID, final Consumer<WL_HttpResult<Comment_For_BookInfomation>> mCallBack) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put(getFormKey(mItem.getItemType()), mItem.getID());
        mParams.put("content", mContent);
        // A top-level comment passes "" here and in reply_id.
        mParams.put("parent_id", mParentCommentID);
        mParams.put("reply_id", mReplyCommentID);
        manager.addComment(mParams, mItem.getItemType(), new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> mResult) throws Exception {
                if (mCallBack != null) {
                    // The result is an empty placeholder. Only the HTTP and common results carry
                    // anything, and the common result carries msg for the user.
                    mCallBack.accept(new WL_HttpResult<Comment_For_BookInfomation>()
                            .setResult(new Comment_For_BookInfomation())
                            .setHttpResult(mResult.getHttpResult())
                            .setCommonResult(mResult.getCommonResult()));
                }
            }
        });
    }

    /**
     * AdmireType.Comment likes the comment mCommentID (comment_id). AdmireType.Detail likes the item
     * itself: a book chapter by chapterID (the only GET), an article by book_article_id, a media by
     * media_id.
     */
    public void addAdmire(String mCommentID, AdmireType mAdmireType, InterfaceItemBase mItem, Consumer<WL_HttpResult<String>> mCallBack) {
        HashMap<String, String> mParams = new HashMap<>();
        // mItem is needed even for a comment like, since its type picks the endpoint, so it must
        // not be null.
        if (mAdmireType == AdmireType.Comment) {
            mParams.put("comment_id", mCommentID);
        } else if (mItem.getItemType() == ItemType.Book) {
            // The ID of the chapter, as in BookContent_From_ChapterID, whose item type is Book.
            mParams.put("chapterID", mItem.getID());
        } else {
            mParams.put(getFormKey(mItem.getItemType()), mItem.getID());
        }
        manager.addAdmire(mParams, mAdmireType, mItem.getItemType(), mCallBack);
    }

    /**
     * The reviews of the filter's book, paged with page / pageSize.
     */
    public void getProfessionalCommentList_For_Book(CommentFilter mFilter, Consumer<WL_HttpResult<ProfessionalArticle>> mCallBack) {
        HashMap<String, String> mParams = new HashMap<>();
        // Always bookID, whatever the item type.
        mParams.put("bookID", mFilter.getItem().getID());
        mParams.put("page", String.valueOf(mFilter.getPageCount()));
        mParams.put("pageSize", String.valueOf(mFilter.getPageSize()));
        manager.getProfessionalCommentList_For_Book(mParams, mCallBack);
    }

    public void getProfessionalArticleContent(String mArticleID, Consumer<WL_HttpResult<ProfessionalArticleDetail>> mCallBack) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("articleID", mArticleID);
        manager.getProfessionalArticleContent(mParams, mCallBack);
    }

    /**
     * Any type but Book and ProfessionalArticle, for example Music or Vedio, maps to mediaID.
     */
    private String getQueryKey(ItemType mItemType) {
        if (mItemType == ItemType.Book) {
            return "bookID";
        } else if (mItemType == ItemType.ProfessionalArticle) {
            return "articleID";
        }
        return "mediaID";
    }

    /**
     * The same mapping as getQueryKey, with the form names.
     */
    private String getFormKey(ItemType mItemType) {
        if (mItemType == ItemType.Book) {
            return "book_id";
        } else if (mItemType == ItemType.ProfessionalArticle) {
            return "book_article_id";
        }
        return "media_id";
    }
}
