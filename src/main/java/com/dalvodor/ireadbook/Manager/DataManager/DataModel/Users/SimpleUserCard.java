package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users;

import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Models.IBaseModel;

/**
 * Another user's card, cached in the "simpleusers" table and keyed by id_field. Every public field
 * is a column, so all of them are strings.
 */
public class SimpleUserCard implements IUserCard, IBaseModel {
    public String id_field = "";
    public String nickname = "";
    public String head_img_url = "";
    public String level = "";
    public String info = "";
    /**
     * Kept as a string; empty reads as not following, like any value but "1".
     */
    public String isFollowing = "";

    public String getId_field() {
        return id_field;
    }

    /**
     * id_field is also the cache key, so changing it makes the card a different row.
     */
    public void setId_field(String id_field) {
        this.id_field = id_field;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public String getLevel() {
        return level;
    }

    public String getInfo() {
        return info;
    }

    /**
     * "1" when the signed-in user follows this user.
     */
    public String getIsFollowing() {
        return isFollowing;
    }

    @Override
    public String getTableName() {
        return "simpleusers";
    }

    @Override
    public String getUniqueFieldName() {
        // The key is "id_field" here but "id" in UserCard, so the two tables use different key
        // names.
        return "id_field";
    }

    @Override
    public String getUniqueValue() {
        return id_field;
    }
}
