package com.zenretix.rentcar.entity;

/**
 * One news article of the find page; id picks the article page that opens.
 */
public class FindResult {

    /**
     * The article page to open is chosen by this id, not by the title.
     */
    private int id;
    private String title;
    private String image;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
