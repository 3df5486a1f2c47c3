package com.quasaro.boot.bean.jsonobject;

/**
 * The user's Taobao binding as sent in member.user_info.get.
 */
public class BindingTB {
    private String binding_name;

    public String getBinding_name() {
        return binding_name;
    }
}
