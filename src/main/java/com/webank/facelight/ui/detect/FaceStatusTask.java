/*
 * Callable that runs face detection for one frame on whatever thread executes it. It passes the
 * frame bytes, width and height to the analyzer and returns the resulting FaceStatus.
 */
package com.webank.facelight.ui.detect;

import com.tencent.youtulivecheck.YoutuLiveCheck;

import java.util.concurrent.Callable;

class FaceStatusTask implements Callable {
   final byte[] frameData;
   final int width;
   final int height;
   final LiveCheckAnalyzer analyzer;

   FaceStatusTask(LiveCheckAnalyzer analyzer, byte[] frameData, int width, int height) {
      this.analyzer = analyzer;
      this.frameData = frameData;
      this.width = width;
      this.height = height;
   }

   public YoutuLiveCheck.FaceStatus detect() {
      return this.analyzer.detectFace(this.frameData, this.width, this.height);
   }

   @Override
   public Object call() {
      // The Callable is untyped, so callers receive an Object and must cast it to FaceStatus.
      return this.detect();
   }
}
