package com.quasaro.boot.evenbus;

/**
 * Posted when the user leaves a completed-task screen.
 */
public class WallEvent {
}
