package com.quasaro.boot.evenbus;

/**
 * Asks the web screen to reload its page.
 */
public class RefreshEvent {
}
