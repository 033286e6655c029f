// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: no ad
// network is reachable, so no ad ever loads. Members are the ones the app calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The request cannot reach the network, so the listener hears of the failure. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(AdView.this, new AdError("Network Error"));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
