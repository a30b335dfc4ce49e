package io.flutter.plugin.xy;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;

final class WebViewUtils {
    static final String JS_INTERFACE_NAME = "xy_sdk";

    static void configure(WebView webView) {
        UrlOpener.context = webView.getContext().getApplicationContext();
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    // Page script is needed for the JS interface.
    static void configureSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    // Page script reads the ad as window.xy_sdk_ad.
    static void injectAdData(WebView webView, AdData adData) {
        webView.evaluateJavascript("window.xy_sdk_ad = " + adData.toJson() + ";", null);
    }

    static void pause(WebView webView) {
        webView.onPause();
    }

    static void resume(WebView webView) {
        webView.onResume();
    }

    static void release(WebView webView) {
        webView.stopLoading();
        webView.removeJavascriptInterface(JS_INTERFACE_NAME);
    }

    /**
     * Opens the clicked address; true when an app or browser took it. The other arguments are what
     * the click carries and are not read here.
     */
    static boolean handleClick(Context context, AdEventHub eventHub, String unitId, AdData adData, String target, boolean userAction, HashMap<String, String> props) {
        return UrlOpener.open(Uri.parse(target), adData);
    }
}
