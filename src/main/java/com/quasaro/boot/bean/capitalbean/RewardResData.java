/*
 * Holds only the data list, without resBusCode, resultMessage or count, so it maps just the inner
 * part of a reply. The list and each row's strings can be null.
 */
package com.quasaro.boot.bean.capitalbean;

import java.util.List;

/**
 * One page of reward records.
 */
public class RewardResData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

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
