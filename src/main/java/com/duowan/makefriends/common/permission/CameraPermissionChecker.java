package com.duowan.makefriends.common.permission;

import android.hardware.Camera;

import com.duowan.makefriends.common.ServerTime;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.garvato.core.mobilelive.MobileLiveConstants;

public class CameraPermissionChecker {

    private static final String TAG = "CameraPermissionChecker";

    private static long mLastCameraCheckTime = 0;
    private static final int CAMERA_CHECK_SPACE = 5000;

    /**
     * Returns true without touching the camera while the last success is within
     * CAMERA_CHECK_SPACE. Only a success updates the timestamp, so after a failure every call
     * probes again.
     */
    public static boolean checkCameraAuth() {
        long now = ServerTime.instance.getDate();

        boolean bRet;
        LogFacade.debug(TAG, "checkCameraAuth last: %d, now: %d", mLastCameraCheckTime, now);
        // A zero timestamp means the camera has never been marked OK in this process.
        if (mLastCameraCheckTime == 0 || (now - mLastCameraCheckTime) > CAMERA_CHECK_SPACE) {

            //根据用户选择的摄像机类型，选用相应的摄像机cameraId，默认为前置
            boolean bIsFront = PreferenceManager2.instance().getBoolean(MobileLiveConstants.IS_FRONT_CAMERA, true);

            int cameraId = -1;
            try {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                int numCameras = Camera.getNumberOfCameras();
                for (int i = 0; i < numCameras; i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (bIsFront && (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                        cameraId = i;
                        break;
                    }
                    if (!bIsFront && (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)) {
                        cameraId = i;
                        break;
                    }
                }
            } catch (Throwable t) {
                LogFacade.info(TAG, "CameraInfo:" + t);
            }

            // Falls back to camera 0 when no camera faces the preferred way or the lookup threw.
            if (cameraId == -1) {
                cameraId = 0;
            }

            Camera camera = null;

            // Only one attempt is made; raising tryTimeMax adds retries. Each failed try first
            // releases any camera it opened.
            final int tryTimeMax = 1;
            int tryTime = 0;
            while (tryTime < tryTimeMax) {
                try {
                    camera = Camera.open(cameraId);

                    // A throw from the parameter round-trip also counts as a failure, because the
                    // catch releases the camera and leaves it null.
                    Camera.Parameters parameters = camera.getParameters();
                    camera.setParameters(parameters);

                    LogFacade.info(TAG, "openCamera OK cameraID:" + cameraId + " try time=" + tryTime);
                    break;
                } catch (Exception e) {
                    LogFacade.error(TAG, "openCamera cameraID:" + cameraId + " try time=" + tryTime + " " + e);
                    if (camera != null) {
                        try {
                            camera.setPreviewCallback(null);
                            camera.stopPreview();
                            camera.release();
                            camera = null;
                        } catch (Exception e1) {
                            LogFacade.error(TAG, "checkRecordAuth release IOException " + e1);
                        }
                    }

                    ++tryTime;
                }
            }

            if (camera == null) {
                bRet = false;
            } else {
                try {
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.release();

                    bRet = true;
                } catch (Exception e) {
                    LogFacade.error(TAG, "checkRecordAuth release IOException " + e);
                    bRet = true;
                }
            }

            if (bRet) {
                markCameraOK();
            }

            return bRet;
        } else {
            LogFacade.debug(TAG, "checkCameraAuth not judge, camera is ok");
            return true;
        }
    }

    /**
     * Callable from outside to skip probing for the next interval.
     */
    public static void markCameraOK() {
        mLastCameraCheckTime = ServerTime.instance.getDate();
    }
}
