/*
 * Robolectric tests of MainActivity's wiring. They check that launching sets up the chat,
 * bmp_flutter_sdk and medallia_digital channels on the engine, and that opened Braze pushes reach
 * Dart. Pushes are published through the Braze SDK and handed back from other threads, so tests
 * poll with waitFor and then read messenger.toDart, the calls sent to Dart.
 */
package com.brarimex.trackandtrace.maerskshipment_trackandtrace

import android.os.Looper
import com.braze.enums.BrazePushEventType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startConfiguresTheEngine() {
        val activity = launch()
        assertEquals(listOf(false), activity.call("com.brarimex.shipmentHybrid/chat", "doesChatSessionExist").answers)
        assertEquals(listOf(true), activity.call("bmp_flutter_sdk", "configure").answers)
        // Medallia replies go through MethodResultWrapper, so the main looper is idled before the
        // reply is read.
        val feedback = activity.call("medallia_digital", "unknown")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("notImplemented"), feedback.answers)
    }

    @Test
    fun openedPushReachesDart() {
        val activity = launch()
        // Push keys t, a, n, uri and extra become title, description, id, url and extra, with
        // extra's JSON text turned into a map.
        activity.openPush(mapOf("t" to "Arrived", "a" to "Your box is here",
            "n" to "7", "uri" to "app://shipment/7", "extra" to """{"k1":"v1","k2":"v2"}"""))
        waitFor { activity.messenger.toDart.isNotEmpty() }
        val (channel, method, arguments) = activity.messenger.toDart.single()
        assertEquals("com.brarimex.shipmentHybrid/androidMethodChannel", channel)
        assertEquals("notificationClicked", method)
        assertEquals(mapOf("id" to "7", "title" to "Arrived", "description" to "Your box is here",
            "extra" to mapOf("k1" to "v1", "k2" to "v2"), "url" to "app://shipment/7"), arguments)
    }

    @Test
    fun onlyOpenedPushesReachTheLiveEngineAndMissingValuesStayNull() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val destroyed = controller.get()
        // recreate destroys the first activity and gives a new one, so the test can check that
        // only the live engine receives pushes.
        val activity = controller.recreate().get()
        // A received push is not an open and must not reach Dart. Only the following open, with no
        // keys, should.
        activity.openPush(mapOf("t" to "Received"), BrazePushEventType.NOTIFICATION_RECEIVED)
        activity.openPush(mapOf())
        waitFor { activity.messenger.toDart.isNotEmpty() }
        // The extra sleep and idle give any late message from the received push or the old
        // activity time to arrive before the empty checks.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>(), destroyed.messenger.toDart)
        val sent = activity.messenger.toDart.single()[2] as Map<*, *>
        // With no n key the id becomes the string "null", while the other missing values stay
        // null.
        assertEquals("null", sent["id"])
        assertTrue(listOf("title", "description", "url").all { sent[it] == null })
    }
}
