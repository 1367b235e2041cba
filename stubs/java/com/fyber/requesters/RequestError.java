// Stand-in for the Fyber SDK's RequestError: why an ad request could not be made.
package com.fyber.requesters;

public enum RequestError {
    NULL_CONTEXT_REFERENCE("The context is null."),
    DEVICE_NOT_SUPPORTED("This device's Android version is not supported."),
    SDK_NOT_STARTED("The SDK has not been started."),
    MISMATCH_CALLBACK_TYPE("The callback is not of a type this request can answer.");

    private final String description;

    RequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
