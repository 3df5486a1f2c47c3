package com.quasaro.boot.evenbus;

/**
 * Result of a bank picker step: bank name and code, city and sub-city, or branch address
 * (a step sets only its own fields).
 */
public class BankEvent {
    private String name;
    private String bankcode;
    private String city;
    private String subcity;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSubcity() {
        return subcity;
    }

    public void setSubcity(String subcity) {
        this.subcity = subcity;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
