package io.flutter.plugin.xy;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an address with the app or browser that handles it.
 */
final class UrlOpener {
    // The application context, set by WebViewUtils.configure.
    static Context context;

    // The address alone tells which app handles it; adData is not read.
    static boolean open(Uri uri, AdData adData) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
