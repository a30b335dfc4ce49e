/*
 * Holds the app id that init puts into the config request. build returns the builder's own
 * instance, not a copy, so builder calls made after build still change it.
 */
package com.mirinor.mob.config;

public class QbInitConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final QbInitConfig config = new QbInitConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public QbInitConfig build() {
            return config;
        }
    }
}
