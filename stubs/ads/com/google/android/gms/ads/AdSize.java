// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here: no ad
// network is reachable, so no ad ever loads. Members are the ones the app calls, under its names.
package com.google.android.gms.ads;

public final class AdSize {
    /** Banner. */
    public static final AdSize a = new AdSize();
    /** Smart banner. */
    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
