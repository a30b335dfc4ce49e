/*
 * Hosts a WebView that fetches an ad for a unit id through AdFetcher, shows it as a URL or as
 * built HTML, and reports impressions and clicks with the view's size, position and touch
 * coordinates. A fetch starts from loadAd, visibility or focus changes via requestAd; its callback
 * stores the AdData and may call activate, which loads the content and schedules a refresh. The
 * WebViewClient's onPageFinished then sizes the WebView, signals page ready and may queue an
 * impression. Shared flags gate each step so it runs once per load, failed fetches retry with a
 * doubling delay, and destroy frees the WebView now or on detach.
 */
package io.flutter.plugin.xy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AdView extends RelativeLayout {
    private final AdEventHub eventHub = new AdEventHub();

    private final TransitionCover transitionCover = new TransitionCover();

    private AdSize size;

    private String unitId;

    private AdData adData;
    /**
     * Delay before the next retry: starts at 1000 ms, doubles after each failure while still under
     * 30 s, and resets to 1000 on success, giving 1000, 2000, 4000, 8000, 16000, 32000, then 32000
     * ms.
     */
    private AtomicInteger retryDelayMs = new AtomicInteger(1000);
    /**
     * Cleared in onPageStarted and set by the first onPageFinished of that navigation; clicks and
     * impressions are ignored until it is set.
     */
    private AtomicBoolean pageLoaded = new AtomicBoolean(false);
    /**
     * Cleared at each activate and set once the post-finish layout step runs, so page-ready fires
     * once per activation.
     */
    private AtomicBoolean rendered = new AtomicBoolean(false);
    /**
     * Reset at each activate, so at most one impression is reported per activation.
     */
    private AtomicBoolean impressionSent = new AtomicBoolean(false);
    /**
     * Lets applySize compute the WebView size once; setSize clears it so the next applySize
     * recomputes.
     */
    private AtomicBoolean layoutApplied = new AtomicBoolean(false);
    /**
     * Set by the touch listener on a quick tap and cleared when a new ad arrives; only navigations
     * while it is set are treated as ad clicks.
     */
    private AtomicBoolean clicked = new AtomicBoolean(false);
    /**
     * Time of the last impression report, or 0 before any; a click sends the time since it, or -1
     * when it is 0.
     */
    private long reportStartTime = 0;
    private long lastTouchDownTime = 0;
    private int maxRetries = 5;
    private int retryCount = 0;
    private volatile int touchDownX = 0;
    private volatile int touchDownY = 0;
    private volatile int touchUpX = 0;
    private volatile int touchUpY = 0;
    /**
     * requestAd does nothing while either flag is set; loading also stays true during a refresh
     * wait so triggers in that window are ignored.
     */
    private volatile boolean loading = false;
    private volatile boolean loaded = false;
    /**
     * When true, size is applied before the fetch and the ad is activated as soon as it loads;
     * when false, sizing happens in activate and display waits for resume or pause.
     */
    private volatile boolean keepAspectRatio = true;
    /**
     * Read by onPageFinished: when true an impression is reported 1 s after render; activate
     * overwrites it with its argument.
     */
    private volatile boolean reportOnVisible = true;
    /**
     * Only when set does a refresh timer fetch a new ad; otherwise the current ad stays loaded.
     */
    private volatile boolean carouselMode = false;
    private volatile boolean animationEnabled = false;
    /**
     * Set by destroy; fetch results arriving afterwards are dropped, and onDetachedFromWindow
     * frees the WebView only when it is set.
     */
    private volatile boolean destroyed = false;

    /**
     * No-argument Handler binds to the looper of the thread that creates the view; all delayed
     * work below runs there.
     */
    private final Handler mainHandler = new Handler();

    private WebView webView;
    private final JsBridge jsBridge = new JsBridge();

    private final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String outerUserAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not performed by the WebView; the URL goes to UrlOpener together with
            // the current ad data.
            UrlOpener.open(Uri.parse(url), adData);
        }
    };

    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onCloseWindow(WebView outer) {
            // A page calling window.close hides this view unless the close interceptor returns
            // true, the same rule as the "close" bridge event.
            if (closeListener == null || !closeListener.interceptClose()) {
                setVisibility(GONE);
            }
        }

        @Override
        public void onHideCustomView() {
            fullscreenHelper.hideCustomView();
            super.onHideCustomView();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            fullscreenHelper.showCustomView(view, callback);
            super.onShowCustomView(view, callback);
        }

    };

    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            long now = System.currentTimeMillis();
            // The previous down time is read before ACTION_DOWN overwrites it, so both checks
            // below compare against the last down.
            long touchDownTime = lastTouchDownTime;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchDownTime = now;

                    touchDownX = (int) event.getX();
                    touchDownY = (int) event.getY();

                    // A second down within 300 ms of the previous one is consumed and never
                    // reaches the WebView; e.g. downs at 0 and 250 ms drop the second, though its
                    // time and position are still recorded.
                    if (now - touchDownTime < 300) {
                        // it performs like a double click
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // An up within 200 ms of its down counts as a tap: e.g. down at 1000, up at
                    // 1150 gives 150 < 200, so up coordinates are kept, clicked is set and
                    // performClick runs.
                    if (now - touchDownTime < 200) {
                        touchUpX = (int) event.getX();
                        touchUpY = (int) event.getY();

                        clicked.set(true);

                        // 触发 android:onClick 事件
                        view.performClick();
                    }
                    break;

            }

            // Returning false lets the WebView still handle the event, so a tapped link navigates
            // and reaches shouldOverrideUrlLoading.
            return false;
        }
    };

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Only the first finish after a page start proceeds; later callbacks for the same load
            // return here.
            if (!pageLoaded.compareAndSet(false, true)) {
                return;
            }

            if (webView == null) {
                return;
            }

            if (animationEnabled) {
                transitionCover.reveal(webView, getContext());
            }

            // Ad data is injected before the layout step posted below runs.
            WebViewUtils.injectAdData(webView, adData);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (webView == null) {
                        return;
                    }

                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    // A NaN aspect ratio means fluid size: full width, height from content,
                    // replacing the 1x1 placeholder set by applySize.
                    if (Float.isNaN(size.getAspectRatio())) {
                        layoutParams.width = LayoutParams.MATCH_PARENT;
                        layoutParams.height = LayoutParams.WRAP_CONTENT;
                    } else {
                        // Without a page viewport, a script adds one and sets body height to 100 /
                        // aspect ratio in vw; e.g. ratio 2.0 gives 50.0vw, so the page keeps the
                        // ad's shape.
                        if (!adData.hasViewport()) {
                            String js = "javascript: (function() {"
                                    + "    var meta = document.createElement('meta');"
                                    + "    meta.content = 'width=device-width, initial-scale=1.0, maximum-scale=1.0,minimum-scale=1.0, user-scalable=0';"
                                    + "\n    meta.name = 'viewport';"
                                    + "    document.getElementsByTagName('head')[0].appendChild(meta);"
                                    + "    document.body.style.height = '" + 100 / size.getAspectRatio() + "vw';"
                                    + "    document.body.style.position = 'relative';"
                                    + "    document.body.style.margin = 0;"
                                    + "    document.body.style.padding = 0;"
                                    + "    document.body.style.overflow = 'hidden';"
                                    + "})();";
                            webView.loadUrl(js);
                        }

                        // A wrap-content dimension on this view overrides the pixel size applySize
                        // computed, letting the WebView follow its content.
                        if (getLayoutParams().width == LayoutParams.WRAP_CONTENT) {
                            layoutParams.width = LayoutParams.WRAP_CONTENT;
                        }
                        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
                            layoutParams.height = LayoutParams.WRAP_CONTENT;
                        }
                    }
                    webView.setLayoutParams(layoutParams);

                    // rendered gates page-ready and the automatic impression to once per
                    // activation even if layout runs again.
                    if (!rendered.compareAndSet(false, true)) {
                        return;
                    }

                    eventHub.onPageReady();

                    if (reportOnVisible) {
                        // The impression is queued 1000 ms after render; reportImpression rechecks
                        // page and render state when it runs.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reportImpression();
                            }
                        }, 1000);
                    }
                }
            });
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Clearing this lets the matching onPageFinished do its work again for the new
            // navigation.
            pageLoaded.set(false);

            if (webView == null) {
                return;
            }

            if (animationEnabled) {
                transitionCover.cover(webView, getContext());
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError resourceError) {
            super.onReceivedError(webView, request, resourceError);

            eventHub.onWebError(resourceError.getErrorCode(), resourceError.getDescription().toString());
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(webView, request, errorResponse);

            eventHub.onWebError(errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // javascript: URLs, such as the injected viewport script, always get default handling
            // and never count as clicks.
            if (url.toLowerCase().startsWith("javascript:")) {
                return super.shouldOverrideUrlLoading(webView, url);
            }

            // Only navigations after a tap on a loaded ad count as clicks; others use default
            // handling.
            if (adData != null && clicked.get()) {
                // A tap before the page has finished and rendered blocks the navigation without
                // reporting anything.
                if (!pageLoaded.get() || !rendered.get()) {
                    return true;
                }

                // Time from impression to click; e.g. impression at T and click at T+4500 gives
                // "4500", with no impression it gives "-1".
                long elapsed = (reportStartTime > 0) ? System.currentTimeMillis() - reportStartTime : -1;

                HashMap<String, String> props = new HashMap<>();
                props.put("{xy_sdk_width}", Integer.toString(AdView.this.webView.getWidth()));
                props.put("{xy_sdk_height}", Integer.toString(AdView.this.webView.getHeight()));
                props.put("{xy_sdk_click_down_x}", Integer.toString(touchDownX));
                props.put("{xy_sdk_click_down_y}", Integer.toString(touchDownY));
                props.put("{xy_sdk_click_up_x}", Integer.toString(touchUpX));
                props.put("{xy_sdk_click_up_y}", Integer.toString(touchUpY));
                props.put("{xy_sdk_reporting_interval}", Long.toString(elapsed));

                // When handleClick returns false the navigation is blocked and no click is
                // reported; every path in this branch returns true, so the WebView never navigates
                // itself.
                if (!handleClick(url, props)) {
                    return true;
                }

                adData.reportClick(props);

                eventHub.onClick();

                return true;
            }

            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);

            // onReceivedError(WebView, WebResourceRequest, WebResourceError)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On M and later the overload above reports errors, and its super call routes
                // main-frame errors to this method, so returning here avoids a second report.
                return;
            }

            eventHub.onWebError(errorCode, description);
        }

    };

    private AdLoadCallback adLoadCallback = new AdLoadCallback() {
        @Override
        public void onResult(AdData response, Exception error) {
            // Results that arrive after destroy are dropped.
            if (webView == null || destroyed) {
                return;
            }

            if (error == null) {
                // Resources listed by the new ad are preloaded and cached before it is shown.
                AdContent.preload(response.getPreloadResources());
                AdContent.cache(response.getCacheResources());

                loading = false;
                loaded = true;

                // Clearing clicked keeps a tap made on the previous ad from counting for this one.
                clicked.set(false);

                adData = response;

                eventHub.onAdLoaded();
                videoController.load(response);

                // Only the delay resets on success; retryCount is reset by loadAd or by a carousel
                // refresh.
                retryDelayMs.set(1000);

                // With keepAspectRatio the ad is shown at once; otherwise it waits for resume or
                // pause to call activate.
                if (keepAspectRatio) {
                    activate(reportOnVisible);
                }
            } else {
                eventHub.onLoadError(error);

                // With maxRetries 5, counts 0 to 4 pass, so five retries are made at 1000 to 16000
                // ms and the sixth failure reports onAdFailed.
                if (retryCount++ < maxRetries) {
                    int delay = retryDelayMs.get();
                    if (delay < 30 * 1000) {
                        retryDelayMs.set(delay * 2);
                    }

                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // loading is still true from the failed attempt and must be cleared or
                            // requestAd would return at once.
                            loading = false;
                            requestAd();
                        }
                    }, delay);

                } else {
                    eventHub.onAdFailed();
                }
            }
        }

    };

    private VideoController videoController;

    private FullscreenHelper fullscreenHelper;

    private CloseInterceptor closeListener;

    /**
     * Reports at most one impression per activation, and only after the page has finished and
     * rendered; also called 1 s after render when reportOnVisible is true.
     */
    public void reportImpression() {
        if (webView == null || !pageLoaded.get() || !rendered.get()) {
            return;
        }

        if (!impressionSent.compareAndSet(false, true)) {
            return;
        }

        // The stored time is later used by a click to send the interval since this impression.
        reportStartTime = System.currentTimeMillis();

        Rect rect = new Rect();
        // Position comes from the on-screen visible rectangle in window coordinates; visibility
        // from isShown, which checks this view and its ancestors.
        webView.getGlobalVisibleRect(rect);
        boolean viewVisible = webView.isShown();

        HashMap<String, String> props = new HashMap<>();
        props.put("{xy_sdk_width}", Integer.toString(webView.getWidth()));
        props.put("{xy_sdk_height}", Integer.toString(webView.getHeight()));
        props.put("{xy_sdk_left}", Integer.toString(rect.left));
        props.put("{xy_sdk_right}", Integer.toString(rect.right));
        props.put("{xy_sdk_top}", Integer.toString(rect.top));
        props.put("{xy_sdk_bottom}", Integer.toString(rect.bottom));
        props.put("{xy_sdk_visible}", Boolean.toString(viewVisible));

        adData.reportImpression(props);

        eventHub.onImpression();
    }

    /**
     * Counts failures since the last loadAd or carousel refresh, so a new limit affects retries
     * still to come.
     */
    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void resume() {
        // Shows the loaded ad and reports its impression automatically once rendered, waiting
        // until the WebView is shown.
        activate(true);
    }

    public void pause() {
        // Also reloads the loaded ad, but with reportOnVisible false, so the impression is sent
        // only through reportImpression.
        activate(false);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Marks the view destroyed and drops all listeners; the WebView is destroyed now only on
     * KitKat or later when detached, otherwise onDetachedFromWindow does it.
     */
    public void destroy() {
        destroyed = true;

        if (webView != null) {
            WebViewUtils.release(webView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isAttachedToWindow()) {
                webView.destroy();
                webView = null;
            }
        }

        eventHub.setListener(null);
        eventHub.setDefaultCustomListener(null);
        eventHub.clear();

        if (videoController != null) {
            videoController.setVideoListener(null);
            videoController = null;
        }

        closeListener = null;
    }

    public void pauseWebView() {
        WebViewUtils.pause(webView);
    }

    public void resumeWebView() {
        WebViewUtils.resume(webView);
    }

    public CustomListener getDefaultCustomListener() {
        return eventHub.getDefaultCustomListener();
    }

    public AdListener getListener() {
        return eventHub.getListener();
    }

    public CloseInterceptor getOnCloseListener() {
        return closeListener;
    }

    public AdSize getSize() {
        return size;
    }

    public String getUnitId() {
        return unitId;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detaching alone never frees the WebView; only after destroy has been called.
        if (webView == null || !destroyed) {
            return;
        }

        webView.destroy();
        webView = null;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible or gaining focus asks for an ad; requestAd ignores these while loading
        // or once loaded.
        if (visibility == View.VISIBLE) {
            requestAd();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (hasWindowFocus) {
            requestAd();

            eventHub.onFocus();
        }
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public void setCarouselModeEnabled(boolean carouselModeEnabled) {
        carouselMode = carouselModeEnabled;
    }

    public void setDefaultCustomListener(CustomListener defaultCustomListener) {
        this.eventHub.setDefaultCustomListener(defaultCustomListener);
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        webView.setLayerType(layerType, paint);

        super.setLayerType(layerType, paint);
    }

    public void setListener(AdListener listener) {
        this.eventHub.setListener(listener);
    }

    public void setOnCloseListener(CloseInterceptor closeInterceptor) {
        this.closeListener = closeInterceptor;
    }

    public void setSize(AdSize adSize) {
        // Clearing layoutApplied makes the next applySize use the new size.
        this.size = adSize;
        layoutApplied.set(false);
    }

    public void loadAd(String unitId, boolean keepAspectRatio) {
        // Ignored once a unit id is set, whether by an earlier call or by attributes read in init.
        if (this.unitId != null) {
            return;
        }

        if (unitId == null) {
            throw new IllegalArgumentException("unitId can't be null");
        }

        this.unitId = unitId;
        this.keepAspectRatio = keepAspectRatio;

        this.loading = false;
        this.loaded = false;
        this.retryCount = 0;

        // The fetch is posted so it runs on the handler's thread after the current work finishes.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                requestAd();
            }
        });
    }

    /**
     * Sizes the WebView from the AdSize and this view's layout params, once per size.
     */
    private void applySize() {
        if (!layoutApplied.compareAndSet(false, true)) {
            return;
        }

        ViewGroup.LayoutParams outerParams = getLayoutParams();
        ViewGroup.LayoutParams innerParams = webView.getLayoutParams();

        if (outerParams == null) {
            // Without layout params on this view, the size falls back to SIZE_1.
            size = AdSize.SIZE_1;
        }

        if (Float.isNaN(size.getAspectRatio())) {
            // Fluid ads get a 1x1 placeholder until onPageFinished sets match-parent width and
            // wrap-content height.
            innerParams.width = 1;
            innerParams.height = 1;
        } else if (outerParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && outerParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // When both dimensions wrap content, the WebView takes the AdSize's pixel size.
            innerParams.width = size.getWidth();
            innerParams.height = size.getHeight();
        } else {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics displayMetrics = new DisplayMetrics();

            Display display = windowManager.getDefaultDisplay();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Real metrics include system decorations, so the full screen size bounds a
                // match-parent dimension.
                display.getRealMetrics(displayMetrics);
            } else {
                display.getMetrics(displayMetrics);
            }

            int maxWidth = displayMetrics.widthPixels;
            int maxHeight = displayMetrics.heightPixels;

            if (outerParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                innerParams.height = outerParams.height;
                // Width wraps, so it is derived from height; a negative height means match-parent
                // and uses the screen height; e.g. height 300 with ratio 2.0 gives width 600.
                if (innerParams.height < 0) {
                    innerParams.width = (int) (maxHeight * size.getAspectRatio());
                } else {
                    innerParams.width = (int) (outerParams.height * size.getAspectRatio());
                }

            } else {
                if (outerParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    innerParams.width = outerParams.width;
                    // Height wraps, so it is derived from width; a negative width uses the screen
                    // width; e.g. width 1080 with ratio 6.4 gives 1080 / 6.4 = 168.75, truncated
                    // to 168.
                    if (innerParams.width < 0) {
                        innerParams.height = (int) (maxWidth / size.getAspectRatio());
                    } else {
                        innerParams.height = (int) (outerParams.width / size.getAspectRatio());
                    }
                } else {
                    // Wrap none
                    innerParams.width = outerParams.width;
                    innerParams.height = outerParams.height;
                }
            }
        }

        webView.setLayoutParams(innerParams);
    }

    private void requestAd() {
        if (loading || loaded) {
            return;
        }

        if (unitId == null || size == null) {
            return;
        }

        if (webView == null) {
            return;
        }

        // Set before fetching so repeated triggers do not start overlapping fetches.
        loading = true;

        int webWidth = size.getWidth();
        int webHeight = size.getHeight();

        if (Float.isNaN(size.getAspectRatio())) {
            // Fluid ads are requested with SIZE_2 dimensions.
            webWidth = AdSize.SIZE_2.getWidth();
            webHeight = AdSize.SIZE_2.getHeight();
        }

        if (!Float.isNaN(size.getAspectRatio())) {
            if (keepAspectRatio) {
                applySize();
            }
        }

        // first ad may be in hidden page which it's size is (0, 0)
        if (webView.getWidth() > 1 && webView.getHeight() > 1) {
            // Once laid out beyond the 1x1 placeholder, the WebView's real size replaces the
            // AdSize dimensions in the request.
            webWidth = webView.getWidth();
            webHeight = webView.getHeight();
        }

        // The result comes back through adLoadCallback.
        AdFetcher.fetch(unitId, webWidth, webHeight, adLoadCallback);
    }

    /**
     * Loads the stored ad into the WebView; rendered is cleared so onPageFinished runs its layout
     * and page-ready step again.
     */
    private void activate(final boolean reportImpressionManually) {
        if (!loaded || webView == null) {
            return;
        }

        rendered.set(false);

        if (Float.isNaN(size.getAspectRatio()) || !keepAspectRatio) {
            // With keepAspectRatio set, non-fluid sizes were already applied in requestAd, so only
            // the other cases size here.
            applySize();
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    return;
                }

                // With automatic reporting requested, activation is retried every 100 ms until the
                // WebView is shown.
                if (reportImpressionManually && !webView.isShown()) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activate(true);
                        }
                    }, 100);
                    return;
                }

                reportOnVisible = reportImpressionManually;

                // Resets impression state so this load can report its own impression and click
                // interval.
                impressionSent.set(false);
                reportStartTime = 0;
                webView.resumeTimers();

                if (adData.isUrlContent()) {
                    webView.loadUrl(adData.getUrl());
                } else {
                    String content = AdContent.buildHtml(adData);
                    // HTML content gets an about:blank base URL.
                    webView.loadDataWithBaseURL("about:blank", content, "text/html", "UTF-8", null);
                }

                scheduleRefresh();
            }
        });
    }

    /**
     * Starts the ad's refresh timer; the interval is in seconds, e.g. 30 gives 30000 ms. Zero or
     * less schedules nothing and leaves loading unchanged.
     */
    private void scheduleRefresh() {
        int delayMs = adData.getRefreshInterval() * 1000;
        if (delayMs > 0) {
            // Holding loading true blocks other fetches until the timer fires.
            loading = true;

            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loading = false;
                    // Outside carousel mode loaded stays true, so the timer only clears loading
                    // and later triggers still fetch nothing.
                    if (carouselMode) {
                        loaded = false;
                        retryCount = 0;
                        requestAd();
                    }
                }
            }, delayMs);
        }
    }

    @SuppressWarnings("WeakerAccess")
    private class JsBridge {
        @JavascriptInterface
        public void dispatch(String action, String params) {
            eventHub.dispatch(action, params);
        }
    }

    private boolean handleClick(String target, HashMap<String, String> props) {
        return WebViewUtils.handleClick(getContext(), this.eventHub, this.unitId, this.adData, target, true, props);
    }

    protected void init(Context context, AttributeSet attrs) {
        this.webView = new WebView(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
                }

                return super.onTouchEvent(event);
            }
        };

        this.videoController = new VideoController(this.webView);
        fullscreenHelper = new FullscreenHelper(this.webView);

        WebViewUtils.configure(this.webView);

        WebSettings settings = this.webView.getSettings();

        WebViewUtils.configureSettings(settings);

        // The bridge is added before any content loads so the first page can reach it.
        this.webView.addJavascriptInterface(this.jsBridge, WebViewUtils.JS_INTERFACE_NAME);

        this.webView.setOnTouchListener(this.touchListener);
        this.webView.setDownloadListener(this.downloadListener);
        this.webView.setWebChromeClient(this.chromeClient);
        this.webView.setWebViewClient(this.webViewClient);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.View);

        // The WebView starts at 0x0; applySize and onPageFinished later set its real size.
        this.addView(this.webView, new LayoutParams(0, 0));

        // A "close" event from the page hides this view unless the interceptor returns true.
        this.eventHub.addHandler("close", new EventHandler() {
            @Override
            public void onEvent(String nothing) {
                if (closeListener == null || !closeListener.interceptClose()) {
                    setVisibility(GONE);
                }
            }
        });

        if (typedArray != null) {
            int width = typedArray.getInt(ResourceIds.Styleable.View_unit_width, 0);
            int height = typedArray.getInt(ResourceIds.Styleable.View_unit_height, 0);

            // Explicit width and height, both nonzero, take precedence over the unit_size enum.
            if (width != 0 && height != 0) {
                size = new AdSize(width, height);
            }

            unitId = typedArray.getString(ResourceIds.Styleable.View_unit_id);

            if (size == null) {
                // unit_size values 0 to 7 pick SIZE_0 to SIZE_7; any other value leaves size null,
                // and requestAd then does nothing until setSize is called.
                switch (typedArray.getInt(ResourceIds.Styleable.View_unit_size, -1)) {
                    case 0:
                        size = AdSize.SIZE_0;
                        break;

                    case 1:
                        size = AdSize.SIZE_1;
                        break;

                    case 2:
                        size = AdSize.SIZE_2;
                        break;

                    case 3:
                        size = AdSize.SIZE_3;
                        break;

                    case 4:
                        size = AdSize.SIZE_4;
                        break;

                    case 5:
                        size = AdSize.SIZE_5;
                        break;

                    case 6:
                        size = AdSize.SIZE_6;
                        break;

                    case 7:
                        size = AdSize.SIZE_7;
                        break;

                    default:
                        break;
                }
            }

            typedArray.recycle();
        }
    }

    /**
     * Returning true keeps the view visible when the page asks to close.
     */
    public interface CloseInterceptor {
        boolean interceptClose();
    }

    public AdView(Context context) {
        super(context);
        init(context, null);
    }
}
