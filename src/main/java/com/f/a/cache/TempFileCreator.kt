/*
 * Returns a File in the app cache directory named by a random UUID, without creating it on disk.
 */
package com.f.a.cache

import android.content.Context
import java.io.File
import java.util.UUID

internal object TempFileCreator {

    fun createTempFile(context: Context): File {
        val fileName = UUID.randomUUID().toString()
        return File(context.cacheDir, fileName)
    }
}
