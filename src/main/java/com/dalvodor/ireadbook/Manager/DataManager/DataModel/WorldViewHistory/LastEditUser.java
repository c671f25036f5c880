/*
 * Read-only holder of a nickname, user id and update time string, all starting empty, with getters
 * only and no setters.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.WorldViewHistory;

public class LastEditUser {
    private String nickname="";
    private String user_id="";
    private String updated_at="";

    public String getNickname() {
        return nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
