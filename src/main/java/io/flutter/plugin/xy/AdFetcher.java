package io.flutter.plugin.xy;

// TODO(issue 7)
final class AdFetcher {
    static void fetch(String unitId, int width, int height, AdLoadCallback callback) {}
}
