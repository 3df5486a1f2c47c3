/*
 * Maps the bank list reply: resData is a list of rows, each with a full bank_name and a
 * bank_short_name. Nothing here assigns fields, so the list and either name can be null, and
 * callers should check before showing or sending one.
 */
package com.quasaro.boot.bean.bankbean;

import java.util.List;

/**
 * Reply listing the banks a withdrawal card can belong to.
 */
public class BankListBean {
    private String resBusCode;
    private String resultMessage;
    private List<ResDataBean> resData;

    public String getResBusCode() {
        return resBusCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<ResDataBean> getResData() {
        return resData;
    }

    public static class ResDataBean {
        private String bank_name;
        private String bank_short_name;

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_short_name() {
            return bank_short_name;
        }
    }
}
