/* Stand-in for the Salesforce chat SDK's core entry, answered by LiveAgentServer. */
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.AvailabilityState;

public final class ChatCore {
    public static AgentAvailabilityClient configureAgentAvailability(ChatConfiguration config) {
        return new AgentAvailabilityClient(config);
    }

    public static boolean isActive() {
        return LiveAgentServer.session != null;
    }

    public static class AgentAvailabilityClient {
        private final ChatConfiguration config;

        AgentAvailabilityClient(ChatConfiguration config) {
            this.config = config;
        }

        /**
         * In this stub check answers at once from LiveAgentServer's map, unlike the real SDK,
         * which asks the Live Agent server over the network.
         */
        public Async<AvailabilityState> check() {
            return new Async<>(new AvailabilityState(LiveAgentServer.availability(config)));
        }
    }
}
