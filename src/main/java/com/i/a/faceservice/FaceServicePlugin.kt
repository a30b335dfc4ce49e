/*
 * Bridges the Flutter channel "plugin_face_service" to WbCloudFaceVerifySdk. A "startFaceService"
 * call reads seven string arguments, builds an SDK input bundle and logs in through initSdk. Only
 * after login succeeds does it start verification on the attached activity. The SDK result is
 * serialized with Gson and passed back through a FaceServiceCallback, which answers the channel
 * result at most once. onAttachedToEngine must run before any call because it sets the channel and
 * context, while the activity lifecycle methods keep the activity field current.
 */
package com.i.a.faceservice

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.webank.facelight.api.WbCloudFaceVerifySdk
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.webank.facelight.api.result.WbFaceError
import com.webank.facelight.api.result.WbFaceVerifyResult
import com.webank.facelight.process.FaceVerifyStatus
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** FaceServicePlugin */
class FaceServicePlugin : FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    // The MethodChannel that will the communication between Flutter and native Android
    //
    // This local reference serves to register the plugin with the Flutter Engine and unregister it
    // when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel
    /**
     * This is the application context from the engine binding, not an activity. It is handed to
     * initSdk.
     */
    private lateinit var mContext: Context

    /**
     * This stays null while no activity is attached. It is read only when login succeeds, so a
     * detach between the call and the login yields the "noActivity" error.
     */
    private var activity: Activity? = null
    /**
     * One Gson instance serializes the SDK result for both the log line and the reply.
     */
    private val gson = Gson()
    private val tag: String = "PluginFaceServicePlugin"

    override fun onAttachedToEngine(
        flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
    ) {
        // The Dart side must use this exact channel name, or its calls never reach this handler.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugin_face_service")
        channel.setMethodCallHandler(this)
        mContext = flutterPluginBinding.applicationContext
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // your method call handlers will be called from here
        if (call.method == "startFaceService") {
            // Ensures the Flutter result is answered only once per face service request
            var pending = true
            // Each argument is force-unwrapped, so a missing or null value throws here and no SDK
            // work starts.
            val agreementNo = call.argument<String>("agreementNo")!!
            val openApiAppId = call.argument<String>("openApiAppId")!!
            val openApiNonce = call.argument<String>("openApiNonce")!!
            val userId = call.argument<String>("userId")!!
            val userSign = call.argument<String>("userSign")!!
            val faceId = call.argument<String>("faceId")!!
            val keyLicence = call.argument<String>("keyLicence")!!
            // The callback below may fire after onMethodCall has returned, so the Flutter result
            // is answered asynchronously.
            launchFaceService(
                faceId,
                agreementNo, openApiAppId, openApiNonce, userId, userSign,
                keyLicence, object : FaceServiceCallback {
                    override fun onSuccess(results: String) {
                        if (pending) {
                            pending = false
                            result.success(results)
                        }
                    }

                    override fun onError(code: String?, desc: String?) {
                        if (pending) {
                            pending = false
                            result.error(code, desc, null)
                        }
                    }
                })
        } else {
            result.notImplemented()
        }
    }

    /**
     * Reports through the callback instead of returning a value, because both login and
     * verification complete in SDK listeners.
     */
    fun launchFaceService(
        faceId: String, agreementNo: String, openApiAppId: String,
        openApiNonce: String, userId: String, userSign: String,
        keyLicence: String,
        startFaceServiceCallBack: FaceServiceCallback
    ) {
        val colorMode = "white"

        val bundle = Bundle()
        // The InputData arguments are positional, so their order must match its constructor. The
        // fourth is the fixed string "1.0.0" and the mode is always GRADE.
        bundle.putSerializable(
            "inputData", WbCloudFaceVerifySdk.InputData(
                faceId,
                agreementNo,
                openApiAppId,
                "1.0.0",
                openApiNonce,
                userId,
                userSign,
                FaceVerifyStatus.Mode.GRADE,
                keyLicence
            )
        )
        // These UI options are constant. Only the seven call arguments vary between requests.
        bundle.putBoolean("showSuccessPage", true)
        bundle.putBoolean("showFailPage", true)
        bundle.putString("colorMode", colorMode);
        bundle.putInt("uiType", 1);
        bundle.putString("compareType", "idCard");
        bundle.putBoolean("videoUpload", false);
        bundle.putBoolean("videoCheck", false)
        bundle.putBoolean("playVoice", false)

        val faceSdk = WbCloudFaceVerifySdk.getInstance()
        // Verification is started only from onLoginSuccess, so nothing is shown if login fails.
        faceSdk.initSdk(mContext, bundle, object : WbCloudFaceVerifyLoginListener {
            override fun onLoginSuccess() {
                try {
                    // The field is copied into a local so that the null check and the start call
                    // use the same activity, even if a lifecycle callback changes the field.
                    val act = activity

                    if (act != null) {
                        WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(
                            act,
                            object : WbCloudFaceVerifyResultListener {
                                // Every finished verification is reported through onSuccess.
                                // Whether it passed is left to the JSON that Flutter receives.
                                override fun onFinish(result: WbFaceVerifyResult) {
                                    Log.d(
                                        tag,
                                        "getMessage:${gson.toJson(result)} "
                                    )
                                    startFaceServiceCallBack.onSuccess(gson.toJson(result))

                                }

                            }
                        )
                    } else {
                        startFaceServiceCallBack.onError("noActivity", "no activity attached")
                    }
                } catch (error: Error) {
                }
            }

            override fun onLoginFailed(faceError: WbFaceError?) {
                Log.d(tag, "onLoginFailed: ${faceError?.desc}")
                Log.d(tag, "onLoginFailed: ${faceError?.code}")
                Log.d(tag, "onLoginFailed: ${faceError?.toString()}")
                // A null faceError is forwarded as a null code and description to the channel
                // error.
                startFaceServiceCallBack.onError(faceError?.code, faceError?.desc)
            }
        })
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // This stops further calls from reaching this plugin. The channel field itself is kept.
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        // Once this is null, any later successful login reports "noActivity" instead of starting
        // verification.
        activity = null
    }


    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // After a configuration change, the new activity replaces the old one so that a pending
        // login can still start verification.
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }
}
