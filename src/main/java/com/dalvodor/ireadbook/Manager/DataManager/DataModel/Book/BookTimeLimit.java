/*
 * Holds a free-period flag as a string plus start and end dates; unlike the flag, the dates
 * default to null, so callers must check them.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book;

import java.util.Date;

public class BookTimeLimit {

    private String is_time_free = "";

    private Date started_at;

    private Date ended_at;

    public String getIs_time_free() {
        return is_time_free;
    }

    public Date getStarted_at() {
        return started_at;
    }

    public Date getEnded_at() {
        return ended_at;
    }

}
