/*
 * Runnable that starts the controller's preview when it is executed, for example after being
 * posted.
 */
package com.webank.facelight.ui.detect;

class PreviewStartTask implements Runnable {
   final PreviewController detector;

   PreviewStartTask(PreviewController detector) {
      this.detector = detector;
   }

   @Override
   public void run() {
      this.detector.startPreview();
   }
}
