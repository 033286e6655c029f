// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which cannot be
// had here: a player without a video surface. Members are the ones the app calls.
package com.google.android.youtube.player;

/** The player. */
public interface YouTubePlayer {
    void setPlayerStyle(PlayerStyle style);

    void setShowFullscreenButton(boolean show);

    /** Cues a video by its id. */
    void cueVideo(String videoId);

    /** Plays the cued video. */
    void play();

    /**
     * Only MINIMAL here; the YouTube API's PlayerStyle also has DEFAULT and CHROMELESS.
     */
    enum PlayerStyle {
        MINIMAL
    }

    /** Hears how the initialization went. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }

    /** What hands out a player. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }
}
