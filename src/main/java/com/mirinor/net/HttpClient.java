/*
 * Sends HTTPS requests to a fixed host on a shared thread pool and reports each result on the main
 * thread. get, post and postData all set up TLS through applySsl, use 10-second connect and read
 * timeouts, read the body with readStream and parse it into a Map. get and postData count a body
 * as success only when its "code" is 1 and otherwise fail with its "msg"; post passes any 200 body
 * to onResponse. The executor and handler are static and shared by every call, and exactly one
 * callback method is posted per request.
 */
package com.mirinor.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mirinor.mob.utils.ValueUtils;
import com.support.json.JsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class HttpClient {

    /**
     * Shared by every request here; up to 18 run at once and further ones wait in the pool's
     * queue.
     */
    private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(18);
    /**
     * Bound to the main looper so callbacks run on the UI thread whichever worker finished the
     * request.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(Context context, HttpCallback callback, String api) {
        // Restores the shared executor and handler if either is null before queuing the request.
        if (executor == null) {
            executor = Executors.newScheduledThreadPool(18);
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // api is appended directly to the base address, so it must begin with "/", e.g.
                // "/dataActions/upload/v1".
                String url = "https://app.adsdk.example" + api;
                try {
                    HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
                    // TLS is applied before the connection opens so this connection uses the
                    // custom factory and verifier.
                    applySsl(context, connection);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("GET");
                    // getResponseCode sends the request and blocks this worker until headers
                    // arrive; a timeout throws into the catch below.
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream is = connection.getInputStream();
                        Log.d("Network_get","onResponse_"+"connection.getInputStream");
                        String result = readStream(is);
                        Log.d("Network_get","onResponse_"+"is2String="+result);
                        // A null parse result makes map.get throw on the next line, still inside
                        // the try, so it surfaces as a failure.
                        Map map = JsonUtils.fromJson(result, Map.class);
                        // Only code 1 counts as success even with HTTP 200; e.g.
                        // {"code":0,"msg":"x"} leads to onFailure("x").
                        if (1 == ValueUtils.getInt(map.get("code"))) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("Network_get","onResponse_"+"请求成功并完成");
                                    callback.onResponse(map);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Read on the main thread; a missing "msg" goes through
                                    // ValueUtils.getString before reaching onFailure.
                                    String msg = ValueUtils.getString(map.get("msg"));
                                    Log.e("Network_postUpload","onFailure_"+msg);
                                    callback.onFailure(msg);
                                }
                            });
                        }
                    } else {
                        // Non-200 status fails with fixed text plus the status, e.g. a 500 gives
                        // "请求失败:500".
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Network_get","onFailure_"+"请求失败:" + responseCode);
                                callback.onFailure("请求失败:" + responseCode);
                            }
                        });
                    }
                } catch (Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String msg = e.getMessage();
                            // Messages mentioning 10000ms, matching the timeouts set above, are
                            // replaced by one fixed readable text; any other message, possibly
                            // null, is passed on unchanged.
                            if (msg != null && msg.contains("10000ms")) {
                                msg = "网络连接10000ms超时异常";
                            }
                            Log.e("Network_get","onFailure_"+msg);
                            callback.onFailure(msg);
                        }
                    });
                }
            }
        });
    }

    public static void post(Context context, HttpCallback callback, String api, String data) {
        if (executor == null) {
            executor = Executors.newScheduledThreadPool(18);
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String url = "https://app.adsdk.example" + api;
                try {
                    HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
                    applySsl(context, connection);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    // Output, input, caching and headers must all be set before connect and
                    // getOutputStream; after the body is sent they can no longer change.
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.setRequestProperty("Content-Type", "application/json");  //json
                    connection.connect();
                    OutputStream os = connection.getOutputStream();
                    // data is written as UTF-8 exactly as given with no wrapping, which is why
                    // sendRewardCallback builds {"data": ...} itself.
                    os.write(data.getBytes(StandardCharsets.UTF_8));
                    os.close();
                    int responseCode = connection.getResponseCode();
                    // Unlike get and postData, any 200 body reaches onResponse without checking
                    // its "code", so callers must inspect it themselves.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        String result = readStream(inputStream);
                        Map map = JsonUtils.fromJson(result, Map.class);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(map);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Network_post","onFailure_"+"请求失败:" + responseCode);
                                callback.onFailure("请求失败:" + responseCode);
                            }
                        });
                    }
                } catch (Exception e) {
                    // The stack trace is printed on the worker thread; the callback still receives
                    // only the message, mapped the same way as in get.
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String msg = e.getMessage();
                            if (msg != null && msg.contains("10000ms")) {
                                msg = "网络连接10000ms超时异常";
                            }
                            Log.e("Network_post","onFailure_"+msg);
                            callback.onFailure(msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Decodes as UTF-8, joins lines with no separator and trims; e.g. "{\n \"code\":1\n}" becomes
     * "{ \"code\":1}". Closing the reader also closes the wrapped stream.
     */
    private static String readStream(InputStream is) throws IOException {
        InputStreamReader inputStreamReader = new InputStreamReader(is, StandardCharsets.UTF_8);
        BufferedReader bf = new BufferedReader(inputStreamReader);
        String line;
        StringBuilder sb = new StringBuilder();

        while ((line = bf.readLine()) != null) {
            sb.append(line);
        }
        String re = sb.toString().trim();
        is.close();
        inputStreamReader.close();
        bf.close();
        return re;
    }

    /**
     * Takes an already encoded payload and wraps it itself, unlike post, which writes its body
     * unchanged.
     */
    public static void postData(Context context, HttpCallback callback, String api, String decodeData) {
        if (executor == null) {
            executor = Executors.newScheduledThreadPool(18);
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Targets port 8443 on the same host, unlike get and post, which use the default
                // HTTPS port.
                String url = "https://app.adsdk.example:8443" + api;
                try {
                    HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
                    applySsl(context, connection);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.setRequestProperty("Content-Type", "application/json");  //json
                    connection.connect();

                    // The wrapper is built after connect but before getOutputStream, and the body
                    // is only sent once written there.
                    Map<String, String> data = new HashMap<>();
                    data.put("data", decodeData);
                    String dataString = JsonUtils.toJson(data);

                    OutputStream os = connection.getOutputStream();
                    os.write(dataString.getBytes(StandardCharsets.UTF_8));
                    os.close();
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        String result = readStream(inputStream);
                        Map map = JsonUtils.fromJson(result, Map.class);
                        // Same code-1 success rule as get; any other code fails with the server's
                        // "msg".
                        if (1 == ValueUtils.getInt(map.get("code"))) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResponse(map);
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    String msg = ValueUtils.getString(map.get("msg"));
                                    Log.e("Network_postUpload","onFailure_"+msg);
                                    callback.onFailure(msg);
                                }
                            });
                        }
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Network_postData","onFailure_"+"请求失败:" + responseCode);
                                callback.onFailure("请求失败:" + responseCode);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String msg = e.getMessage();
                            // Same timeout message mapping as get and post.
                            if (msg != null && msg.contains("10000ms")) {
                                msg = "网络连接10000ms超时异常";
                            }
                            Log.e("Network_postData","onFailure_"+msg);
                            callback.onFailure(msg);
                        }
                    });
                }
            }
        });
    }

    private static void applySsl(Context context,
                                 HttpsURLConnection connection) throws Exception {
        // A new TLS context is built for every request with CertTrustManager as its only trust
        // manager, so server certificates are judged by that class instead of the system defaults.
        TrustManager[] tm = {new CertTrustManager(context)};
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, tm, new java.security.SecureRandom());
        SSLSocketFactory ssf = sslContext.getSocketFactory();

        //主机名按平台默认规则与证书校验
        HostnameVerifier hnv = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Looks up the platform default on every call, so a later change to the default
                // verifier also changes this check.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };

        connection.setHostnameVerifier(hnv);
        // Applied to every request in this class, POST ones included, since get, post and postData
        // all call applySsl.
        connection.setSSLSocketFactory(ssf); //为HTTPS GET设置工厂
    }
}
