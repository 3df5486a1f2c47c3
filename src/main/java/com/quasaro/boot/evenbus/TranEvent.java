package com.quasaro.boot.evenbus;

/**
 * Asks the withdrawal list (goWhere "102") to mark the withdrawal with id isFinsh as cancelled.
 */
public class TranEvent {
    private String goWhere;
    private int isFinsh;

    public TranEvent(String goWhere, int isFinsh) {
        this.goWhere = goWhere;
        this.isFinsh = isFinsh;
    }

    public String getGoWhere() {
        return goWhere;
    }

    public int getIsFinsh() {
        return isFinsh;
    }
}
