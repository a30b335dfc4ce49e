package io.flutter.plugin.xy;

import android.net.Uri;

// TODO(issue 7)
final class UrlOpener {
    static void open(Uri uri, AdData adData) {}
}
