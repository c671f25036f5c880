/*
 * Carries the outcome of a server HTTP response: a success flag that starts false, an error text
 * that starts empty, and the response data in source, which stays null until set.
 */
package com.dalvodor.ireadbook.HttpBusiness.Http;

/*
 * Receive server http response
 */

public class HttpResult {
    private Boolean isSuccess = false;
    private String error = "";  // error result

    private String source; // data


    public Boolean getSuccess() {
        return isSuccess;
    }

    /**
     * Returns this so setters can be chained.
     */
    public HttpResult setSuccess(Boolean success) {
        isSuccess = success;
        return this;
    }

    public String getSource() {
        return source;
    }

    public HttpResult setSource(String source) {
        this.source = source;
        return this;
    }

    public String getError() {
        return error;
    }

    public HttpResult setError(String error) {
        this.error = error;
        return this;
    }

}
