/*
 * Maps a points or deposit record page: resData holds the data rows and a count. Each row holds a
 * time, the score change, a comment and an order number, all strings. count is a primitive int
 * that reads 0 if never set, while data can be null. Nothing here ties count to data.size(), so
 * paging code should treat them as separate values.
 */
package com.quasaro.boot.bean.capitalbean;

import java.util.List;

/**
 * Reply of member/user_money_record for points and deposit records: one page of rows and its size.
 */
public class PointModel {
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
        private List<DataBean> data;
        private int count;

        public List<DataBean> getData() {
            return data;
        }

        public int getCount() {
            return count;
        }

        /**
         * Has the same fields as the reward and membership rows, plus order_sn.
         */
        public static class DataBean {
            private String action_time;
            private String score_nums;
            private String comments;
            private String order_sn;

            public String getAction_time() {
                return action_time;
            }

            public String getScore_nums() {
                return score_nums;
            }

            public String getComments() {
                return comments;
            }

            public String getOrder_sn() {
                return order_sn;
            }
        }
    }
}
