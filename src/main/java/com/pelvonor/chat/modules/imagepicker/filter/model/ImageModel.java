/*
 * Holds an image's source path and name, plus the file path where a filtered copy is cached. The
 * cache path starts as the cache directory joined with the name. Each setFilter call replaces it
 * with the name prefixed by the current time in milliseconds.
 */
package com.pelvonor.chat.modules.imagepicker.filter.model;

import com.pelvonor.chat.modules.imagepicker.ImagePicker;

import java.io.File;
import java.io.Serializable;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class ImageModel implements Serializable {

    public String path;
    public String name;
    public String filterPath;

    private GPUImageFilter filter;

    public ImageModel(String path, String name) {
        this.path = path;
        this.name = name;
        this.filterPath = ImagePicker.getImageFilterCachePathDir() + File.separator + name;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getFilterPath() {
        return filterPath;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        // The millisecond prefix gives each filter change its own file name: a time of 1234 and
        // the name a.jpg give cacheDir/1234a.jpg, while the constructor gave cacheDir/a.jpg.
        this.filterPath = ImagePicker.getImageFilterCachePathDir() + File.separator + System.currentTimeMillis() + name;
    }
}
