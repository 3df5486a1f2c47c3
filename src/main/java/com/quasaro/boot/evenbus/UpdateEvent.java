package com.quasaro.boot.evenbus;

/**
 * Result of the update check: 1 = no update, go on; 2 = quit the app; 3 = check again.
 */
public class UpdateEvent {
    private int type;

    public UpdateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
