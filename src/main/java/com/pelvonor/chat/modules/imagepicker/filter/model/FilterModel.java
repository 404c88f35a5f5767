package com.pelvonor.chat.modules.imagepicker.filter.model;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * One entry of the filter strip: the filter, its name (string resource) and its rendered cover.
 */
public class FilterModel {
    private final int filterNameRes;
    private final GPUImageFilter filter;
    private Bitmap coverBitmap;

    public FilterModel(int filterNameRes, GPUImageFilter filter) {
        this.filterNameRes = filterNameRes;
        this.filter = filter;
    }

    public int getFilterNameRes() {
        return filterNameRes;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }
}
