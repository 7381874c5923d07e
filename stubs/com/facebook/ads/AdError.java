// Stand-in for Meta Audience Network (com.facebook.ads.AdError).
package com.facebook.ads;

public class AdError {
    /** What every load of the stand-ins ends with: there is no ad server, so nothing fills. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        // Prefixes the code; the SDK's getErrorMessage gives only the message.
        return errorCode + ": " + errorMessage;
    }
}
