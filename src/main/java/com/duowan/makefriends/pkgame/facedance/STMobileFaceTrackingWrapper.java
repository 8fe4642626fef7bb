package com.duowan.makefriends.pkgame.facedance;

import android.content.Context;
import android.hardware.Camera;

import com.sensetime.stmobile.STFaceTrackingNative;

/**
 * Passes the camera preview frames of the renderer to the face tracking SDK and hands the face points
 * it finds back to the renderer, which draws the game over them.
 */
public class STMobileFaceTrackingWrapper implements Camera.PreviewCallback {

    private final CameraRendererFaceDance mRenderer;
    private final STFaceTrackingNative mTracker = new STFaceTrackingNative();

    public STMobileFaceTrackingWrapper(Context context, CameraRendererFaceDance renderer) {
        mRenderer = renderer;
        mTracker.create(context);
        renderer.setPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        mRenderer.setFacePoint(mTracker.track(data, size.width, size.height, Accelerometer.getDirection()));
    }

    public void onResume() {
        mRenderer.setPreviewCallback(this);
    }

    public void onPause() {
        mRenderer.setPreviewCallback(null);
    }

    public void deInit() {
        mRenderer.setPreviewCallback(null);
        mTracker.destroy();
    }
}
