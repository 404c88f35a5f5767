package com.renredex.imagepicker.bean;

import java.util.List;

/**
 * A set of local pictures, newest first.
 */
public class ImageSet {
    public List<ImageItem> imageItems;

    public ImageSet(List<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }
}
