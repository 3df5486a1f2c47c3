package com.quasaro.boot.bean.task;

/**
 * The cart of tasks being added.
 */
public class AddTaskCart {
    private String resBusCode;
    private String resultMessage;
    private ResDataBean resData;

    public String getResBusCode() {
        return resBusCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public ResDataBean getResData() {
        return resData;
    }

    /**
     * The order made for the grabbed task.
     */
    public static class ResDataBean {
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
