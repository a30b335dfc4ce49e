/*
 * Calls the plugin_face_service channel through a new MainActivity's engine and records each reply
 * as a string in the shared replies list, in arrival order. The first test expects a refused
 * licence, an input check when userSign is empty and an unhandled stop method. The second turns on
 * the SDK's test login switch and expects exactly one success reply carrying JSON. The @After hook
 * turns that switch off again so it cannot leak into the next test.
 */
package com.i.a.faceservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravara.movice91.zmgc.MainActivity;
import com.google.gson.Gson;
import com.webank.facelight.api.WbCloudFaceVerifySdk;

import io.flutter.plugin.common.MethodChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FaceServicePluginTest {
    private final List<String> replies = new ArrayList<>();

    private void send(String method, String userSign) {
        Map<String, Object> args = new HashMap<>();
        // Every other required key gets a distinct non-empty value, for example faceId becomes
        // "faceId-1", so only userSign varies between calls.
        for (String key : new String[]{"agreementNo", "openApiAppId", "openApiNonce", "userId", "faceId", "keyLicence"}) {
            args.put(key, key + "-1");
        }
        args.put("userSign", userSign);
        // A new activity is built for each call, while replies keeps accumulating across calls.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getFlutterEngine().getDartExecutor().send("plugin_face_service", method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add("success " + result);
            }

            @Override
            public void error(String code, String message, Object details) {
                replies.add("error " + code + " " + message);
            }

            @Override
            public void notImplemented() {
                replies.add("notImplemented");
            }
        });
    }

    @After
    public void lockLicence() {
        WbCloudFaceVerifySdk.getInstance().letLoginThroughForTest(false);
    }

    @Test
    public void licenceIsRefusedAndInputChecked() {
        send("startFaceService", "sign-1");
        send("startFaceService", "");
        send("stopFaceService", "sign-1");
        assertEquals("error 11001 licence 校验失败", replies.get(0));
        // With an empty userSign the reply must carry code 11000 and a message naming userSign.
        assertTrue(replies.get(1), replies.get(1).startsWith("error 11000") && replies.get(1).contains("userSign"));
        assertEquals("notImplemented", replies.get(2));
        assertEquals(3, replies.size());
    }

    @Test
    public void verificationResultIsAnsweredOnceAsJson() {
        WbCloudFaceVerifySdk.getInstance().letLoginThroughForTest(true);
        send("startFaceService", "sign-1");
        assertEquals(1, replies.size());
        // The "success " prefix is stripped and the rest parsed as JSON; orderNo is expected to
        // echo the agreementNo that was sent.
        Map<?, ?> result = new Gson().fromJson(replies.get(0).substring("success ".length()), Map.class);
        assertEquals(false, result.get("isSuccess"));
        assertEquals("agreementNo-1", result.get("orderNo"));
    }
}
