/*
 * Converts objects to and from JSON text through one shared Gson instance; Gson is thread-safe, so
 * every caller can share it.
 */
package com.support.json;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
