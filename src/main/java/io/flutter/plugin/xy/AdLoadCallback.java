/*
 * Receives the outcome of a banner fetch on the main thread: either an ad with a null error, or
 * null with the error.
 */
package io.flutter.plugin.xy;

interface AdLoadCallback {
    void onResult(AdData response, Exception error);
}
