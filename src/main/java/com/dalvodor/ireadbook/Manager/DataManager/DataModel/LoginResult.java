package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.UserCard;

/**
 * The answer to a login or registration: code "0" means success, and then userInfo holds the
 * user's card.
 */
public class LoginResult {

    /**
     * code and userInfo are null when absent, so check code before reading userInfo.
     */
    private String code;

    private UserCard userInfo;

    public String getCode() {
        return code;
    }

    public UserCard getUserInfo() {
        return userInfo;
    }
}
