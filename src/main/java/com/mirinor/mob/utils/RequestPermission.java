/*
 * Asks at runtime, in one requestPermissions call, for those SDK permissions that the app's
 * manifest declares but that are not yet granted. If nothing is missing, no dialog appears.
 */
package com.mirinor.mob.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestPermission {
    /**
     * The SDK's runtime permissions; only those that the manifest declares are asked for.
     */
    private static final String[] SDK_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    public static void RequestPermissionIfNecessary(Activity activity) {
        List<String> declared;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares none, so an empty list is
            // used and nothing is asked.
            declared = info.requestedPermissions == null ? new ArrayList<String>() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be found, nothing is asked.
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : SDK_PERMISSIONS) {
            // The system denies a permission the manifest doesn't declare without showing a
            // dialog, so such permissions are skipped.
            if (declared.contains(permission) && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Request code 1 comes back in the activity's onRequestPermissionsResult.
            activity.requestPermissions(missing.toArray(new String[0]), 1);
        }
    }
}
