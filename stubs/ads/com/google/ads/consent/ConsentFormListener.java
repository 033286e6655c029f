// Stand-in for the Google Consent SDK (com.google.ads.consent), which cannot be had here: it answers
// that the user is not in the EEA and that consent is unknown. Members are the ones the app calls.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void onConsentFormLoaded() {
    }

    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String reason) {
    }
}
