/*
 * UI-thread callback that receives a background detection result and triggers the analyzer's
 * result handling for the frame size it was created with.
 */
package com.webank.facelight.ui.detect;

import com.tencent.youtulivecheck.YoutuLiveCheck;
import com.webank.normal.thread.ThreadOperate;

class LiveCheckCallback implements ThreadOperate.UiThreadCallback {
   final LiveCheckAnalyzer analyzer;
   final int width;
   final int height;

   LiveCheckCallback(LiveCheckAnalyzer analyzer, int width, int height) {
      this.analyzer = analyzer;
      this.width = width;
      this.height = height;
   }

   public void onFaceStatus(YoutuLiveCheck.FaceStatus status) {
      // The status argument is not forwarded; the analyzer receives only the stored width and
      // height.
      this.analyzer.handleDetectResult(this.width, this.height);
   }

   @Override
   public void callback(Object result) {
      this.onFaceStatus((YoutuLiveCheck.FaceStatus)result);
   }
}
