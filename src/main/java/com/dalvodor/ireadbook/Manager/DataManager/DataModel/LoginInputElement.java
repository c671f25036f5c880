/*
 * Collects what a login attempt needs: its channel type, which defaults to None, plus a mobile
 * number, a message code and a password, each starting empty. Every setter returns this, so an
 * element can be built in one chained expression.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

public class LoginInputElement {
    private Type type = Type.None;

    public Type getType() {
        return type;
    }

    public LoginInputElement setType(Type type) {
        this.type = type;
        return this;
    }

    /**
     * None is the channel a fresh element reports until setType is called.
     */
    public enum Type {
        Mobile,
        WeChat,
        QQ,
        Weibo,
        None
    }

    private String mobile = "";
    private String messageCode = "";
    private String password = "";

    public String getMobile() {
        return mobile;
    }

    public LoginInputElement setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public LoginInputElement setMessageCode(String messageCode) {
        this.messageCode = messageCode;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public LoginInputElement setPassword(String password) {
        this.password = password;
        return this;
    }
}
