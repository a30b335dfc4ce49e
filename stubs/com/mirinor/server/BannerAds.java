package com.mirinor.server;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Stand-in for the ad server's banner endpoints, served by AdServer: GET /banner?unit=ID answers
 * {"code":1, "data": ad} with the unit's ad from stubs/adserver/banners.json, or {"code":0, "msg":
 * …} for a unit it lacks; GET /track?… records a tracking hit (AdServer.received("/track")).
 */
public class BannerAds {
    public static void register() {
        AdServer.handle("/banner", AdServer.json(BannerAds::banner));
        AdServer.handle("/track", AdServer.json(got -> Map.of("code", 1)));
    }

    private static Map<String, Object> banner(Map<String, Object> got) throws Exception {
        Map<?, ?> ads = new Gson().fromJson(Files.readString(Paths.get("stubs/adserver/banners.json")), Map.class);
        Object ad = ads.get(got.get("unit"));
        return ad == null ? Map.of("code", 0, "msg", "no ad for unit " + got.get("unit")) : Map.of("code", 1, "data", ad);
    }
}
