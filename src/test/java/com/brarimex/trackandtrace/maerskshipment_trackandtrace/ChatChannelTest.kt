/*
 * Robolectric tests of the com.brarimex.shipmentHybrid/chat channel against LiveAgentServer's
 * static state. They cover agent availability, starting a session with its Case and Contact
 * entities, and ending it. Before each test, server() resets that state and marks one button
 * online, so availability asks for button online under org and dep get AgentsAvailable.
 * Availability is answered only after a delay, so those tests advance the paused main looper in
 * virtual time with idleFor.
 */
package com.brarimex.trackandtrace.maerskshipment_trackandtrace

import android.os.Looper
import com.salesforce.android.chat.core.LiveAgentServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatChannelTest {
    private val chat = "com.brarimex.shipmentHybrid/chat"
    private val activity = launch()
    private val looper = shadowOf(Looper.getMainLooper())

    @Before
    fun server() {
        // The session is static, so a session left by another test would make doesChatSessionExist
        // answer true.
        LiveAgentServer.session = null
        LiveAgentServer.agentsOnline.clear()
        LiveAgentServer.agentsOnline["org/dep"] = setOf("online")
    }

    private fun availability(button: String, org: String = "org") = activity.call(chat, "isLiveAgentAvailable",
        mapOf("liveAgentPod" to "pod", "orgId" to org, "deploymentId" to "dep", "buttonId" to button))

    private fun activate(brand: String) = activity.call(chat, "activateChat", mapOf(
        "liveAgentPod" to "pod", "orgId" to "org", "deploymentId" to "dep", "buttonId" to "online",
        "firstName" to "first", "lastName" to "last", "email" to "a@b.c", "caseSubject" to "Late box",
        "caseStatus" to "New", "caseOrigin" to "App", "caseChannel" to "Chat", "caseDirection" to "Import",
        "caseLineBrand" to brand, "portalOnBehalfOf" to "C42"))

    @Test
    fun agentAvailabilityIsAnsweredAfterThreeSeconds() {
        val reply = availability("online")
        // 2999 ms of looper time give no answer and the next 1 ms gives the string "true", so the
        // answer is due at exactly 3000 ms.
        looper.idleFor(Duration.ofMillis(2999))
        assertEquals(listOf<Any>(), reply.answers)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(listOf("true"), reply.answers)
        // Four more seconds add no second answer. An empty task queue (next task time zero) shows
        // that nothing is still polling.
        looper.idleFor(Duration.ofSeconds(4))
        assertEquals(listOf("true"), reply.answers)
        assertEquals("polling stops once answered", Duration.ZERO, looper.nextScheduledTaskTime)
    }

    @Test
    fun noAgentUnknownOrgAndMissingArgumentsAnswerFalseOrNothing() {
        val none = availability("offline")
        val unknown = availability("online", org = "other")
        val missing = activity.call(chat, "isLiveAgentAvailable", mapOf("orgId" to "org"))
        // offline is not in org/dep's set, which gives NoAgentsAvailable, and org other has no
        // entry, which gives Unknown; both answer "false". A map lacking pod, deployment and
        // button gets no answer at all.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("false"), none.answers)
        assertEquals(listOf("false"), unknown.answers)
        assertEquals(listOf<Any>(), missing.answers)
    }

    @Test
    fun activateChatStartsASessionWithTheCaseAndContact() {
        // activateChat sends no reply, so its effect is read from LiveAgentServer.session.
        assertEquals(listOf<Any>(), activate("MLL").answers)
        val session = LiveAgentServer.session!!
        assertEquals("first last", session.visitorName)
        assertEquals(listOf("Case", "Contact"), session.chatEntities.map { it.salesforceObjectType })
        val (case, contact) = session.chatEntities
        val caseFields = case.fields.associate { it.fieldName to it.userData.value }
        assertEquals("Late box", caseFields["Subject"])
        // For brand MLL the Case's brand field gets a mapped display name. For XYZ, the user data
        // below keeps the brand as given.
        assertEquals("Brarimex Line", caseFields["Liner_Brand__c"])
        assertEquals("C42", caseFields["Customer_Code__c"])
        assertEquals(case, contact.linkedEntity)
        // The Contact is found by the e-mail field that is both doFind and exact match.
        assertEquals("a@b.c", contact.fields.single { it.doFind && it.isExactMatch }.userData.value)
        assertEquals("a@b.c", session.chatUserData.single { it.label == "Email" }.value)
        // A second activation replaces the session, which is why the next line sees XYZ.
        activate("XYZ")
        assertEquals("XYZ", LiveAgentServer.session!!.chatUserData.single { it.label == "CaseLinerBrand" }.value)
    }

    @Test
    fun sessionExistsFromActivateUntilDeactivate() {
        // Deactivating with no session sends no reply and leaves no session.
        assertEquals(listOf<Any>(), activity.call(chat, "deactivateChat").answers)
        assertEquals(listOf(false), activity.call(chat, "doesChatSessionExist").answers)
        activate("MSL")
        assertEquals(listOf(true), activity.call(chat, "doesChatSessionExist").answers)
        activity.call(chat, "deactivateChat")
        assertEquals(listOf(false), activity.call(chat, "doesChatSessionExist").answers)
        assertNull(LiveAgentServer.session)
    }

    @Test
    fun unknownChatMethodIsNotImplemented() {
        assertEquals(listOf("notImplemented"), activity.call(chat, "sendMessage").answers)
    }
}
