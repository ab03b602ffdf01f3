/*
 * Wraps a Flutter MethodChannel.Result so that success, error and notImplemented are each posted
 * to the main looper instead of running on the caller's thread, which lets code on any thread
 * answer Dart.
 */
package com.brarimex.trackandtrace.maerskshipment_trackandtrace

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel

class MethodResultWrapper(private val methodResult: MethodChannel.Result) : MethodChannel.Result {
    /**
     * A single handler on the main looper delivers replies in the order they were posted.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    override fun success(result: Any?) {
        handler.post { methodResult.success(result) }
    }
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        handler.post { methodResult.error(errorCode, errorMessage, errorDetails) }
    }
    override fun notImplemented() {
        handler.post { methodResult.notImplemented() }
    }
}
