// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here: no ad
// network is reachable, so no ad ever loads. Members are the ones the app calls, under its names.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The request cannot reach the network: the listener hears of the failure. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    /** Is loaded: never, no ad is ever received. */
    public boolean a() {
        return false;
    }

    /** Show: there is never an ad to show. */
    public void b() {
    }
}
