package io.flutter.plugin.xy;

import java.util.List;

/**
 * The ad's content: its resources fetched ahead of the page, and HTML content made a page.
 */
final class AdContent {
    static void preload(List<String> resources) {
        for (String url : resources) {
            AdFetcher.send(url);
        }
    }

    // The WebView keeps its own HTTP cache, so caching here is fetching ahead too.
    static void cache(List<String> resources) {
        preload(resources);
    }

    static String buildHtml(AdData adData) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + adData.getHtml() + "</body></html>";
    }
}
