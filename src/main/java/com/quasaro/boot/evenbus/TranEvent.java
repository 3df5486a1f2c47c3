package com.quasaro.boot.evenbus;

/**
 * Asks the withdrawal list (goWhere "102") to mark the withdrawal withdrawalId as cancelled.
 */
public class TranEvent {
    private String goWhere;
    private int withdrawalId;

    public TranEvent(String goWhere, int withdrawalId) {
        this.goWhere = goWhere;
        this.withdrawalId = withdrawalId;
    }

    public String getGoWhere() {
        return goWhere;
    }

    public int getWithdrawalId() {
        return withdrawalId;
    }
}
