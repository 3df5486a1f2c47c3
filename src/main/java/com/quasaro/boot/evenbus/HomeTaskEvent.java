package com.quasaro.boot.evenbus;

/**
 * Asks the home screen to switch to the Taobao or the JD tasks.
 */
public class HomeTaskEvent {
    private boolean taobao;
    private boolean jd;

    public HomeTaskEvent(boolean taobao, boolean jd) {
        this.taobao = taobao;
        this.jd = jd;
    }

    public boolean isTaobao() {
        return taobao;
    }

    public boolean isJd() {
        return jd;
    }
}
