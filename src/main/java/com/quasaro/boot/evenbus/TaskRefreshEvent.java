package com.quasaro.boot.evenbus;

/**
 * Posted when a task order changed, so task lists reload.
 */
public class TaskRefreshEvent {
}
