// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: no ad
// network is reachable, so no ad ever loads. Members are the ones the app calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** The request cannot reach the network, so the listener hears of the failure. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(InterstitialAd.this, new AdError("Network Error"));
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    /** Never: no ad is ever received. */
    public boolean isAdLoaded() {
        return false;
    }

    /** There is never an ad to show. */
    public boolean show() {
        return false;
    }
}
