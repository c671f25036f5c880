/*
 * Carries the title, time and HTML body of one notice; each starts empty and can only be read.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

/**
 * A system notice to read; content is HTML.
 */
public class SystemNoticeDetail {

    private String title = "";

    private String created_at = "";

    private String content = "";

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Holds raw HTML, so it has to be rendered, not shown as plain text.
     */
    public String getContent() {
        return content;
    }
}
