package com.webank.facelight.process;

/**
 * Stand-in for the face SDK's verification status: only the verification mode enum.
 */
public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
