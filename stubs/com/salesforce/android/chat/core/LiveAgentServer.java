/*
 * Stand-in for the Salesforce Live Agent server, which can't be had here. It knows which buttons
 * of which org and deployment have agents online, and holds the chat session that is open, with
 * the configuration it carries, as the agent would see it.
 */
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.AvailabilityState;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LiveAgentServer {
    /** "orgId/deploymentId" to the buttons that have an agent online. */
    public static final Map<String, Set<String>> agentsOnline = new HashMap<>();
    /** The open session's configuration, or null. */
    public static ChatConfiguration session;

    static AvailabilityState.Status availability(ChatConfiguration config) {
        Set<String> buttons = agentsOnline.get(config.orgId + "/" + config.deploymentId);
        if (buttons == null) return AvailabilityState.Status.Unknown;
        return buttons.contains(config.buttonId)
                ? AvailabilityState.Status.AgentsAvailable
                : AvailabilityState.Status.NoAgentsAvailable;
    }
}
