package com.mirinor.core.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceIdProvider {

    /**
     * The device's IMEI, or "" where the device won't tell (no permission, no phone).
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
