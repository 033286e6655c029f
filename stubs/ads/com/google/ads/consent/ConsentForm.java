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

    /** Load: the form's page cannot be reached, so the listener hears of the error. */
    public void a() {
        if (listener != null) listener.onConsentFormError("Consent form cannot be loaded");
    }

    /** Show: only a loaded form shows, and none ever loads. */
    public void b() {
    }

    public static class Builder {
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** With the personalized ads option. */
        public Builder a() {
            return this;
        }

        /** With the non-personalized ads option. */
        public Builder b() {
            return this;
        }

        /** Build. */
        public ConsentForm c() {
            return new ConsentForm(this);
        }
    }
}
