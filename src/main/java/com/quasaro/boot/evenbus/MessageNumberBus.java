/*
 * Carries four counts for the mine screen's order grid, all fixed in the constructor and read
 * through getters. The arguments go in the order shop, order, get, cash. All four are int, so
 * swapped arguments still compile.
 */
package com.quasaro.boot.evenbus;

/**
 * Counts for the mine screen's order grid.
 */
public class MessageNumberBus {
    private int shopNumber;
    private int orderNumber;
    private int getNumber;
    private int cashNumber;

    public MessageNumberBus(int shopNumber, int orderNumber, int getNumber, int cashNumber) {
        this.shopNumber = shopNumber;
        this.orderNumber = orderNumber;
        this.getNumber = getNumber;
        this.cashNumber = cashNumber;
    }

    public int getShopNumber() {
        return shopNumber;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public int getGetNumber() {
        return getNumber;
    }

    public int getCashNumber() {
        return cashNumber;
    }
}
