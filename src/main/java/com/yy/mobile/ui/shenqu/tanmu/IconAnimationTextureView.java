/*
 * Draws bitmap icons on a transparent TextureView from a background thread, each icon moving,
 * rotating, scaling and fading frame by frame. Callers build an IconAnimation with per-property
 * holds, where one value is a constant and two values are a start and end interpolated linearly,
 * then start it. startAnimation queues it and launches an AnimationThread if none is running. Each
 * tick, the thread locks the canvas, clears the dirty area, takes the whole animation list under
 * the view's monitor, draws every frame and puts the unfinished animations back. The list, mThread
 * and the end callback are shared between caller threads and the animation thread, and are guarded
 * by the view's monitor.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.TextureView;

import com.yy.mobile.util.log.Logger;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public class IconAnimationTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "IconAnimationTextureView";
    /**
     * Per-frame budget in milliseconds, held statically so every instance shares it;
     * setAnimationModel switches it between 17 and 34, and frame counts already computed by
     * IconAnimation.duration keep the value in force at that time.
     */
    private static int TIME_IN_FRAME = 17;
    public static final int FULL_UPDATE = 1;
    public static final int Minimal_Update = 2;

    /**
     * Keys into IconAnimation.animationHolds that setFrameHolds maps onto the matching
     * IconFrameHolds field.
     */
    private static final int X = 0;
    private static final int Y = 1;
    private static final int ROTATION = 2;
    private static final int SCALE_X = 3;
    private static final int SCALE_Y = 4;
    private static final int ALPHA = 5;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Set in endAllAnimation while a thread runs, and fired and cleared by that thread when it
     * exits.
     */
    OnAnimationEndCallback mAnimationEndCallback;

    private Paint mPaint;
    private Paint mClearPaint;
    private AnimationThread mThread;
    private LinkedList<IconAnimationTextureView.IconAnimation> mAnimations;
    private int mUpdateModel = 2;
    /**
     * Drawn bounds from the latest tick and the two ticks before it; in Minimal_Update mode
     * clearDirty erases their union instead of the whole canvas.
     */
    private RectF mDirtyRF = new RectF();
    private RectF mLastDirtyRF = new RectF();
    private RectF mLastLastDirtyRF = new RectF();
    public static final int HIGH_PERFORMANCE = 1;
    public static final int HIGH_QUALITY = 2;
    private int mAnimationModel = HIGH_QUALITY;

    public IconAnimationTextureView(Context context) {
        super(context);
        mAnimations = new LinkedList<IconAnimationTextureView.IconAnimation>();
        init();
    }

    public IconAnimationTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimations = new LinkedList<IconAnimationTextureView.IconAnimation>();
        init();
    }

    public IconAnimationTextureView.IconAnimation createAnimation(Bitmap target) {
        return new IconAnimationTextureView.IconAnimation(target);
    }

    public void endAllAnimation() {
        endAllAnimation(null);
    }

    /**
     * If a thread is running, the callback is stored and fired later by that thread once its loop
     * exits; otherwise it runs at once on the caller's thread. In both cases the queue is emptied
     * and the thread is flagged to stop.
     */
    public void endAllAnimation(OnAnimationEndCallback animationEndCallback) {
        // 停止循环，destroy
        boolean running;
        synchronized (this) {
            running = mThread != null && mThread.mRunning.get();
            mAnimationEndCallback = running ? animationEndCallback : null;
            if (mThread != null) {
                mThread.mRunning.set(false);
            }
            mAnimations.clear();
        }
        if (!running && animationEndCallback != null) {
            animationEndCallback.onAnimationEnd();
        }
    }

    public void setUpdateModel(int model) {
        mUpdateModel = model;
    }

    /**
     * Changes the shared frame budget, so it affects all instances and any later duration() call,
     * e.g. duration(1000) gives 58 frames at 17 ms but 29 at 34 ms.
     */
    public void setAnimationModel(int model) {
        mAnimationModel = model;
        if (HIGH_PERFORMANCE == mAnimationModel) {
            TIME_IN_FRAME = 34;
        } else {
            TIME_IN_FRAME = 17;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // 画布已经初始化，完成
        mSurfaceTexture = surfaceTexture;
        // Drops any old thread so the next startAnimation creates a fresh one that draws on the
        // new surface.
        if (mThread != null) {
            mThread.mRunning.set(false);
            mThread = null;
        }
        clearCanvas();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Marking the thread destroyed stops its loop, skips its final clearCanvas and blocks the
        // restart at its exit.
        if (mThread != null) {
            mThread.mDestroyed.set(true);
        }
        endAllAnimation();
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    protected void clearAnimations() {
        synchronized (this) {
            mAnimations.clear();
        }
    }

    private synchronized boolean isFinished() {
        // 线程停止的判断
        return mAnimations.size() == 0;
    }

    private synchronized void addAnimation(IconAnimationTextureView.IconAnimation animation) {
        // 动画列表的维护
        mAnimations.add(animation);
    }

    /**
     * Swaps in a new empty list so the drawing thread can walk the old one without holding the
     * lock; animations started during a tick land in the new list and are drawn on the next tick.
     */
    private synchronized LinkedList<IconAnimationTextureView.IconAnimation> popAllAnimaiton() {
        // 动画列表的维护: lock-free in AnimationThread#run
        LinkedList<IconAnimationTextureView.IconAnimation> animations = mAnimations;
        mAnimations = new LinkedList<IconAnimationTextureView.IconAnimation>();
        return animations;
    }

    /**
     * Survivors are merged back only when the caller is the current, still-running thread, so
     * after endAllAnimation or a thread replacement they are dropped rather than revived.
     */
    private synchronized void addAnimations(LinkedList<IconAnimationTextureView.IconAnimation> animations) {
        // 动画列表的维护: lock-free in AnimationThread#run
        if (mThread == Thread.currentThread() && mThread.mRunning.get()) {
            mAnimations.addAll(animations);
        }
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mClearPaint = new Paint();
        mClearPaint.setColor(Color.TRANSPARENT);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setSurfaceTextureListener(this);
        // Non-opaque so the cleared pixels show the views behind this one.
        setOpaque(false);
    }

    private void drawAnimations(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // Clearing happens before the swap, so the area erased is the one drawn on earlier ticks.
        clearDirty(canvas);
        LinkedList<IconAnimationTextureView.IconAnimation> restIconAniamtionList = new LinkedList<IconAnimationTextureView.IconAnimation>();
        LinkedList<IconAnimationTextureView.IconAnimation> animations = popAllAnimaiton();
        while (animations.isEmpty() == false) {
            IconAnimationTextureView.IconAnimation animaiton = animations.pop();
            // Animations with no bitmap or no holds are dropped silently, without any listener
            // call.
            if (animaiton.target == null || animaiton.animationHolds.size() == 0) {
                continue;
            }

            IconAnimationTextureView.IconFrameHolds iconFrameHolds = getCurrentFrame(animaiton);
            drawFrame(canvas, iconFrameHolds);
            frameDrew(animaiton, iconFrameHolds);

            long frameCount = animaiton.frameCount;
            // Forever animations never advance frameIndex, so two-value holds stay at their start
            // value.
            if (IconAnimation.FOREVER_FRAME_COUNT == frameCount) {
                restIconAniamtionList.add(animaiton);
                continue;
            }

            // frameIndex runs from 0 to frameCount inclusive, so frameCount 40 draws 41 frames:
            // after the frame at index 40 it becomes 41 and the listener fires.
            ++animaiton.frameIndex;
            if (animaiton.frameIndex <= frameCount) {
                restIconAniamtionList.add(animaiton);
            } else {
                if (animaiton.listener != null) {
                    animaiton.listener.onAnimationEnd(animaiton);
                }
            }
        }
        // The merge is skipped when nothing survives, leaving the queue empty so the thread loop
        // ends.
        if (restIconAniamtionList.size() != 0) {
            addAnimations(restIconAniamtionList);
        }
    }

    protected void frameDrew(IconAnimationTextureView.IconAnimation animation, IconAnimationTextureView.IconFrameHolds iconFrameHolds) {
        // 供子类使用
    }

    public synchronized boolean isThreadStopped() {
        return mThread == null || mThread.mRunning.get() == false;
    }

    /**
     * In Minimal_Update mode, erases the union of the bounds recorded on the previous three ticks,
     * then shifts the history and resets the current rect.
     */
    private void clearDirty(Canvas canvas) {
        // 背景清空优化，最小化clear
        if (FULL_UPDATE == mUpdateModel) {
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mClearPaint);
        } else {
            canvas.drawRect(ArkMath.min(mDirtyRF.left, mLastDirtyRF.left, mLastLastDirtyRF.left),
                            ArkMath.min(mDirtyRF.top, mLastDirtyRF.top, mLastLastDirtyRF.top),
                            ArkMath.max(mDirtyRF.right, mLastDirtyRF.right, mLastLastDirtyRF.right),
                            ArkMath.max(mDirtyRF.bottom, mLastDirtyRF.bottom, mLastLastDirtyRF.bottom),
                            mClearPaint);

            mLastLastDirtyRF.set(mLastDirtyRF);
            mLastDirtyRF.set(mDirtyRF);
            // Inverted rect (left = width, right = 0), so the first min/max in calcDirtyRect takes
            // the first icon's bounds directly.
            mDirtyRF.left = canvas.getWidth();
            mDirtyRF.top = canvas.getHeight();
            mDirtyRF.right = 0;
            mDirtyRF.bottom = 0;
        }
    }

    private void drawFrame(Canvas canvas, IconAnimationTextureView.IconFrameHolds iconFrameHolds) {
        Bitmap target = iconFrameHolds.bitmap;
        float x = iconFrameHolds.x;
        float y = iconFrameHolds.y;
        float rotation = iconFrameHolds.rotation;
        float scaleX = iconFrameHolds.scaleX;
        float scaleY = iconFrameHolds.scaleY;
        // Scale is applied to the destination rect, and rotation is about that rect's centre; x
        // and y are the scaled rect's top-left corner.
        float width = target.getWidth() * scaleX;
        float height = target.getHeight() * scaleY;
        float centerX = x + width / 2;
        float centerY = y + height / 2;

        // Alpha holds are on a 0 to 1 scale; 0.5 becomes 127.
        mPaint.setAlpha((int) (iconFrameHolds.alpha * 255));
        canvas.save();
        canvas.rotate(rotation, centerX, centerY);
        canvas.drawBitmap(target,
                          null,
                          new RectF(x,
                                    y,
                                    x + width,
                                    y + height),
                          mPaint);
        canvas.restore();
        // The recorded bounds are the unrotated rect; calcDirtyRect pads them to cover the rotated
        // corners.
        if (Minimal_Update == mUpdateModel) {
            calcDirtyRect(x, y, x + width, y + height);
        }
    }

    /**
     * Grows the running union, then pads it on all sides by sqrt(w/2 * h/2) of the union; a
     * 100x100 union gives sqrt(50*50) = 50. Each call pads the already padded union again.
     */
    private void calcDirtyRect(float left, float top, float right, float bottom) {
        // 并集 + 修正
        mDirtyRF.left = Math.min(left, mDirtyRF.left);
        mDirtyRF.top = Math.min(top, mDirtyRF.top);
        mDirtyRF.right = Math.max(right, mDirtyRF.right);
        mDirtyRF.bottom = Math.max(bottom, mDirtyRF.bottom);

        //防旋转
        double value = Math.sqrt(mDirtyRF.width() / 2 * mDirtyRF.height() / 2);
        mDirtyRF.left -= value;
        mDirtyRF.top -= value;
        mDirtyRF.right += value;
        mDirtyRF.bottom += value;
    }

    /**
     * Unset properties keep the IconFrameHolds defaults: position 0, rotation 0, scale 1, alpha 1.
     */
    private IconAnimationTextureView.IconFrameHolds getCurrentFrame(IconAnimationTextureView.IconAnimation animaiton) {
        IconAnimationTextureView.IconFrameHolds iconFrameHolds = new IconAnimationTextureView.IconFrameHolds();
        iconFrameHolds.bitmap = animaiton.target;
        SparseArray<float[]> animationHolds = animaiton.animationHolds;
        for (int i = 0, size = animationHolds.size(); i < size; ++i) {
            int key = animationHolds.keyAt(i);
            setFrameHolds(iconFrameHolds, key, getCurrentValue(animationHolds.get(key), animaiton.frameIndex, animaiton.frameCount));
        }
        return iconFrameHolds;
    }

    /**
     * One value is a constant; two values interpolate linearly, e.g. [0, 100] at frameIndex 10 of
     * 40 gives 0 + 100 * 10 / 40 = 25, reaching 100 on the last frame.
     */
    private float getCurrentValue(float[] value, long frameIndex, long frameCount) {
        //1: 常数
        //2：初始、 targetValue
        float res = 0;
        if (value.length == 1) {
            res = value[0];
        } else {
            res = value[0];
            if (IconAnimation.FOREVER_FRAME_COUNT != frameCount) {
                res += ((value[1] - value[0]) * frameIndex / frameCount);
            }
        }
        return res;
    }

    /**
     * Keys other than the six known ones are ignored.
     */
    private void setFrameHolds(IconAnimationTextureView.IconFrameHolds iconFrameHolds, int key, float value) {
        switch (key) {
            case X: {
                iconFrameHolds.x = value;
            }
            break;
            case Y: {
                iconFrameHolds.y = value;
            }
            break;
            case ROTATION: {
                iconFrameHolds.rotation = value;
            }
            break;
            case SCALE_X: {
                iconFrameHolds.scaleX = value;
            }
            break;
            case SCALE_Y: {
                iconFrameHolds.scaleY = value;
            }
            break;
            case ALPHA: {
                iconFrameHolds.alpha = value;
            }
            break;
        }
    }

    /**
     * Synchronized with endAllAnimation and the thread's exit block, so a start never finds a
     * stopped thread still counted as running.
     */
    private synchronized void startAnimation(IconAnimationTextureView.IconAnimation animation) {
        addAnimation(animation);
        if (mThread == null || mThread.mRunning.get() == false) {
            mThread = null;
            mThread = new IconAnimationTextureView.AnimationThread();
            mThread.start();
        }
    }

    /**
     * Ends every animation in the view, not only the one passed in.
     */
    private void endAnimation(IconAnimationTextureView.IconAnimation animation) {
        // 停止循环，destroy
        endAllAnimation();
    }

    /**
     * lockCanvas can return null, so the canvas is posted only when it was obtained.
     */
    private void clearCanvas() {
        Canvas canvas = null;
        try {
            if (mSurfaceTexture != null) {
                canvas = lockCanvas();
            }
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception e) {
            Logger.error(this, e);
        } finally {
            if (canvas != null) {
                try {
                    unlockCanvasAndPost(canvas);
                } catch (Throwable e) {
                    Logger.error(TAG, e);
                }
            }
        }
    }

    /**
     * Runs the draw loop at a fixed frame cadence until the queue empties, it is stopped or the
     * surface is destroyed.
     */
    class AnimationThread extends Thread {
        private AtomicBoolean mRunning = new AtomicBoolean(true);
        private AtomicBoolean mDestroyed = new AtomicBoolean(false);

        public AnimationThread() {
            super("client IconAnimationTextureView Animation Thread");
            // Priority 4 is just below Thread.NORM_PRIORITY, so in high-performance mode drawing
            // yields to normal-priority threads.
            if (HIGH_PERFORMANCE == mAnimationModel) {
                setPriority(4);
            }
        }

        @Override
        public void run() {
            // Holds the scheduled start of the current frame, not the wall-clock time.
            long time = System.currentTimeMillis();
            while (mRunning.get() && isFinished() == false && mDestroyed.get() == false) {
                // The context is cast to Activity; once the host Activity is finishing, everything
                // is ended and the loop exits.
                if (getContext() != null && ((Activity) getContext()).isFinishing()) {
                    endAllAnimation();
                    break;
                }
                Canvas canvas = null;
                try {
                    if (mSurfaceTexture != null) {
                        canvas = lockCanvas();
                    }
                    if (canvas != null) {
                        drawAnimations(canvas);
                    }
                } catch (Exception e) {
                    Logger.error(this, e);
                } finally {
                    if (canvas != null) {
                        try {
                            unlockCanvasAndPost(canvas);
                        } catch (Throwable e) {
                            Logger.error(TAG, e);
                        }
                    }
                }

                // Under budget, the thread sleeps the remainder and advances the schedule by one
                // frame (5 ms spent of 17 means a 12 ms sleep); over budget, the schedule resyncs
                // to now instead of trying to catch up.
                long time2 = System.currentTimeMillis();
                int frameTime = (int) (time2 - time);
                if (frameTime < TIME_IN_FRAME) {
                    try {
                        Thread.sleep(TIME_IN_FRAME - frameTime);
                    } catch (InterruptedException e) {
                        Logger.error(this, e);
                    }
                    time = time + TIME_IN_FRAME;
                } else {
                    time = time2;
                }
            }
            // Fires the callback stored by endAllAnimation on this thread, before the surface is
            // cleared.
            if (mRunning.get() == false && mAnimationEndCallback != null) {
                mAnimationEndCallback.onAnimationEnd();
                mAnimationEndCallback = null;
            }
            // A destroyed surface cannot be locked, so clearing is skipped.
            if (mDestroyed.get() == false) {
                clearCanvas();
            }
            OnAnimationEndCallback callback = null;
            // An animation may have been queued after the loop saw an empty list; if so and this
            // is still the current thread, a replacement is started so it is not lost.
            synchronized (IconAnimationTextureView.this) {
                mRunning.set(false);
                if (mThread == this) {
                    callback = mAnimationEndCallback;
                    mAnimationEndCallback = null;
                    if (isFinished() == false && mDestroyed.get() == false) {
                        mThread = new IconAnimationTextureView.AnimationThread();
                        mThread.start();
                    }
                }
            }
            // Invoked outside the lock so the callback can call back into the view safely.
            if (callback != null) {
                callback.onAnimationEnd();
            }
        }
    }

    /**
     * Values for one frame of one icon, filled by getCurrentFrame and passed to drawFrame and
     * frameDrew.
     */
    protected class IconFrameHolds {
        // 与帧相关的参数集
        public Bitmap bitmap;
        public float x = 0;
        public float y = 0;
        public float rotation = 0;
        public float scaleX = 1;
        public float scaleY = 1;
        public float alpha = 1;
    }

    public interface OnAnimationEndCallback {

        public abstract void onAnimationEnd();
    }

    /**
     * Builder for one icon animation; each property setter stores its holds under the matching key
     * and returns this for chaining.
     */
    public class IconAnimation {
        private SparseArray<float[]> animationHolds;
        public Bitmap target;
        /**
         * Marks an endless animation; duration(FOREVER) sets frameCount to this value.
         */
        private static final long FOREVER_FRAME_COUNT = -1;
        public static final long FOREVER = -1;
        /**
         * Used when duration() is never called: 41 drawn frames, which is about 0.7 s at 17 ms per
         * frame.
         */
        private static final long DEFAULT_FRAME_COUNT = 40;
        public long frameIndex = 0;
        public long frameCount = DEFAULT_FRAME_COUNT;
        public long duration = 0;

        private IconAnimationTextureView.OnAnimationListener listener;
        private IconAnimationTextureView.OnAnimationListener2 listener2;

        protected IconAnimation(Bitmap target) {
            animationHolds = new SparseArray<float[]>();
            this.target = target;
        }

        public IconAnimationTextureView.IconAnimation x(float... holds) {
            animationHolds.put(X, holds);
            return this;
        }

        public IconAnimationTextureView.IconAnimation y(float... holds) {
            animationHolds.put(Y, holds);
            return this;
        }

        public float[] getY() {
            return animationHolds.get(Y);
        }

        public IconAnimationTextureView.IconAnimation rotation(float... holds) {
            animationHolds.put(ROTATION, holds);
            return this;
        }

        public IconAnimationTextureView.IconAnimation scaleX(float... holds) {
            animationHolds.put(SCALE_X, holds);
            return this;
        }

        public IconAnimationTextureView.IconAnimation scaleY(float... holds) {
            animationHolds.put(SCALE_Y, holds);
            return this;
        }

        public IconAnimationTextureView.IconAnimation alpha(float... holds) {
            animationHolds.put(ALPHA, holds);
            return this;
        }

        public IconAnimationTextureView.IconAnimation duration(long duration) {
            this.duration = duration;
            if (FOREVER_FRAME_COUNT == duration) {
                frameCount = FOREVER_FRAME_COUNT;
            } else {
                // Integer division, so e.g. duration(100) at 17 ms gives 5 frames; durations under
                // one frame give 0.
                frameCount = duration / TIME_IN_FRAME;
            }
            return this;
        }

        public IconAnimationTextureView.IconAnimation setListener(IconAnimationTextureView.OnAnimationListener listener) {
            this.listener = listener;
            return this;
        }

        public IconAnimationTextureView.IconAnimation setListener2(IconAnimationTextureView.OnAnimationListener2 listener2) {
            this.listener2 = listener2;
            return this;
        }

        public void start() {
            startAnimation(this);
        }

        /**
         * The no-argument Handler binds to the calling thread's Looper, so a delayed start must be
         * made from a thread that has one.
         */
        public void start(long time) {
            if (0 == time) {
                start();
            } else {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        start();
                    }
                }, time);
            }
        }

        /**
         * Clears the whole view's queue, then notifies this animation's listener synchronously on
         * the caller's thread.
         */
        public void end() {
            endAnimation(this);
            if (listener != null) {
                listener.onAnimationEnd(this);
            }
        }

    }

    public interface OnAnimationListener2 {

        public abstract void onAnimationEnd(IconAnimationTextureView.IconAnimation animation);
    }

    public interface OnAnimationListener {
        public abstract void onAnimationEnd(IconAnimationTextureView.IconAnimation animation);
    }

}
