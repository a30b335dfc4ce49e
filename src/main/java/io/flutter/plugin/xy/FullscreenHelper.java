/*
 * Shows a page's full-screen view by adding it to the WebView's root view at match-parent size. It
 * keeps that view and the WebChromeClient callback until hideCustomView removes the view and tells
 * the WebView it is gone. Only the latest shown view is remembered.
 */
package io.flutter.plugin.xy;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's full-screen element (a video, say) over the whole window, and takes it away.
 */
final class FullscreenHelper {
    private final WebView webView;
    private View customView;
    private WebChromeClient.CustomViewCallback callback;

    FullscreenHelper(WebView webView) {
        this.webView = webView;
    }

    void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // getRootView returns the top of the window's view tree, and the cast needs that to be a
        // ViewGroup.
        ViewGroup root = (ViewGroup) webView.getRootView();
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.customView = view;
        this.callback = callback;
    }

    void hideCustomView() {
        // Hiding when nothing is shown does nothing, so repeated calls are harmless.
        if (customView == null) {
            return;
        }

        ((ViewGroup) customView.getParent()).removeView(customView);
        // Tells the WebView that the full-screen view is gone, so the page leaves full screen.
        callback.onCustomViewHidden();
        customView = null;
        callback = null;
    }
}
