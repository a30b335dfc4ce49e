/*
 * Holds what loadRewardVideo needs: the slot code id; the user id, sent both as the slot's user
 * key and in the reward callback; the orientation; and whether to play at once. The Builder fills
 * one instance and build returns that instance rather than a copy. A builder reused after build
 * keeps changing the returned config. Unset fields are null, or false for playNow.
 */
package com.mirinor.mob.config;

import com.mirinor.mob.QbManager;

public class QbRewardVideoConfig {
    private String codeId;
    private String userId;
    private boolean playNow;
    private QbManager.Orientation orientation;

    public String getCodeId() {
        return codeId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isPlayNow() {
        return playNow;
    }

    public QbManager.Orientation getOrientation() {
        return orientation;
    }

    public static class Builder {
        private final QbRewardVideoConfig config = new QbRewardVideoConfig();

        public Builder codeId(String codeId) {
            config.codeId = codeId;
            return this;
        }

        public Builder userId(String userId) {
            config.userId = userId;
            return this;
        }

        public Builder playNow(boolean playNow) {
            config.playNow = playNow;
            return this;
        }

        public Builder orientation(QbManager.Orientation orientation) {
            config.orientation = orientation;
            return this;
        }

        public QbRewardVideoConfig build() {
            return config;
        }
    }
}
