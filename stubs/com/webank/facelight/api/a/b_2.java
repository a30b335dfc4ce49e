package com.webank.facelight.api.a;

import com.webank.facelight.api.result.WbFaceVerifyResult;

/**
 * Stand-in for the face SDK's verification result listener.
 */
public interface b_2 {
    void a(WbFaceVerifyResult result);
}
