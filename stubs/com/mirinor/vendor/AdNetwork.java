package com.mirinor.vendor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirinor.config.AdSlotParams;
import com.mirinor.mob.QbManager;
import com.mirinor.mob.bean.QbData;

/**
 * Stand-in for the ad networks of AdVendor (ad services are not rebuilt here): each ad is a plain
 * placeholder, a coloured block naming the kind and slot with a skip or close control, and the
 * listener hears when it shows, is tapped and closes.
 */
public class AdNetwork {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

    public static void loadSplash(Activity activity, AdSlotParams params) {
        final QbManager.ISplashLoadListener listener = params.getSplashListener();
        if (TextUtils.isEmpty(params.getSlotId())) {
            listener.onFail("slotId is empty");
            return;
        }
        View ad = block(activity, 0xFF1565C0, "开屏 " + params.getSlotId(), "跳过",
                v -> listener.onClicked(), listener::onDismiss);
        params.getContainer().addView(ad, new FrameLayout.LayoutParams(MATCH, MATCH));
        listener.onExposure();
    }

    public static void loadInteraction(Activity activity, AdSlotParams params) {
        final QbManager.IInteractionLoadListener listener = params.getInteractionListener();
        if (TextUtils.isEmpty(params.getSlotId())) {
            listener.onFail("slotId is empty");
            return;
        }
        View ad = block(activity, 0xFF2E7D32, "插屏 " + params.getSlotId(), "关闭",
                v -> listener.onClicked(), listener::onDismiss);
        content(activity).addView(ad, new FrameLayout.LayoutParams(params.getWidth(), params.getWidth() * 2 / 3, Gravity.CENTER));
        listener.onExposure();
    }

    public static void loadRewardVideo(Activity activity, AdSlotParams params, boolean playNow) {
        final QbManager.IRewardVideoLoadListener listener = params.getRewardVideoListener();
        final String slotId = params.getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            listener.onFail("slotId is empty");
            return;
        }
        listener.onRewardVideoCached(new QbData(slotId));
        if (!playNow) {
            return;
        }
        activity.setRequestedOrientation(params.getOrientation() == QbManager.Orientation.VIDEO_HORIZONTAL
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View ad = block(activity, 0xFFC62828, "激励视频 " + slotId, "关闭", v -> listener.onClick(), () -> {
            listener.onRewardVerify();
            listener.onClose();
        });
        content(activity).addView(ad, new FrameLayout.LayoutParams(MATCH, MATCH));
        listener.onExposure(slotId);
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * A solid block with its word in the middle; the control at the top right removes it, then
     * runs onClose.
     */
    private static View block(Activity activity, int colour, String word, String closeWord,
                              View.OnClickListener onBody, final Runnable onClose) {
        final FrameLayout ad = new FrameLayout(activity);
        ad.setBackgroundColor(colour);
        ad.setOnClickListener(onBody);
        TextView text = new TextView(activity);
        text.setText(word);
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        ad.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText(closeWord);
        close.setTextColor(Color.WHITE);
        close.setTextSize(16);
        close.setBackgroundColor(0x99000000);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(v -> {
            ((ViewGroup) ad.getParent()).removeView(ad);
            onClose.run();
        });
        ad.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return ad;
    }
}
