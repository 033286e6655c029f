/*
 * Holds one named progress entry: a name, a completed flag and an integer score, each set
 * independently. A new instance starts with a null name, false and 0.
 */
package com.zenneria.spies_rossom.c;

public class Progress {
    private String name;
    private boolean completed;

    private int score;

    public Progress() {
    }

    public String getName() {
        return name;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getScore() {
        return score;
    }
}
