package io.flutter.app;

import android.app.Application;

/**
 * Stand-in for the Flutter embedding's application base (the host program is not rebuilt here).
 */
public class FlutterApplication extends Application {
}
