package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceError;

/**
 * Stand-in for the face SDK's login listener.
 */
public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
