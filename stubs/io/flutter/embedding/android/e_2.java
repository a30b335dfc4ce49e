package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.a_2;
import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * Stand-in for the Flutter embedding's activity base: makes an engine when created and hands it to
 * the configure hook a(engine).
 */
public class e_2 extends Activity {
    private a_2 flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new a_2(this);
        a(flutterEngine);
    }

    /**
     * Registers the app's plugins as the Flutter host does and attaches this activity to them.
     */
    public void a(a_2 flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        flutterEngine.attachToActivity(this);
    }

    public a_2 getFlutterEngine() {
        return flutterEngine;
    }
}
