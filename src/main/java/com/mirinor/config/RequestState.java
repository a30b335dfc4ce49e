/*
 * Holds the outcome of one request: a numeric code and message, a loading flag that starts false,
 * and a label that starts as an empty string rather than null, so getLabel returns non-null unless
 * setLabel(null) is called.
 */
package com.mirinor.config;

public class RequestState {
    private String message;
    private int code;
    private boolean loading = false;
    private String label = "";

    public void setCode(int code) {
        this.code = code;
    }

    public void setRetryCount(Integer tries) {
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getLabel() {
        return label;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
