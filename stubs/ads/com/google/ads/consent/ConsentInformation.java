// Stand-in for the Google Consent SDK (com.google.ads.consent), which cannot be had here: it answers
// that the user is not in the EEA and that consent is unknown. Members are the ones the app calls.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(f());
    }

    /** Is the request from the EEA or an unknown place: no. */
    public boolean e() {
        return false;
    }

    /** The consent status: unknown. */
    public ConsentStatus f() {
        return ConsentStatus.UNKNOWN;
    }
}
