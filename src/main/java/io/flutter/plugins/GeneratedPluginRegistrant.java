package io.flutter.plugins;

import com.i.a.faceservice.FaceServicePlugin;

import io.flutter.embedding.engine.a_2;

/**
 * The app's plugin list, as the Flutter tool generates it.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(a_2 flutterEngine) {
        flutterEngine.addPlugin(new FaceServicePlugin());
    }
}
