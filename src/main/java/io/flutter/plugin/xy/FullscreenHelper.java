package io.flutter.plugin.xy;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// TODO(issue 7)
final class FullscreenHelper {
    FullscreenHelper(WebView webView) {}
    void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {}
    void hideCustomView() {}
}
