/*
 * Carries a compression outcome (success flag, optional path, optional error) and flattens it into
 * a string-keyed map.
 */
package com.f.result

class CompressResult(
    private var isSuccess: Boolean,
    private var filePath: String?,
    private var errorMessage: String?
) {
    fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "isSuccess" to isSuccess,
            "filePath" to filePath,
            "errorMessage" to errorMessage
        )
    }
}
