package com.zenneria.spies_rossom.c;

/**
 * Mutable data holder for one card: six text fields, a numeric level, and independent favorite and
 * visible flags. Each field is read and written through plain accessors. Setters store values as
 * given, with no checks and no copies.
 */
public class CardInfo {

    private String title, thumbnail, url, summary, tag, author;
    private int level;
    private boolean favorite;
    private boolean visible;

    /**
     * Leaves every field at its Java default (null text, level 0, both flags false), so callers
     * fill the card through the setters.
     */
    public CardInfo() {

    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {

        return favorite;
    }

    public int getLevel() {
        return level;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag() {
        return tag;
    }

    public String getAuthor() {
        return author;
    }
}
