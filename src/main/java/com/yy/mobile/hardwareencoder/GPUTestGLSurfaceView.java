/*
 * A GLSurfaceView that requests an OpenGL ES 2.0 context only to run GlUtils.readGpuInfo once the
 * GL surface exists; it draws nothing, since the resize and frame callbacks are empty.
 */
package com.yy.mobile.hardwareencoder;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.yy.mobile.hardwareencoder.core.gles.GlUtils;
import com.yy.mobile.util.DateFormatUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUTestGLSurfaceView extends GLSurfaceView {

    public GPUTestGLSurfaceView(Context context) {
        super(context);
        init();
    }

    public GPUTestGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The client version must be set before setRenderer, which starts the GL thread.
        setEGLContextClientVersion(2);
        setRenderer(new GlRenderer());
    }

    private class GlRenderer implements Renderer {


        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Runs on the GL thread, where the context is current, so GPU queries through gl are
            // valid here.
            DateFormatUtils.markThread("GPUTestGLSurfaceView GLThread");
            GlUtils.readGpuInfo(gl);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }


        @Override
        public void onDrawFrame(GL10 gl) {
        }
    }
}
