package com.pelvonor.chat.model;

/**
 * One picture in a picker grid: a file name (a server path for backgrounds, a local path for video
 * cover frames) and whether it is the selected one.
 */
public class Image {
    private String filename;
    private boolean selected;

    public Image() {
    }

    public Image(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
