/*
 * Holds the reply for one task order; its resData is parsed straight into TaskStatus, the row type
 * the order lists also use.
 */
package com.quasaro.boot.bean.task;

/**
 * Reply of order/order_info: the task order's details.
 */
public class BTaskDetail {
    private String resBusCode;
    private String resultMessage;
    private TaskStatus resData;

    public String getResBusCode() {
        return resBusCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public TaskStatus getResData() {
        return resData;
    }
}
