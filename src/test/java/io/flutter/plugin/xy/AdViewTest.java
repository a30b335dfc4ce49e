/*
 * Tests AdView inside a plain activity with the local AdServer running, recording each AdListener
 * callback by method name through a dynamic proxy. Loading finishes on other threads, so await
 * polls a condition while idling the looper, and idle advances the looper's clock so delayed posts
 * run. Hits on /track are read back from the server as maps. The tests cover the load, show,
 * impression, click and close path, retry timing for an unknown unit, silence after destroy, and
 * the size fallback for a view without layout params.
 */
package io.flutter.plugin.xy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirinor.server.AdServer;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    final List<String> events = new ArrayList<>();
    Activity activity;
    AdView view;
    WebView web;

    @Before
    public void setUp() throws Exception {
        AdServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new AdView(activity);
        activity.setContentView(view);
        view.setSize(AdSize.SIZE_0);
        view.setListener((AdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdListener.class}, (p, m, a) -> events.add(m.getName())));
        // Captured once, so the tests rely on the WebView staying at index 0.
        web = (WebView) view.getChildAt(0);
    }

    static void idle(long ms) {
        // idleFor moves the main looper's clock forward and runs whatever becomes due, so delayed
        // retries fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void await(BooleanSupplier done) throws Exception {
        // Up to 250 rounds of 20 ms, about 5 s, before the final assertion fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    static Map<String, Object> hit() throws Exception {
        return AdServer.received("/track").poll(5, TimeUnit.SECONDS).got();
    }

    @Test
    public void loadsShowsReportsAndTakesClicks() throws Exception {
        view.setAnimationEnabled(true);
        view.loadAd("banner-1", true);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("href=\"https://www.example.com/\""));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client is driven by hand: while the page loads the WebView is GONE beside a second
        // child, and after finishing plus 2000 ms it is visible and the only child.
        client.onPageStarted(web, "about:blank", null);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(2, view.getChildCount());
        client.onPageFinished(web, "about:blank");
        idle(2000);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(1, view.getChildCount());
        // The impression hit reports the WebView's laid-out width and height as strings.
        assertEquals(Map.of("event", "impression", "unit", "banner-1", "w", "" + web.getWidth(),
                "h", "" + web.getHeight(), "visible", "true"), hit());

        long t = SystemClock.uptimeMillis();
        // A down and up at (7, 9) come before the link is followed, and the click hit must carry
        // those coordinates.
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 7, 9, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 7, 9, 0));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.example.com/"));
        // UrlOpener starts the intent on the application context, so it is read from the
        // application's shadow rather than the activity's.
        assertEquals(Uri.parse("https://www.example.com/"), shadowOf(activity.getApplication()).getNextStartedActivity().getData());
        Map<String, Object> click = hit();
        assertEquals(List.of("click", "7", "9"), List.of(click.get("event"), click.get("x"), click.get("y")));

        // The JS bridge is reached through reflection, as page script would call dispatch; a close
        // event hides the whole AdView and adds no listener callback.
        Object bridge = shadowOf(web).getJavascriptInterface(WebViewUtils.JS_INTERFACE_NAME);
        Method dispatch = bridge.getClass().getMethod("dispatch", String.class, String.class);
        dispatch.setAccessible(true);
        dispatch.invoke(bridge, "close", null);
        idle(0);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(List.of("onAdLoaded", "onPageReady", "onImpression", "onClick"), events);
    }

    @Test
    public void missingUnitRetriesWithDoublingWaitsThenFails() throws Exception {
        // With two retries the unit is tried three times, with waits of 1000 ms and then 2000 ms
        // between attempts, and the third failure is followed by onAdFailed.
        view.setMaxRetries(2);
        view.loadAd("none", true);
        await(() -> events.size() == 1);
        idle(999);
        // Real time lets a request started too early answer, proving nothing fires 1 ms before the
        // wait ends.
        Thread.sleep(300);
        idle(0);
        assertEquals(1, events.size());
        idle(1);
        await(() -> events.size() == 2);
        idle(1999);
        Thread.sleep(300);
        idle(0);
        assertEquals(2, events.size());
        idle(1);
        await(() -> events.size() == 4);
        assertEquals(List.of("onLoadError", "onLoadError", "onLoadError", "onAdFailed"), events);
    }

    @Test
    public void destroyedViewTellsNothing() throws Exception {
        view.loadAd("banner-1", true);
        view.destroy();
        // A second of real time lets the load request finish; since destroy came first, no
        // callback may be delivered.
        Thread.sleep(1000);
        idle(0);
        assertEquals(List.of(), events);
    }

    @Test
    public void withoutLayoutParamsTheSizeFallsBackToFree() {
        // Created without being added to a parent, so it has no layout params; SIZE_0 then gives
        // way to SIZE_1, whose aspect ratio is NaN.
        AdView free = new AdView(activity);
        free.setSize(AdSize.SIZE_0);
        free.loadAd("banner-1", true);
        idle(0);
        assertSame(AdSize.SIZE_1, free.getSize());
        assertTrue(Float.isNaN(free.getSize().getAspectRatio()));
    }
}
