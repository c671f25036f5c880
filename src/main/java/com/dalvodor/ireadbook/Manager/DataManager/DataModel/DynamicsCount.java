package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

/**
 * An unread count of the user's activity (UserTrendUnReadCount), one per dynamics type: "1" what
 * followed users did, "2" comments to the user, "3" notices.
 */
public class DynamicsCount {

    private String type = "";

    /**
     * Defaults to "0", not empty, so a missing count reads as none unread.
     */
    private String count = "0";

    public String getType() {
        return type;
    }

    public String getCount() {
        return count;
    }
}
