package com.quasaro.boot.bean;

/**
 * Server reply that carries only a result code and message ("0001" = success).
 */
public class BaseBean {
    private String resBusCode;
    private String resultMessage;

    public String getResBusCode() {
        return resBusCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
