/*
 * Detects the soft keyboard by comparing the root view's height with the visible window frame on
 * each global layout pass. A gap larger than a third of that height marks the keyboard open, a gap
 * below a third marks it closed, and other changes of the gap are reported as height changes.
 * startListening registers the pass; stopListening removes it and resets state, so a restart
 * begins from closed.
 */
package com.yy.webgame.runtime.none;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

@SuppressLint("NewApi")
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

  private final String tag = "SoftKeyboardStateHelper";
  private SoftKeyboardListener listener;

  private int previousHeightDiff;

  private View rootView;

  private boolean keyboardOpen;

  public SoftKeyboardStateHelper(View rootView) {
    this.rootView = rootView;
    reset();
  }

  private void reset() {
    keyboardOpen = false;
    previousHeightDiff = 0;
  }

  @Override
  public void onGlobalLayout() {
    Rect rect = new Rect();
    rootView.getWindowVisibleDisplayFrame(rect);

    int screenHeight = rootView.getRootView().getHeight();

    // E.g. a 1920 px root gives a threshold of 640; a visible frame from 0 to 1100 gives a gap of
    // 820, which opens the keyboard.
    int keyHeightThreshold = screenHeight / 3;

    int diffHeight = screenHeight - (rect.bottom - rect.top);

    RuntimeLog.debug(tag, "onGlobalLayout: screenHeight: " + screenHeight
        + ", diffHeight: " + diffHeight);
    if (!keyboardOpen) {
      // Strictly greater: a gap equal to the threshold does not count as open.
      if (diffHeight > keyHeightThreshold) {
        keyboardOpen = true;
        notifyKeyboardOpened(diffHeight);
      } else {
        // While closed, smaller gaps that change are still reported; the first pass after reset
        // reports any non-zero gap.
        if (diffHeight != previousHeightDiff) {
          notifyKeyboardHeightChanged(diffHeight);
        }
      }
    } else {
      // Strictly less: a gap equal to the threshold keeps an open keyboard open and is reported as
      // a height change.
      if (diffHeight < keyHeightThreshold) {
        keyboardOpen = false;
        notifyKeyboardClosed();
      } else {
        if (diffHeight != previousHeightDiff) {
          notifyKeyboardHeightChanged(diffHeight);
        }
      }
    }

    // Saved after every pass so the next pass only reports a gap that actually changed.
    previousHeightDiff = diffHeight;
  }

  public void setListener(SoftKeyboardListener listener) {
    this.listener = listener;
  }

  public void startListening() {
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  public void stopListening() {
    // removeOnGlobalLayoutListener exists from API 16; older versions only have the deprecated
    // removeGlobalOnLayoutListener.
    boolean hasJellyBean = Build.VERSION.SDK_INT >= 16;
    if (hasJellyBean) {
      rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    } else {
      //noinspection deprecation
      rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
    reset();
  }

  private void notifyKeyboardOpened(int height) {
    RuntimeLog.debug(tag, "notifyOnSoftKeyboardOpened: " + height);
    // The listener is optional; without one each notification is only logged.
    if (listener != null) {
      listener.onKeyboardOpened(height);
    }
  }

  private void notifyKeyboardClosed() {
    RuntimeLog.debug(tag, "notifyOnSoftKeyboardClosed");
    if (listener != null) {
      listener.onKeyboardClosed();
    }
  }

  private void notifyKeyboardHeightChanged(int height) {
    RuntimeLog.debug(tag, "notifyOnSoftKeyboardHeightChanged: " + height);
    if (listener != null) {
      listener.onKeyboardHeightChanged(height);
    }
  }

  public interface SoftKeyboardListener {
    void onKeyboardOpened(int keyboardHeight);

    void onKeyboardClosed();

    void onKeyboardHeightChanged(int keyboardHeight);
  }
}
