package com.quasaro.boot.bean.jsonobject;

/**
 * An Alipay (or Tenpay) withdrawal account.
 */
public class AlipayBean {
    private String account_name;

    public String getAccount_name() {
        return account_name;
    }
}
