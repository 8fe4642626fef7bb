/*
 * Declares two native YUV conversions that write into a caller-supplied int array; their library
 * loads when the class initializes.
 */
package yy.co.cyberagent.android.gpuimage;

import com.duowan.mobile.NativeLoader;

public class GPUImageNativeLibrary {

    public static native void YUVtoARBG(byte[] yuv, int width, int height,
            int[] out);

    public static native void YUVtoRBGA(byte[] yuv, int width, int height,
    		int[] out);

    static {
        NativeLoader.load("gpuimage-library");
    }
}
