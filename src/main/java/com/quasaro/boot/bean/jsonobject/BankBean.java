/*
 * Holds one bank-card withdrawal account as parsed from the server, read through getters only.
 * There are no setters, so the way to get an independent instance with the same values is
 * copyToAnotherBankBean. That method copies each of the twelve fields into a new object.
 */
package com.quasaro.boot.bean.jsonobject;

/**
 * The user's bank-card withdrawal account. account_status "2" = submitted and under review.
 */
public class BankBean {
    private String account_status;
    private String account_id;
    private String account_name;
    private String account_card;
    private String bank_name;
    private String bank_short_name;
    private String province;
    private String city;
    private String sub_branch;
    private String identity_card;
    private String bank_phone;
    private String binding_id;

    public String getAccount_status() {
        return account_status;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getAccount_card() {
        return account_card;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_short_name() {
        return bank_short_name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getSub_branch() {
        return sub_branch;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public String getBank_phone() {
        return bank_phone;
    }

    public String getBinding_id() {
        return binding_id;
    }

    /**
     * A separate copy with the same values, so later changes to one do not show in the other.
     */
    public BankBean copyToAnotherBankBean() {
        // Fields are assigned directly, which code of the same class may do even though they are
        // private. The values are immutable Strings, so sharing the references still leaves the
        // two objects independent.
        BankBean copy = new BankBean();
        copy.account_status = account_status;
        copy.account_id = account_id;
        copy.account_name = account_name;
        copy.account_card = account_card;
        copy.bank_name = bank_name;
        copy.bank_short_name = bank_short_name;
        copy.province = province;
        copy.city = city;
        copy.sub_branch = sub_branch;
        copy.identity_card = identity_card;
        copy.bank_phone = bank_phone;
        copy.binding_id = binding_id;
        // A field added to this class must also be copied above, or the copy will hold null for
        // it.
        return copy;
    }
}
