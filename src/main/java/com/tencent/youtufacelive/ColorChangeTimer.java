/*
 * Runs a timed color-flash sequence on a preview mask. On each tick it reports the current index
 * to the tick listener and records a time value with the face-reflect engine when that index
 * equals the configured begin, end or change-point index. It then applies that index's RGBA entry
 * from the colors array as the mask's color filter, redraws, and stores one Lab channel of the
 * color for the index. On finish it restores the default filter, reports state 1 and posts a
 * delayed finish task.
 */
package com.tencent.youtufacelive;

import android.graphics.ColorMatrixColorFilter;

import com.tencent.youtuface.YoutuFaceReflect;
import com.tencent.youtufacelive.tools.TickTimer;
import com.tencent.youtufacelive.tools.YTFaceLiveLogger;
import com.tencent.youtufacelive.tools.YTUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ColorChangeTimer extends TickTimer {
   final YTPreviewMask mask;
   final JSONArray colors;
   final int arg1;
   final int arg2;
   /**
    * Position in colors for the next tick. It advances only after a tick succeeds, so a
    * JSONException leaves it unchanged and the next tick reads the same entry again.
    */
   private int colorIndex = 0;

   ColorChangeTimer(YTPreviewMask mask, long millisInFuture, long interval, int arg1, int arg2, JSONArray colors) {
      super(millisInFuture, interval);
      this.mask = mask;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.colors = colors;
   }

   @Override
   public void onFinish() {
      YTFaceLiveLogger.d("YTPreviewMask", "startChangeColor onFinish");
      this.mask.colorFilter = YTPreviewMask.defaultColorFilter;
      this.mask.invalidate();
      this.mask.stateListener.onStateChanged(1);
      // The finish task runs 400 ms after the default filter has been applied and state 1
      // reported.
      this.mask.postDelayed(new DelayedFinishTask(this), 400L);
   }

   @Override
   public void onTick(long millisUntilFinished) {
      YTFaceLiveLogger.d("YTPreviewMask", "startChangeColor onTick index=" + this.colorIndex);
      this.mask.tickListener.onTick(this.colorIndex, this.arg1, this.arg2);

      try {
         // This is an else-if chain, so at most one timestamp is recorded per tick; if begin and
         // end were the same index, only begin would be set.
         if(this.colorIndex == YoutuFaceReflect.getInstance().FRGetConfigBegin()) {
            YTFaceLiveLogger.e("YTPreviewMask", "startChangeColor config begin index=" + this.colorIndex);
            YoutuFaceReflect.getInstance().FRSetBegin(YTUtils.getTimeval());
         } else if(this.colorIndex == YoutuFaceReflect.getInstance().FRGetConfigEnd()) {
            YTFaceLiveLogger.e("YTPreviewMask", "startChangeColor config end index=" + this.colorIndex);
            YoutuFaceReflect.getInstance().FRSetEnd(YTUtils.getTimeval());
         } else if(this.colorIndex == YoutuFaceReflect.getInstance().FRGetChangePoint()) {
            YTFaceLiveLogger.e("YTPreviewMask", "startChangeColor changepoint index=" + this.colorIndex);
            YoutuFaceReflect.getInstance().FRSetChangePointTime(YTUtils.getTimeval());
         }

         JSONObject color = this.colors.getJSONObject(this.colorIndex);
         float red = (float)color.getDouble("R");
         float green = (float)color.getDouble("G");
         float blue = (float)color.getDouble("B");
         float alpha = (float)color.getDouble("A");
         // Paints every pixel in the configured RGB color, scaling the source alpha by A
         this.mask.colorFilter = new ColorMatrixColorFilter(new float[]{0.0F, 0.0F, 0.0F, 0.0F, red, 0.0F, 0.0F, 0.0F, 0.0F, green, 0.0F, 0.0F, 0.0F, 0.0F, blue, 0.0F, 0.0F, 0.0F, alpha, 0.0F});
         this.mask.invalidate();
         ArrayList rgb = new ArrayList();
         // Casting to int drops the fraction, so a value of 254.9 is passed on as 254.
         rgb.add(Integer.valueOf((int)red));
         rgb.add(Integer.valueOf((int)green));
         rgb.add(Integer.valueOf((int)blue));
         ArrayList lab = new ArrayList();
         YoutuFaceReflect.getInstance().FRrgb2labvalue2(rgb, lab);
         // The converter fills lab, and the configured channel index picks one entry, read as a
         // Float and widened to double.
         double labValue = 0.0D + (double)((Float)lab.get(YoutuFaceReflect.getInstance().FRGetChannel())).floatValue();
         YoutuFaceReflect.getInstance().FRSetlabSeq(this.colorIndex, labValue);
         ++this.colorIndex;
      } catch (JSONException e) {
      }

   }
}
