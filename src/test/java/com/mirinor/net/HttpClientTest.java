/*
 * Runs HttpClient's get, post and postData against the local AdServer. Each outcome is recorded
 * together with whether its callback ran on the main looper. Every wait polls up to 200 times at
 * 50 ms while idling the main looper, because the response comes from another thread and its
 * callback has to be posted to the main looper.
 */
package com.mirinor.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.mirinor.server.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * Returns "<onMain> ok <android_not_ls>" on success or "<onMain> <error>" on failure, and null
     * if neither arrives within about 10 s.
     */
    private String get(String appId) throws Exception {
        AdServer.start();
        String[] out = new String[1];
        HttpClient.get(RuntimeEnvironment.getApplication(), new HttpCallback() {
            @Override
            public void onResponse(Map<String, Object> result) {
                out[0] = (Looper.myLooper() == Looper.getMainLooper()) + " ok " + result.get("android_not_ls");
            }

            @Override
            public void onFailure(String error) {
                out[0] = (Looper.myLooper() == Looper.getMainLooper()) + " " + error;
            }
        }, "/config/v1?appId=" + appId);
        for (int i = 0; i < 200 && out[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return out[0];
    }

    /** The code arrives as 1.0 from JSON and still counts as success. */
    @Test
    public void getAnswersOnMainLooperByCode() throws Exception {
        // The first appId is accepted, and android_not_ls prints as 1 even though JSON gives it as
        // a double.
        assertEquals("true ok 1", get("YOUR_APP_ID"));
        assertEquals("true unknown appId: nope", get("nope"));
    }

    /** A path the server doesn't serve answers 404: both posts report it. */
    @Test
    public void postsReportHttpErrors() throws Exception {
        AdServer.start();
        List<String> out = new ArrayList<>();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onResponse(Map<String, Object> result) {
                out.add("ok " + result);
            }

            @Override
            public void onFailure(String error) {
                out.add(error);
            }
        };
        HttpClient.post(RuntimeEnvironment.getApplication(), callback, "/nope", "{}");
        // Both posts target the same unserved path, so each must report the HTTP status in its
        // failure text.
        HttpClient.postData(RuntimeEnvironment.getApplication(), callback, "/nope", "e30=");
        for (int i = 0; i < 200 && out.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("请求失败:404", "请求失败:404"), out);
    }
}
