/*
 * Connects a Flutter UI to native services. configureFlutterEngine registers the plugins, forwards
 * opened Braze push notifications to Dart, and handles chat requests that arrive on CHANNEL.
 * isLiveAgentAvailable polls the Salesforce availability client. activateChat builds the case and
 * contact records and starts a session, whose client is kept in chatClient so that a later
 * deactivateChat can end it. doesChatSessionExist asks ChatCore directly. onCreate passes this
 * activity to MedalliaDigital.
 */
package com.brarimex.trackandtrace.maerskshipment_trackandtrace

import android.os.Bundle
import android.os.Handler
import android.util.Log
import com.braze.Braze
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.braze.events.IEventSubscriber
import com.medallia.digital.mobilesdk.MedalliaDigital
import com.salesforce.android.chat.core.ChatConfiguration
import com.salesforce.android.chat.core.ChatCore
import com.salesforce.android.chat.core.model.AvailabilityState
import com.salesforce.android.chat.core.model.ChatEntity
import com.salesforce.android.chat.core.model.ChatEntityField
import com.salesforce.android.chat.core.model.ChatUserData
import com.salesforce.android.chat.ui.ChatUI
import com.salesforce.android.chat.ui.ChatUIClient
import com.salesforce.android.chat.ui.ChatUIConfiguration
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterFragmentActivity() {
    /**
     * Set only when the client created by activateChat arrives, and null until then, so
     * deactivateChat has nothing to end before a session starts.
     */
    private var chatClient: ChatUIClient? = null
    // Removed in onDestroy, so a recreated activity's engine alone gets each tap.
    private var pushSubscriber: IEventSubscriber<BrazePushEvent>? = null
    /**
     * Channel name that Dart uses for the chat calls; a MethodChannel only receives calls when
     * this name matches the name used on the Dart side.
     */
    private val CHANNEL = "com.brarimex.shipmentHybrid/chat"
    /**
     * Channel name on which Medallia calls are routed to a new plugin instance.
     */
    private val medallia_digital = "medallia_digital"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change, so the
        // Medallia SDK always holds the current activity.
        MedalliaDigital.setActivity(this)
    }
    override fun onDestroy() {
        // Braze.getInstance returns an instance that outlives this activity, so the subscriber
        // stored in configureFlutterEngine is removed here before super.onDestroy.
        Braze.getInstance(this).removeSingleSubscription(pushSubscriber, BrazePushEvent::class.java)
        super.onDestroy()
    }
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // MedalliaDigitalPlugin is added as an engine plugin here, and a separate instance is also
        // created for each call on the medallia_digital channel below.
        flutterEngine.plugins.add(MedalliaDigitalPlugin())

        // The push handler moves to the UI thread because Flutter channel calls must be made on
        // the platform thread.
        Braze.getInstance(
            this
        ).subscribeToPushNotificationEvents(IEventSubscriber<BrazePushEvent> { event ->
            runOnUiThread {
                // Only opened notifications are forwarded; every other Braze push event type is
                // ignored.
                if (event.eventType === BrazePushEventType.NOTIFICATION_OPENED) {
                    val extras: Map<String, String>? = event.notificationPayload.extras
                    val notificationTitle: String? = event.notificationPayload.titleText
                    val notificationMessage: String? =
                        event.notificationPayload.contentText
                    val customNotificationId: Int? = event.notificationPayload.customNotificationId
                    val deepLink: String? = event.notificationPayload.deeplink
                    // Calling toString() on a null Int yields the text "null", so a payload
                    // without a custom id sends "null" and an id of 42 sends "42". Title,
                    // description, extra and url may be null in the map.
                    var notificationContent  = mapOf(
                        "id" to customNotificationId.toString(),
                        "title" to notificationTitle,
                        "description" to notificationMessage,
                        "extra" to extras,
                        "url" to deepLink
                    )
                    // Builds a new channel object for each tap, on a different name than CHANNEL.
                    // Dart receives the map under the method "notificationClicked", and the
                    // invocation passes no callback for a reply.
                    MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.brarimex.shipmentHybrid/androidMethodChannel")
                        .invokeMethod("notificationClicked",notificationContent)
                }
            }
        }.also { pushSubscriber = it })

        // Each call creates a new MedalliaDigitalPlugin and passes both the call and its result to
        // it.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, medallia_digital)
            .setMethodCallHandler { call, result ->
                MedalliaDigitalPlugin().onMethodCall(call, result)
            }


        // Dispatches chat calls by method name; any other name is answered with notImplemented.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL).setMethodCallHandler {
                call,
                result ->

            if (call.method == "isLiveAgentAvailable") {
                // The availability check runs only when all four connection arguments are non-null
                // strings.
                val liveAgentPod: String? = call.argument("liveAgentPod")
                val orgId: String? = call.argument("orgId")
                val deploymentId: String? = call.argument("deploymentId")
                val buttonId: String? = call.argument("buttonId")
                if (liveAgentPod != null && orgId != null && deploymentId != null && buttonId != null)
                    isLiveAgentAvailable(result, liveAgentPod, orgId, deploymentId, buttonId)
            }
            else if(call.method == "activateChat"){
                // Arguments are passed through as given, nulls included, into the user data, case
                // and contact builders.
                activateChat(
                    call.argument("liveAgentPod"),
                    call.argument("orgId"),
                    call.argument("deploymentId"),
                    call.argument("buttonId"),
                    call.argument("firstName"),
                    call.argument("lastName"),
                    call.argument("email"),
                    call.argument("caseSubject"),
                    call.argument("caseStatus"),
                    call.argument("caseOrigin"),
                    call.argument("caseChannel"),
                    call.argument("caseDirection"),
                    call.argument("caseLineBrand"),
                    call.argument("portalOnBehalfOf")
                )
            }
            else if (call.method == "doesChatSessionExist"){
                doesChatSessionExist(result)
            }
            else if(call.method == "deactivateChat"){
                // Ends the stored session on the UI thread; the safe call does nothing when no
                // client has been created yet.
                runOnUiThread {
                    chatClient?.endChatSession()
                }
            }
            else {
                result.notImplemented()
            }
        }
    }

    /**
     * Replies with ChatCore.isActive() as a Boolean, whereas isLiveAgentAvailable replies with the
     * strings "true" and "false". An IllegalStateException thrown while replying is swallowed.
     */
    private fun doesChatSessionExist (result: MethodChannel.Result){
        var chatSessionExists = ChatCore.isActive()
        try {
            if(chatSessionExists){
                result.success(true)
            }
            else{
                result.success(false)
            }
        }
        catch(e: IllegalStateException){}
    }
    /**
     * Polls agent availability. The first check runs 3000 ms after the call, then the runnable
     * re-posts itself every 2000 ms until a check answers, e.g. checks at 3 s, 5 s and 7 s while
     * none does. Flutter accepts one reply per result, so a second success call throws
     * IllegalStateException, which is caught below.
     */
    private fun isLiveAgentAvailable(
        result: MethodChannel.Result,
        liveAgentPod: String,
        orgID: String,
        deploymentID: String,
        buttonID: String,
    ) {
        // The Builder takes org, button, deployment and then pod, an order that differs from this
        // method's parameter order.
        val chatConfig = ChatConfiguration.Builder(orgID, buttonID, deploymentID, liveAgentPod).build()
        val agentAvailabilityClient = ChatCore.configureAgentAvailability(chatConfig)
        // Handler() binds to the calling thread's looper. This method is reached from the channel
        // handler on the main thread, so each poll runs there.
        val mainHandler = Handler()
        val runnable = object: Runnable {
            // Read only after check() has returned. If the answer arrives later, one more poll is
            // already queued, and the removeCallbacks call in the result callback then cancels it.
            var answered = false
            override fun run() {
               try{
                   agentAvailabilityClient.check().onResult { _, availabilityState ->
                       // The first answer ends the polling.
                       answered = true
                       mainHandler.removeCallbacks(this)
                       // handle the availability result
                       when (availabilityState.status) {
                           AvailabilityState.Status.AgentsAvailable -> {
                               runOnUiThread {
                                   try {
                                       result.success("true")
                                   } catch (e: IllegalStateException) {

                                   }
                               }
                           }
                           AvailabilityState.Status.NoAgentsAvailable -> {
                               runOnUiThread {
                                   try {
                                       result.success("false")
                                   } catch (e: IllegalStateException) {

                                   }
                               }
                           }
                           AvailabilityState.Status.Unknown -> {
                               runOnUiThread {
                                   try {
                                       result.success("false")
                                   } catch (e: IllegalStateException) {

                                   }
                               }
                           }
                           else -> {
                           }
                       }
                   }
                    // Re-scheduled after each check request until one has answered. If check()
                    // throws, this line is skipped and polling stops.
                    if (!answered) mainHandler.postDelayed(this, 2000)
                } catch (e: Throwable) {
                }
            }
        }

        mainHandler.postDelayed(runnable, 3000)
    }
    private fun activateChat(
        liveAgentPod: String?,
        orgID: String?,
        deploymentID: String?,
        buttonID: String?,
        firstName: String?,
        lastName: String?,
        email: String?,
        caseSubject: String?,
        caseStatus: String?,
        caseOrigin: String?,
        caseChannel: String?,
        caseDirection: String?,
        caseLineBrand: String?,
        portalOnBehalfOf: String?
    ){
        // Each ChatUserData pairs a label with a value. The third argument is true only for first
        // name, last name and email, and the optional fourth argument ties the entry to the field
        // name given.
        val chatUserDataFirstName = ChatUserData("FirstName", firstName, true)
        val chatUserDataLastName = ChatUserData("LastName",lastName,true);
        val chatUserDataEmail = ChatUserData("Email",email,true);
        val chatUserDataCaseSubject = ChatUserData("CaseSubject", caseSubject, false);
        // The record type value is a fixed literal and is not taken from the Dart call.
        val chatUserDataRecordType = ChatUserData("CaseRecordType", "012D0000000Qoom", false);
        val chatUserDataStatus = ChatUserData("CaseStatus", caseStatus, false);
        val chatUserDataCaseChannel = ChatUserData("CaseChannel", caseChannel, false);
        val chatUserDataCaseOrigin = ChatUserData("CaseOrigin", caseOrigin, false);
        // Known brand codes are sent as "Brarimex Line"; any other value is passed through unchanged
        val linerBrand = when (caseLineBrand) {
            "Brarimex Line", "MLL", "MSL" -> "Brarimex Line"
            else -> ""
        }
        // For example, "MLL" or "MSL" is sent as "Brarimex Line", while "XYZ" or null is sent as
        // given.
        val chatUserDataLinerBrand = if (!linerBrand.equals("", ignoreCase = true))
            ChatUserData("CaseLinerBrand", linerBrand, false, "Liner_Brand__c")
        else
            ChatUserData("CaseLinerBrand", caseLineBrand, false, "Liner_Brand__c");
        val chatUserDataDirection = ChatUserData("CaseDirection", caseDirection, false);
        val chatUserDataOnBehalfOf= ChatUserData("PortalOnBehalfOf", portalOnBehalfOf, false);
        // Customer Code reuses the portalOnBehalfOf value and Customer Email reuses email, so each
        // of those values is sent under two labels.
        val chatUserDataCustomerCode = ChatUserData("Customer Code", portalOnBehalfOf, false, "Customer_Code__c")
        val chatUserDataEmailCustomField = ChatUserData("Customer Email", email, false, "Customer_Email__c")

        // Like every case field below, these two custom fields are created with the case and never
        // searched for.
        val customerCodeEntityField = ChatEntityField.Builder()
            .doCreate(true)
            .doFind(false)
            .isExactMatch(false)
            .build("Customer_Code__c", chatUserDataCustomerCode);
        val customerEmailField = ChatEntityField.Builder()
            .doCreate(true)
            .doFind(false)
            .isExactMatch(false)
            .build("Customer_Email__c", chatUserDataEmailCustomField);


        // On every case field doCreate is true and doFind is false, so the case is filled from the
        // user data instead of being matched to an existing record. showOnCreate and the Case
        // transcript link attach it to the chat transcript.
        val caseEntity =
            ChatEntity.Builder()
                .showOnCreate(true)
                .linkToTranscriptField("Case")
                .addChatEntityField(
                    ChatEntityField.Builder()
                        .doFind(false)
                        .isExactMatch(false)
                        .doCreate(true)
                        .build("Subject", chatUserDataCaseSubject)
                )
                .addChatEntityField(
                    ChatEntityField.Builder()
                        .doCreate(true)
                        .doFind(false)
                        .isExactMatch(false)
                        .build("SuppliedEmail", chatUserDataEmail)
                )
                .addChatEntityField(
                    ChatEntityField.Builder()
                        .doCreate(true)
                        .doFind(false)
                        .isExactMatch(false)
                        .build("RecordTypeId", chatUserDataRecordType)
                )
                .addChatEntityField(
                    ChatEntityField.Builder()
                .doCreate(true)
                .doFind(false)
                .isExactMatch(false)
                .build("Origin", chatUserDataCaseOrigin)
                )
                .addChatEntityField(
                    ChatEntityField.Builder()
                .doCreate(true)
                .doFind(false)
                .isExactMatch(false)
                .build("Status", chatUserDataStatus)
                )
                .addChatEntityField(
                    ChatEntityField.Builder()
                .doCreate(true)
                .doFind(false)
                .isExactMatch(false)
                .build("Case_Channel__c", chatUserDataCaseChannel)
                )
                .addChatEntityField(
                    ChatEntityField.Builder()
                .doCreate(true)
                .doFind(false)
                .isExactMatch(false)
                .build("Direction__c", chatUserDataDirection)
                )
                .addChatEntityField(
                    ChatEntityField.Builder()
                .doCreate(true)
                .doFind(false)
                .isExactMatch(false)
                .build("Liner_Brand__c", chatUserDataLinerBrand)
                )
                .addChatEntityField(
                    ChatEntityField.Builder()
                .doCreate(true)
                .doFind(false)
                .isExactMatch(false)
                .build("Portal_On_Behalf_Of__c", chatUserDataOnBehalfOf)
                )
                .addChatEntityField(customerCodeEntityField)
                .addChatEntityField(customerEmailField)
                .build("Case");

        // Linked to the case through CaseId. Every field has doCreate set to false, so no contact
        // is created. Only Email has doFind and isExactMatch set to true, so an existing contact
        // is looked up by exact email, never by name.
        val contactEntity =
            ChatEntity.Builder()
                .showOnCreate(true)
                .linkToTranscriptField("Contact")
                .linkToAnotherSalesforceObject(caseEntity, "CaseId")
                .addChatEntityField(
                    ChatEntityField.Builder()
                .doFind(false)
                .isExactMatch(false)
                .doCreate(false)
                .build("First Name", chatUserDataFirstName)
                )
                .addChatEntityField(
                    ChatEntityField.Builder()
                .doFind(false)
                .isExactMatch(false)
                .doCreate(false)
                .build("Last Name", chatUserDataLastName)
                )
                .addChatEntityField(
                    ChatEntityField.Builder()
                .doFind(true)
                .isExactMatch(true)
                .doCreate(false)
                .build("Email",chatUserDataEmail))
                .build("Contact");

        val builderConfig: ChatConfiguration.Builder =
            ChatConfiguration.Builder(orgID, buttonID, deploymentID, liveAgentPod);
        // Sends all thirteen user data entries plus both entities. visitorName joins the two names
        // with a space, so a first name "Ana" with a null last name gives "Ana null".
        val chatConfiguration =
            builderConfig.chatUserData(chatUserDataFirstName, chatUserDataLastName,
                chatUserDataEmail, chatUserDataCaseSubject,
                chatUserDataRecordType, chatUserDataCaseOrigin,
                chatUserDataStatus, chatUserDataCaseChannel,
                chatUserDataDirection, chatUserDataLinerBrand,
                chatUserDataOnBehalfOf, chatUserDataCustomerCode, chatUserDataEmailCustomField)
                .chatEntities(caseEntity, contactEntity)
                .visitorName("$firstName $lastName")
                .build();

        try {
            // Because the pre-chat view is disabled, the user data above is submitted without
            // prompting the user. The queue position stays visible and the chat opens at full
            // size.
            val async =
                ChatUI.configure(
                    ChatUIConfiguration.Builder()
                        .chatConfiguration(chatConfiguration)
                        .hideQueuePosition(false)
                        .disablePreChatView(true)
                        .defaultToMinimized(false)
                        .chatBotAvatar(R.drawable.ic_minichatlive)
                        .build()
                ).createClient(this);

            // The client arrives asynchronously. The session is started with this activity as its
            // context, and the client is then stored for deactivateChat.
            async.onResult { t, uiClient ->
                //Start the session
                uiClient.startChatSession(this);
                chatClient = uiClient
            }
        }catch (e: Exception){
            // Catches exceptions thrown while configuring or creating the client; they are logged
            // and no session is started.
            Log.d("ChatFragment", e.localizedMessage);
        }

    }
}
