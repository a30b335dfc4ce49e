/*
 * The on... methods forward lifecycle events to the single AdListener when one is set. dispatch
 * routes actions raised by page script to the handler added for that action name, or otherwise to
 * the default custom listener. The handler is looked up on the main thread when the posted task
 * runs, not when dispatch is called. clear drops handlers but leaves both listeners in place.
 */
package io.flutter.plugin.xy;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Passes the banner's events to the listener, and the actions from page script to the handler
 * added for that action or else to the default custom listener.
 */
final class AdEventHub {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds one handler per action; adding the same action again replaces the earlier handler.
     */
    private final HashMap<String, EventHandler> handlers = new HashMap<>();

    /**
     * Null until set; while it is null, every on... method does nothing.
     */
    private AdListener listener;
    private CustomListener defaultCustomListener;

    void setListener(AdListener listener) {
        this.listener = listener;
    }

    AdListener getListener() {
        return listener;
    }

    void setDefaultCustomListener(CustomListener listener) {
        this.defaultCustomListener = listener;
    }

    CustomListener getDefaultCustomListener() {
        return defaultCustomListener;
    }

    void addHandler(String action, EventHandler handler) {
        handlers.put(action, handler);
    }

    /**
     * Page script calls this on a WebView thread, so the handler runs posted to the main thread.
     */
    void dispatch(final String action, final String params) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Because the lookup happens when the post runs, a handler removed by clear in
                // between is missed, and the action falls to the default listener.
                EventHandler handler = handlers.get(action);
                if (handler != null) {
                    handler.onEvent(params);
                } else if (defaultCustomListener != null) {
                    defaultCustomListener.onEvent(action, params);
                }
            }
        });
    }

    void onAdLoaded() {
        // These forwarders run on the caller's thread; only dispatch posts to the main thread.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    void onLoadError(Exception error) {
        if (listener != null) {
            listener.onLoadError(error);
        }
    }

    void onAdFailed() {
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    void onPageReady() {
        if (listener != null) {
            listener.onPageReady();
        }
    }

    void onImpression() {
        if (listener != null) {
            listener.onImpression();
        }
    }

    void onClick() {
        if (listener != null) {
            listener.onClick();
        }
    }

    void onFocus() {
        if (listener != null) {
            listener.onFocus();
        }
    }

    void onWebError(int code, String description) {
        if (listener != null) {
            listener.onWebError(code, description);
        }
    }

    void clear() {
        // Only handlers are dropped; the listener and the default custom listener stay set.
        handlers.clear();
    }
}
