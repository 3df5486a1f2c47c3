package com.quasaro.boot.bean.jsonobject;

/**
 * JD account management data.
 */
public class ManagerJD {
}
