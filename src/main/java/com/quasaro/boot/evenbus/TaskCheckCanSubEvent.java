package com.quasaro.boot.evenbus;

/**
 * Asks the task screen to re-check whether every step allows submitting.
 */
public class TaskCheckCanSubEvent {
}
