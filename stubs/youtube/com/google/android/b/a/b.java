// Stand-in for the YouTube Android Player API (shrunk to com.google.android.b.a), which cannot be
// had here: a player without a video surface. Members are the ones the app calls, under its names.
package com.google.android.b.a;

/** The result of a failed initialization; the stand-in's player always initializes. */
public enum b {
}
