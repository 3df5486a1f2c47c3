/*
 * Maps a membership-record page: resData holds the data rows and a count. Each row holds a time,
 * the score change and a comment, all as strings. count is a primitive int that reads 0 if never
 * set, while data can be null, so check the list before iterating it.
 */
package com.quasaro.boot.bean.capitalbean;

import java.util.List;

/**
 * Reply listing membership records: one page of rows and its size.
 */
public class VipBean {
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
         * Has the same fields as a RewardResData row, but is kept as its own nested type.
         */
        public static class DataBean {
            private String action_time;
            private String score_nums;
            private String comments;

            public String getAction_time() {
                return action_time;
            }

            public String getScore_nums() {
                return score_nums;
            }

            public String getComments() {
                return comments;
            }
        }
    }
}
