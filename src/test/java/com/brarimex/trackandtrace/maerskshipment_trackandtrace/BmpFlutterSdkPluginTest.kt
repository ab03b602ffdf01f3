/*
 * Robolectric tests that drive the bmp_flutter_sdk channel of a launched MainActivity through its
 * messenger and check each reply against the Bot Manager stub's state. Touches are dispatched to
 * the real decor view, so the collector's counts show up in the sensor string and in test data.
 * Challenge success is posted to the main looper, so challenge tests idle it before reading
 * replies. The collector's counts are static and survive between tests, which is why the first
 * test clears them.
 */
package com.brarimex.trackandtrace.maerskshipment_trackandtrace

import android.app.AlertDialog
import android.content.ContextWrapper
import android.os.Looper
import android.view.MotionEvent
import com.akamai.bmp.bmp_flutter_sdk.BmpFlutterSdkPlugin
import com.cyberfend.cyfsecurity.CYFMonitor
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class BmpFlutterSdkPluginTest {
    private val activity = launch()
    private val looper = shadowOf(Looper.getMainLooper())

    private fun bmp(method: String, arguments: Any? = null) = activity.call("bmp_flutter_sdk", method, arguments)

    private fun touch(action: Int) =
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5f, 5f, 0))

    @Test
    fun configureCollectsTouchesForSensorAndTestData() {
        // Clearing the static counts makes collectTestData answer null, as a list holding one
        // null, until configure starts collection.
        CYFMonitor.touches = null
        assertEquals(listOf(null), bmp("collectTestData").answers)
        assertEquals(listOf(true), bmp("configure", """{"env":"test"}""").answers)
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        // DOWN and UP each count once in all events and once in ups-and-downs, and neither is a
        // move, which gives {2, 0, 2}.
        assertTrue(bmp("getSensorData").answers.single().toString().contains("touches=[2, 0, 2]"))
        val data = bmp("collectTestData").answers.single() as Map<*, *>
        // The plugin answers with 15 named string counters. Motion stays 0 because only touches
        // are collected.
        assertEquals(15, data.size)
        assertEquals("2", data["touch_totalCount"])
        assertEquals("2", data["touch_totalUpDownCount"])
        assertEquals("0", data["motion_totalCount"])
    }

    @Test
    fun setLogLevelParsesItsArgument() {
        assertEquals(listOf(true), bmp("setLogLevel", "3").answers)
        val reply = Reply()
        // A non-numeric level throws NumberFormatException out of send. The Reply is made first
        // and passed to messenger.send, because bmp would throw before it could return its Reply,
        // and no answer is ever recorded.
        assertThrows(NumberFormatException::class.java) {
            activity.messenger.send("bmp_flutter_sdk", io.flutter.plugin.common.MethodCall("setLogLevel", "x"), reply)
        }
        assertEquals(listOf<Any>(), reply.answers)
    }

    private val challenge = mapOf("context" to "login", "title" to "Check", "message" to "Are you human?",
        "cancelButtonTitle" to "Not now")

    @Test
    fun challengePassesOrIsCancelled() {
        assertEquals(listOf(true), bmp("configureChallengeAction", "{}").answers)
        val passed = bmp("showChallengeAction", challenge)
        // Success is posted to the main looper after the dialog shows, so the status 1 map arrives
        // only once the looper idles.
        looper.idle()
        assertEquals(listOf(mapOf("status" to "1")), passed.answers)
        val cancelled = bmp("showChallengeAction", challenge)
        // The second challenge is cancelled before the looper runs, so the posted success finds
        // the cancel flag set and does nothing. Only status 0 is answered.
        val cancel = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE)
        assertEquals("Not now", cancel.text)
        cancel.performClick()
        looper.idle()
        assertEquals(listOf(mapOf("status" to "0")), cancelled.answers)
    }

    @Test
    fun challengeAfterAConfigChangeShowsOnTheNewActivity() {
        // A second plugin instance is added to the engine and moved to a newly launched activity
        // through the config-change callbacks.
        val plugin = BmpFlutterSdkPlugin().also { activity.flutterEngine.plugins.add(it) }
        plugin.onDetachedFromActivityForConfigChanges()
        val rotated = launch()
        plugin.onReattachedToActivityForConfigChanges(ActivityPluginBinding(rotated))
        bmp("configureChallengeAction", "{}")
        bmp("showChallengeAction", challenge)
        // The dialog's context wraps the activity it was built on, so its base context shows which
        // activity the challenge used.
        assertEquals(rotated, (ShadowAlertDialog.getLatestAlertDialog().context as ContextWrapper).baseContext)
    }

    @Test
    fun challengeFailsWithoutConfigAndNeedsAContext() {
        val failed = bmp("showChallengeAction", challenge)
        // With no challenge config for this application, the stub answers status -1 with a
        // message.
        val (status, message) = (failed.answers.single() as Map<*, *>).let { it["status"] to it["message"] }
        assertEquals("-1", status)
        assertTrue(message.toString().isNotBlank())
        // A blank context gets the plain string "invalid context" rather than a status map.
        assertEquals(listOf("invalid context"), bmp("showChallengeAction", challenge + ("context" to " ")).answers)
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        assertEquals(listOf("notImplemented"), bmp("getVersion").answers)
    }
}
