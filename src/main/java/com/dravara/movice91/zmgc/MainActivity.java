/*
 * Connects a Flutter method channel to the QbManager library. configureFlutterEngine registers
 * this activity as the handler, and onMethodCall dispatches on the method name to initialization,
 * splash, reward video or interaction loading. Each loader unpacks call.arguments with ValueUtils,
 * builds a config and passes this activity to QbManager. The splash is drawn into a full-screen
 * dialog that the library listener closes, while the reward video reports back to Dart through the
 * pending result.
 */
package com.dravara.movice91.zmgc;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mirinor.mob.QbManager;
import com.mirinor.mob.bean.QbData;
import com.mirinor.mob.config.QbInitConfig;
import com.mirinor.mob.config.QbInteractionConfig;
import com.mirinor.mob.config.QbRewardVideoConfig;
import com.mirinor.mob.config.QbSplashConfig;
import com.mirinor.mob.utils.RequestPermission;
import com.mirinor.mob.utils.ValueUtils;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FlutterActivity implements MethodChannel.MethodCallHandler {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getActionBar().hide();
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        Log.i("MainAct Tag", "configureFlutterEngine: ");
        // The name "com.mirinor.mob" must match on the calling side for onMethodCall to be reached.
        new MethodChannel(flutterEngine.getDartExecutor(), "com.mirinor.mob").setMethodCallHandler(this);
    }

    /**
     * Only loadRewardVideo ever answers through result, on close or on failure. Other branches and
     * unmatched names leave the call unanswered.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("init")) {
            // Starts library setup with the configured app id. Success does nothing, and a failure
            // is only logged, so no reply goes back through result.
            QbManager.init(this, new QbInitConfig.Builder().appId("YOUR_APP_ID").build(), new QbManager.IsInitListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail(String error) {
                    Log.i("MainAct Tag ", error);
                }
            });
            // Runs right after init is called, not from onSuccess, so the permission prompt does
            // not wait for either init listener callback.
            RequestPermission.RequestPermissionIfNecessary(this);
        } else if (call.method.equals("loadSplash")) {
            // The splash expects call.arguments to be the code id as a single string.
            String codeId = ValueUtils.getString(call.arguments);
            loadSplash(codeId, result);
        } else if (call.method.equals("loadRewardVideo")) {
            // Expects a list of three strings in the order code id, orientation, user id. A list
            // with fewer than three entries makes get throw IndexOutOfBoundsException.
            List<String> arguments = ValueUtils.getValue(call.arguments, new ArrayList<String>());
            loadRewardVideo(arguments.get(0), arguments.get(1), arguments.get(2), result);
        } else if (call.method.equals("loadInteraction")) {
            String codeId = ValueUtils.getString(call.arguments);
            loadInteraction(codeId, result);
        }
    }

    private void loadSplash(String codeId, MethodChannel.Result result) {
        // Builds a full-screen transparent dialog whose mContainer frame is handed to the library
        // as the splash container.
        final Dialog dialog = new Dialog(this, R.style.TransparentDialogStyle);
        dialog.setContentView(R.layout.dialog_fullscreen);
        FrameLayout frameLayout = dialog.findViewById(R.id.mContainer);
        dialog.show();
        // With cancel and outside touch disabled, the user cannot close the dialog; the listener's
        // onFail or onDismiss closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明颜色
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        QbManager.loadSplash(new QbSplashConfig.Builder().codeId(codeId).container(frameLayout).build(), this, new QbManager.SplashLoadListener() {
            @Override
            public void onFail(String error) {
                // A load failure closes the dialog so the empty overlay does not stay over the
                // app.
                dialog.dismiss();
            }

            @Override
            public void onExposure() {

            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });
    }

    private void loadRewardVideo(String codeId, String keepDirection, String userId, final MethodChannel.Result result) {
        // Only the exact string HORIZONTAL picks the horizontal orientation. Null, lower-case
        // horizontal or any other value gives VIDEO_VERTICAL.
        QbManager.Orientation orientation = "HORIZONTAL".equals(keepDirection) ? QbManager.Orientation.VIDEO_HORIZONTAL : QbManager.Orientation.VIDEO_VERTICAL;
        QbManager.loadRewardVideo(new QbRewardVideoConfig.Builder().playNow(true).userId(userId)
                        .codeId(codeId).orientation(orientation).build(),
                this, new QbManager.RewardVideoLoadListener() {
                    @Override
                    public void onFail(String error) {
                        // Answers the pending call with error code onFail and the library's
                        // message, which the Dart side receives as a PlatformException.
                        result.error("onFail", error, null);
                    }

                    @Override
                    public void onRewardVideoCached(QbData data) {

                    }

                    @Override
                    public void onExposure(String id) {

                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onRewardVerify() {

                    }

                    @Override
                    public void onClose() {
                        // The reply for a shown video; a failure answers with an error instead.
                        result.success("onClose");
                    }
                });
    }

    private void loadInteraction(String codeId, MethodChannel.Result result) {
        // Measures the default display in pixels so the interaction view is as wide as the screen,
        // for example 1080 on a 1080 by 2340 display.
        WindowManager wm = this.getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // 视图的宽度(屏幕宽度)
        int width = outMetrics.widthPixels;

        // Every listener callback here is empty, so no interaction outcome is passed back to Dart.
        QbManager.loadInteraction(new QbInteractionConfig.Builder().codeId(codeId).viewWidth(width).build(),
                this, new QbManager.InteractionLoadListener() {
                    @Override
                    public void onFail(String error) {

                    }

                    @Override
                    public void onVideoReady() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onExposure() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onClicked() {

                    }
                });
    }
}
