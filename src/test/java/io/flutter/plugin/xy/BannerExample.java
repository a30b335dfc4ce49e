package io.flutter.plugin.xy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.mirinor.server.AdServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The banner's example: a host activity shows an AdView with unit "banner-2" of the ad server
 * stand-in and prints the listener's events. The WebView does not render under Robolectric, so
 * the example calls the page callbacks as the WebView would once the content is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerExample {
    @Test
    public void run() throws Exception {
        AdServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdView adView = new AdView(activity);
        activity.setContentView(adView);
        adView.setSize(AdSize.SIZE_0);
        adView.setListener(new AdListener() {
            public void onAdLoaded() { System.out.println("onAdLoaded"); }
            public void onLoadError(Exception error) { System.out.println("onLoadError " + error); }
            public void onAdFailed() { System.out.println("onAdFailed"); }
            public void onPageReady() { System.out.println("onPageReady"); }
            public void onImpression() { System.out.println("onImpression"); }
            public void onClick() { System.out.println("onClick"); }
            public void onFocus() { System.out.println("onFocus"); }
            public void onWebError(int code, String description) { System.out.println("onWebError " + code); }
        });
        adView.loadAd("banner-2", true);

        WebView webView = (WebView) adView.getChildAt(0);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 250 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(20);
            main.idle();
        }
        String url = shadowOf(webView).getLastLoadedUrl();
        System.out.println("WebView loads " + url);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        main.idleFor(Duration.ofSeconds(2));
        Thread.sleep(500);
        adView.destroy();
    }
}
