// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which cannot be
// had here: a player without a video surface. Members are the ones the app calls.
package com.google.android.youtube.player;

/** The result of a failed initialization; the stand-in's player always initializes. */
public enum YouTubeInitializationResult {
}
