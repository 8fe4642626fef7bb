/*
 * Registers with the preview controller as a state listener bound to one liveness fragment.
 */
package com.webank.facelight.ui.facelive;

import com.webank.facelight.ui.detect.PreviewController;

class CameraStateListener
    implements PreviewController.StateListener
{

    final FaceLiveFragment fragment;

    CameraStateListener(FaceLiveFragment facelivefragment)
    {
        fragment = facelivefragment;
    }
}
