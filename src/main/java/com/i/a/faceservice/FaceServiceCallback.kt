/*
 * Reports a result string, or a nullable error code and description.
 */
package com.i.a.faceservice

interface FaceServiceCallback {
    fun onSuccess(results: String)
    fun onError(code: String?, desc: String?)
}
