/*
 * Wraps the login reply with its code, message and user. Nothing here assigns fields, so
 * getResData can return null and callers should check it.
 */
package com.quasaro.boot.bean;

/**
 * Login reply: resData is the logged-in user.
 */
public class BaseUserBean {
    private String resBusCode;
    private String resultMessage;
    private User resData;

    public String getResBusCode() {
        return resBusCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public User getResData() {
        return resData;
    }
}
