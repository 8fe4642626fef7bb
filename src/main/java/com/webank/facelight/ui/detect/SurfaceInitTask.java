/*
 * Runnable that sets the holder as the controller's preview display and only then reports that the
 * surface is ready, so the ready handling runs after the display is attached.
 */
package com.webank.facelight.ui.detect;

import android.view.SurfaceHolder;

class SurfaceInitTask implements Runnable {
   final PreviewController detector;
   final SurfaceHolder holder;

   SurfaceInitTask(PreviewController detector, SurfaceHolder holder) {
      this.detector = detector;
      this.holder = holder;
   }

   @Override
   public void run() {
      this.detector.setPreviewDisplay(this.holder);
      this.detector.onSurfaceReady();
   }
}
