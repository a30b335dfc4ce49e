package com.ss.android.socialbase.downloader.j;

import org.json.JSONObject;

/**
 * Download settings read from a model's settings JSON; no JSON gives empty settings.
 */
public class a_2 {
    private final JSONObject settings;

    private a_2(JSONObject settings) {
        this.settings = settings;
    }

    public static a_2 a(JSONObject settingsJson) {
        return new a_2(settingsJson == null ? new JSONObject() : settingsJson);
    }

    /**
     * Whether the switch named key is on.
     */
    public boolean a(String key) {
        return settings.optBoolean(key, false);
    }
}
