package com.quasaro.boot.bean.jsonobject;

/**
 * Taobao account management data.
 */
public class ManagerTB {
}
