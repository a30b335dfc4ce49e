/*
 * Gives host apps static entry points. init calls SdkInitializer.init, asks the ad server for the
 * app's config, and passes the answer to SdkInitializer before reporting success. Each load copies
 * fields from its config into a fresh AdSlotParams together with a listener and passes it to
 * AdNetwork with the activity. Reward video wraps the caller's listener so that a verified reward
 * first starts a reward callback request; every other event is forwarded unchanged.
 */
package com.mirinor.mob;

import android.app.Activity;
import android.content.Context;

import com.mirinor.config.AdSlotParams;
import com.mirinor.core.SdkInitializer;
import com.mirinor.mob.bean.QbData;
import com.mirinor.mob.config.QbInitConfig;
import com.mirinor.mob.config.QbInteractionConfig;
import com.mirinor.mob.config.QbRewardVideoConfig;
import com.mirinor.mob.config.QbSplashConfig;
import com.mirinor.net.ApiRequests;
import com.mirinor.net.HttpCallback;
import com.mirinor.net.HttpClient;
import com.mirinor.vendor.AdNetwork;

import java.util.Map;
import java.util.UUID;

/**
 * SDK entry: init fetches the app's config from the ad server; each load builds an AdSlotParams
 * and hands it to the ad network.
 */
public class QbManager {

    /**
     * Lays out a reward video; loadRewardVideo copies it from the config into the slot params
     * unchanged.
     */
    public enum Orientation {
        VIDEO_HORIZONTAL,
        VIDEO_VERTICAL
    }

    /**
     * Told when init's config request ends: onSuccess after the answer has been applied, or onFail
     * with the request's error text.
     */
    public interface IsInitListener {
        void onSuccess();

        void onFail(String error);
    }

    public interface ISplashLoadListener {
        void onFail(String error);

        void onExposure();

        void onClicked();

        void onDismiss();
    }

    public interface IInteractionLoadListener {
        void onFail(String error);

        void onVideoReady();

        void onVideoComplete();

        void onExposure();

        void onDismiss();

        void onClicked();
    }

    /**
     * In loadRewardVideo, onRewardVerify reaches the caller only after the reward callback request
     * has been started.
     */
    public interface IRewardVideoLoadListener {
        void onFail(String error);

        void onRewardVideoCached(QbData data);

        void onExposure(String id);

        void onClick();

        void onRewardVerify();

        void onClose();
    }

    /**
     * These declare no callbacks.
     */
    public interface IBannerLoadListener {
    }

    public interface IFeedLoadListener {
    }

    public interface IDrawFeedLoadListener {
    }

    public interface INativeLoadListener {
    }

    /**
     * These add nothing to their parents, but the load methods take these types, so hosts
     * implement them rather than the I-prefixed interfaces.
     */
    public interface SplashLoadListener extends ISplashLoadListener {
    }

    public interface InteractionLoadListener extends IInteractionLoadListener {
    }

    public interface RewardVideoLoadListener extends IRewardVideoLoadListener {
    }

    /**
     * Clears the stored SDK data, then fetches the app's config and stores what it says.
     */
    public static void init(Activity activity, QbInitConfig config, final IsInitListener listener) {
        // The application context outlives the activity, so the asynchronous callback below keeps
        // no reference to a screen that may have closed.
        final Context context = activity.getApplicationContext();
        SdkInitializer.init(context);
        // appId is put into the path as given, without URL encoding.
        HttpClient.get(context, new HttpCallback() {
            @Override
            public void onResponse(Map<String, Object> result) {
                // The config is applied before onSuccess, so the listener sees the SDK already
                // configured.
                SdkInitializer.initWithConfig(context, result);
                listener.onSuccess();
            }

            @Override
            public void onFailure(String error) {
                listener.onFail(error);
            }
        }, "/config/v1?appId=" + config.getAppId());
    }

    /**
     * Only the code id and the container reach the params; the activity goes to AdNetwork
     * directly.
     */
    public static void loadSplash(QbSplashConfig config, Activity activity, SplashLoadListener listener) {
        AdSlotParams params = new AdSlotParams();
        params.setSlotId(config.getCodeId());
        params.setContainer(config.getContainer());
        params.setSplashListener(listener);
        AdNetwork.loadSplash(activity, params);
    }

    public static void loadInteraction(QbInteractionConfig config, Activity activity, InteractionLoadListener listener) {
        AdSlotParams params = new AdSlotParams();
        params.setSlotId(config.getCodeId());
        // The width is passed as stored, so an unset width arrives as 0.
        params.setWidth(config.getViewWidth());
        params.setInteractionListener(listener);
        AdNetwork.loadInteraction(activity, params);
    }

    /**
     * When the reward verifies, the reward callback goes to the server before the listener hears
     * of it.
     */
    public static void loadRewardVideo(final QbRewardVideoConfig config, final Activity activity, final RewardVideoLoadListener listener) {
        AdSlotParams params = new AdSlotParams();
        params.setSlotId(config.getCodeId());
        params.setOrientation(config.getOrientation());
        // The same user id also goes out in the reward callback below.
        params.setUserKey(config.getUserId());
        params.setRewardVideoListener(new IRewardVideoLoadListener() {
            @Override
            public void onFail(String error) {
                listener.onFail(error);
            }

            @Override
            public void onRewardVideoCached(QbData data) {
                listener.onRewardVideoCached(data);
            }

            @Override
            public void onExposure(String id) {
                listener.onExposure(id);
            }

            @Override
            public void onClick() {
                listener.onClick();
            }

            @Override
            public void onRewardVerify() {
                // Each verify event sends a fresh random UUID, so two verifies of one load carry
                // different values. The last argument is an empty string.
                ApiRequests.sendRewardCallback(activity.getApplicationContext(), config.getCodeId(),
                        config.getUserId(), UUID.randomUUID().toString(), "");
                listener.onRewardVerify();
            }

            @Override
            public void onClose() {
                listener.onClose();
            }
        });
        // playNow travels beside the params rather than inside them.
        AdNetwork.loadRewardVideo(activity, params, config.isPlayNow());
    }
}
