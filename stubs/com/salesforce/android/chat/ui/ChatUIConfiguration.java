/* Stand-in for the Salesforce chat SDK's UI configuration: keeps what it is given. */
package com.salesforce.android.chat.ui;

import com.salesforce.android.chat.core.ChatConfiguration;

public class ChatUIConfiguration {
    public final ChatConfiguration chatConfiguration;
    public final boolean hideQueuePosition, disablePreChatView, defaultToMinimized;
    public final int chatBotAvatar;

    ChatUIConfiguration(Builder b) {
        chatConfiguration = b.chatConfiguration;
        hideQueuePosition = b.hideQueuePosition;
        disablePreChatView = b.disablePreChatView;
        defaultToMinimized = b.defaultToMinimized;
        chatBotAvatar = b.chatBotAvatar;
    }

    public static class Builder {
        ChatConfiguration chatConfiguration;
        boolean hideQueuePosition, disablePreChatView, defaultToMinimized;
        int chatBotAvatar;

        public Builder chatConfiguration(ChatConfiguration value) {
            chatConfiguration = value;
            return this;
        }

        public Builder hideQueuePosition(boolean value) {
            hideQueuePosition = value;
            return this;
        }

        public Builder disablePreChatView(boolean value) {
            disablePreChatView = value;
            return this;
        }

        public Builder defaultToMinimized(boolean value) {
            defaultToMinimized = value;
            return this;
        }

        public Builder chatBotAvatar(int drawable) {
            chatBotAvatar = drawable;
            return this;
        }

        public ChatUIConfiguration build() {
            return new ChatUIConfiguration(this);
        }
    }
}
