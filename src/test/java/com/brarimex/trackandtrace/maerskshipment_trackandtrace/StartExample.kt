package com.brarimex.trackandtrace.maerskshipment_trackandtrace

import android.os.Looper
import com.salesforce.android.chat.core.LiveAgentServer
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: launches MainActivity as Android would, then does Dart's part. System properties:
 * channel, method, args ("k=v,k=v" for a map, else one plain value), online ("org/deployment/button"
 * with an agent online) and push (a Braze push's keys, "t=title,a=text,n=id,uri=link", to open).
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    private fun pairs(text: String) = text.split(",").associate { it.substringBefore("=") to it.substringAfter("=") }

    @Test
    fun start() {
        val activity = launch()
        System.getProperty("online")?.let {
            LiveAgentServer.agentsOnline[it.substringBeforeLast("/")] = setOf(it.substringAfterLast("/"))
        }
        System.getProperty("push")?.let { keys ->
            activity.openPush(pairs(keys))
            waitFor { activity.messenger.toDart.isNotEmpty() }
        }
        val args = System.getProperty("args")
        val reply = System.getProperty("method")?.let {
            activity.call(System.getProperty("channel"), it, if (args?.contains("=") == true) pairs(args) else args)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor { reply == null || reply.answers.isNotEmpty() }
        println("Reply: ${reply?.answers}")
        activity.messenger.toDart.forEach { println("To Dart: ${it.toList()}") }
    }
}
