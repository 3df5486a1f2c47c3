package com.quasaro.boot.evenbus;

/**
 * Asks the home screen to open the 90-day activity.
 */
public class Open90DayActivityEvent {
}
