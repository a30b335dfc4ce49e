/*
 * Drives the app under Robolectric as a scripted session in which each script line is either sent
 * through the Flutter engine's Dart executor as a method-channel call or matched to a visible
 * TextView and clicked. Replies arrive through an anonymous Result into the shared replies list,
 * so every step is followed by settle to pump the main looper. Only then are the collected replies
 * printed and cleared, and report lists the visible texts, the intents started and any new
 * permission request. lastPermission carries across steps so that a repeated request is not
 * printed twice.
 */
package com.dravara.movice91.zmgc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirinor.server.AdServer;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: Robolectric is the host. Starts the ad server stand-in, launches MyApp and
 * MainActivity, then reads the calls file (system property "calls"): each line `<channel> <method>
 * [arguments as JSON]`, sent as the Dart side would, or `tap <text>`. After each line it runs the
 * app until idle and prints the replies and what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private MainActivity activity;
    /**
     * Comma-joined permissions of the last request seen, compared in report so a request that is
     * still the latest is printed only once.
     */
    private String lastPermission;
    /**
     * Filled by the Result callbacks and cleared after printing, so each script line shows only
     * the replies gathered since the previous one.
     */
    private final List<String> replies = new ArrayList<>();

    @Test
    public void launch() throws Exception {
        AdServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("launched " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + " and " + activity.getClass().getSimpleName());
        // The call below takes the channel name, method name, decoded arguments and a Result, so
        // each line reaches the plugins on the messenger the Dart side uses.
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Blank lines and lines starting with # are skipped without output.
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // One-element array so the anonymous Result can set it; a tap line counts as answered
            // from the start because no reply is expected for it.
            final boolean[] answered = {line.startsWith("tap ")};
            if (answered[0]) {
                // substring(4) drops the "tap " prefix; the rest must equal a TextView's whole
                // text.
                View view = find(line.substring(4));
                System.out.println(view == null ? "  no view shows that text" : "  tapped: " + view.performClick());
            } else {
                // A limit of 3 keeps spaces inside the JSON arguments, so "ch m {\"a\": 1}" splits
                // into "ch", "m" and "{\"a\": 1}".
                final String[] parts = line.split(" ", 3);
                // Gson turns the JSON into plain maps, lists, strings, booleans and doubles, so a
                // 5 arrives as 5.0; a line with only a channel and method sends null arguments.
                Object arguments = parts.length > 2 ? new Gson().fromJson(parts[2], Object.class) : null;
                messenger.send(parts[0], parts[1], arguments, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply("value " + result);
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        reply("error " + code + ": " + message);
                    }

                    @Override
                    public void notImplemented() {
                        reply("not implemented");
                    }

                    // The reply may come during settle rather than inside send, which is why
                    // printing waits until settle has finished.
                    private void reply(String reply) {
                        answered[0] = true;
                        replies.add(parts[1] + " -> " + reply);
                    }
                });
            }
            settle();
            for (String reply : replies) {
                System.out.println("  reply: " + reply);
            }
            replies.clear();
            // No Result method was called within settle's window; a late reply shows up under a
            // later line instead.
            if (!answered[0]) {
                System.out.println("  reply: none yet");
            }
            report();
        }
    }

    /** Runs the main looper while background work (the SDK's HTTP calls) comes back. */
    private void settle() throws InterruptedException {
        // Fifteen rounds of idle plus a 100 ms sleep give background threads about 1.5 s to post
        // results to the main looper; the final idle runs whatever the last sleep let in.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void report() {
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        System.out.println("  activity shows: " + texts);
        // Every dialog still showing is reported separately; dismissed ones are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts.clear();
                texts(dialog.getWindow().getDecorView(), texts);
                System.out.println("  dialog shows: " + texts);
            }
        }
        Intent intent;
        // getNextStartedActivity removes each intent from the queue, so each started activity is
        // printed once.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("  started: " + intent);
        }
        // Null until some permission has been requested.
        String permission = shadowOf(activity).getLastRequestedPermission() == null ? null
                : String.join(",", shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        if (permission != null && !permission.equals(lastPermission)) {
            System.out.println("  permissions asked: " + permission);
        }
        lastPermission = permission;
    }

    private View find(String text) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                // Inserting at index 0 puts dialogs before the activity and reverses their order,
                // so the last dialog in getShownDialogs is searched first.
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            View view = find(root, text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // A view that is not shown hides its whole subtree, so text under a GONE parent can
        // neither be tapped nor listed.
        if (!view.isShown()) {
            return null;
        }
        // Exact whole-text match; the first hit in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, and the order follows a depth-first walk of the tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
