/*
 * Handles the top-left back button on the protocol web page. If the web view has history, it goes
 * back one page. Otherwise it marks verification finished, gives any registered result listener a
 * failed result with no sign and error code 41000, and closes the activity.
 */
package com.webank.facelight.ui;

import android.view.View;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.normal.tools.WLogger;

class BackPressListener implements View.OnClickListener {
   final FaceProtocalActivity activity;

   BackPressListener(FaceProtocalActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.webView.canGoBack()) {
         WLogger.d("FaceProtocalActivity", "左上角返回键，回到上一页");
         this.activity.webView.goBack();
      } else {
         WLogger.d("FaceProtocalActivity", "左上角返回键，无上一页，退出授权sdk");
         this.activity.faceVerifySdk.setIsFinishedVerify(true);
         // With no listener registered, no result is reported, but the activity still finishes
         // below.
         if(this.activity.faceVerifySdk.getWbFaceVerifyResultListener() != null) {
            WbFaceVerifyResult result = new WbFaceVerifyResult();
            result.setIsSuccess(false);
            result.setSign((String)null);
            WbFaceError error = new WbFaceError();
            error.setDomain("WBFaceErrorDomainNativeProcess");
            error.setCode("41000");
            error.setDesc("用户取消");
            error.setReason("左上角返回键：用户授权中取消");
            result.setError(error);
            this.activity.faceVerifySdk.getWbFaceVerifyResultListener().onFinish(result);
         }

         this.activity.finish();
      }

   }
}
