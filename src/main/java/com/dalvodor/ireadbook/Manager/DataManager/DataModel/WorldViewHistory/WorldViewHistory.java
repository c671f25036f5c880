/*
 * Groups a list of EditUser entries with one LastEditUser. The constructor sets both to empty
 * objects rather than null, so a freshly built instance never returns null from either getter.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.WorldViewHistory;

import java.util.ArrayList;
import java.util.List;

public class WorldViewHistory {
    private List<EditUser> users;
    private LastEditUser lastUser;

    public WorldViewHistory() {
        this.users = new ArrayList<>();
        this.lastUser = new LastEditUser();
    }

    public List<EditUser> getUsers() {
        return users;
    }

    public LastEditUser getLastUser() {
        return lastUser;
    }
}
