/*
 * Holds the code id and the ViewGroup container that loadSplash copies into its slot params. build
 * returns the builder's own instance, so later builder calls change it. The container is kept by
 * reference and stays null if never set.
 */
package com.mirinor.mob.config;

import android.view.ViewGroup;

public class QbSplashConfig {
    private String codeId;
    private ViewGroup container;

    public String getCodeId() {
        return codeId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public static class Builder {
        private final QbSplashConfig config = new QbSplashConfig();

        public Builder codeId(String codeId) {
            config.codeId = codeId;
            return this;
        }

        public Builder container(ViewGroup container) {
            config.container = container;
            return this;
        }

        public QbSplashConfig build() {
            return config;
        }
    }
}
