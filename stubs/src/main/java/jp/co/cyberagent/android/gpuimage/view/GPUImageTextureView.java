// Stand-in for the GPUImage library view jp.co.cyberagent.android.gpuimage.view.GPUImageTextureView: an
// ImageView that shows the bitmap as is (filters leave it unchanged, see GPUImage).
package jp.co.cyberagent.android.gpuimage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageTextureView extends ImageView {
    private final GPUImage gpuImage;

    public GPUImageTextureView(Context context) { this(context, null); }

    public GPUImageTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new GPUImage(context);
    }

    public void setScaleType(GPUImage.ScaleType scaleType) { setScaleType(ScaleType.FIT_CENTER); }

    public void setFilter(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
        requestRender();
    }

    public void requestRender() { invalidate(); }

    public GPUImage getGPUImage() { return gpuImage; }
}
