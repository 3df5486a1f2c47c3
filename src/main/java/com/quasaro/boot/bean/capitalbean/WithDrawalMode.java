/*
 * Holds the parsed reply listing the user's withdrawals: a business code and message, then one
 * page of withdrawal rows with a count. The fields have no setters except one, so they are filled
 * only by reflection-based parsing such as the Gson call in OkHttpHelper.deliver. After parsing,
 * the only value that can change is a row's withdrawal_status.
 */
package com.quasaro.boot.bean.capitalbean;

import java.util.List;

/**
 * Reply of member/user_money_record for withdrawals: one page of rows and its size.
 */
public class WithDrawalMode {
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
        /**
         * Stays 0 when the reply has no count field, since an absent int keeps its default.
         */
        private int count;

        public List<DataBean> getData() {
            return data;
        }

        public int getCount() {
            return count;
        }

        public static class DataBean {
            private String withdrawal_id;
            private String withdrawal_status;
            private String add_time;
            private String withdrawal_desc;
            private String user_amount;

            public String getWithdrawal_id() {
                return withdrawal_id;
            }

            public String getWithdrawal_status() {
                return withdrawal_status;
            }

            /**
             * The only setter in the reply, so a row's status can be changed in place on a shown
             * list without fetching the page again.
             */
            public void setWithdrawal_status(String withdrawal_status) {
                this.withdrawal_status = withdrawal_status;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getWithdrawal_desc() {
                return withdrawal_desc;
            }

            public String getUser_amount() {
                return user_amount;
            }
        }
    }
}
