/*
 * Calls ApiRequests against the local AdServer, which is started before each test, and reads what
 * arrived on each path through AdServer.received(path).poll. The upload is checked for decoded
 * fields. The reward callback is sent twice, first with an empty user key, and only the keyed call
 * is expected to arrive. buildSignedBody must produce Base64-encoded JSON that carries the same
 * sign the server saw.
 */
package com.mirinor.net;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.mirinor.server.AdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        AdServer.start();
    }

    private static AdServer.Call take(String path, long seconds) throws Exception {
        return AdServer.received(path).poll(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void uploadActionsArrivesDecoded() throws Exception {
        ApiRequests.uploadActions(context, "p1", 2, "1,3", "0", "o1", "x", "u1");
        Map<String, Object> got = take("/dataActions/upload/v1", 10).got();
        // The "1,3" argument arrives as a JSON list, and Gson reads its numbers as doubles 1.0 and
        // 3.0.
        assertEquals(Arrays.asList(1.0, 3.0), got.get("actionList"));
        assertEquals("x,v1.11.21.1,userId=u1", got.get("remark"));
    }

    @Test
    public void rewardAndSignedBodyCarryAcceptedSign() throws Exception {
        String path = "/callbacks/v5/reward";
        ApiRequests.sendRewardCallback(context, "p1", "", "o1", "x");
        ApiRequests.sendRewardCallback(context, "p1", "k1", "o1", "x");
        AdServer.Call call = take(path, 10);
        assertEquals("k1", call.got().get("userKey"));
        assertEquals(1, call.answer().get("code"));
        // A one-second wait must find nothing more, because the call with an empty key sends no
        // request.
        assertNull(take(path, 1));

        String body = ApiRequests.buildSignedBody(context, "p1", "t1", "k1", "o1", "x");
        Map<?, ?> signed = new Gson().fromJson(new String(Base64.getDecoder().decode(body), UTF_8), Map.class);
        assertEquals("t1", signed.get("thirdPositionId"));
        assertEquals("x", signed.get("extraData"));
        // Compared with the sign that the server received from the keyed reward call.
        assertEquals(call.got().get("sign"), signed.get("sign"));
    }
}
