package com.quasaro.boot.evenbus;

/**
 * Carries an amount of points to withdraw.
 */
public class FDEvent {
    private String sum;

    public FDEvent(String sum) {
        this.sum = sum;
    }

    public String getSum() {
        return sum;
    }
}
