/*
 * Holds the code id and view width that loadInteraction copies into its slot params. build hands
 * back the builder's own instance, so a builder reused afterwards changes the returned config.
 * Unset fields stay null and 0.
 */
package com.mirinor.mob.config;

public class QbInteractionConfig {
    private String codeId;
    private int viewWidth;

    public String getCodeId() {
        return codeId;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public static class Builder {
        private final QbInteractionConfig config = new QbInteractionConfig();

        public Builder codeId(String codeId) {
            config.codeId = codeId;
            return this;
        }

        public Builder viewWidth(int viewWidth) {
            config.viewWidth = viewWidth;
            return this;
        }

        public QbInteractionConfig build() {
            return config;
        }
    }
}
