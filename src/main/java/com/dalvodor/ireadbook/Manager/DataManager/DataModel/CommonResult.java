package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

/**
 * The status most answers carry: a code, whose meaning differs by request, and a message for the
 * user.
 */
public class CommonResult {

    /**
     * No defaults: code and msg are null when the answer lacks them.
     */
    private String code;

    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
