/*
 * Robolectric tests of the medallia_digital channel over the MedalliaDigital stub, whose callbacks
 * come on a new thread. The feedback helper waits with waitFor, idling the main looper until the
 * reply arrives.
 */
package com.brarimex.trackandtrace.maerskshipment_trackandtrace

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MedalliaDigitalPluginTest {
    private val activity = launch()

    private fun feedback(method: String, argument: String?) =
        activity.call("medallia_digital", method, argument).also { reply -> waitFor { reply.answers.isNotEmpty() } }

    @Test
    fun initThenShowFormAnswerTrueOnTheMainThread() {
        val init = activity.call("medallia_digital", "init", "token")
        // For 200 ms without idling nothing arrives, since the answer waits for the main looper.
        // Once idled, it is recorded on the main thread.
        Thread.sleep(200)
        assertEquals(listOf<Any>(), init.answers)
        waitFor { init.answers.isNotEmpty() }
        assertEquals(listOf(true), init.answers)
        assertEquals(Looper.getMainLooper().thread, init.thread)
        assertEquals(listOf(true), feedback("showForm", "form-1").answers)
        assertEquals("form-1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun errorsAndUnknownMethods() {
        // A blank token gives error code 1 and leaves the SDK uninitialized, so the following
        // showForm gets code 2.
        assertTrue(feedback("init", " ").answers.single().toString().startsWith("error 1: "))
        assertTrue(feedback("showForm", "form-1").answers.single().toString().startsWith("error 2: "))
        assertEquals(listOf("notImplemented"), feedback("close", null).answers)
    }
}
