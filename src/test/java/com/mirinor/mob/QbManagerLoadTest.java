/*
 * Exercises the load methods of the com.mirinor.mob channel on a launched MainActivity, collecting
 * replies in order in a shared list. Each test sends a load call and then checks synchronously
 * what was added: a dialog for the splash, and children of the activity's content frame for the
 * reward video and the interaction. Buttons are then found by their text and tapped to close them.
 * The reward test also reads the reward callback that the local AdServer received.
 */
package com.mirinor.mob;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.dravara.movice91.zmgc.MainActivity;
import com.dravara.movice91.zmgc.R;
import com.mirinor.server.AdServer;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QbManagerLoadTest {
    /**
     * Field initializers run for each test instance, so every test starts with its own activity
     * and an empty content frame.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);
    private final List<Object> replies = new ArrayList<>();

    private void send(String method, Object args) {
        activity.getFlutterEngine().getDartExecutor().send("com.mirinor.mob", method, args, new MethodChannel.Result() {
            public void success(Object r) { replies.add(r); }
            public void error(String c, String m, Object d) { replies.add(c + " " + m); }
            public void notImplemented() { }
        });
    }

    /**
     * findViewsWithText matches any view whose text contains the word, ignoring case, and the
     * first match is clicked; the list lookup throws if nothing matches.
     */
    private static void tap(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void splashShowsInContainerAndSkipOrFailDismissesDialog() {
        send("loadSplash", "code");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup container = dialog.findViewById(R.id.mContainer);
        assertEquals(1, container.getChildCount());
        tap(container, "跳过");
        assertFalse(dialog.isShowing());

        // An empty code must produce a new dialog that is already not showing.
        send("loadSplash", "");
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardVideoShowsHorizontallyAndCloseSendsRewardAndAnswersOnClose() throws Exception {
        AdServer.start();
        // The arguments are position code, orientation and user key, as the assertions below read
        // them back from the activity and the server.
        send("loadRewardVideo", new ArrayList<>(List.of("code", "HORIZONTAL", "user1")));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(1, content.getChildCount());
        tap(content, "关闭");
        assertEquals(List.of("onClose"), replies);
        assertEquals(0, content.getChildCount());
        // Waits up to 10 s for the background reward request; answer() is what AdServer replied,
        // with code 1 expected.
        AdServer.Call call = AdServer.received("/callbacks/v5/reward").poll(10, TimeUnit.SECONDS);
        assertEquals("code", call.got().get("positionId"));
        assertEquals("user1", call.got().get("userKey"));
        assertEquals(1, call.answer().get("code"));

        // The empty code adds a second reply after the earlier onClose.
        send("loadRewardVideo", new ArrayList<>(List.of("", "VERTICAL", "user1")));
        assertEquals(List.of("onClose", "onFail slotId is empty"), replies);
    }

    @Test
    public void interactionShowsAtScreenWidthAndCloseRemovesIt() {
        send("loadInteraction", "code");
        assertEquals(1, content.getChildCount());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, content.getChildAt(0).getLayoutParams().width);
        tap(content, "关闭");
        assertEquals(0, content.getChildCount());
    }
}
