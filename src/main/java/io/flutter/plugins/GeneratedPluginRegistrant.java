package io.flutter.plugins;

import com.i.a.faceservice.FaceServicePlugin;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The app's plugin list, as the Flutter tool generates it.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.addPlugin(new FaceServicePlugin());
    }
}
