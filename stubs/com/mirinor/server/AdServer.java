package com.mirinor.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the SDK's ad server, https://app.adsdk.example (port 443, and 8443 for postData):
 * an HTTPS server on System property adserver.ip with the key in ${tls.dir}/server.p12. It serves
 * the config of each appId from stubs/adserver/apps.json, takes uploaded actions and reward
 * callbacks, decodes their payloads, checks the reward sign, prints what it receives and keeps it
 * for the tests.
 */
public class AdServer {
    private static final String SALT = "SIGN_SALT_PLACEHOLDER";
    private static final Gson GSON = new Gson();
    private static final List<HttpsServer> servers = new ArrayList<>();
    private static final Map<String, BlockingQueue<Call>> received = new ConcurrentHashMap<>();

    /** One request as received (query parameters and decoded payload) and the answer it got. */
    public record Call(Map<String, Object> got, Map<String, Object> answer) {
    }

    /** Answers the request's query parameters and decoded payload. */
    public interface Endpoint {
        Map<String, Object> answer(Map<String, Object> got) throws Exception;
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (!servers.isEmpty()) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("tls.dir") + "/server.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        String ip = System.getProperty("adserver.ip", "127.0.0.1");
        for (int port : new int[]{443, 8443}) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress(ip, port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.start();
            servers.add(server);
        }
        handle("/config/v1", json(AdServer::config));
        handle("/dataActions/upload/v1", json(got -> answer(1, "ok")));
        handle("/callbacks/v5/reward", json(AdServer::reward));
        BannerAds.register();
        System.out.println("AdServer: listening on " + ip + ":443 and :8443");
    }

    /** Serves path on both ports (other stand-ins add their endpoints this way). */
    public static synchronized void handle(String path, HttpHandler handler) {
        for (HttpsServer server : servers) {
            server.createContext(path, handler);
        }
    }

    /** What path has received so far, in order of arrival. */
    public static BlockingQueue<Call> received(String path) {
        return received.computeIfAbsent(path, k -> new LinkedBlockingQueue<>());
    }

    /**
     * A handler that reads the query and the body {"data": Base64 of JSON}, records and prints
     * them with the endpoint's answer, and sends that answer as JSON.
     */
    public static HttpHandler json(Endpoint endpoint) {
        return exchange -> {
            String path = exchange.getHttpContext().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> got = new LinkedHashMap<>();
            Map<String, Object> answer;
            try {
                String query = exchange.getRequestURI().getQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    got.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
                if (!body.isEmpty()) {
                    byte[] data = Base64.getDecoder().decode((String) GSON.fromJson(body, Map.class).get("data"));
                    got.putAll(GSON.fromJson(new String(data, StandardCharsets.UTF_8), Map.class));
                }
                answer = endpoint.answer(got);
            } catch (Exception e) {
                answer = answer(0, "bad request: " + e);
            }
            System.out.println("AdServer: " + exchange.getRequestMethod() + " " + path + " got " + got + " -> " + answer);
            received(path).add(new Call(got, answer));
            byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        };
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> config(Map<String, Object> got) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get("stubs/adserver/apps.json")), StandardCharsets.UTF_8);
        Map<String, Map<String, Object>> apps = GSON.fromJson(text, Map.class);
        Map<String, Object> config = apps.get(got.get("appId"));
        if (config == null) {
            return answer(0, "unknown appId: " + got.get("appId"));
        }
        Map<String, Object> answer = answer(1, "ok");
        answer.putAll(config);
        return answer;
    }

    /** The sign is lower hex MD5 of positionId + userKey + orderNo + imei + salt. */
    private static Map<String, Object> reward(Map<String, Object> got) throws Exception {
        String text = "" + got.get("positionId") + got.get("userKey") + got.get("orderNo") + got.get("imei") + SALT;
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        boolean signed = String.format("%032x", new BigInteger(1, md5)).equals(got.get("sign"));
        return signed ? answer(1, "ok") : answer(0, "sign error");
    }

    private static Map<String, Object> answer(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }
}
