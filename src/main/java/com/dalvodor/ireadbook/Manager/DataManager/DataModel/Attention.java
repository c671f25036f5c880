/*
 * Holds one followed user's display data as a list item. Every getter returns its field exactly as
 * set, and no field is initialised, so an unset value reads as null.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

public class Attention implements ICommonViewItem {

    private String followername;
    private String level;
    private String info;
    private String head_img_url;
    private String following_user_id;//关注的用户ID

    /**
     * Always reports view type 0, the only type this class ever gives.
     */
    @Override
    public int getViewItemType() {
        return 0;
    }

    public String getFollowername() {
        return followername;
    }

    public void setFollowername(String followername) {
        this.followername = followername;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public String getFollowing_user_id() {
        return following_user_id;
    }

    public void setFollowing_user_id(String following_user_id) {
        this.following_user_id = following_user_id;
    }
}
