/*
 * Holds the reply that lists task orders: a business code and message, then resData with the rows
 * in list_data and the total in list_des.count. The rows reuse TaskStatus, the same type
 * BTaskDetail and TaskBackCash parse into.
 */
package com.quasaro.boot.bean.task;

import java.util.List;

/**
 * Reply listing the user's task orders with their total count.
 */
public class AllTaskStatus {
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
        private ListDesBean list_des;
        private List<TaskStatus> list_data;

        public ListDesBean getList_des() {
            return list_des;
        }

        public List<TaskStatus> getList_data() {
            return list_data;
        }

        public static class ListDesBean {
            private int count;

            public int getCount() {
                return count;
            }
        }
    }
}
