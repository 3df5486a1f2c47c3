package com.quasaro.boot.evenbus;

/**
 * Posted when the user leaves a completed competing-task screen.
 */
public class WaddshopEvent {
}
