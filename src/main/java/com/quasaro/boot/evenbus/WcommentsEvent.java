package com.quasaro.boot.evenbus;

/**
 * Posted when the user leaves the receipt-completed screen.
 */
public class WcommentsEvent {
}
