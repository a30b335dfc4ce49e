package com.webank.facelight.api.result;

/**
 * Stand-in for the face SDK's verification result.
 */
public class WbFaceVerifyResult {
    /**
     * This stub offers no getters, unlike the SDK's result, which has isSuccess and getError.
     */
    private final boolean isSuccess;
    private final String orderNo;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean isSuccess, String orderNo, WbFaceError error) {
        this.isSuccess = isSuccess;
        this.orderNo = orderNo;
        this.error = error;
    }
}
