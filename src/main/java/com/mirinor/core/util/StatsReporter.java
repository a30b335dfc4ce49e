/*
 * Writes SDK state strings into one private SharedPreferences file. Each public saver fixes the
 * key its value goes under and passes it to the single private save. A later save under the same
 * key replaces the earlier value. Nothing here reads the values back.
 */
package com.mirinor.core.util;

import android.content.Context;

/**
 * Keeps the SDK's data on the device, in the SharedPreferences file "qb_sdk".
 */
public class StatsReporter {
    /**
     * Package-visible, so code in this package can open the same preferences file.
     */
    static final String PREFS = "qb_sdk";

    private static void save(Context context, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void saveLogSwitch(Context context, String value) {
        save(context, "log_switch", value);
    }

    public static void saveAdConfig(Context context, String value) {
        save(context, "ad_config", value);
    }

    public static void saveClickData(Context context, String value) {
        save(context, "click_data", value);
    }

    public static void saveShowData(Context context, String value) {
        save(context, "show_data", value);
    }

    public static void saveReportData(Context context, String value) {
        save(context, "report_data", value);
    }

    public static void saveDownloadSwitch(Context context, String value) {
        save(context, "download_switch", value);
    }

    public static void saveCloudControl(Context context, String value) {
        save(context, "cloud_control", value);
    }

    public static void saveNotLs(Context context, String value) {
        save(context, "not_ls", value);
    }

    public static void saveSdkInitError(Context context, String value) {
        save(context, "sdk_init_error", value);
    }

    /**
     * Saved as "time_count" under show_record_<typeId>_<adType>, the form ShowRecord keeps.
     */
    public static void saveShowRecord(Integer typeId, Integer adType, Context context, long time, int count) {
        // With typeId 3, adType 2, time 1000 and count 5, the key is show_record_3_2 and the value
        // is 1000_5. A null Integer prints as "null" in the key.
        save(context, "show_record_" + typeId + "_" + adType, time + "_" + count);
    }
}
