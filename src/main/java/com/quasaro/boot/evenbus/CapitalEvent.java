package com.quasaro.boot.evenbus;

/**
 * Posted after a withdrawal is cancelled: goWhere names the target, withdrawalId the withdrawal.
 */
public class CapitalEvent {
    private String goWhere;
    private int withdrawalId;

    public void setGoWhere(String goWhere) {
        this.goWhere = goWhere;
    }

    public void setWithdrawalId(int withdrawalId) {
        this.withdrawalId = withdrawalId;
    }
}
