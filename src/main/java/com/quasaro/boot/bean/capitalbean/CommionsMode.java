/*
 * Maps a commission-record page: resData holds the data rows and a count. Each row gives an order
 * number, the score change and its time, all as strings. count is a primitive int that reads 0 if
 * never set, while data can be null. The two are separate fields, so nothing here keeps count
 * equal to data.size().
 */
package com.quasaro.boot.bean.capitalbean;

import java.util.List;

/**
 * Reply listing commission records: one page of rows and its size.
 */
public class CommionsMode {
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
         * score_nums is a string, so any arithmetic needs parsing first.
         */
        public static class DataBean {
            private String order_sn;
            private String score_nums;
            private String action_time;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getScore_nums() {
                return score_nums;
            }

            public String getAction_time() {
                return action_time;
            }
        }
    }
}
