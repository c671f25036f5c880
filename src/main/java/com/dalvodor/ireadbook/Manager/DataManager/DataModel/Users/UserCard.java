/*
 * Holds the signed-in user's profile, both as a database row and as an IUserCard. The three
 * IBaseModel methods give the store its table and key column, so id has to be set before the card
 * is saved. Setters exist only for info, gender, address, email and mobile.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users;

import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Models.IBaseModel;

/**
 * The signed-in user's own card, stored in the "users" table and keyed by id. Every public field
 * is a column, so all of them are strings.
 */
public class UserCard implements IUserCard, IBaseModel {
    /**
     * The key column. Renaming it also means changing getUniqueFieldName, which names the column
     * by the string "id".
     */
    public String id = "";
    public String nickname = "";
    public String head_img_url = "";
    public String level = "";
    public String info = "";
    public String gender = "";
    public String address = "";
    public String email = "";
    public String mobile = "";
    /**
     * Stored as a string like every other column, so arithmetic needs a parse first.
     */
    public String cash = "";

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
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

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * "1" male, "0" female, "-1" both.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Email and mobile have no getters and are read through their public fields.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCash() {
        return cash;
    }

    @Override
    public String getTableName() {
        return "users";
    }

    @Override
    public String getUniqueFieldName() {
        return "id";
    }

    @Override
    public String getUniqueValue() {
        return id;
    }
}
