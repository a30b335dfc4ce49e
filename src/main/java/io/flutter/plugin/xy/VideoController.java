package io.flutter.plugin.xy;

import android.webkit.WebView;

// TODO(issue 7)
public final class VideoController {
    VideoController(WebView webView) {}
    void load(AdData adData) {}
    public void setVideoListener(Object listener) {}
}
