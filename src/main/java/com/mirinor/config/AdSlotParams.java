/*
 * Mutable holder for one ad slot request: slot id and display options, size plus a target view or
 * container, paging and reward values, and one listener per ad format. Setters store each value
 * exactly as given and getters hand the same object back, with no validation, defaults beyond
 * Java's own, or copying. Readers therefore see null for any reference field whose setter was
 * never called, and zero or false for primitives.
 */
package com.mirinor.config;

import android.view.View;
import android.view.ViewGroup;

import com.mirinor.mob.QbManager;

import java.util.List;

/**
 * 广告位参数
 */
public class AdSlotParams {
    /**
     * Slot identifier passed through unchecked; null until setSlotId is called.
     */
    String slotId;
    boolean muted;
    boolean skipEnabled;
    /**
     * Null until setOrientation is called, so readers of getOrientation must handle a missing
     * value.
     */
    QbManager.Orientation orientation;

    /**
     * Prepared ad view and its width; width stays 0 until setWidth is called.
     */
    View view;
    int width;

    /**
     * Parent layout the ad is placed into, separate from view; both may be set at once.
     */
    ViewGroup container;

    /**
     * Height stays 0 until setHeight is called; width and height are set independently.
     */
    int height;

    /**
     * Free-form text carried with the request; no format is enforced here.
     */
    String extraData;

    /**
     * Seven listener fields, one per format in AdType; each stays null until its own setter runs,
     * and setting one never clears the others.
     */
    QbManager.ISplashLoadListener splashListener;
    QbManager.IInteractionLoadListener interactionListener;
    QbManager.IBannerLoadListener bannerListener;
    QbManager.IFeedLoadListener feedListener;
    QbManager.IRewardVideoLoadListener rewardVideoListener;
    QbManager.IDrawFeedLoadListener drawFeedListener;
    QbManager.INativeLoadListener nativeListener;

    /**
     * count and maxCount both default to 0, and nothing here keeps count at or below maxCount.
     */
    int count;
    int maxCount;

    /**
     * Position index, 0 by default; no range is checked.
     */
    int position;

    /**
     * User key for the slot; null until setUserKey is called.
     */
    String userKey;

    /**
     * Stored by reference: later edits to the caller's list show through getFlags, and null is
     * kept as null.
     */
    List<Boolean> flags;

    public ViewGroup getContainer() {
        return container;
    }

    public void setCode(int code) {
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setBannerListener(QbManager.IBannerLoadListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setDrawFeedListener(QbManager.IDrawFeedLoadListener drawFeedListener) {
        this.drawFeedListener = drawFeedListener;
    }

    public void setFeedListener(QbManager.IFeedLoadListener feedListener) {
        this.feedListener = feedListener;
    }

    public void setInteractionListener(QbManager.IInteractionLoadListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setNativeListener(QbManager.INativeLoadListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    public void setRewardVideoListener(QbManager.IRewardVideoLoadListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }

    public void setSplashListener(QbManager.ISplashLoadListener splashListener) {
        this.splashListener = splashListener;
    }

    public void setOrientation(QbManager.Orientation orientation) {
        this.orientation = orientation;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setFlags(List<Boolean> flags) {
        this.flags = flags;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public View getView() {
        return view;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setSkipEnabled(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTag(String tag) {
    }

    public boolean isMuted() {
        return muted;
    }

    public int getHeight() {
        return height;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    public String getSlotId() {
        return slotId;
    }

    public QbManager.Orientation getOrientation() {
        return orientation;
    }

    public String getUserKey() {
        return userKey;
    }

    public int getPosition() {
        return position;
    }

    public String getExtraData() {
        return extraData;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public QbManager.ISplashLoadListener getSplashListener() {
        return splashListener;
    }

    public QbManager.IInteractionLoadListener getInteractionListener() {
        return interactionListener;
    }

    public QbManager.IBannerLoadListener getBannerListener() {
        return bannerListener;
    }

    public QbManager.IFeedLoadListener getFeedListener() {
        return feedListener;
    }

    public QbManager.IRewardVideoLoadListener getRewardVideoListener() {
        return rewardVideoListener;
    }

    public QbManager.IDrawFeedLoadListener getDrawFeedListener() {
        return drawFeedListener;
    }

    public QbManager.INativeLoadListener getNativeListener() {
        return nativeListener;
    }

    public List<Boolean> getFlags() {
        return flags;
    }
}
