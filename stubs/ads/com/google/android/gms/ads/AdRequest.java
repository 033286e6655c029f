// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here: no ad
// network is reachable, so no ad ever loads. Members are the ones the app calls, under its names.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    /** The error code a load reports when the ad server cannot be reached. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Bundle networkExtras;

    private AdRequest(Bundle networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static final class Builder {
        private final Bundle networkExtras = new Bundle();

        /** Adds the extras for one mediation adapter. */
        public Builder a(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest(networkExtras);
        }
    }
}
