/*
 * Maps the deposit-cancel reply, whose resData is one plain string rather than an object. Nothing
 * here assigns fields.
 */
package com.quasaro.boot.bean.capitalbean;

/**
 * Reply of member/deposit_cancel.
 */
public class TradePoint {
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
