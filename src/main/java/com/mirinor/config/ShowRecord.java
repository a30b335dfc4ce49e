/*
 * Tracks a per-ad show quota as a string "time_count" and changes it only through checkAndRecord,
 * saving each change with StatsReporter. The record starts as "0_-1", meaning no timestamp and no
 * quota yet. A non-show call grants a fresh quota of maxCount once the interval since the last
 * grant has passed, and each show call spends one from it.
 */
package com.mirinor.config;

import android.content.Context;
import android.text.format.DateUtils;

import com.mirinor.adtype.AdType;
import com.mirinor.core.util.StatsReporter;
import com.mirinor.mob.utils.ValueUtils;

import java.util.Date;

public class ShowRecord {
    private String adId; //广告ID
    private Boolean enabled;
    private int limit;
    private String record; //最后记录的时间戳和次数，格式 time_count
    private AdType adType; //广告类型
    private Integer typeId;
    private int showCount;

    public ShowRecord() {
        record = "0_-1";
    }

    public String getAdId() {
        return adId;
    }

    public void setShowCount(int count) {
        this.showCount = count;
    }

    /**
     * 更新展示记录：展示时剩余次数减一；否则在间隔时间过后记录新的次数
     *
     * @param context  context
     * @param maxCount 新的次数
     * @param dayIn    间隔时间（毫秒）
     * @param isShow   是否为展示
     */
    public void checkAndRecord(Context context, int maxCount, long dayIn, boolean isShow) {
        // The record must hold two parts joined by "_", as the constructor and this method write
        // it; setRecord callers must keep that format or arr[1] throws.
        String[] arr = record.split("_");
        long lastTime = ValueUtils.getLong(arr[0]); // 最后插入记录的时间
        int recordCount = ValueUtils.getInt(arr[1], -1); // 已经记录的数量

        // No quota recorded and none to grant, so the record is left as is.
        if (recordCount < 0 && maxCount < 0) {
            return;
        }

        long time;
        int count;

        if (isShow) {
            // With nothing left to spend the count is not decremented, so a show never drives it
            // below zero.
            if (recordCount <= 0) {
                return;
            }
            time = lastTime; // 时间戳不变
            count = recordCount - 1;
            // adType must be set beforehand, since its code is read here and in the grant branch.
            StatsReporter.saveShowRecord(typeId, adType.getCode(), context.getApplicationContext(), time, count);
        } else {
            // Already at the requested quota, so no new grant or timestamp.
            if (recordCount == maxCount) {
                return;
            }
            long now = new Date().getTime();
            // A non-negative quota with no positive interval falls back to one day. E.g. record
            // "0_-1", maxCount 3, dayIn 0: day is one day, now - day is far past 0, so the record
            // becomes now_3.
            long day = maxCount >= 0 && dayIn <= 0 ? DateUtils.DAY_IN_MILLIS : dayIn;
            if (now - day <= lastTime) {
                return; // 间隔时间之内不重复记录
            }
            time = now;
            count = maxCount;
            StatsReporter.saveShowRecord(typeId, adType.getCode(), context.getApplicationContext(), time, count);
        }

        // Reached only after StatsReporter saved this same time and count, so the in-memory record
        // matches what was saved.
        record = time + "_" + count;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getRecord() {
        return record;
    }

    public AdType getAdType() {
        return adType;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getLimit() {
        return limit;
    }
}
