// Stand-in for the YouTube Android Player API (shrunk to com.google.android.b.a), which cannot be
// had here: a player without a video surface. Members are the ones the app calls, under its names.
package com.google.android.b.a;

/** The player. */
public interface c {
    /** Sets the player style. */
    void a(b style);

    /** Shows or hides the fullscreen button. */
    void a(boolean show);

    /** Cues a video by its id. */
    void a(String videoId);

    /** Plays the cued video. */
    void a();

    enum b {
        MINIMAL
    }

    /** Hears how the initialization went. */
    interface a_2 {
        void a(c_2 provider, c player, boolean wasRestored);

        void a(c_2 provider, com.google.android.b.a.b error);
    }

    /** What hands out a player. */
    interface c_2 {
        void a(String developerKey, a_2 listener);
    }
}
