/*
 * Shows the front camera as a live preview drawn with OpenGL ES 2.0, clipped to a circle. The view
 * is its own renderer. Each time the surface size changes, it creates a framebuffer, an external
 * camera texture wrapped in a SurfaceTexture, and then opens the front camera into that
 * SurfaceTexture. On every frame, once updateTexture is set, it copies the camera image into
 * mInputTexture through the framebuffer and then draws that texture to the screen. stopCamera
 * clears the flag and frees the camera on the GL thread, and the draw step also keeps a rough
 * frames-per-second figure.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.util.Log;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.facedance.gl.Drawable2d;
import com.duowan.makefriends.pkgame.facedance.gl.GLTexture;
import com.duowan.makefriends.pkgame.facedance.gl.Shader;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayDeque;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraPreviewView extends GLSurfaceView implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer {
    final static private String TAG = "CameraPreviewView";
    /**
     * External OES texture that the camera writes into through mSurfaceTexture. The first render
     * pass samples it.
     */
    private final GLTexture mCameraTexture = new GLTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    /**
     * Offscreen target of the first pass, sized height by width. The second pass samples it to
     * draw on screen.
     */
    private final GLTexture mInputTexture = new GLTexture(GLES20.GL_TEXTURE_2D);
    private GLTexture mOutputTexture = new GLTexture(GLES20.GL_TEXTURE_2D);
    private GLTexture mBeautyTexture = new GLTexture(GLES20.GL_TEXTURE_2D);
    private final GLTexture mThinDebugTexture = new GLTexture(GLES20.GL_TEXTURE_2D);
    private SurfaceTexture mSurfaceTexture;
    private final Shader mNoEffectShader = new Shader();
    private final Shader mPassthroughShader = new Shader();
    private Camera mCamera;

    /**
     * Column-major 4x4 matrices for the GLES calls. REVERT_X_MATRIX scales x by -1, which mirrors
     * the quad horizontally.
     */
    public final float[] IDENTITY_MATRIX = new float[16];
    public final float[] REVERT_X_MATRIX = new float[16];

    private Context mContext;

    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;
    private int mTextureWidth = 0;
    private int mTextureHeight = 0;

    private boolean updateTexture = false;
    private Drawable2d mRectDrawable = new Drawable2d();
    /**
     * Receives the SurfaceTexture transform on each frame. It is passed as the texture matrix of
     * the camera pass.
     */
    private float[] mTransformM = new float[16];

    private ByteBuffer mPixelBuf = null;

    private IntBuffer mFramebuffer = null;

    /**
     * Timestamps in milliseconds of recent frames. onDrawFrame caps it at 21 entries to derive
     * mFps.
     */
    ArrayDeque<Long> mElapesQueue = new ArrayDeque<>(60);
    long mFps = 0;
    private Camera.CameraInfo mCameraInfo = null;
    /**
     * Set as soon as startCamera begins, even if opening then fails. Cleared only by stopCamera.
     */
    public boolean mInitialed = false;

    private boolean mReset = false;

    public CameraPreviewView(Context context) {
        super(context);

        mContext = context;
        init();
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context,attrs);

        mContext = context;
        init();
    }

    private void init() {
        // setEGLContextClientVersion must come before setRenderer, and setRenderMode after it, or
        // GLSurfaceView throws. Continuous mode redraws without waiting for camera frames.
        this.setPreserveEGLContextOnPause(true);
        this.setEGLContextClientVersion(2);
        this.setRenderer(this);
        this.setRenderMode(RENDERMODE_CONTINUOUSLY);
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);

        Matrix.setIdentityM(REVERT_X_MATRIX, 0);
        Matrix.scaleM(REVERT_X_MATRIX, 0, -1, 1, 1);
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }

    /**
     * Compiles the camera-pass and screen-pass programs from raw resources on the GL thread. A
     * failure is only printed, not rethrown.
     */
    @Override
    public synchronized void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        try {
            mNoEffectShader.setProgram(R.raw.facedance_noeffect_vshader,
                    R.raw.facedance_noeffect_fshader, mContext);

            mPassthroughShader.setProgram(R.raw.facedance_passthrough_vsh,
                    R.raw.facedance_passthrough_fsh, mContext);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public synchronized void onSurfaceChanged(GL10 gl, int width, int height) {

        LogFacade.error("CameraRenderer", "onSurfaceChanged w: %d, h: %d, thread: %d", width, height, Thread.currentThread().getId());

        // Runs on every size change. It regenerates the framebuffer, the pixel buffer, the camera
        // texture and the SurfaceTexture, then restarts the camera.
        mSurfaceWidth = width;
        mSurfaceHeight= height;
        mFramebuffer = IntBuffer.allocate(1);
        GLES20.glGenFramebuffers(1, mFramebuffer);

        // Four bytes per RGBA pixel. For example, a 1080x1920 surface needs 8,294,400 bytes.
        mPixelBuf = ByteBuffer.allocateDirect(mSurfaceWidth * mSurfaceHeight * 4);
        mPixelBuf.order(ByteOrder.LITTLE_ENDIAN);

        mCameraTexture.genTexture();
        SurfaceTexture oldSurfaceTexture = mSurfaceTexture;
        mSurfaceTexture = new SurfaceTexture(mCameraTexture.getTextureId());
        mSurfaceTexture.setOnFrameAvailableListener(this);
        // The old SurfaceTexture is released only after the new one replaces it, so the field
        // never points at a released one.
        if (oldSurfaceTexture != null) {
            oldSurfaceTexture.release();
        }
        // Runs here because startCamera hands mSurfaceTexture to the camera, and that texture
        // exists only after the lines above.
        startCamera();
    }

    /**
     * Takes an exact match if one exists. Otherwise it takes the smallest total excess among sizes
     * at least as large on both sides, and failing that the smallest total absolute difference.
     * Ties keep the earlier size because the comparison is strict. For 320x240 with 640x480 and
     * 352x288 offered, the excess is 560 and 80, so 352x288 wins. The method returns null when the
     * list is empty.
     */
    public static Camera.Size selectPreferredSize(final Camera.Parameters parameters, final int desiredWidth, final int desiredHeight)
    {
        int minDiff = Integer.MAX_VALUE;
        Camera.Size bestSize = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        int sizeCount = sizes.size();
        for (int i = 0; i < sizeCount; i++) {
            Camera.Size size = sizes.get(i);
            Log.v("CameraRenderer", "camera preview size: " + size.width + "x" + size.height);
        }
        for (Camera.Size size : sizes) {
            if (size.width == desiredWidth && size.height == desiredHeight) {
                bestSize = size;
                break;
            }
        }

        if (bestSize == null) {
            for (Camera.Size size: sizes) {
                if (size.width >= desiredWidth && size.height >= desiredHeight) {
                    int diff = size.width - desiredWidth + size.height - desiredHeight;
                    if (diff < minDiff) {
                        minDiff = diff;
                        bestSize = size;
                    }
                }
            }
        }


        // Reached only when every size is smaller on some side. minDiff is still Integer.MAX_VALUE
        // here, so the first size always seeds the search.
        if (bestSize == null) {
            for (Camera.Size size: sizes) {
                int diff = Math.abs(size.width - desiredWidth) + Math.abs(size.height - desiredHeight);
                if (diff < minDiff) {
                    minDiff = diff;
                    bestSize = size;
                }
            }

        }
        return bestSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        com.yy.mobile.util.log.LogFacade.debug("onDraw", "draw: test, height: %d", getHeight());
        Path path = new Path();
        // The circle is centred at (height/2, height/2) with radius height/2. It fills a square of
        // side height at the left edge.
        path.addCircle(getHeight()/2, getHeight()/2, getHeight()/2, Path.Direction.CCW);
        canvas.clipPath(path,Region.Op.REPLACE);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        // Clears to fully transparent black. Until the camera is running, each frame shows nothing
        // else.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        if (updateTexture && mSurfaceTexture != null) {
            mSurfaceTexture.updateTexImage();
            mSurfaceTexture.getTransformMatrix(mTransformM);
            float scale1080w = 1920;
            float[] mvpMatrix = IDENTITY_MATRIX;
            // Applies only to a 1280x720 preview. scale is the width-1080 equivalent of the
            // surface height. For a 1080x2160 surface, scale is 2160, which exceeds 1920, so fx is
            // about 0.889 and the shift is about 0.056. Surfaces no taller than 16:9 keep the
            // identity matrix.
            if (mTextureWidth == 1280 && mTextureHeight == 720) {
                float scale = (float) (mSurfaceHeight * (1080)) / (float) mSurfaceWidth;
                if (scale > scale1080w) {
                    mvpMatrix = new float[16];
                    Matrix.setIdentityM(mvpMatrix, 0);
                    float fx = scale1080w/scale;
                    // Translating and then scaling makes the matrix scale first and shift second,
                    // which centres the narrowed range.
                    Matrix.translateM(mvpMatrix, 0, (1-fx) /2, 0, 0);
                    Matrix.scaleM(mvpMatrix, 0, fx, 1f, 1f);
                    int h = 1440000 / mSurfaceHeight;


                }

            }
            mInputTexture.bindFBO(mFramebuffer.get(0));

            // Width and height are swapped to match mInputTexture, which startCamera creates as
            // height by width.
            GLES20.glViewport(0, 0, mTextureHeight, mTextureWidth);
            mNoEffectShader.useProgram();
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mCameraTexture.getTextureId());
            // First pass: the camera texture is drawn into mInputTexture with the x-mirror as
            // position matrix and the SurfaceTexture transform on the texture coordinates.
            renderQuadR(mNoEffectShader, REVERT_X_MATRIX, mTransformM);

            // output
            GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
            // Detaches the input texture and rebinds the default framebuffer, so the second pass
            // draws to the screen.
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, 0, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            mPassthroughShader.useProgram();

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mInputTexture.getTextureId());

            // mvpMatrix goes in as the texture matrix. The 1280x720 adjustment therefore narrows
            // and shifts texture coordinates, not vertex positions.
            renderQuad(mPassthroughShader, REVERT_X_MATRIX, mvpMatrix);

        }

        long now = System.currentTimeMillis();
        // Dropping before adding keeps at most 21 timestamps, which is 20 intervals.
        if (mElapesQueue.size() > 20) {
            mElapesQueue.removeFirst();
        }
        mElapesQueue.addLast(now);

        // The average milliseconds per frame over 20 intervals, inverted. For example, 21 stamps
        // spanning 400 ms give 20 ms, so 50 fps. Before the queue fills, the span still divides by
        // 20. A span under 20 ms gives 0, which is left as 0.
        mFps = (mElapesQueue.getLast() - mElapesQueue.getFirst())/20;
        if (mFps > 0) mFps = 1000/mFps;
    }

    /**
     * Draws the shared rectangle as a four-vertex triangle strip, sampling texture unit 0. It
     * differs from renderQuadR only in the vertex array, getVertexArray instead of
     * getVertexArrayR.
     */
    private void renderQuad(Shader shader, float[] modelViewProjMatrix, float[] texMatrix) {
        int aPosition = shader.getHandle("aPosition");
        int uMVPMatrix = shader.getHandle("uMVPMatrix");
        int uTexMatrix = shader.getHandle("uTexMatrix");
        int aTextureCoord = shader.getHandle("aTextureCoord");
        int uSrcTexture = shader.getHandle("uSrcTexture");

        GLES20.glUniform1i(uSrcTexture, 0);
        GLES20.glUniformMatrix4fv(uMVPMatrix, 1, false, modelViewProjMatrix, 0);
        GLES20.glUniformMatrix4fv(uTexMatrix, 1, false, texMatrix, 0);

        GLES20.glEnableVertexAttribArray(aPosition);
        GLES20.glVertexAttribPointer(aPosition, mRectDrawable.getCoordsPerVertex(),
                GLES20.GL_FLOAT, false, mRectDrawable.getVertexStride(), mRectDrawable.getVertexArray());

        GLES20.glEnableVertexAttribArray(aTextureCoord);
        GLES20.glVertexAttribPointer(aTextureCoord, 2, GLES20.GL_FLOAT, false, mRectDrawable.getTexCoordStride(),
                mRectDrawable.getTexCoordArray());

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    }

    private void renderQuadR(Shader shader, float[] modelViewProjMatrix, float[] texMatrix) {
        int aPosition = shader.getHandle("aPosition");
        int uMVPMatrix = shader.getHandle("uMVPMatrix");
        int uTexMatrix = shader.getHandle("uTexMatrix");
        int aTextureCoord = shader.getHandle("aTextureCoord");
        int uSrcTexture = shader.getHandle("uSrcTexture");

        GLES20.glUniform1i(uSrcTexture, 0);
        GLES20.glUniformMatrix4fv(uMVPMatrix, 1, false, modelViewProjMatrix, 0);
        GLES20.glUniformMatrix4fv(uTexMatrix, 1, false, texMatrix, 0);

        GLES20.glEnableVertexAttribArray(aPosition);
        GLES20.glVertexAttribPointer(aPosition, mRectDrawable.getCoordsPerVertex(),
                GLES20.GL_FLOAT, false, mRectDrawable.getVertexStride(), mRectDrawable.getVertexArrayR());

        GLES20.glEnableVertexAttribArray(aTextureCoord);
        GLES20.glVertexAttribPointer(aTextureCoord, 2, GLES20.GL_FLOAT, false, mRectDrawable.getTexCoordStride(),
                mRectDrawable.getTexCoordArray());

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    }


    /**
     * Opens the first front camera, picks the preview size nearest 320x240 and sizes the textures
     * from it, then starts the preview. Each failure path frees the camera, notifies
     * IPKUserMatchingCallback.onMatchOpenCameraFail and returns without setting updateTexture.
     */
    public void startCamera() {
        LogFacade.info(TAG, "[startCamera], thread: %d", Thread.currentThread().getId());
        mInitialed = true;
        // Frees any camera already open, so a restart from onSurfaceChanged does not leave the old
        // one held.
        releaseCamera();
        int frontCameraId = findFrontCamera();
        LogFacade.debug(TAG, "front camera id: %d", frontCameraId);
        if (frontCameraId == -1) {
            com.yy.mobile.util.log.LogFacade.error(TAG, "find no front camera");
            releaseCamera();
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKUserMatchingCallback.class).onMatchOpenCameraFail();
            return;
        }

        Camera.Parameters parameters;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(frontCameraId, info);
            mCameraInfo = info;
            mCamera = Camera.open(frontCameraId);
            mCamera.setPreviewTexture(mSurfaceTexture);
            parameters = mCamera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.info(TAG, "open camera fail , %s", e);
            releaseCamera();
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKUserMatchingCallback.class).onMatchOpenCameraFail();
            return;
        }
        Camera.Size selectedPreviewSize = selectPreferredSize(parameters, 320, 240);
        parameters.setPreviewSize(selectedPreviewSize.width, selectedPreviewSize.height);
        // Preview width and height become the texture size. Input and beauty textures are created
        // height by width, and the other two width by height.
        mTextureWidth = selectedPreviewSize.width;
        mTextureHeight = selectedPreviewSize.height;
        Log.v("CameraRenderer", String.format("preview size w = %d, h = %d", mTextureWidth, mTextureHeight));

        mInputTexture.create(mTextureHeight, mTextureWidth, GLES20.GL_RGBA);
        mOutputTexture.create(mTextureWidth, mTextureHeight, GLES20.GL_RGBA);

        mBeautyTexture.create(mTextureHeight, mTextureWidth, GLES20.GL_RGBA);

        mThinDebugTexture.create(mTextureWidth, mTextureHeight, GLES20.GL_RGBA);

        mCamera.setParameters(parameters);
        try {
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.info(TAG, "mCamera.startPreview , %s", e);
            releaseCamera();
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKUserMatchingCallback.class).onMatchOpenCameraFail();
            return;
        }
        // Set last, so onDrawFrame latches camera frames only after the preview has started.
        updateTexture = true;
    }

    private void releaseCamera() {
        LogFacade.info(TAG, "[releaseCamera], thread: %d", Thread.currentThread().getId());
        if (null != mCamera) {
            // The null check means calling this with no camera open does nothing.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;

        }
    }

    /**
     * Compares each size's height/width ratio with the screen's x/y ratio and keeps the closest.
     * Any difference under 100 qualifies. For a 1080x1920 screen the target is 0.5625, so 1280x720
     * scores 0 and beats 640x480 at 0.1875. The result is Point(width, height).
     */
    private Point getBestCameraResolution(Camera.Parameters parameters, Point screenResolution) {
        float tmpDiff = 100;
        float bestApectDiff = (float) screenResolution.x / (float) screenResolution.y;
        Camera.Size bestCameraResolution = null;
        List<Camera.Size> rawSupportedSizes = parameters.getSupportedPreviewSizes();
        for (Camera.Size supportedPreviewResolution : rawSupportedSizes) {
            float supportedResolutionAspectDiff = Math.abs((float) supportedPreviewResolution.height / (float) supportedPreviewResolution.width - bestApectDiff);
            if (supportedResolutionAspectDiff < tmpDiff) {
                bestCameraResolution = supportedPreviewResolution;
                tmpDiff = supportedResolutionAspectDiff;
            }
        }
        return new Point(bestCameraResolution.width, bestCameraResolution.height);
    }

    public void stopCamera() {
        // Queued onto the GL thread, so it cannot run in the middle of onDrawFrame.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                LogFacade.info(TAG, "[stopCamera], thread: %d", Thread.currentThread().getId());
                // Cleared before the SurfaceTexture is released, so later frames skip
                // updateTexImage.
                updateTexture = false;
                releaseCamera();
                if (mSurfaceTexture != null) {
                    mSurfaceTexture.release();
                    mSurfaceTexture = null;
                }
                mInitialed = false;
            }
        });
    }

    /**
     * Returns the index of the first front-facing camera, or -1 when there is none. Any exception
     * from getCameraInfo also gives -1 and stops the scan.
     */
    private int findFrontCamera() {
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numCameras; i++) {
            try {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            } catch (Exception e) {
                LogFacade.error(TAG, "find front camera error");
                cameraId = -1;
                break;
            }
        }
        return cameraId;
    }
}
