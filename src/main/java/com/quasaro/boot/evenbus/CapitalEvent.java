package com.quasaro.boot.evenbus;

/**
 * Posted after a withdrawal is cancelled: goWhere names the target, isFinsh the withdrawal id.
 */
public class CapitalEvent {
    private String goWhere;
    private int isFinsh;

    public void setGoWhere(String goWhere) {
        this.goWhere = goWhere;
    }

    public void setIsFinsh(int isFinsh) {
        this.isFinsh = isFinsh;
    }
}
