/*
 * Extends ImageModel's path and name with a video's duration, width and height. All three are set
 * once in the constructor and are only read after that.
 */
package com.pelvonor.chat.modules.imagepicker.filter.model;

/**
 * A picked video; duration is in milliseconds.
 */
public class VideoModel extends ImageModel {
    private final long duration;
    private final long width;
    private final long height;

    public VideoModel(String path, String name, long duration, long width, long height) {
        super(path, name);
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }
}
