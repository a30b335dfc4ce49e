/*
 * Holds the status code, reason, encoding name and raw body of an HTTP response, and decodes the
 * body on demand as UTF-8 text or as a JSON object. The onDuration, onRedirect, onRequestSize,
 * onResponseSize and onHeaders hooks ignore their values. The stored encoding is not used when
 * decoding.
 */
package io.flutter.plugin.xy;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class HttpResponse {
    private static final Charset utf8Charset = Charset.forName("UTF-8");

    private int statusCode;
    private String reason;
    private String encoding;
    private byte[] bodyBytes;

    /**
     * Callback hook left empty here; the value passed in is discarded.
     */
    void onDuration(long duration) {
    }

    void onRedirect(String redirection) {
    }

    void onRequestSize(long requestSize) {
    }

    void onResponseSize(long responseSize) {
    }

    void onHeaders(Map<String, List<String>> headers) {
    }

    int getStatusCode() {
        return statusCode;
    }

    void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    String getReason() {
        return reason;
    }

    void setReason(String reason) {
        this.reason = reason;
    }

    String getEncoding() {
        return encoding;
    }

    void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    byte[] getBodyBytes() {
        return bodyBytes;
    }

    void setBodyBytes(byte[] bodyBytes) {
        this.bodyBytes = bodyBytes;
    }

    // Decodes the body as UTF-8
    String getBodyText() {
        if (bodyBytes == null) {
            return null;
        }

        // Always UTF-8, whatever the stored encoding says.
        return new String(bodyBytes, utf8Charset);
    }

    /**
     * Returns null when there is no body, and throws JSONException when the text is not a JSON
     * object.
     */
    JSONObject getBodyJson() throws JSONException {
        String text = getBodyText();
        if (text == null) {
            return null;
        }

        return new JSONObject(text);
    }
}
