package com.quasaro.boot.evenbus;

/**
 * Asks the web screens to rebuild their page.
 * Nothing posts it (a page asks for a reload through the JavaScript bridge's reload() instead).
 */
public class WebEvent {
}
