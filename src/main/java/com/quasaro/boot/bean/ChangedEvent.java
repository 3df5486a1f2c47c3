package com.quasaro.boot.bean;

/**
 * Posted when the user edits a contact detail (address, QQ or WeChat id).
 */
public class ChangedEvent {
    private String address;
    private String qq;
    private String weixin;

    public void setAddress(String address) {
        this.address = address;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
