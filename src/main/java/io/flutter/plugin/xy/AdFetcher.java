/*
 * Runs every ad server request and tracking ping on one background thread in the order submitted,
 * so a fetch queued after pings waits for them. fetch builds the banner address and turns a
 * non-200 status, a code other than 1 or a missing data object into an exception. It then posts
 * one onResult to the main thread carrying either the ad or the error. send fires a GET and
 * ignores the answer. get reads the body only on a 200.
 */
package io.flutter.plugin.xy;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the ad server, whose address is the setting "xy.ad.server". Requests run on a
 * background thread; results reach the callback on the main thread.
 */
final class AdFetcher {
    /**
     * Read once, when the class loads, so setting the property later has no effect.
     */
    static final String SERVER = System.getProperty("xy.ad.server", "https://app.adsdk.example");

    /**
     * A single thread means requests never overlap, and a slow one delays all that follow.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The server answers {"code":1, "data": ad} or {"code":0, "msg": why}.
     */
    static void fetch(final String unitId, final int width, final int height, final AdLoadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AdData adData = null;
                Exception error = null;
                try {
                    // Only the unit id needs URL encoding, since width and height are ints. For
                    // unit "a b" at 320 by 50, the address ends
                    // /banner?unit=a+b&width=320&height=50.
                    HttpResponse response = get(SERVER + "/banner?unit=" + URLEncoder.encode(unitId, "UTF-8")
                            + "&width=" + width + "&height=" + height);
                    if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                        // The message becomes something like "404 Not Found", which is the error
                        // the callback receives.
                        throw new IOException(response.getStatusCode() + " " + response.getReason());
                    }
                    JSONObject body = response.getBodyJson();
                    // A missing code reads as 0 and so fails too.
                    if (body.optInt("code") != 1) {
                        throw new IOException(body.optString("msg"));
                    }
                    // getJSONObject throws when data is missing or is not an object, and that
                    // lands in the catch like any other failure.
                    adData = new AdData(body.getJSONObject("data"));
                } catch (Exception e) {
                    error = e;
                }

                // Copied into finals so the posted Runnable can capture them; exactly one of the
                // two is non-null.
                final AdData result = adData;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result, failure);
                    }
                });
            }
        });
    }

    /**
     * Sends a tracking address; its answer is not read.
     */
    static void send(final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    get(url);
                } catch (IOException e) {
                    // A failed ping is only logged and is never retried.
                    e.printStackTrace();
                }
            }
        });
    }

    private static HttpResponse get(String url) throws IOException {
        // No request method is set, so the connection uses GET.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are 10 seconds; when one expires, an IOException goes up to the caller.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);

        HttpResponse response = new HttpResponse();
        response.setStatusCode(connection.getResponseCode());
        response.setReason(connection.getResponseMessage());

        // Bodies of other statuses are never read; fetch throws on them before asking for JSON.
        if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the body in 4 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            response.setBodyBytes(out.toByteArray());
        }
        connection.disconnect();
        return response;
    }
}
