package com.webank.facelight.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;

import java.io.Serializable;

/**
 * Stand-in for the face verification SDK (a camera and an identity service that can't be had
 * here). The login checks its input and refuses every licence; only a test's own call to
 * letLoginThroughForTest passes that check.
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private boolean loginThroughForTest = false;
    private a_2 inputData;

    public static b_2 a() {
        return INSTANCE;
    }

    public void letLoginThroughForTest(boolean through) {
        loginThroughForTest = through;
    }

    public void a(Context context, Bundle bundle, com.webank.facelight.api.a.a_2 listener) {
        a_2 data = (a_2) bundle.getSerializable("inputData");
        String[][] fields = {{"faceId", data.faceId}, {"agreementNo", data.agreementNo},
                {"openApiAppId", data.openApiAppId}, {"openApiAppVersion", data.openApiAppVersion},
                {"openApiNonce", data.openApiNonce}, {"userId", data.openApiUserId},
                {"userSign", data.openApiSign}, {"keyLicence", data.keyLicence}};
        for (String[] field : fields) {
            if (TextUtils.isEmpty(field[1])) {
                listener.a(new WbFaceError("11000", "传入参数有误: " + field[0] + " 为空"));
                return;
            }
        }
        if (!loginThroughForTest) {
            listener.a(new WbFaceError("11001", "licence 校验失败"));
            return;
        }
        inputData = data;
        listener.a();
    }

    /**
     * Runs the verification: with no camera here, no face is captured and the result says so.
     */
    public void a(Activity activity, com.webank.facelight.api.a.b_2 listener) {
        listener.a(new WbFaceVerifyResult(false, inputData.agreementNo,
                new WbFaceError("41000", "camera not available")));
    }

    public static class a_2 implements Serializable {
        final String faceId;
        final String agreementNo;
        final String openApiAppId;
        final String openApiAppVersion;
        final String openApiNonce;
        final String openApiUserId;
        final String openApiSign;
        final com.webank.facelight.c.a_2.a_3 verifyMode;
        final String keyLicence;

        public a_2(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                   String openApiNonce, String openApiUserId, String openApiSign,
                   com.webank.facelight.c.a_2.a_3 verifyMode, String keyLicence) {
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
