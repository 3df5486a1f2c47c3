package com.quasaro.boot.bean;

/**
 * Reply whose resData is a single value, e.g. the id of a newly added withdrawal account.
 */
public class Temp {
    private String resBusCode;
    private String resultMessage;
    private String resData;

    public String getResBusCode() {
        return resBusCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getResData() {
        return resData;
    }
}
