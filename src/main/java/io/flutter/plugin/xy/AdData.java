package io.flutter.plugin.xy;

import java.util.List;
import java.util.Map;

// TODO(issue 7)
final class AdData {
    boolean isUrlContent() { return false; }
    String getUrl() { return null; }
    boolean hasViewport() { return false; }
    int getRefreshInterval() { return 0; }
    List<String> getPreloadResources() { return null; }
    List<String> getCacheResources() { return null; }
    void reportImpression(Map<String, String> props) {}
    void reportClick(Map<String, String> props) {}
}
