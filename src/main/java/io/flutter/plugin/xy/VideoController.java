package io.flutter.plugin.xy;

import android.webkit.WebView;

/**
 * A banner's video plays inside its page (FullscreenHelper takes it full screen). The AdData
 * carries no video of its own, so load has nothing to prepare and a video listener hears nothing.
 */
public final class VideoController {
    VideoController(WebView webView) {
    }

    void load(AdData adData) {
    }

    public void setVideoListener(Object listener) {
    }
}
