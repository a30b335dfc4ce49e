/*
 * Receives either the parsed response map or an error message; HttpClient delivers both on the
 * main thread.
 */
package com.mirinor.net;

import java.util.Map;

public interface HttpCallback {
    void onResponse(Map<String, Object> result);

    void onFailure(String error);
}
