package com.webank.facelight.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

/**
 * Stand-in for the face verification SDK (a camera and an identity service that can't be had
 * here). The login checks its input and refuses every licence; only a test's own call to
 * letLoginThroughForTest passes that check.
 */
public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private boolean loginThroughForTest = false;
    private InputData inputData;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void letLoginThroughForTest(boolean through) {
        loginThroughForTest = through;
    }

    public void initSdk(Context context, Bundle bundle, WbCloudFaceVerifyLoginListener listener) {
        InputData data = (InputData) bundle.getSerializable("inputData");
        String[][] fields = {{"faceId", data.faceId}, {"agreementNo", data.agreementNo},
                {"openApiAppId", data.openApiAppId}, {"openApiAppVersion", data.openApiAppVersion},
                {"openApiNonce", data.openApiNonce}, {"userId", data.openApiUserId},
                {"userSign", data.openApiSign}, {"keyLicence", data.keyLicence}};
        for (String[] field : fields) {
            if (TextUtils.isEmpty(field[1])) {
                listener.onLoginFailed(new WbFaceError("11000", "传入参数有误: " + field[0] + " 为空"));
                return;
            }
        }
        // Unlike the SDK, which has no such switch, this stub fails every login that passes the
        // field checks unless letLoginThroughForTest(true) was called first.
        if (!loginThroughForTest) {
            listener.onLoginFailed(new WbFaceError("11001", "licence 校验失败"));
            return;
        }
        inputData = data;
        listener.onLoginSuccess();
    }

    /**
     * Runs the verification: with no camera here, no face is captured and the result says so.
     */
    public void startWbFaceVerifySdk(Activity activity, WbCloudFaceVerifyResultListener listener) {
        // This stub reports a failed result at once and opens no capture screen, unlike the SDK,
        // which runs the face capture before calling onFinish.
        listener.onFinish(new WbFaceVerifyResult(false, inputData.agreementNo,
                new WbFaceError("41000", "camera not available")));
    }

    public static class InputData implements Serializable {
        final String faceId;
        final String agreementNo;
        final String openApiAppId;
        final String openApiAppVersion;
        final String openApiNonce;
        final String openApiUserId;
        final String openApiSign;
        final FaceVerifyStatus.Mode verifyMode;
        final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                   String openApiNonce, String openApiUserId, String openApiSign,
                   FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}
