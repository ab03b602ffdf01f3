package com.brarimex.trackandtrace.maerskshipment_trackandtrace

import android.os.Bundle
import android.os.Looper
import com.braze.BrazeInternal
import com.braze.enums.BrazePushEventType
import com.braze.models.push.BrazeNotificationPayload
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The host's and Dart's part, for the tests and the example: launch, call, wait. */
fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

val MainActivity.messenger get() = flutterEngine.dartExecutor.binaryMessenger

/** Keeps each answer: a value, "error code: message" or "notImplemented", and the thread of the last. */
class Reply : MethodChannel.Result {
    val answers = mutableListOf<Any?>()
    var thread: Thread? = null
    override fun success(result: Any?) = answer(result)
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = answer("error $errorCode: $errorMessage")
    override fun notImplemented() = answer("notImplemented")
    private fun answer(value: Any?) {
        answers += value
        thread = Thread.currentThread()
    }
}

/** Publishes a push event with a push's keys through the real Braze SDK, as its push UI does. */
fun MainActivity.openPush(keys: Map<String, String>, type: BrazePushEventType = BrazePushEventType.NOTIFICATION_OPENED) {
    val bundle = Bundle().apply { keys.forEach { (key, value) -> putString(key, value) } }
    BrazeInternal.publishBrazePushAction(this, type, BrazeNotificationPayload(bundle))
}

fun MainActivity.call(channel: String, method: String, arguments: Any? = null) =
    Reply().also { messenger.send(channel, MethodCall(method, arguments), it) }

/** Runs the main looper until done() or 10 s pass, for work that other threads hand back. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done() || System.currentTimeMillis() > end) return
        Thread.sleep(10)
    }
}
