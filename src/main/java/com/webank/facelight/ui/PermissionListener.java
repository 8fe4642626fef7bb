/*
 * Responds to the user's choice in the permission dialog. A denial reports a permission error to
 * the activity. Acceptance issues the runtime request for camera, audio, phone state and storage.
 * In both cases the dialog is dismissed if it exists.
 */
package com.webank.facelight.ui;

import android.support.v4.app.ActivityCompat;

import com.webank.facelight.ui.component.PermissionDialog;
import com.webank.normal.tools.WLogger;

class PermissionListener implements PermissionDialog.PermissionCallback {
   final FaceVerifyActivity activity;

   PermissionListener(FaceVerifyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPermissionDenied() {
      WLogger.e("FaceVerifyActivity", "user didnt open permissions!");
      this.activity.onPermissionError("\u7528\u6237\u62d2\u7edd\u6253\u5f00\u6743\u9650");
      if(this.activity.permissionDialog != null) {
         this.activity.permissionDialog.dismiss();
      }

   }

   @Override
   public void onPermissionGranted() {
      // Request code 1024 identifies this request in the permission result delivered to
      // hostActivity.
      ActivityCompat.requestPermissions(this.activity.hostActivity, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1024);
      if(this.activity.permissionDialog != null) {
         this.activity.permissionDialog.dismiss();
      }

   }
}
