package io.flutter.plugin.xy;

// TODO(issue 7)
final class AdEventHub {
    void setListener(AdListener listener) {}
    AdListener getListener() { return null; }
    void setDefaultCustomListener(CustomListener listener) {}
    CustomListener getDefaultCustomListener() { return null; }
    void addHandler(String action, EventHandler handler) {}
    void dispatch(String action, String params) {}
    void onAdLoaded() {}
    void onLoadError(Exception error) {}
    void onAdFailed() {}
    void onPageReady() {}
    void onImpression() {}
    void onClick() {}
    void onFocus() {}
    void onWebError(int code, String description) {}
    void clear() {}
}
