/*
 * A video entry that is also an ImageItem, so video lists travel as ImageItem lists and readers
 * cast back to reach the extra fields.
 */
package com.renredex.imagepicker.bean;

/**
 * One local video. duration is in milliseconds; filename and cover_filename are the uploaded names.
 */
public class VideoItem extends ImageItem {
    private long duration;
    /**
     * Width and height are the values stored for the video, in pixels, set once by the
     * constructor.
     */
    private long width;
    private long height;
    /**
     * Left null by the constructor; only the two setters fill these names.
     */
    private String filename;
    private String cover_filename;

    public VideoItem(String path, String name, long time, long duration, long width, long height) {
        super(path, name, time);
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

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getCover_filename() {
        return cover_filename;
    }

    public void setCover_filename(String cover_filename) {
        this.cover_filename = cover_filename;
    }
}
