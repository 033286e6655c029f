// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: no ad
// network is reachable, so no ad ever loads. Members are the ones the app calls.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
