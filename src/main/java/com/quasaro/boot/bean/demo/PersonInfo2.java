/*
 * Holds only the business code and message of a personal-information reply; any other data in the
 * JSON is ignored when parsed.
 */
package com.quasaro.boot.bean.demo;

/**
 * Reply to a personal-information request.
 */
public class PersonInfo2 {
    private String resBusCode;
    private String resultMessage;

    public String getResBusCode() {
        return resBusCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
