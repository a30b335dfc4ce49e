package io.flutter.a;

import android.app.Application;

/**
 * Stand-in for the Flutter embedding's application base (the host program is not rebuilt here).
 */
public class a_2 extends Application {
}
