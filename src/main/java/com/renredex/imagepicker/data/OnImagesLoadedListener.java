/*
 * Callback for LocalDataSource: pictures arrive as a list of sets, videos as one flat list of
 * items.
 */
package com.renredex.imagepicker.data;

import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.bean.ImageSet;

import java.util.List;

public interface OnImagesLoadedListener {
    void onImagesLoaded(List<ImageSet> imageSets);

    void onVideoLoaded(List<ImageItem> videoSets);
}
