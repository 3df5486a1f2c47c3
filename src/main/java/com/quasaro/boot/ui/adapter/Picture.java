package com.quasaro.boot.ui.adapter;

/**
 * One grid cell: a title, its icon, the icon shown while selected, and a badge count.
 */
public class Picture {
    private String title;
    private int imageId;
    private int redImageId;
    private int number;

    public Picture(String title, int imageId, int number) {
        this(title, imageId, imageId, number);
    }

    public Picture(String title, int imageId, int redImageId, int number) {
        this.title = title;
        this.imageId = imageId;
        this.redImageId = redImageId;
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }

    public int getRedImageId() {
        return redImageId;
    }

    public int getNumber() {
        return number;
    }
}
