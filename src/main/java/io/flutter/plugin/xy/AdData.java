package io.flutter.plugin.xy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The ad as the server describes it: "url" or "html" content, "viewport", "refresh" in seconds,
 * the "preload" and "cache" resources, and the "impression" and "click" tracking addresses.
 */
final class AdData {
    private final JSONObject json;

    AdData(JSONObject json) {
        this.json = json;
    }

    boolean isUrlContent() {
        return json.has("url");
    }

    String getUrl() {
        return json.optString("url");
    }

    String getHtml() {
        return json.optString("html");
    }

    boolean hasViewport() {
        return json.optBoolean("viewport");
    }

    int getRefreshInterval() {
        return json.optInt("refresh");
    }

    List<String> getPreloadResources() {
        return getList("preload");
    }

    List<String> getCacheResources() {
        return getList("cache");
    }

    String toJson() {
        return json.toString();
    }

    void reportImpression(Map<String, String> props) {
        report("impression", props);
    }

    void reportClick(Map<String, String> props) {
        report("click", props);
    }

    // Sends each tracking address with its {xy_sdk_...} macros replaced by the props' values.
    private void report(String key, Map<String, String> props) {
        for (String url : getList(key)) {
            for (Map.Entry<String, String> prop : props.entrySet()) {
                url = url.replace(prop.getKey(), prop.getValue());
            }
            AdFetcher.send(url);
        }
    }

    private List<String> getList(String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
