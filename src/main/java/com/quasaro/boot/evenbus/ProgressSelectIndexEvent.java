package com.quasaro.boot.evenbus;

/**
 * Asks the task-progress screen to select the tab at index.
 */
public class ProgressSelectIndexEvent {
    private int index;

    public ProgressSelectIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
