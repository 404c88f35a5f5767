// Stand-in for the LiteAV SDK class com.tencent.liteav.beauty.TXBeautyManager (camera beauty filters). There is
// no video, so the settings are only kept.
package com.tencent.liteav.beauty;

import android.graphics.Bitmap;

public class TXBeautyManager {
    private int beautyStyle;
    private float beautyLevel, whitenessLevel, ruddyLevel, filterStrength;
    private Bitmap filter;

    public void setBeautyStyle(int beautyStyle) { this.beautyStyle = beautyStyle; }
    public void setBeautyLevel(float level) { beautyLevel = level; }
    public void setWhitenessLevel(float level) { whitenessLevel = level; }
    public void setRuddyLevel(float level) { ruddyLevel = level; }
    public void setFilter(Bitmap image) { filter = image; }
    public void setFilterStrength(float strength) { filterStrength = strength; }
}
