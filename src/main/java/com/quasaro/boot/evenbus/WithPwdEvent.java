package com.quasaro.boot.evenbus;

/**
 * Carries a newly set trade password.
 */
public class WithPwdEvent {
    private String pwd;

    public WithPwdEvent(String pwd) {
        this.pwd = pwd;
    }

    public String getPwd() {
        return pwd;
    }
}
