/*
 * Stand-in for the Salesforce chat SDK's chat client: opens and ends the session on
 * LiveAgentServer. No chat screen is shown.
 */
package com.salesforce.android.chat.ui;

import android.app.Activity;
import com.salesforce.android.chat.core.LiveAgentServer;

public class ChatUIClient {
    private final ChatUIConfiguration config;

    ChatUIClient(ChatUIConfiguration config) {
        this.config = config;
    }

    public void startChatSession(Activity activity) {
        LiveAgentServer.session = config.chatConfiguration;
    }

    public void endChatSession() {
        LiveAgentServer.session = null;
    }
}
