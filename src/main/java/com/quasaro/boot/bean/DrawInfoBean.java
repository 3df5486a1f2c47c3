/*
 * Holds a withdrawal-detail reply in three levels: the outer reply, resData with the withdrawal
 * summary, and a list of the order rows it paid. The nested classes are Serializable, so resData
 * can be passed whole through a Bundle, but the outer class is not. Amounts, status and time all
 * stay as received strings, so callers parse them.
 */
package com.quasaro.boot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of member/withdrawal_deposit_detail: one withdrawal and the task orders it paid out.
 * The error text comes in resBusMessage.
 */
public class DrawInfoBean {
    private String resBusCode;
    private String resultMessage;
    private String resBusMessage;
    private ResDataBean resData;

    public String getResBusCode() {
        return resBusCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getResBusMessage() {
        return resBusMessage;
    }

    public ResDataBean getResData() {
        return resData;
    }

    /**
     * Java serialization walks every reachable field, which is why WithdrawalBean and DataBean
     * implement Serializable too. A field of a non-serializable type added here would make writing
     * throw NotSerializableException.
     */
    public static class ResDataBean implements Serializable {
        private WithdrawalBean withdrawal;
        private List<DataBean> data;

        public WithdrawalBean getWithdrawal() {
            return withdrawal;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * The status is an uninterpreted string; nothing here maps it to a state.
         */
        public static class WithdrawalBean implements Serializable {
            private String withdrawal_amount;
            private String withdrawal_status;
            private String withdrawal_sn;
            private String add_time;

            public String getWithdrawal_amount() {
                return withdrawal_amount;
            }

            public String getWithdrawal_status() {
                return withdrawal_status;
            }

            public String getWithdrawal_sn() {
                return withdrawal_sn;
            }

            public String getAdd_time() {
                return add_time;
            }
        }

        /**
         * Has no link back to its withdrawal beyond its place in the data list.
         */
        public static class DataBean implements Serializable {
            private String order_sn;
            private String goods_name;
            private String order_amount;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getOrder_amount() {
                return order_amount;
            }
        }
    }
}
