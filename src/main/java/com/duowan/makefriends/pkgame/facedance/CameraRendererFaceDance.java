/*
 * Shows the front camera preview on a GLSurfaceView and runs an ElbeDex face game over each frame.
 * Setup happens once on the GL thread in onSurfaceChanged. It opens the camera, creates the
 * ElbeDex context and game, and streams the preview into an external texture; startGame then
 * configures and starts the game. Each onDrawFrame copies the camera image into an RGBA texture
 * through a framebuffer. ElbeDex then draws onto that texture using the latest face points from
 * setFacePoint, and the result is drawn to the screen. Other threads reach GL state only through
 * queueEvent or the shared monitor, and stopGame tears everything down on the GL thread.
 */
package com.duowan.makefriends.pkgame.facedance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.facedance.data.FaceDanceScreenShotData;
import com.duowan.makefriends.pkgame.facedance.gl.Drawable2d;
import com.duowan.makefriends.pkgame.facedance.gl.GLTexture;
import com.duowan.makefriends.pkgame.facedance.gl.Shader;
import com.duowan.makefriends.pkgame.facedance.logic.FacedanceLogic;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.elbedex.ElbeDex;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.androidlib.util.sdk.DimensionUtil;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayDeque;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraRendererFaceDance extends GLSurfaceView
        implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer, FaceDanceCallback.IFacedanceGameStartNotify {

    static final String TAG = "CameraRendererFaceDance";
    /**
     * External OES texture that receives the camera preview. Its id is generated in
     * onSurfaceChanged and wrapped by a new SurfaceTexture in setUpCamera.
     */
    private final GLTexture mCameraTexture = new GLTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    /**
     * Portrait RGBA texture, preview height wide and preview width tall. It is the framebuffer
     * target for the camera copy, the source and destination of ElbeDex drawing, and the source of
     * the on-screen draw.
     */
    private final GLTexture mInputTexture = new GLTexture(GLES20.GL_TEXTURE_2D);
    private final Shader mNoEffectShader = new Shader();
    private final Shader mPassthroughShader = new Shader();
    /**
     * Set to identity in init; also the starting value of uvMat.
     */
    public final float[] IDENTITY_MATRIX = new float[16];
    /**
     * Identity with x scaled by -1 in init, so every quad drawn with it is mirrored left to right.
     */
    public final float[] REVERT_X_MATRIX = new float[16];
    /**
     * Texture-coordinate matrix for the final on-screen draw. It stays the identity unless
     * startGame replaces it with a horizontal crop.
     */
    private float[] uvMat = IDENTITY_MATRIX;
    private Context mContext;
    private Camera mCamera;
    private int mSurfaceWidth = 0, mSurfaceHeight = 0;
    /**
     * Preview size as the camera reports it, for example 1280 by 720. The portrait texture and its
     * viewport use the two values swapped.
     */
    private int mTextureWidth = 0, mTextureHeight = 0;
    /**
     * Set only after setUpCamera has started the preview, and cleared in stopGame. onDrawFrame
     * draws the camera image only while it is true.
     */
    private volatile boolean updateTexture = false;
    private SurfaceTexture mSurfaceTexture;
    private Drawable2d mRectDrawable = new Drawable2d();
    private float[] mTransformM = new float[16];
    /**
     * One float array per detected face. setFacePoint replaces it from any thread and onDrawFrame
     * reads it, both while holding monitor, so a frame never sees a half-swapped reference.
     */
    private float[][] mFacePoints;
    volatile ByteBuffer mPixelBuf = null;
    private Camera.PreviewCallback mPreviewCallback;
    /**
     * Holds the single framebuffer name generated in onSurfaceChanged and bound with mInputTexture
     * each frame.
     */
    private IntBuffer mFramebuffer = null;
    /**
     * Timestamps of recent frames, trimmed so it never holds more than 21, from which mFps is
     * derived.
     */
    ArrayDeque<Long> mElapesQueue = new ArrayDeque<>(60);
    long mFps = 0;
    private Camera.CameraInfo mCameraInfo = null;
    /**
     * Set at the start of openCamera and cleared in stopGame; startPreview and stopPreview act on
     * the camera only while it is true.
     */
    public volatile boolean mInitialed = false;
    private final Object monitor = new Object();
    /**
     * ElbeDex context and game handles; 0 means not created, which stopGame checks before
     * destroying them.
     */
    int mElbeDexContext = 0;
    int mElbeDexGame = 0;
    /**
     * Set by any camera, preview or game-load failure; after that setUpCamera, loadEffect and
     * startGame return early and onDrawFrame stops drawing the camera.
     */
    boolean gameError = false;
    String pkId = "";
    /**
     * Minimum milliseconds between frames: 48 ms (about 20 fps) on phones FacedanceLogic does not
     * count as high end, 32 ms (about 31 fps) otherwise.
     */
    static final int MIN_FRAME_GAP = 48;
    static final int HIGH_END_MIN_FRAME_GAP = 32;
    int frameGap = HIGH_END_MIN_FRAME_GAP;
    FaceDanceCallback.FaceGameController controller;
    volatile FaceDanceScreenShotData screenShotData;
    int dpi;
    /**
     * Makes the setup in onSurfaceChanged run once; startGame also refuses to run until it is set.
     */
    boolean hasSurfaceChanged;
    /**
     * Wall-clock time of the previous frame, used by the pacing loop in onDrawFrame.
     */
    long lastFrameTime;

    public CameraRendererFaceDance(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CameraRendererFaceDance(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Registers with NotificationCenter, which is undone in onDetachedFromWindow, so
     * onFacedanceGameStart can arrive. It also keeps the EGL context across pause, asks for GLES 2
     * and renders continuously, leaving frame pacing to onDrawFrame.
     */
    private void init() {
        NotificationCenter.INSTANCE.addObserver(this);
        setPreserveEGLContextOnPause(true);
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
        Matrix.setIdentityM(REVERT_X_MATRIX, 0);
        Matrix.scaleM(REVERT_X_MATRIX, 0, -1, 1, 1);
        dpi = DimensionUtil.getDpi(getContext());
        // pkId is captured once, when the view is constructed.
        pkId = PKModel.instance.getCurrentPKId();
        if(!FacedanceLogic.isHighEndPhone()) {
            frameGap = MIN_FRAME_GAP;
        }
    }

    /**
     * The controller is called from onSurfaceChanged, startGame and each drawn frame, so it should
     * be set before the surface is ready.
     */
    public void setGameController(FaceDanceCallback.FaceGameController controller) {
        this.controller = controller;
    }

    @Override
    synchronized public void onFrameAvailable(SurfaceTexture surfaceTexture) {

    }

    @Override
    synchronized public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        try{
            mNoEffectShader.setProgram(R.raw.facedance_noeffect_vshader, R.raw.facedance_noeffect_fshader, mContext);
            mPassthroughShader.setProgram(R.raw.facedance_passthrough_vsh, R.raw.facedance_passthrough_fsh, mContext);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @SuppressLint("NewApi")
    @Override
    synchronized public void onSurfaceChanged(GL10 gl, int width, int height) {
        LogFacade.info(TAG, "onSurfaceChanged w:" + width + " h:" + height);
        // Later size changes are logged and ignored. The camera, textures and ElbeDex objects are
        // built only for the first surface size.
        if(hasSurfaceChanged) {
            LogFacade.info(TAG, "onSurfaceChanged hasSurfaceChanged");
            return;
        }
        hasSurfaceChanged = true;
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        mFramebuffer = IntBuffer.allocate(1);
        // Generates the framebuffer that onDrawFrame uses to render the camera image into
        // mInputTexture.
        GLES20.glGenFramebuffers(1, mFramebuffer);
        mCameraTexture.genTexture();
        // Must run before setUpCamera: it fills mTextureWidth and mTextureHeight, which size
        // mInputTexture.
        openCamera();
        mElbeDexContext = ElbeDex.createContext();
        ElbeDex.initFaceDanceGame();

        // The game must be created here before startGame, which hands mElbeDexGame to
        // ElbeDex.
        loadEffect();
        // mCamera stays null when openCamera failed; gameError is already set in that case.
        if (mCamera != null) {
            setUpCamera();
        }
        // Inside MainActivityFaceDance the game starts at once; in other hosts it waits for
        // onFacedanceGameStart to queue startGame.
        if(getContext() instanceof MainActivityFaceDance) {
            startGame();
        }
        if(controller != null) {
            controller.onGamePrepare();
        }
    }

    /**
     * Picks a preview size in three passes: an exact match, then the smallest size at least as
     * large in both dimensions, then the nearest size by absolute difference. For a 1280x720
     * request with 1920x1080 and 1280x960 available, the excess sums are 1000 and 240, so 1280x960
     * wins. An empty list returns null.
     */
    public static Camera.Size selectPreferredSize(Camera.Parameters param, int width, int height) {
        Camera.Size selectedSize = null;
        List<Camera.Size> sizes = param.getSupportedPreviewSizes();

        for (int i = 0, count = sizes.size(); i < count; i++) {
            Camera.Size size = sizes.get(i);
            LogFacade.info(TAG, "camera preview size: " + size.width + "x" + size.height);
        }
        for (Camera.Size size : sizes) {
            if (size.width == width && size.height == height) {
                selectedSize = size;
                break;
            }
        }
        // Only the second pass can lower delta; if it found nothing, delta is still the maximum
        // when the third pass starts.
        int delta = 0x7fffffff;
        if (selectedSize == null) {
            for (Camera.Size size : sizes) {
                if ((size.width >= width) && (size.height >= height)) {
                    int d = size.width - width + size.height - height;
                    if (d < delta) {
                        selectedSize = size;
                        delta = d;
                    }
                }
            }
        }
        if (selectedSize == null) {
            for (Camera.Size size : sizes) {
                int d = Math.abs(size.width - width) + Math.abs(size.height - height);
                if (d < delta) {
                    selectedSize = size;
                    delta = d;
                }
            }
        }
        return selectedSize;
    }

    @Override
    synchronized public void onDrawFrame(GL10 gl) {
        // Spins on the clock until frameGap milliseconds have passed since the previous frame,
        // holding the GL thread meanwhile. This caps the rate at about 31 or 20 frames per second.
        long event_time;
        do {
            event_time = System.currentTimeMillis();
        } while (event_time - lastFrameTime < frameGap);
        lastFrameTime = event_time;
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Until setUpCamera succeeds, each frame only clears to transparent black.
        if (updateTexture && mSurfaceTexture != null) {
            // After an error the frame stays cleared, and the FPS and screenshot steps below are
            // skipped.
            if(gameError) {
                return;
            }
            //step1 更新纹理
            mSurfaceTexture.updateTexImage();
            // The newest camera frame has just been latched into the OES texture; its transform
            // matrix is needed to sample it correctly.
            mSurfaceTexture.getTransformMatrix(mTransformM);
            mInputTexture.bindFBO(mFramebuffer.get(0));
            // Viewport is height by width of the preview, for example 720 by 1280, matching the
            // portrait mInputTexture.
            GLES20.glViewport(0, 0, mTextureHeight, mTextureWidth);
            mNoEffectShader.useProgram();
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mCameraTexture.getTextureId());
            // Draws the camera texture into mInputTexture, mirrored by REVERT_X_MATRIX and
            // oriented by the SurfaceTexture transform.
            renderQuadR(mNoEffectShader, REVERT_X_MATRIX, mTransformM);
            // Held while building frame data and running the game, so setFacePoint cannot swap
            // mFacePoints mid-frame.
            synchronized (monitor) {
                ElbeDex.OF_FrameData frameData = new ElbeDex.OF_FrameData();
                if (mFacePoints != null) {
                    frameData.faceFrameDataArr = new ElbeDex.OF_FaceFrameData[mFacePoints.length];
                    for (int i = 0; i < mFacePoints.length; i++) {
                        frameData.faceFrameDataArr[i] = new ElbeDex.OF_FaceFrameData();
                        frameData.faceFrameDataArr[i].facePoints = mFacePoints[i];
                    }
                    // Only the branch with real face points calls prepareFrameData.
                    ElbeDex.prepareFrameData(mElbeDexContext, mTextureHeight, mTextureWidth, frameData);
                } else {
                    // Without faces, a single placeholder face of 2 * 106 zero floats is built and
                    // passed to applyGameRGBA below.
                    frameData.faceFrameDataArr = new ElbeDex.OF_FaceFrameData[1];
                    frameData.faceFrameDataArr[0] = new ElbeDex.OF_FaceFrameData();
                    frameData.faceFrameDataArr[0].facePoints = new float[2 * 106];
                    for (int i = 0; i < 2 * 106; i++) {
                        frameData.faceFrameDataArr[0].facePoints[i] = 0f;
                    }
                }

                // Skipped when no game was created, leaving the plain camera image in
                // mInputTexture.
                if (mElbeDexGame != 0) {
                    if(mFacePoints != null) {
                        ElbeDex.WolfFaceGameEventDataIn wolfFaceGameEventDataIn = new ElbeDex.WolfFaceGameEventDataIn();
                        wolfFaceGameEventDataIn.matchEnable = true;
                        // Sends event 5 with matchEnable true while faces are present; the branch
                        // below sends false.
                        ElbeDex.sendGameEvent(mElbeDexContext, mElbeDexGame, 5, wolfFaceGameEventDataIn);
                    } else {
                        ElbeDex.WolfFaceGameEventDataIn wolfFaceGameEventDataIn = new ElbeDex.WolfFaceGameEventDataIn();
                        wolfFaceGameEventDataIn.matchEnable = false;
                        ElbeDex.sendGameEvent(mElbeDexContext, mElbeDexGame, 5, wolfFaceGameEventDataIn);
                    }
                    controller.processEvent();
                    // The same texture id is both input and output, so ElbeDex draws over the
                    // camera image in place across the whole height-by-width area.
                    ElbeDex.applyGameRGBA(mElbeDexContext, mElbeDexGame,
                            mInputTexture.getTextureId(), GLES20.GL_TEXTURE_2D, mInputTexture.getTextureId(), GLES20.GL_TEXTURE_2D,
                            0, 0, mTextureHeight, mTextureWidth,
                            frameData);
                }
            }
            // Restores the full surface viewport, then detaches mInputTexture and returns to the
            // window framebuffer before sampling that texture.
            GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            mPassthroughShader.useProgram();
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mInputTexture.getTextureId());
            // Draws mInputTexture to the screen, mirrored again, with uvMat applying any crop
            // chosen in startGame.
            renderQuad(mPassthroughShader, REVERT_X_MATRIX, uvMat);
        }
        //帧率统计
        long time = System.currentTimeMillis();
        // Keeps at most 21 timestamps, so a full queue spans 20 gaps. Frames 33 ms apart give (660
        // / 20) = 33 ms, then 1000 / 33 = 30 fps. The > 0 check avoids dividing by zero when the
        // gaps round to 0.
        if (mElapesQueue.size() > 20)
            mElapesQueue.removeFirst();
        mElapesQueue.addLast(time);
        mFps = (mElapesQueue.getLast() - mElapesQueue.getFirst()) / 20;
        if (mFps > 0) {
            mFps = 1000 / mFps;
        }

        // Done after drawing and on the GL thread, because glReadPixels reads the frame just drawn
        // from the current context.
        if (needScreenShot) {
            needScreenShot = false;
            saveFrame();
        }
    }

    /**
     * Set by screenShot from any thread, and checked and cleared by the next onDrawFrame.
     */
    volatile boolean needScreenShot = false;

    /**
     * Stores the request; the capture itself happens in saveFrame on the next frame drawn with a
     * live camera.
     */
    public void screenShot(FaceDanceScreenShotData screenShotData) {
        needScreenShot = true;
        this.screenShotData = screenShotData;
    }

    /**
     * Reads a centered band of the window on the GL thread, then builds, transforms and saves the
     * bitmap on a TaskScheduler thread. wh starts as the full surface size and screenShotData may
     * shrink it.
     */
    public void saveFrame() {
        int[] wh = new int[]{mSurfaceWidth, mSurfaceHeight};
        if(screenShotData == null) {
            return;
        }
        screenShotData.getScreenShotWH(wh);
        // Centers the band vertically: a 1920-tall surface with a 1080-tall shot reads from y0 =
        // 420.
        int y0 = (mSurfaceHeight - wh[1]) / 2;
        // Four bytes per pixel for GL_RGBA with GL_UNSIGNED_BYTE.
        mPixelBuf = ByteBuffer.allocateDirect(wh[0] * wh[1] * 4);
        mPixelBuf.order(ByteOrder.LITTLE_ENDIAN);
        mPixelBuf.rewind();
        GLES20.glReadPixels(0, y0, wh[0], wh[1], GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mPixelBuf);
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bmp = Bitmap.createBitmap(wh[0], wh[1], Bitmap.Config.ARGB_8888);
                    mPixelBuf.rewind();
                    bmp.copyPixelsFromBuffer(mPixelBuf);
                    mPixelBuf = null;
                    android.graphics.Matrix matrix = new android.graphics.Matrix();
                    // Shrinks the output when the requested width is smaller than the surface, for
                    // example 540 / 1080 gives 0.5; it never enlarges.
                    float scale = 1.0f * screenShotData.width / mSurfaceWidth;
                    if(scale < 1) {
                        // The x mirror followed by the 180-degree rotation amounts to a vertical
                        // flip. This turns GL's bottom-up rows into a normal top-down image.
                        matrix.postScale(-scale, scale);
                    } else {
                        matrix.postScale(-1, 1);
                    }
                    matrix.postRotate(-180);
                    Bitmap shot = Bitmap.createBitmap(bmp, 0, 0, wh[0], wh[1], matrix, true);
                    YYImageUtils.saveImg(shot, screenShotData.name, screenShotData.path + File.separator, false, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Feeds the shader's named position, MVP matrix, texture matrix and sampler to draw the
     * drawable's rectangle as a four-vertex triangle strip. The caller must have made the shader
     * current and bound the source texture to unit 0.
     */
    private void renderQuad(Shader shader, float[] matrix, float[] tex_matrix) {
        int posHandle = shader.getHandle("aPosition");
        int mvpHandle = shader.getHandle("uMVPMatrix");
        int texMatrixHandle = shader.getHandle("uTexMatrix");
        int texHandle = shader.getHandle("aTextureCoord");
        int sTextureHandle = shader.getHandle("uSrcTexture");

        GLES20.glUniform1i(sTextureHandle, 0);
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, matrix, 0);
        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, tex_matrix, 0);
        GLES20.glEnableVertexAttribArray(posHandle);
        GLES20.glVertexAttribPointer(posHandle, mRectDrawable.getCoordsPerVertex(),
                GLES20.GL_FLOAT, false,
                mRectDrawable.getVertexStride(), mRectDrawable.getVertexArray());
        GLES20.glEnableVertexAttribArray(texHandle);
        GLES20.glVertexAttribPointer(texHandle, 2,
                GLES20.GL_FLOAT, false,
                mRectDrawable.getTexCoordStride(), mRectDrawable.getTexCoordArray());

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Same as renderQuad except that the vertex positions come from getVertexArrayR.
     */
    private void renderQuadR(Shader shader, float[] matrix, float[] tex_matrix) {
        int posHandle = shader.getHandle("aPosition");
        int mvpHandle = shader.getHandle("uMVPMatrix");
        int texMatrixHandle = shader.getHandle("uTexMatrix");
        int texHandle = shader.getHandle("aTextureCoord");
        int sTextureHandle = shader.getHandle("uSrcTexture");
        GLES20.glUniform1i(sTextureHandle, 0);
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, matrix, 0);
        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, tex_matrix, 0);
        GLES20.glEnableVertexAttribArray(posHandle);
        GLES20.glVertexAttribPointer(posHandle, mRectDrawable.getCoordsPerVertex(),
                GLES20.GL_FLOAT, false,
                mRectDrawable.getVertexStride(), mRectDrawable.getVertexArrayR());
        GLES20.glEnableVertexAttribArray(texHandle);
        GLES20.glVertexAttribPointer(texHandle, 2,
                GLES20.GL_FLOAT, false,
                mRectDrawable.getTexCoordStride(), mRectDrawable.getTexCoordArray());
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * hasStart makes startGame run once; hasStop makes the teardown in stopGame run once.
     */
    boolean hasStart = false;
    boolean hasStop = false;
    /**
     * Runs on the GL thread, from onSurfaceChanged or through onFacedanceGameStart. It needs the
     * surface set up and no earlier error, sets the crop and game data, starts the ElbeDex game,
     * and then hands the handles to the controller.
     */
    private void startGame() {
        if(hasStart) {
            LogFacade.info(TAG, "startGame hasStart");
            return;
        }
        if(!hasSurfaceChanged) {
            LogFacade.info(TAG, "startGame hasSurfaceChanged = false");
            return;
        }
        if(gameError) {
            LogFacade.info(TAG, "startGame gameError return");
            return;
        }
        hasStart = true;
        LogFacade.info(TAG, "startGame");
        // The game content is laid out as 750 by 1334; the width shrinks when the view is cropped
        // below.
        int contentWidth = 750;
        float surfaceHeight = mSurfaceHeight;
        // Width of the portrait camera image scaled to the surface width, computed in integers. A
        // 1080-wide surface with a 1280x720 preview gives 1080 * 1280 / 720 = 1920.
        float renderWidth = mSurfaceWidth * mTextureWidth / mTextureHeight;
        // crop the texture horizontally when the surface is taller than the rendered width
        if(surfaceHeight > renderWidth) {
            // With a 1080x2160 surface and renderWidth 1920, tmp is about 0.889. The texture is
            // shifted by about 0.056 and scaled to 0.889 in x, and contentWidth becomes 750 * 1920
            // / 2160 = 666.
            uvMat = new float[16];
            Matrix.setIdentityM(uvMat, 0);
            float tmp = renderWidth / surfaceHeight;
            Matrix.translateM(uvMat, 0, (1 - tmp) / 2, 0, 0);
            Matrix.scaleM(uvMat, 0, tmp, 1, 1);
            contentWidth = (int) (750f * renderWidth / mSurfaceHeight);
        }
        ElbeDex.WolfFaceGameData wolfFaceGameData = new ElbeDex.WolfFaceGameData();
        wolfFaceGameData.gameMode = 0;
        wolfFaceGameData.topScore = 0;//最高分
        // Screens at 240 dpi or lower are flagged as low devices, the same threshold openCamera
        // uses for the smaller preview.
        if(dpi <= 240) {
            wolfFaceGameData.isLowDevice = 1;
        } else {
            wolfFaceGameData.isLowDevice = 0;
        }
        wolfFaceGameData.isHideReady = 0;
        wolfFaceGameData.initScore = 0;
        // The debug face display is switched on only when not using the formal server.
        if (!HttpConfigUrlProvider.mIsFormalServer) {
            wolfFaceGameData.isShowDebugFace = 1;
        }
        wolfFaceGameData.initTime = 0;//初始时间
        wolfFaceGameData.contentWidth = contentWidth;
        wolfFaceGameData.contentHeight = 1334;
        // The listener and game data are set before startGame; controller.initGame then receives
        // the running game's handles and this view.
        ElbeDex.setWolfFaceGameListener(controller);
        ElbeDex.setGameData(mElbeDexContext, mElbeDexGame, wolfFaceGameData);
        ElbeDex.startGame(mElbeDexContext, mElbeDexGame);
        controller.initGame(mElbeDexContext, mElbeDexGame, this);
    }

    /**
     * Requires openCamera to have succeeded, since it uses mCamera and the preview size.
     * updateTexture is set only when the preview starts without an exception.
     */
    public void setUpCamera() {
        if(gameError) {
            LogFacade.info(TAG, "setUpCamera gameError return");
            return;
        }
        // Allocated as preview height by width so the texture is portrait.
        mInputTexture.create(mTextureHeight, mTextureWidth, GLES20.GL_RGBA);
        // The new SurfaceTexture is created before the old one is released, so mSurfaceTexture is
        // never left pointing at a released object.
        SurfaceTexture tmp = mSurfaceTexture;
        mSurfaceTexture = new SurfaceTexture(mCameraTexture.getTextureId());
        mSurfaceTexture.setOnFrameAvailableListener(this);
        if (tmp != null) {
            tmp.release();
        }
        try {
            mCamera.setPreviewTexture(mSurfaceTexture);
            // Applies any callback given earlier through setPreviewCallback.
            mCamera.setPreviewCallback(mPreviewCallback);
            mCamera.startPreview();
        } catch (Exception e) {
            // A failure marks gameError, reports through GameErrorLister and leaves updateTexture
            // false, so frames stay blank.
            gameError = true;
            NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.GameErrorLister.class).onError("setUpCamera mCamera.setPreviewTexture(mSurfaceTexture)");
            e.printStackTrace();
            LogFacade.error(TAG, "startCamera mCamera.setPreviewTexture Exception %s"+ e.getMessage());
            return;
        }

        updateTexture = true;
    }

    /**
     * Opens the first front camera and sets a preview size and focus mode. Every failure path sets
     * gameError, notifies GameErrorLister and leaves mCamera null.
     */
    private void openCamera() {
        // Set before any check, so mInitialed is true even when opening fails.
        mInitialed = true;
        // Drops any camera held from before.
        releaseCamera();
        int cameraIndex = findFrontCamera();
        LogFacade.debug(TAG, "front camera id: %d", cameraIndex);
        if (cameraIndex == -1) { // there is no front camera
            LogFacade.error(TAG, "find no front camera");
            NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.GameErrorLister.class).onError("openCamera Camera.open");
            gameError = true;
            releaseCamera();
        } else {
            try {
                Camera.CameraInfo curCameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraIndex, curCameraInfo);
                mCameraInfo = curCameraInfo;
                mCamera = Camera.open(cameraIndex); //Camera.open(int) will throw exception
            } catch (Exception e) {
                LogFacade.error(TAG, "startCamera mCamera.setPreviewTexture Exception %s" + e.getMessage());
                NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.GameErrorLister.class).onError("openCamera Camera.open");
                gameError = true;
                releaseCamera();
                return;
            }
            if (mCamera == null) {
                LogFacade.error(TAG, "startCamera error,can not open camera");
                NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.GameErrorLister.class).onError("openCamera Camera.open");
                gameError = true;
                releaseCamera();
            } else {
                Camera.Parameters cameraParameters = mCamera.getParameters();
                cameraParameters.setRecordingHint(true);
                Camera.Size size = null;
                // Screens above 240 dpi ask for 1280x720, others for 640x480; selectPreferredSize
                // returns the closest supported size.
                if(dpi > 240) {
                    size = selectPreferredSize(cameraParameters, 1280, 720);
                } else {
                    size = selectPreferredSize(cameraParameters, 640, 480);
                }

                cameraParameters.setPreviewSize(size.width, size.height);

                List<String> focusModes = cameraParameters.getSupportedFocusModes();
                // Continuous video focus is set only when the camera lists it.
                if (focusModes.contains("continuous-video")) {
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }

                mCamera.setParameters(cameraParameters);
                // These preview dimensions drive the texture size, viewports and crop math
                // elsewhere.
                mTextureWidth = size.width;
                mTextureHeight = size.height;
                LogFacade.info(TAG, String.format("preview size w = %d, h = %d", mTextureWidth, mTextureHeight));
            }
        }
    }

    /**
     * Clears the preview callback before stopping and releasing, then nulls mCamera so later
     * checks see no camera.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Loads the game from the app files folder. If that fails, it copies the game assets again and
     * retries once; a second failure sets gameError, shows a toast and notifies GameErrorLister.
     */
    private void loadEffect() {
        if(gameError) {
            LogFacade.info(TAG, "loadEffect gameError return");
            return;
        }
        LogFacade.info(TAG, "loadEffect");
        ElbeDex.setConfigBool(mElbeDexContext, 3, false);
        {
            LogFacade.error(TAG, "loadEffect ElbeDex.createGameFromFile first");
            mElbeDexGame = ElbeDex.createGameFromFile(mElbeDexContext, FileHelper.getAppFilesDirPath() + "/facedance/facedance.ofgame", FileHelper.getAppFilesDirPath() + "/facedance");
            // A handle of 0 or less means the load failed.
            if (mElbeDexGame <= 0) {
                LogFacade.error(TAG, "loadEffect ElbeDex.createGameFromFile first failed");
                FacedanceLogic.copyGameAssets(true);
                mElbeDexGame = ElbeDex.createGameFromFile(mElbeDexContext, FileHelper.getAppFilesDirPath() + "/facedance/facedance.ofgame", FileHelper.getAppFilesDirPath() + "/facedance");
            }

            if (mElbeDexGame <= 0) {
                LogFacade.info(TAG, "loadEffect  mElbeDexGame <= 0 set gameError = true");
                ToastUtil.show("请检查存储权限");
                NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.GameErrorLister.class).onError("loadEffect mElbeDexGame");
                gameError = true;
            }
            return;
        }
    }

    public void stopGame() {
        LogFacade.info(TAG, "stopGame");
        // Queued to the GL thread because the textures and ElbeDex objects belong to that
        // context. hasStop makes the teardown run once.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if(hasStop) {
                    LogFacade.info(TAG, "stopGame hasStop");
                    return;
                }
                hasStop = true;
                updateTexture = false;
                releaseCamera();
                if (mSurfaceTexture != null) {
                    mSurfaceTexture.release();
                    mSurfaceTexture = null;
                }
                // Resources are freed in order: camera, SurfaceTexture, listener, then the game
                // before the context it belongs to, and the context last.
                ElbeDex.freeWolfFaceGameListener();
                mCamera = null;
                mInitialed = false;
                if (mElbeDexContext != 0) {
                    if (mElbeDexGame != 0) {
                        LogFacade.info(TAG, "destroyGame " + mElbeDexGame);
                        ElbeDex.destroyGame(mElbeDexContext, mElbeDexGame);
                        mElbeDexGame = 0;
                    }
                    ElbeDex.unInitFaceDanceGame();
                    LogFacade.info(TAG, "destroyContext " + mElbeDexContext);
                    ElbeDex.destroyContext(mElbeDexContext);
                    mElbeDexContext = 0;
                }
            }
        });
    }

    /**
     * Queued to the GL thread, where mCamera is opened and released.
     */
    public void startPreview() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mCamera != null && mInitialed) {
                    mCamera.startPreview();
                }
            }
        });
    }

    /**
     * Queued like startPreview; it has no effect before openCamera or after stopGame.
     */
    public void stopPreview() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mCamera != null && mInitialed) {
                    mCamera.stopPreview();
                }
            }
        });
    }

    /**
     * Kept so setUpCamera can apply it later; it is also applied at once if a camera is already
     * open.
     */
    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        mPreviewCallback = previewCallback;
        if (mCamera != null) {
            mCamera.setPreviewCallback(previewCallback);
        }
    }

    /**
     * Callable from any thread; the next drawn frame uses the new array. Null switches the game to
     * the no-face path.
     */
    public void setFacePoint(float[][] facePoints) {
        synchronized (monitor) {
            mFacePoints = facePoints;
        }
    }

    public Camera.CameraInfo getCameraInfo() {
        return mCameraInfo;
    }

    /**
     * Forwards the buffers and sizes unchanged to ElbeDex.nv12DownSample.
     */
    public void doNV12DownSample(byte[] i420Src, byte[] i420Dst, int srcW, int srcH, int dstW, int dstH) {
        ElbeDex.nv12DownSample(i420Src, i420Dst, srcW, srcH, dstW, dstH);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration made in init.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onFacedanceGameStart() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                startGame();
            }
        });
    }

    /**
     * Returns the index of the first front-facing camera, or -1 when none exists or reading any
     * camera's info throws.
     */
    private int findFrontCamera() {
        int cameraId = -1;
        // Search for the front facing camera
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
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
