package com.quasaro.boot.evenbus;

/**
 * Asks the web screens to rebuild their page.
 */
public class WebEvent {
}
