package io.flutter.plugin.xy;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;

// TODO(issue 7)
final class WebViewUtils {
    static final String JS_INTERFACE_NAME = "xy_sdk";
    static void configure(WebView webView) {}
    static void configureSettings(WebSettings settings) {}
    static void injectAdData(WebView webView, AdData adData) {}
    static void pause(WebView webView) {}
    static void resume(WebView webView) {}
    static void release(WebView webView) {}
    static boolean handleClick(Context context, AdEventHub eventHub, String unitId, AdData adData, String target, boolean userAction, HashMap<String, String> props) { return false; }
}
