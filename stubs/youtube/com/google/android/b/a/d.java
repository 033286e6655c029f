// Stand-in for the YouTube Android Player API (shrunk to com.google.android.b.a), which cannot be
// had here: a player without a video surface. Members are the ones the app calls, under its names.
package com.google.android.b.a;

import android.support.v4.app.Fragment;

/** The player fragment: it initializes at once, and its player keeps the cued video id. */
public class d extends Fragment implements c.c_2 {
    private final Player player = new Player();

    public static d a() {
        return new d();
    }

    @Override
    public void a(String developerKey, c.a_2 listener) {
        listener.a(this, player, false);
    }

    private static final class Player implements c {
        private String videoId;

        @Override
        public void a(c.b style) {
        }

        @Override
        public void a(boolean show) {
        }

        @Override
        public void a(String videoId) {
            this.videoId = videoId;
        }

        /** Play: there is no video surface to play on. */
        @Override
        public void a() {
        }
    }
}
