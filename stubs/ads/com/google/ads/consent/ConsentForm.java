// Stand-in for the Google Consent SDK (com.google.ads.consent), which cannot be had here: it answers
// that the user is not in the EEA and that consent is unknown. Members are the ones the app calls.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public class ConsentForm {
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        listener = builder.listener;
    }

    /** The form's page cannot be reached, so the listener hears of the error. */
    public void load() {
        if (listener != null) listener.onConsentFormError("Consent form cannot be loaded");
    }

    /** Only a loaded form shows, and none ever loads. */
    public void show() {
    }

    public static class Builder {
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
