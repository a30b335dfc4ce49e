/*
 * Enumerates ad vendors, each pairing an integer code with a display label; declaration order does
 * not follow code order.
 */
package com.mirinor.adtype;

public enum AdVendor {
    TYPE_CJS(1, "穿山甲"),
    TYPE_GDT(2, "广点通"),
    TYPE_KS(5, "快手"),
    TYPE_GDT2(6, "广点通2"),
    TYPE_BD(3, "百度"),
    TYPE_SigMob(4, "SigMob");

    Integer code;
    String label;

    AdVendor(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    public Integer getCode() {
        return code;
    }
}
