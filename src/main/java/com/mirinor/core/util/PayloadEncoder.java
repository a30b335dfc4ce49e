/*
 * Turns report text into its UTF-8 bytes and then into Base64 with NO_WRAP, so the result never
 * holds line breaks.
 */
package com.mirinor.core.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 上报数据编码：UTF-8 文本的 Base64
 */
public class PayloadEncoder {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
