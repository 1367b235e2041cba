package com.free.base;

/**
 * Told by the call sheet why a call cannot go ahead, or that it is being placed again.
 */
public interface CallErrorHandler {

    /**
     * No rate could be had for the number (server error or no reply).
     */
    void onRateNotFound();

    /**
     * The call is being placed now; an error shown for an earlier try no longer applies.
     */
    void onRetry();

    /**
     * The number's rate is at or above the maximum the app calls.
     */
    void onRegionNotSupported();

    /**
     * The number the user entered was not accepted as a phone number.
     */
    void onWrongNumber();
}
