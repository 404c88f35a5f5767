// Stand-in for the GPUImage library class jp.co.cyberagent.android.gpuimage.GPUImage (OpenGL image filters).
// There is no GL renderer: applying a filter gives an unchanged copy of the bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private GPUImageFilter filter = new GPUImageFilter();

    public enum ScaleType { VIEW_FIT_CENTER }

    public GPUImage(Context context) { }

    public void setFilter(GPUImageFilter filter) { this.filter = filter; }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
    }
}
