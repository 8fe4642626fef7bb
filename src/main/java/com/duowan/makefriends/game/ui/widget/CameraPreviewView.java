/*
 * Shows the front camera preview in a GLSurfaceView that renders on its own GL thread.
 * onSurfaceChanged creates a framebuffer, an external OES texture and its SurfaceTexture, then
 * opens the camera, picks a preview size near 320x240 and allocates textures sized to it. Each
 * onDrawFrame takes the newest camera image, draws it mirrored into frameTexture at the swapped
 * preview size, then draws frameTexture to the screen. stopCamera queues teardown onto the GL
 * thread, and failures to open the camera are reported through the matching callback dispatcher.
 */
package com.duowan.makefriends.game.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.util.Log;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.ui.gl.Drawable2d;
import com.duowan.makefriends.game.ui.gl.GLTexture;
import com.duowan.makefriends.game.ui.gl.Shader;
import com.duowan.makefriends.pkgame.IPKCallback;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayDeque;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import static android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
import static android.opengl.GLES20.*;

public class CameraPreviewView extends GLSurfaceView implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer {
    private Camera camera;
    /**
     * Identity by default; onDrawFrame passes it, or a cropped copy, as the texture matrix of the
     * final pass.
     */
    public final float[] projectionMatrix = new float[16];
    /**
     * Identity with x scaled by -1; both passes use it as the vertex matrix to mirror the image
     * horizontally.
     */
    public final float[] flipMatrix = new float[16];
    private SurfaceTexture surfaceTexture;
    private final GLTexture cameraTexture = new GLTexture(GL_TEXTURE_EXTERNAL_OES);
    private final GLTexture frameTexture = new GLTexture(GL_TEXTURE_2D);
    private final GLTexture renderTexture = new GLTexture(GL_TEXTURE_2D);
    private final Shader noEffectShader = new Shader();
    private final Shader passthroughShader = new Shader();
    /**
     * Set at the start of startCamera before any failure check, and cleared only by the task that
     * stopCamera queues.
     */
    public boolean cameraStarted = false;
    ArrayDeque<Long> frameTimes = new ArrayDeque<>(60);
    long fps = 0;
    private Context context;

    /**
     * Picks a size in three rounds: an exact match; otherwise the smallest size that covers both
     * dimensions, ranked by total overshoot; otherwise the size nearest by summed absolute
     * difference. Example: for 320x240 with 640x480, 352x288 and 176x144 there is no exact match,
     * the overshoots are 560 and 80, so 352x288 wins.
     */
    public static Camera.Size chooseBestPreviewSize(Camera.Parameters parameters, int width, int height) {
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        int count = previewSizes.size();
        for (int i = 0; i < count; ++i) {
            Camera.Size size = previewSizes.get(i);
            Log.v("CameraRenderer", "camera preview size: " + size.width + "x" + size.height);
        }
        Camera.Size best = null;

        for (Camera.Size size : previewSizes) {
            if (size.width == width && size.height == height) {
                best = size;
                break;
            }
        }

        int diff = Integer.MAX_VALUE;
        if (best == null) {
            for (Camera.Size size : previewSizes) {
                if (size.width >= width && size.height >= height) {
                    int currentDiff = (size.width - width) + (size.height - height);
                    if (currentDiff < diff) {
                        best = size;
                        diff = currentDiff;
                    }
                }
            }
        }

        // Reached when no size covers the request, for example when only 176x144 is offered; the
        // nearest smaller size is then taken.
        if (best == null) {
            diff = Integer.MAX_VALUE;
            for (Camera.Size size : previewSizes) {
                int currentDiff = (Math.abs(size.width - width) + Math.abs(size.height - height));
                if (currentDiff < diff) {
                    best = size;
                    diff = currentDiff;
                }
            }
        }

        return best;
    }

    public CameraPreviewView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Keeping the EGL context across pauses keeps shaders and textures valid; continuous mode
     * redraws repeatedly, whether or not a camera frame has arrived.
     */
    private void init() {
        setPreserveEGLContextOnPause(true);
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_CONTINUOUSLY);

        Matrix.setIdentityM(projectionMatrix, 0);
        Matrix.setIdentityM(flipMatrix, 0);
        Matrix.scaleM(flipMatrix, 0, -1, 1, 1);
    }

    /**
     * Empty because continuous rendering already updates the SurfaceTexture on every frame.
     */
    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }

    /**
     * Shader load errors are only printed here.
     */
    @Override
    public synchronized void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        try {
            noEffectShader.load(R.raw.facedance_noeffect_vshader, R.raw.facedance_noeffect_fshader, context);
            passthroughShader.load(R.raw.facedance_passthrough_vsh, R.raw.facedance_passthrough_fsh, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int surfaceWidth = 0;
    private int surfaceHeight = 0;

    @SuppressLint("NewApi")
    @Override
    public synchronized void onSurfaceChanged(GL10 gl10, int width, int height) {
        SLog.e("CameraRenderer", "onSurfaceChanged w: %d, h: %d, thread: %d", width, height, Thread.currentThread().getId());
        surfaceWidth = width;
        surfaceHeight = height;

        // Runs on the GL thread, so the framebuffer, the OES texture and the textures that
        // startCamera allocates all belong to this context.
        framebufferIds = IntBuffer.allocate(1);
        glGenFramebuffers(1, framebufferIds);
        // Direct RGBA buffer of 4 bytes per surface pixel; for example, 720x1280 takes 3,686,400
        // bytes.
        pixelBuffer = ByteBuffer.allocateDirect(surfaceWidth * surfaceHeight * 4);
        pixelBuffer.order(ByteOrder.LITTLE_ENDIAN);

        cameraTexture.generate();

        // The new SurfaceTexture exists before the old one is released, so startCamera attaches
        // the camera to the new one.
        SurfaceTexture oldTexture = surfaceTexture;
        surfaceTexture = new SurfaceTexture(cameraTexture.getTextureId());
        surfaceTexture.setOnFrameAvailableListener(this);

        if (oldTexture != null) {
            oldTexture.release();
        }

        startCamera();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        SLog.debug("onDraw", "draw: test, height: %d", getHeight());
        Path p = new Path();
        // Clips to a circle centred at (h/2, h/2) whose diameter is the view height, so a square
        // view shows a round preview.
        p.addCircle(getHeight() / 2, getHeight()/2, getHeight()/2, Path.Direction.CCW);
        canvas.clipPath(p, Region.Op.REPLACE);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl10) {
        glClearColor(0, 0, 0, 0);
        glClear(GL_COLOR_BUFFER_BIT);
        // Both camera passes are skipped until startCamera succeeds and after stopCamera, leaving
        // only the cleared frame.
        if (previewActive && surfaceTexture != null) {
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(textureMatrix);

            float matrix[] = projectionMatrix;
            // 调整预览内容宽高比例显示
            if (previewWidth == 1280 && previewHeight == 720) {
                int widthAdjust = 1920;
                int heightAdjust = 1080;
                float scale = (float) (heightAdjust * surfaceHeight) / surfaceWidth;
                if (scale > widthAdjust) {
                    matrix = new float[16];
                    Matrix.setIdentityM(matrix, 0);
                    float w = widthAdjust / scale;
                    Matrix.translateM(matrix, 0, (1 - w) / 2, 0, 0);
                    Matrix.scaleM(matrix, 0, w, 1, 1);
                    int heightRatio = 1440000 / surfaceHeight;
                }

            }

            // 渲染顺序
            // 1. 渲染翻转效果图像到frameTexture
            // 2. 渲染直接显示纹理frameTexture到surface
            frameTexture.attachToFramebuffer(framebufferIds.get(0));
            // 这里宽高和预览翻转
            glViewport(0, 0, previewHeight, previewWidth);
            // Pass one samples the camera's OES texture on unit 0 through drawTexture2d, with
            // flipMatrix on the vertices and the SurfaceTexture transform on the texture
            // coordinates; the viewport is swapped because frameTexture was allocated height by
            // width.
            noEffectShader.use();
            glActiveTexture(GL_TEXTURE0);
            glBindTexture(GL_TEXTURE_EXTERNAL_OES, cameraTexture.getTextureId());
            drawTexture2d(noEffectShader, flipMatrix, textureMatrix);

            // Restores the surface viewport and detaches frameTexture before returning to the
            // default framebuffer, so pass two can sample it.
            glViewport(0, 0, surfaceWidth, surfaceHeight);
            glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, 0, 0);
            glBindFramebuffer(GL_FRAMEBUFFER, 0);

            // Pass two draws frameTexture through drawOesTexture, which uses the quad's regular
            // vertices, with either projectionMatrix or the cropped copy as the texture matrix.
            passthroughShader.use();
            glActiveTexture(GL_TEXTURE0);
            glBindTexture(GL_TEXTURE_2D, frameTexture.getTextureId());
            drawOesTexture(passthroughShader, flipMatrix, matrix);
        }
        long now = System.currentTimeMillis();
        // Keeps at most 21 timestamps, so the span covers 20 intervals and dividing by 20 gives
        // the mean frame time in ms. Example: a 400 ms span gives 20 ms and 50 fps; a span under
        // 20 ms leaves fps at 0.
        if (frameTimes.size() > 20) {
            frameTimes.removeFirst();
        }
        frameTimes.addLast(now);
        fps = (frameTimes.getLast() - frameTimes.getFirst()) / 20;
        if (fps > 0) {
            fps = 1000 / fps;
        }
    }

    private Drawable2d quad = new Drawable2d();
    private float[] textureMatrix = new float[16];

    /**
     * Binds the sampler to unit 0, sets the vertex and texture matrices and streams the shared
     * quad as a four-vertex triangle strip. It differs from drawTexture2d only in using the quad's
     * regular vertex array instead of the camera vertex array.
     */
    private void drawOesTexture(Shader s, float[] m, float[] t) {
        int pos = s.getLocation("aPosition");
        int posMatrix = s.getLocation("uMVPMatrix");
        int texMatrix = s.getLocation("uTexMatrix");
        int tex = s.getLocation("aTextureCoord");
        int texUnit = s.getLocation("uSrcTexture");
        glUniform1i(texUnit, 0);
        glUniformMatrix4fv(posMatrix, 1, false, m, 0);
        glUniformMatrix4fv(texMatrix, 1, false, t, 0);
        glEnableVertexAttribArray(pos);
        glVertexAttribPointer(pos, quad.getCoordsPerVertex(), GL_FLOAT, false, quad.getVertexStride(), quad.getVertexArray());
        glEnableVertexAttribArray(tex);
        glVertexAttribPointer(tex, 2, GL_FLOAT, false, quad.getTexCoordStride(), quad.getTexCoordArray());
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
    }

    private void drawTexture2d(Shader s, float[] m, float[] t) {
        int pos = s.getLocation("aPosition");
        int posMatrix = s.getLocation("uMVPMatrix");
        int texMatrix = s.getLocation("uTexMatrix");
        int tex = s.getLocation("aTextureCoord");
        int texUnit = s.getLocation("uSrcTexture");
        glUniform1i(texUnit, 0);
        glUniformMatrix4fv(posMatrix, 1, false, m, 0);
        glUniformMatrix4fv(texMatrix, 1, false, t, 0);
        glEnableVertexAttribArray(pos);
        glVertexAttribPointer(pos, quad.getCoordsPerVertex(), GL_FLOAT, false, quad.getVertexStride(), quad.getCameraVertexArray());
        glEnableVertexAttribArray(tex);
        glVertexAttribPointer(tex, 2, GL_FLOAT, false, quad.getTexCoordStride(), quad.getTexCoordArray());
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
    }

    private int previewWidth = 0;
    private int previewHeight = 0;

    /**
     * Must run on the GL thread because it allocates textures; onSurfaceChanged calls it there.
     * Any failure releases the camera, reports onMatchOpenCameraFail and returns without changing
     * previewActive.
     */
    public void startCamera() {
        SLog.info("CameraPreviewView","[startCamera], thread: %d", Thread.currentThread().getId());
        cameraStarted = true;

        releaseCamera();

        int facability = findFrontCameraId();
        SLog.debug("CameraPreviewView", "front camera id: %d", facability);
        if (facability == -1) {
            SLog.e("CameraPreviewView", "find no front camera");
            releaseCamera();
            Transfer.getDispatcher(IPKCallback.IPKUserMatchingCallback.class).onMatchOpenCameraFail();
            return;
        }

        Camera.Parameters cameraParams = null;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(facability, info);
            cameraInfo = info;
            camera = Camera.open(facability);
            // Routes preview frames into the SurfaceTexture that onSurfaceChanged created.
            camera.setPreviewTexture(surfaceTexture);
            cameraParams = camera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
            SLog.info("CameraPreviewView", "open camera fail , %s", e);
            releaseCamera();
            Transfer.getDispatcher(IPKCallback.IPKUserMatchingCallback.class).onMatchOpenCameraFail();
            return;
        }

        // 320x240 is only a request; chooseBestPreviewSize may return another size.
        Camera.Size optSize = chooseBestPreviewSize(cameraParams, 320, 240);

        cameraParams.setPreviewSize(optSize.width, optSize.height);
        previewWidth = optSize.width;
        previewHeight = optSize.height;
        Log.v("CameraRenderer", String.format("preview size w = %d, h = %d", previewWidth, previewHeight));

        // frameTexture and previewTextureB are height by width to hold the rotated image; the
        // other two keep the camera's landscape size.
        frameTexture.allocate(previewHeight, previewWidth, GL_RGBA);
        previewTextureA.allocate(previewWidth, previewHeight, GL_RGBA);
        previewTextureB.allocate(previewHeight, previewWidth, GL_RGBA);
        renderTexture.allocate(previewWidth, previewHeight, GL_RGBA);

        // Parameters are applied before startPreview, and a preview failure is handled like a
        // failure to open the camera.
        camera.setParameters(cameraParams);
        try {
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            SLog.info("CameraPreviewView", "mCamera.startPreview , %s", e);
            releaseCamera();
            Transfer.getDispatcher(IPKCallback.IPKUserMatchingCallback.class).onMatchOpenCameraFail();
            return;
        }

        // Set only after startPreview succeeds, which lets onDrawFrame run its passes.
        previewActive = true;
    }

    private void releaseCamera() {
        SLog.info("CameraPreviewView","[releaseCamera], thread: %d", Thread.currentThread().getId());
        if (camera != null) {
            // Each teardown step catches its own exception, so release and the null reset still
            // happen after a failed stopPreview.
            camera.setPreviewCallback(null);
            try {
                camera.stopPreview();
            }catch (Exception e){
                SLog.info("CameraPreviewView","mCamera stopPreview error %s",e.getMessage());
            }

            try {
                camera.release();
            } catch (Exception e) {
                SLog.info("CameraPreviewView","mCamera release error %s",e.getMessage());
            }
            camera = null;
        }
    }

    public void stopCamera() {
        // Queued so teardown runs on the GL thread and cannot interleave with onDrawFrame's use of
        // surfaceTexture; previewActive is cleared first so later frames skip the camera passes.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                SLog.info("CameraPreviewView","[stopCamera], thread: %d", Thread.currentThread().getId());
                previewActive = false;
                releaseCamera();
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                    surfaceTexture = null;
                }
                cameraStarted = false;
            }
        });
    }

    /**
     * Returns the index of the first front-facing camera, or -1 when there is none or any info
     * query throws.
     */
    private int findFrontCameraId() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int number = android.hardware.Camera.getNumberOfCameras();
        int facability = -1;
        for (int i = 0; i < number; i++) {
            try {
                android.hardware.Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    facability = i;
                    break;
                }
            } catch (Exception e) {
                SLog.e("CameraPreviewView", "find front camera error");
                return -1;
            }
        }
        return facability;
    }

    private GLTexture previewTextureA = new GLTexture(GL_TEXTURE_2D);
    private GLTexture previewTextureB = new GLTexture(GL_TEXTURE_2D);

    /**
     * Set by a successful startCamera and cleared by stopCamera; it gates the two render passes.
     */
    private boolean previewActive = false;
    private ByteBuffer pixelBuffer = null;
    private IntBuffer framebufferIds = null;
    private Camera.CameraInfo cameraInfo = null;

    private boolean unusedFlag = false;
}
