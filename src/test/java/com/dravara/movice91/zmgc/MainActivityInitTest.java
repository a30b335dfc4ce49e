/*
 * Sends init on the com.mirinor.mob channel to a freshly launched MainActivity and judges it only
 * by its side effects: two flags written to the qb_sdk preferences and a request for the
 * phone-state permission. The Result therefore ignores every reply.
 */
package com.dravara.movice91.zmgc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Looper;

import com.mirinor.server.AdServer;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityInitTest {
    @Test
    public void initStoresServerConfigAndAsksPermission() throws Exception {
        AdServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getFlutterEngine().getDartExecutor().send("com.mirinor.mob", "init", null, new MethodChannel.Result() {
            public void success(Object result) {
            }

            public void error(String code, String message, Object details) {
            }

            public void notImplemented() {
            }
        });
        SharedPreferences prefs = activity.getSharedPreferences("qb_sdk", 0);
        // Polls up to 200 times at 50 ms (about 10 s), idling the main looper each round so the
        // background config response can be delivered and stored; it stops as soon as not_ls is
        // non-empty.
        for (int i = 0; i < 200 && prefs.getString("not_ls", "").isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1", prefs.getString("not_ls", null));
        assertEquals("0", prefs.getString("sdk_init_error", null));
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
