/*
 * Runnable that stops the controller's detection when it is executed, for example after being
 * posted.
 */
package com.webank.facelight.ui.detect;

class DetectorStopTask implements Runnable {
   final PreviewController detector;

   DetectorStopTask(PreviewController detector) {
      this.detector = detector;
   }

   @Override
   public void run() {
      this.detector.stopDetection();
   }
}
