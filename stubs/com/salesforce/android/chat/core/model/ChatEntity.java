/* Stand-in for the Salesforce chat SDK's entity: a record the chat finds or creates. */
package com.salesforce.android.chat.core.model;

import java.util.ArrayList;
import java.util.List;

public class ChatEntity {
    public final String salesforceObjectType, transcriptField, linkedFieldName;
    public final boolean showOnCreate;
    public final ChatEntity linkedEntity;
    public final List<ChatEntityField> fields;

    ChatEntity(Builder b, String salesforceObjectType) {
        this.salesforceObjectType = salesforceObjectType;
        transcriptField = b.transcriptField;
        linkedFieldName = b.linkedFieldName;
        showOnCreate = b.showOnCreate;
        linkedEntity = b.linkedEntity;
        fields = b.fields;
    }

    public static class Builder {
        String transcriptField, linkedFieldName;
        boolean showOnCreate;
        ChatEntity linkedEntity;
        final List<ChatEntityField> fields = new ArrayList<>();

        public Builder showOnCreate(boolean value) {
            showOnCreate = value;
            return this;
        }

        public Builder linkToTranscriptField(String field) {
            transcriptField = field;
            return this;
        }

        public Builder linkToAnotherSalesforceObject(ChatEntity entity, String fieldName) {
            linkedEntity = entity;
            linkedFieldName = fieldName;
            return this;
        }

        public Builder addChatEntityField(ChatEntityField field) {
            fields.add(field);
            return this;
        }

        public ChatEntity build(String salesforceObjectType) {
            return new ChatEntity(this, salesforceObjectType);
        }
    }
}
