// Stand-in for the Audience Network ad SDK, which is not served here: the members the app calls, no ads.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /**
     * This stub takes only a message, unlike the SDK's AdError, which also carries an error code.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
