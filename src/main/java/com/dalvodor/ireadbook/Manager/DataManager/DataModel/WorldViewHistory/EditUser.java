/*
 * Read-only holder of a user id, nickname and count, all strings starting empty; it has getters
 * only and no setters.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.WorldViewHistory;

public class EditUser {
    private String count="";
    private String user_id="";
    private String nickname="";

    public String getCount() {
        return count;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }
}
