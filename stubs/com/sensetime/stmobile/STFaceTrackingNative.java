// Stand-in for the SenseTime face tracking SDK's native entry (com.sensetime.stmobile): no native library is loaded and tracking finds no face.
package com.sensetime.stmobile;

import android.content.Context;

public class STFaceTrackingNative {

    /** The real SDK loads its native library here; the stand-in has none to load. */
    public static void loadLibrary() {
    }

    /** Opens a tracker; 0 = ok. */
    public int create(Context context) {
        return 0;
    }

    /** Face points (one array a face) found in an NV21 frame; null: no face. */
    public float[][] track(byte[] nv21, int width, int height, int direction) {
        return null;
    }

    public void destroy() {
    }
}
