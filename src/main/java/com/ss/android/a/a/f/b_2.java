package com.ss.android.a.a.f;

import com.ss.android.socialbase.downloader.j.a_2;

public class b_2 {

    /**
     * Answers from the settings for the given value: true when its switch is on.
     */
    public static boolean a(a_2 settings, String value) {
        return value != null && settings.a(value);
    }
}
