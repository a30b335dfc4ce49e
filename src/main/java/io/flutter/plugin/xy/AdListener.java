package io.flutter.plugin.xy;

/**
 * What the banner tells its host, always on the main thread.
 */
public interface AdListener {
    void onAdLoaded();

    void onLoadError(Exception error);

    /**
     * The load failed and the retries are used up.
     */
    void onAdFailed();

    void onPageReady();

    void onImpression();

    void onClick();

    void onFocus();

    void onWebError(int code, String description);
}
