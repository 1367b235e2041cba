/*
 * Stand-in for Google's consent library ConsentFormListener: told when a ConsentForm has loaded,
 * failed, opened, or closed with the user's choice.
 */
package com.google.ads.consent;

public abstract class ConsentFormListener {

    public void onConsentFormLoaded() {
    }

    public void onConsentFormError(String reason) {
    }

    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }
}
