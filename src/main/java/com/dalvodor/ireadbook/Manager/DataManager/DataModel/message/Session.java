package com.dalvodor.ireadbook.Manager.DataManager.DataModel.message;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

/**
 * A conversation with another user: the last message, its time, the unread count and who the other
 * user is.
 */
public class Session implements ICommonViewItem {

    private String content = "";

    private String created_at = "";

    /**
     * An int, unlike the string counts elsewhere; it defaults to 0.
     */
    private int unReadCount = 0;

    /**
     * No default, so it is null when the answer lacks it; check it before using its getters.
     */
    private UserData userData;

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public UserData getUserData() {
        return userData;
    }

    @Override
    public int getViewItemType() {
        return 0;
    }

    /**
     * The other user of the conversation.
     */
    public static class UserData {

        private String userID = "";

        private String nickname = "";

        private String head_img_url = "";

        public String getUserID() {
            return userID;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img_url() {
            return head_img_url;
        }
    }
}
