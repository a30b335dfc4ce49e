package com.webank.facelight.c;

/**
 * Stand-in for the face SDK's settings holder: only the verification mode enum.
 */
public class a_2 {
    public enum a_3 {
        GRADE
    }
}
