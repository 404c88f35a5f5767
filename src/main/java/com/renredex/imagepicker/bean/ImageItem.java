package com.renredex.imagepicker.bean;

/**
 * One local picture: its file path, display name and the time it was added.
 */
public class ImageItem {
    public String path;
    public String name;
    public long time;

    public ImageItem(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
