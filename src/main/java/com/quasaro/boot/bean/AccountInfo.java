/*
 * Groups three withdrawal accounts, with Alipay and Tenpay sharing the AlipayBean type. Nothing
 * here assigns the fields, so each stays null unless something sets it reflectively.
 */
package com.quasaro.boot.bean;

import com.quasaro.boot.bean.jsonobject.AlipayBean;
import com.quasaro.boot.bean.jsonobject.BankBean;

/**
 * The user's withdrawal accounts: bank card, Alipay and Tenpay.
 */
public class AccountInfo {
    private BankBean bank;
    private AlipayBean alipay;
    private AlipayBean tenpay;

    public BankBean getBank() {
        return bank;
    }

    public AlipayBean getAlipay() {
        return alipay;
    }

    public AlipayBean getTenpay() {
        return tenpay;
    }
}
