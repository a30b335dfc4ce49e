package com.webank.facelight.api.a;

import com.webank.facelight.api.result.WbFaceError;

/**
 * Stand-in for the face SDK's login listener: a() on success, a(error) on failure.
 */
public interface a_2 {
    void a();

    void a(WbFaceError error);
}
