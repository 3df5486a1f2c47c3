package com.quasaro.boot.evenbus;

/**
 * Asks the home screen to open the YYG page.
 */
public class OpenYYGEvent {
}
