/*
 * Adds a log extension to every object, which writes info lines only while LogConfig is enabled.
 */
package com.norbebex.core.log

import com.norbebex.core.LogConfig

fun Any.log(msg: Any?) {
    if (LogConfig.isEnabled()) {
        android.util.Log.i("flutter_image_compress", msg?.toString() ?: "null")
    }
}
