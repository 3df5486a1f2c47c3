/*
 * Holds the reply of orders waiting for refund confirmation as two TaskStatus lists: list_data for
 * platform orders and quick_data for quick ones. Either list stays null rather than empty when the
 * JSON omits it.
 */
package com.quasaro.boot.bean.task;

import java.util.List;

/**
 * Reply listing task orders awaiting refund confirmation: platform ones and quick (merchant) ones.
 */
public class TaskBackCash {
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

    public static class ResDataBean {
        private List<TaskStatus> list_data;
        private List<TaskStatus> quick_data;

        public List<TaskStatus> getList_data() {
            return list_data;
        }

        public List<TaskStatus> getQuick_data() {
            return quick_data;
        }
    }
}
