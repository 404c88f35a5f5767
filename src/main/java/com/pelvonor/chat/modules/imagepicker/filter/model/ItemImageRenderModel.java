/*
 * Keeps per-item render state for a picked image: its path and name, a GPU filter, and a source
 * and a cover bitmap that callers set and read. Equality compares this path, ignoring case, with
 * an ImageItem's path. For an argument of any other type, the cast failure is printed and the
 * check falls back to identity comparison.
 */
package com.pelvonor.chat.modules.imagepicker.filter.model;

import android.graphics.Bitmap;

import com.renredex.imagepicker.bean.ImageItem;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class ItemImageRenderModel {

    public String path;
    public String name;

    private GPUImageFilter filter;

    public ItemImageRenderModel(String path, String name) {
        this.path = path;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // 重写方法，判断图片地址是否一致
            ImageItem item = (ImageItem) obj;
            // Matches ignore case, so /a/B.jpg equals an ImageItem whose path is /A/b.JPG.
            return path.equalsIgnoreCase(item.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(obj);
    }

    /**
     * These bitmaps are only stored here; nothing in this class recycles or replaces them.
     */
    private Bitmap srcBitmap;
    private Bitmap coverBitmap;

    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    public void setSrcBitmap(Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }
}
