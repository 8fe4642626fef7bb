/*
 * Detects main-thread stalls by chaining Choreographer frame callbacks and comparing the gap
 * between consecutive frame timestamps against one display refresh interval. start() derives that
 * interval from the refresh rate, read by reflection on hidden display classes with a 60 Hz
 * fallback. It reads the warning threshold from a system property, with 30 as the fallback, then
 * posts the first callback. Each doFrame re-posts itself, so checking continues frame after frame.
 * When a gap spans at least the threshold number of intervals, a warning is logged with the
 * wall-clock time of the previous frame.
 */
package com.yy.mobile.util.smoothness;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Choreographer;

import com.yy.mobile.util.log.FastDateFormat;
import com.yy.mobile.util.log.LogFacade;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

/**
 * Choreographer exists from API 16; start() also checks the SDK level at runtime before touching
 * it.
 */
@TargetApi(16)
public class SmoothnessMonitor implements Choreographer.FrameCallback {

  public static boolean debugLogEnabled = true;

  /**
   * Stays 0 until initSystemProperties runs, so start() must come before any doFrame.
   */
  private static int sSkippedFrameWarningLimit;
  private static final FastDateFormat sDateFormat = FastDateFormat.getInstance("kk:mm:ss.SSS");

  /**
   * At 60 Hz this is (long)(1e9f / 60) = about 16,666,667 ns; doFrame divides by it, so it must be
   * set before the first callback is posted.
   */
  private long mFrameIntervalNanos;

  /**
   * Starts at 0, so the first doFrame sees the whole frame timestamp as its gap, which can produce
   * one warning at startup.
   */
  private long mLastFrameTime;

  private long mLastTimeMillis;
  private static SmoothnessMonitor sSmoothness;

  public static synchronized SmoothnessMonitor getInstance() {
    if (sSmoothness == null) {
      sSmoothness = new SmoothnessMonitor();
    }
    return sSmoothness;
  }

  public void start() {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        // Interval and limit are both set before postFrameCallback2, because doFrame reads both on
        // its first call; Choreographer.getInstance binds to the calling thread's looper.
        mFrameIntervalNanos = (long) (1e9f / getRefreshRate());
        initSystemProperties();
        postFrameCallback2();
        if (debugLogEnabled) {
          LogFacade.debug(this, "Init interval:%d skipLimit:%d", mFrameIntervalNanos,
              sSkippedFrameWarningLimit);
        }
      }
    } catch (Throwable e) {
      LogFacade.exception(this, "Init error.", e);
    }
  }

  /**
   * Reads debug.choreographer.skipwarning through the hidden SystemProperties.getInt, passing 30
   * as its default; any reflection failure also leaves 30.
   */
  private void initSystemProperties() {
    try {
      Class<?> clzSystemProperties = Class.forName("android.os.SystemProperties");
      Method getInt =
          clzSystemProperties.getMethod("getInt", new Class[] { String.class, int.class });
      sSkippedFrameWarningLimit =
          (Integer) getInt.invoke(null, new Object[] { "debug.choreographer.skipwarning", 30 });
    } catch (Exception e) {
      LogFacade.exception(this, "Init SystemProperties error.", e);
      sSkippedFrameWarningLimit = 30;
    }
  }

  /**
   * Reflects DisplayManagerGlobal.getDisplayInfo(0), the default display, and reads its public
   * refreshRate field; any failure falls back to 60.0f.
   */
  private float getRefreshRate() {
    float refreshRate;
    try {
      Class<?> clzDisplayManagerGlobal = Class.forName("android.hardware.display.DisplayManagerGlobal");

      Method methodGetInstance = clzDisplayManagerGlobal.getMethod("getInstance");
      Object displayManager = methodGetInstance.invoke(null);

      Method methodGetDisplayInfo = clzDisplayManagerGlobal.getMethod("getDisplayInfo", int.class);
      Object displayInfo = methodGetDisplayInfo.invoke(displayManager, new Object[] { 0 });

      Class<?> clzDisplayInfo = Class.forName("android.view.DisplayInfo");

      Field fieldRefreshRate = clzDisplayInfo.getField("refreshRate");
      refreshRate = fieldRefreshRate.getFloat(displayInfo);
    } catch (Exception e) {
      LogFacade.exception(this, "Init getRefreshRate error.", e);
      refreshRate = 60.0f;
    }
    return refreshRate;
  }

  /**
   * Frame callbacks fire once, so doFrame calls this again to stay registered for the next frame.
   */
  protected void postFrameCallback2() {
    Choreographer.getInstance().postFrameCallback(this);
  }

  @Override
  public void doFrame(long frameTimeNanos) {
    long diffNanos = frameTimeNanos - mLastFrameTime;
    mLastFrameTime = frameTimeNanos;
    // Example at 16,666,667 ns: a 600 ms gap gives 35 whole intervals, which is at least 30 and
    // warns; a 100 ms gap gives 5 and falls into the quiet branch.
    final long hasSkippedFrame = diffNanos / mFrameIntervalNanos;

    if (diffNanos <= mFrameIntervalNanos) {
      // Ok
    } else if (hasSkippedFrame >= sSkippedFrameWarningLimit) {
      // If we skipped enough frame, print a skipped frame info.
      String lastTime = sDateFormat.format(mLastTimeMillis);
      LogFacade.warn(this,
          "Skipped %d frames! The application may be doing too much work on its main thread.LastTime is %s",
          hasSkippedFrame, lastTime);
    } else {
      // Skipped fewer frames than the warning limit.
      if (debugLogEnabled) {

      }
    }
    // Taken after the check, so the next warning reports the time this frame finished.
    mLastTimeMillis = System.currentTimeMillis();
    postFrameCallback2();
  }

  /**
   * Only the stacks are logged, each wrapped in an empty-message Throwable; the thread names from
   * the map keys are not printed.
   */
  public void dumpAllStackTraces() {
    Map<Thread, StackTraceElement[]> allStackTrace = Thread.getAllStackTraces();
    Collection<StackTraceElement[]> values = allStackTrace.values();
    for (StackTraceElement[] stackTraceElement : values) {
      final Throwable throwable = new Throwable("");
      throwable.setStackTrace(stackTraceElement);
      LogFacade.exception(this, "printStack", throwable);
    }
  }

}
