/*
 * Reacts to camera open and error events from the preview controller for the liveness fragment. On
 * open it posts an AspectRatioRunnable to the UI thread. On error it maps the controller's numeric
 * code onto the fragment's faceCode, faceMsg, errorMsg and retry fields, logs the result, and
 * passes the fragment with the native-process domain to access$8000. Some codes are ignored,
 * depending on whether video checking is on or the shared cameraRestarting flag is set.
 */
package com.webank.facelight.ui.facelive;

import com.webank.facelight.R;
import com.webank.facelight.ui.detect.PreviewController;
import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;

class CameraCallback
    implements PreviewController.OpenListener
{
    final FaceLiveFragment fragment;

    CameraCallback(FaceLiveFragment faceLiveFragment)
    {
        fragment = faceLiveFragment;
    }

    @Override
    public void onCameraError(PreviewController.CameraError cameraerror)
    {
        // Errors that arrive after the fragment has lost its activity are dropped without touching
        // any fragment state.
        if (fragment.getActivity() == null)
        {
            return;
        }
        // Example: code -50 gives faceCode 41006 and a faceMsg of "RECORD_FILE_TOO_BIG," followed
        // by the controller's message. Every handled case sets retry to "0".
        switch (cameraerror.getCode())
        {
        case -60:
            fragment.faceCode = "41003";
            fragment.faceMsg = (new StringBuilder()).append("reconnect camera failed,").append(cameraerror.getMessage()).toString();
            fragment.errorMsg = fragment.getLocalizedString(R.string.wbcf_reconncet_camera_failed);
            fragment.retry = "0";
            break;
        case -50:
            fragment.faceCode = "41006";
            fragment.faceMsg = (new StringBuilder()).append("RECORD_FILE_TOO_BIG,").append(cameraerror.getMessage()).toString();
            fragment.errorMsg = "\u89C6\u9891\u5927\u5C0F\u4E0D\u6EE1\u8DB3\u8981\u6C42";
            fragment.retry = "0";
            break;
        case -40:
            fragment.faceCode = "41005";
            fragment.faceMsg = (new StringBuilder()).append("PIC_FILE_IO_FAILED,").append(cameraerror.getMessage()).toString();
            fragment.errorMsg = fragment.getLocalizedString(R.string.wbcf_get_pic_failed);
            fragment.retry = "0";
            break;
        case -21:
            // A recording failure counts only when video checking is enabled; otherwise the method
            // returns and changes nothing.
            if (!fragment.verifyConfig.isCheckVideo())
            {
                return;
            }
            fragment.faceCode = "41004";
            fragment.faceMsg = (new StringBuilder()).append("RECORD_START_FAILED,").append(cameraerror.getMessage()).toString();
            fragment.errorMsg = fragment.getLocalizedString(R.string.wbcf_video_record_failed);
            fragment.retry = "0";
            break;
        case -20:
        case -10:
            if (!fragment.verifyConfig.isCheckVideo())
            {
                return;
            }
            fragment.faceCode = "41004";
            fragment.faceMsg = (new StringBuilder()).append("FILE_IO_FAILED/MEDIA_RECORD_FAILED,").append(cameraerror.getMessage()).toString();
            fragment.errorMsg = fragment.getLocalizedString(R.string.wbcf_video_record_failed);
            fragment.retry = "0";
            break;
        case -2:
        case -1:
            // Once an unlisted code has set cameraRestarting in the default branch, later open or
            // preview failures are only logged as warnings and are not reported.
            if (fragment.cameraRestarting)
            {
                WLogger.w("FaceLiveFragment", "restart camera error");
                return;
            }
            fragment.faceCode = "41003";
            fragment.faceMsg = (new StringBuilder()).append("open/preview failed,").append(cameraerror.getMessage()).toString();
            fragment.errorMsg = fragment.getLocalizedString(R.string.wbcf_open_camera_permission);
            fragment.retry = "0";
            break;
        default:
            // Any other code marks the camera as restarting, so later open/preview failures are ignored
            fragment.cameraRestarting = true;
            return;
        }
        // Shared tail for every handled case. The fields set above are what access$8000 reaches
        // through the fragment.
        WLogger.e("FaceLiveFragment", (new StringBuilder()).append(fragment.errorMsg).append(": ").append(cameraerror.getMessage()).toString());
        FaceLiveFragment.access$8000(fragment, "WBFaceErrorDomainNativeProcess");
    }

    @Override
    public void onCameraOpened()
    {
        WLogger.e("FaceLiveFragment", (new StringBuilder()).append("FaceLiveFragment WeCameraCallback opened").append(Thread.currentThread().getName()).toString());
        // The thread name is logged because this callback may arrive off the main thread; the
        // layout change is therefore posted to the UI thread.
        ThreadOperate.runOnUiThread(new AspectRatioRunnable(this));
    }
}
