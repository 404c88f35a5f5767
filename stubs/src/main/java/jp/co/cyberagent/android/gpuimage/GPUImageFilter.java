// Stand-in for the GPUImage library class jp.co.cyberagent.android.gpuimage.GPUImageFilter (the identity filter).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
