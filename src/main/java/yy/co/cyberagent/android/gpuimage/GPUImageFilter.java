package yy.co.cyberagent.android.gpuimage;

/**
 * A filter of the library (see adb); the plain one passes the picture through unchanged.
 */
public class GPUImageFilter extends adb {
    public GPUImageFilter() {
        super();
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
