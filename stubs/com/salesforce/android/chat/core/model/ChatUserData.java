/* Stand-in for the Salesforce chat SDK's user data: a labelled value sent with the chat. */
package com.salesforce.android.chat.core.model;

public class ChatUserData {
    public final String label;
    public final Object value;
    public final boolean displayToAgent;
    public final String[] transcriptFields;

    public ChatUserData(String label, Object value, boolean displayToAgent, String... transcriptFields) {
        this.label = label;
        this.value = value;
        this.displayToAgent = displayToAgent;
        this.transcriptFields = transcriptFields;
    }
}
