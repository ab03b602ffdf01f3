/* Stand-in for the Salesforce chat SDK's chat configuration: keeps what it is given. */
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatEntity;
import com.salesforce.android.chat.core.model.ChatUserData;
import java.util.Arrays;
import java.util.List;

public class ChatConfiguration {
    public final String orgId, buttonId, deploymentId, liveAgentPod, visitorName;
    public final List<ChatUserData> chatUserData;
    public final List<ChatEntity> chatEntities;

    ChatConfiguration(Builder b) {
        orgId = b.orgId;
        buttonId = b.buttonId;
        deploymentId = b.deploymentId;
        liveAgentPod = b.liveAgentPod;
        visitorName = b.visitorName;
        chatUserData = b.chatUserData;
        chatEntities = b.chatEntities;
    }

    public static class Builder {
        final String orgId, buttonId, deploymentId, liveAgentPod;
        String visitorName;
        List<ChatUserData> chatUserData = List.of();
        List<ChatEntity> chatEntities = List.of();

        public Builder(String orgId, String buttonId, String deploymentId, String liveAgentPod) {
            this.orgId = orgId;
            this.buttonId = buttonId;
            this.deploymentId = deploymentId;
            this.liveAgentPod = liveAgentPod;
        }

        public Builder chatUserData(ChatUserData... data) {
            chatUserData = Arrays.asList(data);
            return this;
        }

        public Builder chatEntities(ChatEntity... entities) {
            chatEntities = Arrays.asList(entities);
            return this;
        }

        public Builder visitorName(String name) {
            visitorName = name;
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(this);
        }
    }
}
