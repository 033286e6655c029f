// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here: no ad
// network is reachable, so no ad ever loads. Members are the ones the app calls, under its names.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Ad loaded. */
    public void a() {
    }

    /** Ad opened. */
    public void b() {
    }

    /** Ad closed. */
    public void c() {
    }

    /** Left the application. */
    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
