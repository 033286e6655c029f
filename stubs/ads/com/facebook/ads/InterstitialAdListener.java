// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: no ad
// network is reachable, so no ad ever loads. Members are the ones the app calls.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
