/*
 * Stand-in for Google's consent library ConsentStatus: the user's choice about ad personalisation.
 */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
