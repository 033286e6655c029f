// Stand-in for the Google Consent SDK (com.google.ads.consent), which cannot be had here: it answers
// that the user is not in the EEA and that consent is unknown. Members are the ones the app calls.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
