/*
 * Holds one invite row as four strings. The times are kept as received text, so any sorting or
 * comparing by time needs parsing by the caller.
 */
package com.quasaro.boot.bean;

/**
 * One invited user in the invitation list.
 */
public class Invites {
    private String invite_name;
    private String register_time;
    private String bug_time;
    private String renew_time;

    public String getInvite_name() {
        return invite_name;
    }

    public String getRegister_time() {
        return register_time;
    }

    public String getBug_time() {
        return bug_time;
    }

    public String getRenew_time() {
        return renew_time;
    }
}
