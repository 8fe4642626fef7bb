/*
 * Drives a native game engine from GL render callbacks. onDrawFrame skips eight frames, then
 * initializes the engine once and reports start-game success or failure to the app listener on the
 * main thread. After that it samples FPS and renders each frame, sleeping to throttle when the
 * preferred rate is below 60. Touch, key, pause, resume and destroy calls reach native code only
 * once the engine is initialized. initFrames serves as a count of skipped frames and, at -1, marks
 * that init finished but the start result is still pending.
 */
package org.cocos2dx.lib.js;

import android.text.TextUtils;

import com.yy.webgame.runtime.none.RuntimeListener;
import com.yy.webgame.runtime.none.RuntimeLog;
import com.yy.webgame.runtime.none.GameContext;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRenderer implements GLSurfaceView.Renderer {

    private static final String TAG = "Cocos2dxRenderer";

    private static final long NANOS_PER_SECOND = 1000L * 1000L * 1000L;
    private static final long NANOS_PER_MILLI = 1000L * 1000L;
    private static final long FRAME_INTERVAL_60FPS_NANOS = NANOS_PER_SECOND / 60;
    /**
     * Static so the native-called setter can change it, and each new renderer resets it; at 60 fps
     * this is 16,666,666 ns.
     */
    private static long frameIntervalNanos = FRAME_INTERVAL_60FPS_NANOS;

    private int width;
    private int height;

    private long frameStartNanos;
    private int initFrames = 0;
    private boolean engineInited = false;
    private boolean gameIdMissing = false;
    private boolean startGameReported = false;
    private boolean destroyed = false;
    private boolean fpsEnabled = false;  // FPS Counter
    private boolean rendered = false;
    private boolean gameStarted = false;
    private long fpsSampleStartNanos = 0;
    private long fpsFrameCount = 0;

    public Cocos2dxRenderer() {
        frameIntervalNanos = FRAME_INTERVAL_60FPS_NANOS;
    }

    /**
     * Example: 30 gives 33,333,333 ns, which exceeds the 60 fps interval and so takes the sleeping
     * path in onDrawFrame; 120 gives 8,333,333 ns and renders without sleeping.
     */
    private static void setPreferredFramesPerSecondJNI(int preferredFramesPerSecond) {
        // preferredFramesPerSecond > 60, it's to say fps is not limited.
        frameIntervalNanos = (long) (1.0 / preferredFramesPerSecond * NANOS_PER_SECOND);
    }

    // ===========================================================
    // Setter&Getter
    // ===========================================================

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void enableFps() {
        this.fpsEnabled = true;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Forwarded even before engine init, and it does not update width and height, which only
        // setSize sets and nativeInit reads.
        Cocos2dxRenderer.nativeOnSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Once destroy has run, no native call is made from this callback.
        if (destroyed) {
            return;
        }

        // Report the start-game result once after the engine has been initialized;
        // after a reported failure no further frames are drawn.
        if ((initFrames == -1) && engineInited) {
            if (startGameReported) {
                return;
            }
            // gameIdMissing becomes true when no failure reason is present, and that selects the
            // success branch.
            gameIdMissing = TextUtils.isEmpty(Cocos2dxHelper.getStartGameFailureReason());

            if (gameIdMissing) {
                // Success waits until native code has issued a draw command, so this check repeats
                // every frame until it returns true.
                if (nativeIsDrawCommandCalled()) {
                    // Setting initFrames away from -1 keeps this block from running again, and
                    // gameStarted makes needSwapBuffer follow rendered.
                    initFrames = 0;
                    gameStarted = true;
                    startGameReported = true;

                    GameContext gameContext = Cocos2dxHelper.getGameContext();
                    if (gameContext != null) {
                        final RuntimeListener listener = gameContext.getListener();
                        if (listener != null) {
                            // Listener callbacks are posted to the main thread instead of running
                            // on the render thread.
                            Cocos2dxHelper.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onStartGameSuccess();
                                }
                            });
                        }
                    }
                }
            } else {
                GameContext gameContext = Cocos2dxHelper.getGameContext();
                if (gameContext != null) {
                    final RuntimeListener listener = gameContext.getListener();
                    if (listener != null) {
                        Cocos2dxHelper.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onStartGameFailure(5, Cocos2dxHelper.getStartGameFailureReason());
                            }
                        });
                    }
                }
                // initFrames stays -1 here, so every later frame hits the startGameReported return
                // above.
                startGameReported = true;
            }
        }

        if (!engineInited) {
            initFrames++;
            // Skip the first frames before initializing the engine.
            if (initFrames <= 8) {
                return;
            }
            // Both timers start here, so the first FPS sample and the first throttle measurement
            // begin at init.
            frameStartNanos = fpsSampleStartNanos = System.nanoTime();

            // Captured before prepare and nativeInit run, and logged after them.
            String availableMemory = Cocos2dxHelper.getAvailableMemory();
            Cocos2dxHelper.prepare();

            // Uses the size from the last setSize call; the int fields default to 0 if it was
            // never called.
            nativeInit(this.width, this.height);
            // Report time used to initialize engine.
            RuntimeLog.debug(TAG, "Initializing engine wastes: " +
                    (System.nanoTime() - frameStartNanos) / NANOS_PER_MILLI + "ms, instance: " + Cocos2dxHelper.getInstanceInfo());
            RuntimeLog.debug(TAG, "[memory] Available memory: " + availableMemory);
            // The start-game check runs from the next frame; this frame goes on to FPS sampling
            // and rendering.
            initFrames = -1;
            engineInited = true;
        }

        // Calculate FPS if fps counter is enabled.
        if (fpsEnabled) {
            ++fpsFrameCount;
            long fpsSampleInterval = System.nanoTime() - fpsSampleStartNanos; // in nanos
            if (fpsSampleInterval > NANOS_PER_SECOND) {
                // Example: 75 frames over 1,250,000,000 ns gives 1e9 * 75 / 1.25e9 = 60 fps.
                double fps = ((NANOS_PER_SECOND * (double) fpsFrameCount) / (double) fpsSampleInterval);

                // Callback APP
                Cocos2dxHelper.FpsListener fpsCallback = Cocos2dxHelper.getFpsListener();
                if (fpsCallback != null) {
                    fpsCallback.onFpsUpdate((float) fps);
                }

                // Both counters restart only after a report, so each sample spans just over one
                // second.
                fpsFrameCount = 0;
                fpsSampleStartNanos = System.nanoTime();
            }
        }

        // Example at 30 fps: if 10 ms passed since the frame start, it sleeps (33,333,333 -
        // 10,000,000) / 1,000,000 = 23 ms, truncated by integer division.
        if (frameIntervalNanos <= FRAME_INTERVAL_60FPS_NANOS) {
            rendered = Cocos2dxRenderer.nativeRender();
        } else {
            long frameRenderNanos = System.nanoTime() - frameStartNanos;
            if (frameRenderNanos < frameIntervalNanos) {
                try {
                    // An interrupted sleep is ignored and the frame renders anyway.
                    Thread.sleep((frameIntervalNanos - frameRenderNanos) / NANOS_PER_MILLI);
                } catch (Exception e) {
                }
            }
            // The start is taken after sleeping, so the next wait is measured from just before
            // this render.
            frameStartNanos = System.nanoTime();
            rendered = Cocos2dxRenderer.nativeRender();
        }
    }

    @Override
    public boolean needSwapBuffer() {
        // Before start-game success the buffers are always swapped; afterwards only when
        // nativeRender returned true.
        return !gameStarted || rendered;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void touchBegin(int id, float x, float y) {
        // Input that arrives before engine init is dropped, not queued.
        if (this.engineInited) {
            nativeTouchesBegin(id, x, y);
        }
    }

    public void touchEnd(int id, float x, float y) {
        if (this.engineInited) {
            nativeTouchesEnd(id, x, y);
        }
    }

    public void touchesCancel(int[] ids, float[] xs, float[] ys) {
        if (this.engineInited) {
            nativeTouchesCancel(ids, xs, ys);
        }
    }

    public void touchesMove(int[] ids, float[] xs, float[] ys) {
        if (this.engineInited) {
            nativeTouchesMove(ids, xs, ys);
        }
    }

    /**
     * Key events get the same init guard; the boolean result of nativeKeyEvent is discarded.
     */
    public void keyDown(int keyCode) {
        if (this.engineInited) {
            Cocos2dxRenderer.nativeKeyEvent(keyCode, true);
        }
    }

    public void keyUp(int keyCode) {
        if (this.engineInited) {
            Cocos2dxRenderer.nativeKeyEvent(keyCode, false);
        }
    }

    /**
     * These natives are static, and nativeInit must come before the engine calls that the
     * engineInited checks guard.
     */
    private static native void nativeInit(final int width, final int height);

    private static native void nativeOnSurfaceChanged(final int width, final int height);

    private static native boolean nativeRender();

    private static native void nativeTouchesBegin(final int id, final float x, final float y);

    private static native void nativeTouchesEnd(final int id, final float x, final float y);

    private static native void nativeTouchesMove(final int[] ids, final float[] xs, final float[] ys);

    private static native void nativeTouchesCancel(final int[] ids, final float[] xs, final float[] ys);

    private static native boolean nativeKeyEvent(final int keyCode, final boolean isPressed);

    /**
     * Polled each frame by the start-game check while initFrames is -1.
     */
    private static native boolean nativeIsDrawCommandCalled();

    private static native void nativeOnPause();

    private static native void nativeOnResume();

    public void onPause() {
        // Pause and resume before engine init have no effect on native code.
        if (this.engineInited) {
            Cocos2dxRenderer.nativeOnPause();
        }
    }

    public void onResume() {
        if (this.engineInited) {
            Cocos2dxRenderer.nativeOnResume();
        }
    }

    public void destroy() {
        // destroyed is set first, so onDrawFrame stops even when the engine never initialized and
        // nativeDestroy is skipped.
        this.destroyed = true;
        if (this.engineInited) {
            Cocos2dxRenderer.nativeDestroy();
        } else {
            RuntimeLog.warn(TAG, "handleDestroy when mIsEngineInited is false");
        }
    }

    private static native void nativeDestroy();
}
