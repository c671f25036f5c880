/*
 * Holds one comment with its replies and turns it into a clickable line of text. getCommentString
 * joins the nickname, a fixed reply word, the host name plus ": " and the content, then marks
 * three ranges as touchable spans. When tapped, each span passes "0", "1" or "2", together with
 * this comment, to the consumer set by setBiConsumer. The rendered string fields default to empty
 * and subComments starts as an empty list, so a fresh instance renders without nulls.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

public class Comment implements ICommonViewItem {
    private String id_field = "";
    private String parent_id = "";

    /**
     * True only when isLike is exactly "1". The default "", any other text, or null all give
     * false.
     */
    public Boolean getIsLike() {
        return "1".equals(isLike)?true:false;
    }

    private String isLike = "";
    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHost_id() {
        return host_id;
    }

    public void setHost_id(String host_id) {
        this.host_id = host_id;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getLike_cnt() {
        return like_cnt;
    }

    public void setLike_cnt(String like_cnt) {
        this.like_cnt = like_cnt;
    }

    private String user_id = "";
    private String nickname = "";
    private String content = "";
    private String host_id = "";
    private String hostname = "";
    private String book_id = "";
    private String created_at ="";
    private String updated_at = "";
    private String like_cnt = "";
    private String is_read = "";

    public List<Comment> getSubComments() {
        return subComments;
    }

    public void setSubComments(List<Comment> subComments) {
        this.subComments = subComments;
    }

    /**
     * Starts as an empty list, so callers can iterate it without a null check until setSubComments
     * stores a different list as given.
     */
    private List<Comment> subComments = new ArrayList<>();


    /**
     * Example: nickname "A", hostname "B" and content "hi" give "A回复B: hi". The spans cover [0,1)
     * for the nickname, [3,6) for "B: " and [6,8) for "hi", while the reply word at [1,3) gets no
     * span. The nickname must be non-null, because its length sets the end of the first span.
     */
    public SpannableStringBuilder getCommentString()
    {
        SpannableStringBuilder mStringBuilder = new SpannableStringBuilder();
        String mS  = getNickname()+mTalkStr+getTonickname()+getComment();
        SpannableString sb = new SpannableString(mS);

        // The nickname span uses its own normal text colour, unlike the two black spans that
        // follow.
        sb.setSpan(new QMUITouchableSpan(Color.parseColor("#5996d2"), Color.BLACK,0, Color.GRAY) {
            @Override
            public void onSpanClick(View widget) {
                try
                {
                    // mBiConsumer is read when the span is tapped, not when the text is built, so
                    // setBiConsumer may be called after getCommentString. With no consumer set, a
                    // tap does nothing, and anything the consumer throws is swallowed.
                    if(mBiConsumer != null)
                    mBiConsumer.accept("0", Comment.this);

                }
                catch (Exception e)
                {

                }
            }
        }, 0, getNickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        sb.setSpan(new QMUITouchableSpan( Color.BLACK,Color.BLACK,0, Color.GRAY) {
            @Override
            public void onSpanClick(View widget) {
                try
                {
                    if(mBiConsumer != null)
                        mBiConsumer.accept("1", Comment.this);
                }
                catch (Exception e)
                {

                }
            }
        }, (getNickname()+mTalkStr).length(), (getNickname()+mTalkStr+getTonickname()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        sb.setSpan(new QMUITouchableSpan( Color.BLACK,Color.BLACK,0, Color.GRAY) {
            @Override
            public void onSpanClick(View widget) {
                try
                {
                    if(mBiConsumer != null)
                        mBiConsumer.accept("2", Comment.this);
                }
                catch (Exception e)
                {

                }
            }
        }, (getNickname()+mTalkStr+getTonickname()).length(), (getNickname()+mTalkStr+getTonickname()+getComment()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Returns a new builder on each call, so repeated calls never share text or spans.
        mStringBuilder.append(sb);
        return mStringBuilder;
    }


    //String 0是点击第一个 1是点击第二个 2是点击内容
    private BiConsumer<String,Comment> mBiConsumer;

    public void setBiConsumer(BiConsumer<String, Comment> mBiConsumer) {
        this.mBiConsumer = mBiConsumer;
    }

    public Comment() {
    }

    public String getID() {
        return id_field;
    }

    public Comment setID(String mID) {
        this.id_field = mID;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public Comment setNickname(String mNickname) {
        nickname = mNickname;
        return this;
    }

    public String getComment() {
        return content;
    }

    public Comment setComment(String mComment) {
        this.content = mComment;
        return this;
    }

    private String tonickname;

    /**
     * Derived from hostname on every call, not from the tonickname field. A null hostname yields
     * "null: ".
     */
    public String getTonickname() {
        return hostname+": ";
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }
    private String mTalkStr = "回复";
    @Override
    public int getViewItemType() {
        return 0;
    }
}
