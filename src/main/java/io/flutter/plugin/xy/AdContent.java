package io.flutter.plugin.xy;

import java.util.List;

// TODO(issue 7)
final class AdContent {
    static void preload(List<String> resources) {}
    static void cache(List<String> resources) {}
    static String buildHtml(AdData adData) { return null; }
}
