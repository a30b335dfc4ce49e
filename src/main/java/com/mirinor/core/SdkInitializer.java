/*
 * Resets stored SDK settings and later fills two of them from a config map. init writes an empty
 * string to each of nine StatsReporter settings; initWithConfig then stores only the
 * "android_not_ls" and "android_sdk_init_error" entries, converted through ValueUtils.getString,
 * leaving the other seven as they were.
 */
package com.mirinor.core;

import android.content.Context;

import com.mirinor.core.util.StatsReporter;
import com.mirinor.mob.utils.ValueUtils;

import java.util.Map;

public class SdkInitializer {

    public static void init(Context context) {
        StatsReporter.saveLogSwitch(context, "");
        StatsReporter.saveAdConfig(context, "");
        StatsReporter.saveClickData(context, "");
        StatsReporter.saveShowData(context, "");
        StatsReporter.saveReportData(context, "");
        StatsReporter.saveDownloadSwitch(context, "");
        StatsReporter.saveCloudControl(context, "");
        StatsReporter.saveNotLs(context, "");
        StatsReporter.saveSdkInitError(context, "");
    }

    public static void initWithConfig(Context context, Map<String, Object> map) {
        String adText = ValueUtils.getString(map.get("android_not_ls"));
        StatsReporter.saveNotLs(context.getApplicationContext(), adText);

        String sdkError = ValueUtils.getString(map.get("android_sdk_init_error"));
        StatsReporter.saveSdkInitError(context.getApplicationContext(), sdkError);
    }

}
