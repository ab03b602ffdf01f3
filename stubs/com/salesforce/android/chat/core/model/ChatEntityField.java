/* Stand-in for the Salesforce chat SDK's entity field: maps user data to a record field. */
package com.salesforce.android.chat.core.model;

public class ChatEntityField {
    public final String fieldName;
    public final ChatUserData userData;
    public final boolean doCreate, doFind, isExactMatch;

    ChatEntityField(Builder b, String fieldName, ChatUserData userData) {
        this.fieldName = fieldName;
        this.userData = userData;
        doCreate = b.doCreate;
        doFind = b.doFind;
        isExactMatch = b.isExactMatch;
    }

    public static class Builder {
        boolean doCreate, doFind, isExactMatch;

        public Builder doCreate(boolean value) {
            doCreate = value;
            return this;
        }

        public Builder doFind(boolean value) {
            doFind = value;
            return this;
        }

        public Builder isExactMatch(boolean value) {
            isExactMatch = value;
            return this;
        }

        public ChatEntityField build(String fieldName, ChatUserData userData) {
            return new ChatEntityField(this, fieldName, userData);
        }
    }
}
