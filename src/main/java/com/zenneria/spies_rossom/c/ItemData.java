/*
 * Plain holder for one item's title, image URL, link and description. It is filled through setters
 * after the no-argument constructor, and each field starts null and is stored as given.
 */
package com.zenneria.spies_rossom.c;

public class ItemData {

private String title;
private String imageUrl;
private String link;
private  String description ;

    public ItemData() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
