package com.mirinor.vendor;

import android.app.Activity;

import com.mirinor.config.AdSlotParams;

/**
 * Stand-in for the ad networks of AdVendor (ad services are not rebuilt here).
 * TODO(issue 3): show the placeholder ads and raise the listeners' callbacks.
 */
public class AdNetwork {

    public static void loadSplash(Activity activity, AdSlotParams params) {
    }

    public static void loadInteraction(Activity activity, AdSlotParams params) {
    }

    public static void loadRewardVideo(Activity activity, AdSlotParams params, boolean playNow) {
    }
}
