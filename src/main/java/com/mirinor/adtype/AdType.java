/*
 * Enumerates the ad formats, each pairing an integer code, which getCode exposes and ShowRecord
 * reports, with a display label.
 */
package com.mirinor.adtype;

public enum AdType {
    TYPE_splash(1, "开屏"),
    TYPE_interaction(2, "插屏"),
    TYPE_banner(3, "Banner"),
    TYPE_Feed(4, "信息流"),
    TYPE_rewardVideo(5, "激励视频"),
    TYPE_drawFeed(6, "draw信息流"),
    TYPE_native(7, "自渲染");

    Integer code;
    String label;

    AdType(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    public Integer getCode() {
        return code;
    }
}
