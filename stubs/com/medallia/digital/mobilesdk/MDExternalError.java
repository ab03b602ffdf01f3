/* Stand-in for the Medallia Digital SDK's error: a code and its message. */
package com.medallia.digital.mobilesdk;

public class MDExternalError {
    private final int errorCode;
    private final String message;

    MDExternalError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
