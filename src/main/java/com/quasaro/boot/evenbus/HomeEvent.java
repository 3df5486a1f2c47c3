package com.quasaro.boot.evenbus;

/**
 * Asks the home screen to show the Taobao and JD task totals.
 */
public class HomeEvent {
    private int total_tb;
    private int total_jd;

    public int getTotal_tb() {
        return total_tb;
    }

    public void setTotal_tb(int total_tb) {
        this.total_tb = total_tb;
    }

    public int getTotal_jd() {
        return total_jd;
    }

    public void setTotal_jd(int total_jd) {
        this.total_jd = total_jd;
    }
}
