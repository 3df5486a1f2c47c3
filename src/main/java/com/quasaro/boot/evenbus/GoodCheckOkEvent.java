package com.quasaro.boot.evenbus;

/**
 * Posted when the task's goods check (link or question) has passed.
 */
public class GoodCheckOkEvent {
}
