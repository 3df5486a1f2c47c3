package com.quasaro.boot.evenbus;

/**
 * Posted when the user leaves a completed-task screen for the task list.
 */
public class WorderEvent {
}
