/*
 * Runs on the main thread with the params string that page script sent for the action this handler
 * was added under.
 */
package io.flutter.plugin.xy;

public interface EventHandler {
    void onEvent(String params);
}
