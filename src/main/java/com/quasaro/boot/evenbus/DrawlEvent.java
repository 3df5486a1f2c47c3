/*
 * Carries the card number, holder name and bank name of a just-submitted bank-card withdrawal
 * account from the posting screen to its subscribers. It is built empty and filled with setters,
 * so any field left unset arrives as null.
 */
package com.quasaro.boot.evenbus;

/**
 * Posted when a bank-card withdrawal account has been submitted.
 */
public class DrawlEvent {
    private String account_card;
    private String account_name;
    private String bank_name;

    public String getAccount_card() {
        return account_card;
    }

    public void setAccount_card(String account_card) {
        this.account_card = account_card;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
