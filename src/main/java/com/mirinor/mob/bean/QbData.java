package com.mirinor.mob.bean;

/**
 * A loaded ad, handed to onRewardVideoCached.
 */
public class QbData {
    private final String codeId;

    public QbData(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }
}
