/* Stand-in for the Salesforce chat SDK's UI entry: makes chat clients for a configuration. */
package com.salesforce.android.chat.ui;

import android.content.Context;
import com.salesforce.android.chat.core.Async;

public class ChatUI {
    private final ChatUIConfiguration config;

    private ChatUI(ChatUIConfiguration config) {
        this.config = config;
    }

    public static ChatUI configure(ChatUIConfiguration config) {
        return new ChatUI(config);
    }

    public Async<ChatUIClient> createClient(Context context) {
        return new Async<>(new ChatUIClient(config));
    }
}
