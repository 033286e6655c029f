// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which cannot be
// had here: a player without a video surface. Members are the ones the app calls.
package com.google.android.youtube.player;

import android.support.v4.app.Fragment;

/** The player fragment: it initializes at once, and its player keeps the cued video id. */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private final Player player = new Player();

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Ignores the developer key and always reports success; the YouTube API can report a
        // failure instead.
        listener.onInitializationSuccess(this, player, false);
    }

    private static final class Player implements YouTubePlayer {
        private String videoId;

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
        }

        /** There is no video surface to play on. */
        @Override
        public void play() {
        }
    }
}
