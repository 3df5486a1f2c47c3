package com.quasaro.boot.evenbus;

/**
 * Badge count num for the main tab at index.
 */
public class MessageEvent {
    private int index;
    private int num;

    public MessageEvent(int index, int num) {
        this.index = index;
        this.num = num;
    }

    public int getIndex() {
        return index;
    }

    public int getNum() {
        return num;
    }
}
