/*
 * Draws an AR treasure-hunt pass over camera textures. A native 3D AR filter draws the chest using
 * the rotation sensor's MVP matrix and the last touch, then one of three scanner overlay effects
 * (searching, locking, locked) is drawn on top. The state moves between overlays depending on
 * whether the pick point lies inside a circle derived from the screen size, and on the code
 * returned by the locking animation. applyEffect does nothing until setScannerAnimation has
 * received three non-null paths, and setScreenSize must run before touches register or the circle
 * has a radius. Native handles are ints where 0 means none, and destroy releases them.
 */
package com.yy.mediaframework.gpuimage.custom;

import android.graphics.Point;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.elbedex.ElbeDex;
import com.yy.mediaframework.facedetection.IPreProcessListener;
import com.yy.mediaframework.gpuimage.util.GLTexture;
import com.yy.mediaframework.sensor.RotationVectorSensor;
import com.yy.mediaframework.utils.YMFLog;

public class ARTreasureHuntRender {
    private IPreProcessListener mListener;
    private int mOfContextId;
    private RotationVectorSensor mRotationVectorSensor;

    // 屏幕宽度
    private int mScreenWidth;
    // 屏幕高度
    private int mScreenHeight;

    /**
     * Last touch in normalized coordinates, where -1..1 spans the screen; written by
     * handleArChestTouch and copied into the 3D frame data each frame.
     */
    private float mPointX;
    private float mPointY;
    /**
     * Set by a touch and cleared at the end of the next applyEffect, so each touch is picked and
     * reported for one frame only.
     */
    private boolean mTouchFlag = false;
    private int mArScanState = ArScanState.ArScanStateClose;
    /**
     * Scanner circle in screen pixels, recomputed by calculateCoordinate whenever the screen size
     * changes.
     */
    private float mRadius;
    private Point mOriginalPoint = new Point();

    /**
     * Last return value of the locking effect, read by switchArScannerState on the following frame
     * to decide between Locking and Locked.
     */
    private int mLockingAnimationResult = 0;

    /**
     * Both frame-data objects are allocated once and reused every frame; the overlay effects get
     * the no-face copy, whose mouth intensity stays 0.
     */
    private ElbeDex.OF_FrameData m3dArFrameData = new ElbeDex.OF_FrameData();
    private ElbeDex.OF_FrameData mNoFaceFrameData = new ElbeDex.OF_FrameData();

    /**
     * Native effect handles for the three overlays, created or updated by setScannerAnimation; 0
     * means not loaded.
     */
    private int mEffectFilterScanning = 0;
    private int mEffectFilterLocking = 0;
    private int mEffectFilterLocked = 0;

    private int mFilter3dArChest = 0;

    private static class ArScanState {
        private static final int ArScanStateClose = 0;
        private static final int ArScanStateSearching = 1;
        private static final int ArScanStateLocking = 2;
        private static final int ArScanStateLocked = 3;
    }

    public ARTreasureHuntRender(RotationVectorSensor sensor, int ofContextId) {
        mRotationVectorSensor = sensor;
        mOfContextId = ofContextId;

        m3dArFrameData.faceFrameDataArr = new ElbeDex.OF_FaceFrameData[1];
        m3dArFrameData.faceFrameDataArr[0] = new ElbeDex.OF_FaceFrameData();
        m3dArFrameData.faceFrameDataArr[0].facePoints = new float[212];
        m3dArFrameData.faceFrameDataArr[0].openMouthIntensity = 0.0f;

        mNoFaceFrameData.faceFrameDataArr = new ElbeDex.OF_FaceFrameData[1];
        mNoFaceFrameData.faceFrameDataArr[0] = new ElbeDex.OF_FaceFrameData();
        mNoFaceFrameData.faceFrameDataArr[0].facePoints = new float[212];
        mNoFaceFrameData.faceFrameDataArr[0].openMouthIntensity = 0.0f;

        if (0 == mFilter3dArChest) {
            mFilter3dArChest = ElbeDex.createFilter(mOfContextId, "Ar3dfilter");
        }
    }

    /**
     * Each handle is released only if nonzero and then zeroed, so a second call does not free
     * anything twice.
     */
    public void destroy() {
        if (0 != mEffectFilterScanning) {
            ElbeDex.destroyEffect(mOfContextId, mEffectFilterScanning);
            mEffectFilterScanning = 0;
        }
        if (0 != mEffectFilterLocking) {
            ElbeDex.destroyEffect(mOfContextId, mEffectFilterLocking);
            mEffectFilterLocking = 0;
        }
        if (0 != mEffectFilterLocked) {
            ElbeDex.destroyEffect(mOfContextId, mEffectFilterLocked);
            mEffectFilterLocked = 0;
        }

        if (0 != mFilter3dArChest) {
            ElbeDex.destroyFilter(mOfContextId, mFilter3dArChest);
            mFilter3dArChest = 0;
        }
    }

    public void applyEffect(GLTexture inputTextureObj, GLTexture outputTextureObj, int viewport_width,
                            int viewport_height, ElbeDex.OF_FrameData frameData, boolean faceFlag) {
        // Without a sensor or loaded scanner effects the textures are left untouched.
        if (null ==mRotationVectorSensor || mArScanState == ArScanState.ArScanStateClose) {
            return;
        }

        m3dArFrameData.pickOn = mTouchFlag;
        m3dArFrameData.pickPoint[0] = mPointX;
        m3dArFrameData.pickPoint[1] = mPointY;

        // Copies the 16 floats of the 4x4 camera matrix into the preallocated frame-data array.
        System.arraycopy(mRotationVectorSensor.getMvpMatrix(), 0, m3dArFrameData.cameraMat, 0, 16);

        // After each pass the two textures are swapped, so the next pass reads the previous output
        // and, on return, inputTextureObj holds the final image.
        ElbeDexWrapper.checkTextureId(inputTextureObj, outputTextureObj);
        ElbeDex.apply3dArFilter(mOfContextId, mFilter3dArChest, inputTextureObj.getTextureId(), GLES20.GL_TEXTURE_2D,
                outputTextureObj.getTextureId(), GLES20.GL_TEXTURE_2D, 0, 0, viewport_width, viewport_height, m3dArFrameData);
        ElbeDexWrapper.swap(inputTextureObj, outputTextureObj);

        // curNode is read from the frame data after apply3dArFilter has run; the test uses the
        // same pick point that was sent to the filter.
        boolean insideArObject = isArObjectInside(m3dArFrameData.curNode, m3dArFrameData.pickPoint[0], m3dArFrameData.pickPoint[1]);
        switchArScannerState(insideArObject);

        // 10: 点中3D AR物体, 9: 未点中
        if (mTouchFlag && null != mListener) {
            // pickResult comes from the same frame data after the filter pass and is reported only
            // on frames with a pending touch.
            if (m3dArFrameData.pickResult) {
                mListener.onPreProcessStatus(10);
            } else {
                mListener.onPreProcessStatus(9);
            }
        }
        mTouchFlag = false;

        // switchArScannerState has just run, so the state here is Searching, Locking or Locked,
        // never Close.
        if (mArScanState == ArScanState.ArScanStateSearching) {
            ElbeDexWrapper.checkTextureId(inputTextureObj, outputTextureObj);
            ElbeDex.applyEffect(mOfContextId, mEffectFilterScanning, inputTextureObj.getTextureId(),
                    GLES20.GL_TEXTURE_2D, outputTextureObj.getTextureId(), GLES20.GL_TEXTURE_2D,
                    0, 0, viewport_width, viewport_height, mNoFaceFrameData);
            ElbeDexWrapper.swap(inputTextureObj, outputTextureObj);
        } else if (mArScanState == ArScanState.ArScanStateLocking) {
            ElbeDexWrapper.checkTextureId(inputTextureObj, outputTextureObj);
            // Stored so the next frame can see when the locking animation reports completion.
            mLockingAnimationResult = ElbeDex.applyEffect(mOfContextId, mEffectFilterLocking, inputTextureObj.getTextureId(),
                    GLES20.GL_TEXTURE_2D, outputTextureObj.getTextureId(), GLES20.GL_TEXTURE_2D,
                    0, 0, viewport_width, viewport_height, mNoFaceFrameData);
            ElbeDexWrapper.swap(inputTextureObj, outputTextureObj);
        } else if (mArScanState == ArScanState.ArScanStateLocked) {
            ElbeDexWrapper.checkTextureId(inputTextureObj, outputTextureObj);
            ElbeDex.applyEffect(mOfContextId, mEffectFilterLocked, inputTextureObj.getTextureId(), GLES20.GL_TEXTURE_2D,
                    outputTextureObj.getTextureId(), GLES20.GL_TEXTURE_2D, 0, 0, viewport_width, viewport_height, mNoFaceFrameData);
            ElbeDexWrapper.swap(inputTextureObj, outputTextureObj);
        }
    }

    /**
     * Outside the circle the state drops to Searching and the locking animation is restarted once,
     * with the result forced to 2 so later frames skip the restart. Inside, the state is Locking
     * until the locking effect has returned 6, then Locked; status 8 is sent only on the frame
     * that enters Locked. Example: an inside frame with result 2 gives Locking; the locking effect
     * then returns 6, and the next inside frame gives Locked and reports 8.
     */
    private void switchArScannerState(boolean insideArObject) {
        if (!insideArObject) {
            // 切换AR气泡的状态 到搜索状态
            mArScanState = ArScanState.ArScanStateSearching;
            // 2: 锁定动画已重置, 6: 锁定动画播放结束
            if (mLockingAnimationResult != 2) {
                ElbeDex.restartEffectAnimation(mOfContextId, mEffectFilterLocking);
                mLockingAnimationResult = 2;
            }
        } else {
            if (mLockingAnimationResult == 6) {
                if (mArScanState != ArScanState.ArScanStateLocked) {
                    mArScanState = ArScanState.ArScanStateLocked;
                    if (null != mListener) {
                        mListener.onPreProcessStatus(8);
                    }
                }
            } else {
                mArScanState = ArScanState.ArScanStateLocking;
            }
        }
    }

    /**
     * A square screen counts as landscape. Example portrait 1080x1920: radius 0.34*1080 = 367.2,
     * center (540, 784). Example landscape 1920x1080: radius about 367.0, center (960, 547).
     */
    private void calculateCoordinate() {
        if (isOrientationPortrait()) {
            mRadius = 0.34f * mScreenWidth;
            mOriginalPoint.x = (int) (0.5 * mScreenWidth);
            mOriginalPoint.y = (int) (0.40854573f * mScreenHeight);

        } else {
            mRadius = 0.19115442f * mScreenWidth;
            mOriginalPoint.x = (int) (0.5 * mScreenWidth);
            mOriginalPoint.y = (int) (0.50666666f * mScreenHeight);
        }
        YMFLog.info(this, "[Beauty]" + "mRadius: " + mRadius + " ,mOriginalPoint.x: " + mOriginalPoint.x + " ,mOriginalPoint.y: " + mOriginalPoint.y);
    }

    private boolean isOrientationPortrait() {
        return mScreenWidth < mScreenHeight;
    }

    public void setScreenSize(int width, int height) {
        YMFLog.info(this, "[Beauty] screenWidth: " + width + " ,screenHeight: " + height);
        mScreenWidth = width;
        mScreenHeight = height;
        // 重新确定中心点, 以及气泡大小
        calculateCoordinate();
    }

    /**
     * A curNode of 0 or below counts as outside. Normalized x and y are mapped back to pixels and
     * compared with the circle. Example on 1080x1920: (0, 0) maps to (540, 960), which is 176 px
     * from (540, 784), within 367.2, so inside.
     */
    private boolean isArObjectInside(int curNode, float x, float y) {
        if (curNode <= 0) {
            return false;
        }

        int xPoint = (int) ((x + 1.0) / 2.0 * mScreenWidth);
        int yPoint = (int) ((y + 1.0) / 2.0 * mScreenHeight);

        double distance = Math.sqrt(Math.pow(xPoint - mOriginalPoint.x, 2) + Math.pow(yPoint - mOriginalPoint.y, 2));
        if (distance <= mRadius) {
            return true;
        } else {
            return false;
        }
    }

    public void handleArChestTouch(MotionEvent event) {
        // Without a known size the division below would have no meaningful scale, so touches are
        // ignored until setScreenSize runs.
        if (0 == mScreenWidth || 0 == mScreenHeight) {
            return;
        }
        // The half width is an integer division before the float divide. Example with width 1080:
        // x = 270 gives 270 / 540 - 1 = -0.5.
        mPointX = event.getX() / (mScreenWidth / 2) - 1.0f;
        mPointY = event.getY() / (mScreenHeight / 2) - 1.0f;
        mTouchFlag = true;
    }

    /**
     * True in every state except Close, including Searching with no object found.
     */
    public boolean isUseArScanner() {
        if (mArScanState != ArScanState.ArScanStateClose) {
            return true;
        } else {
            return false;
        }
    }

    public void setListener(IPreProcessListener listener) {
        mListener = listener;
    }

    /**
     * A non-null path is split at its last slash into a file name and a directory kept with its
     * trailing slash, sent with flag 1; for example "/a/b/chest.dat" gives "chest.dat" and
     * "/a/b/". Null sends flag 0 with empty strings.
     */
    public void set3dArData(String arfilename) {
        YMFLog.info(this, "[Beauty] set3dArData: " + arfilename);
        if (arfilename != null) {
            ElbeDex.set3dArData(mOfContextId, mFilter3dArChest, 1, arfilename.substring(arfilename.lastIndexOf("/") + 1), arfilename.substring(0, arfilename.lastIndexOf("/")) + "/");
        } else {
            ElbeDex.set3dArData(mOfContextId, mFilter3dArChest, 0, "", "");
        }
    }

    /**
     * Needs all three paths. Each effect is created on first use and updated in place afterwards,
     * with its directory passed without a trailing slash. If any path is null, all three effects
     * are destroyed and the state returns to Close, which stops applyEffect.
     */
    public void setScannerAnimation(String searchingEffectFile, String lockingEffectFile, String lockedEffectFile) {
        YMFLog.info(this, "[Beauty]" + "searchingEffectFile: " + searchingEffectFile);
        YMFLog.info(this, "[Beauty]" + "lockingEffectFile: " + lockingEffectFile);
        YMFLog.info(this, "[Beauty]" + "lockedEffectFile: " + lockedEffectFile);

        if (null != searchingEffectFile && null != lockingEffectFile && null != lockedEffectFile) {
            String path = searchingEffectFile.substring(0, searchingEffectFile.lastIndexOf("/"));
            if (0 == mEffectFilterScanning) {
                mEffectFilterScanning = ElbeDex.createEffectFromFile(mOfContextId, searchingEffectFile, path);
            } else {
                ElbeDex.updateEffectFromFile(mOfContextId, mEffectFilterScanning, searchingEffectFile, path);
            }

            path = lockingEffectFile.substring(0, lockingEffectFile.lastIndexOf("/"));
            if (0 == mEffectFilterLocking) {
                mEffectFilterLocking = ElbeDex.createEffectFromFile(mOfContextId, lockingEffectFile, path);
            } else {
                ElbeDex.updateEffectFromFile(mOfContextId, mEffectFilterLocking, lockingEffectFile, path);
            }

            path = lockedEffectFile.substring(0, lockedEffectFile.lastIndexOf("/"));
            if (0 == mEffectFilterLocked) {
                mEffectFilterLocked = ElbeDex.createEffectFromFile(mOfContextId, lockedEffectFile, path);
            } else {
                ElbeDex.updateEffectFromFile(mOfContextId, mEffectFilterLocked, lockedEffectFile, path);
            }
            // Loading always restarts in Searching, whatever the previous lock state was.
            mArScanState = ArScanState.ArScanStateSearching;
        } else {
            if (0 != mEffectFilterScanning) {
                ElbeDex.destroyEffect(mOfContextId, mEffectFilterScanning);
                mEffectFilterScanning = 0;
            }
            if (0 != mEffectFilterLocking) {
                ElbeDex.destroyEffect(mOfContextId, mEffectFilterLocking);
                mEffectFilterLocking = 0;
            }
            if (0 != mEffectFilterLocked) {
                ElbeDex.destroyEffect(mOfContextId, mEffectFilterLocked);
                mEffectFilterLocked = 0;
            }
            mArScanState = ArScanState.ArScanStateClose;
        }
    }
}
