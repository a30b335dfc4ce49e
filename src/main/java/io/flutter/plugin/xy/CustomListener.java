package io.flutter.plugin.xy;

/**
 * Gets the actions dispatched from page script that no handler takes.
 */
public interface CustomListener {
    void onEvent(String action, String params);
}
