package com.quasaro.boot.bean;

/**
 * Posted when a withdrawal account has been bound: its description, whether bound, and the pay mode (1 = bank card).
 */
public class PaywayEvent {
    private String payDesc;
    private boolean banded;
    private int payMode;

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public void setBanded(boolean banded) {
        this.banded = banded;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }
}
