/*
 * Detects the soft keyboard opening and closing by comparing the root view's height with the
 * window's visible frame on every global layout pass. The constructor registers the watcher with
 * the view tree. Each pass updates a shared open flag, and listeners are notified only when that
 * flag changes, receiving the measured height on open.
 */
package com.yy.mobile.ui.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 监听软键盘的打开与关闭
 */
public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
	private final List<OnSoftKeyboardListener> listeners = new LinkedList<>();

	private final View activityRootView;

	/**
	 * Notifications fire only when a layout pass flips this flag, so setting it through the
	 * constructor or setSoftKeyboardOpened changes what the next pass counts as a change.
	 */
	private boolean isSoftKeyboardOpened;

	private int lastSoftKeyboardHeightInPx; // 最近一次打开的软键盘高度

	public SoftKeyboardWatcher(View activityRootView, boolean isSoftKeyboardOpened) {
		this.activityRootView = activityRootView;
		this.isSoftKeyboardOpened = isSoftKeyboardOpened;
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	public SoftKeyboardWatcher(View activityRootView) {
		this(activityRootView, false);
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		activityRootView.getWindowVisibleDisplayFrame(r);

		// Example: a root height of 1920 px and a visible frame of 1100 px give 820, which is
		// above 100, so a closed watcher reports opened with 820. A difference of exactly 100
		// matches neither branch and keeps the state.
		int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
		if (!isSoftKeyboardOpened && heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
			isSoftKeyboardOpened = true;
			notifyOnSoftKeyboardOpened(heightDiff);
		} else if (isSoftKeyboardOpened && heightDiff < 100) {
			isSoftKeyboardOpened = false;
			notifyOnSoftKeyboardClosed();
		}
	}

	public void setSoftKeyboardOpened(boolean softKeyboardOpened) {
		isSoftKeyboardOpened = softKeyboardOpened;
	}

	public boolean isSoftKeyboardOpened() {
		return isSoftKeyboardOpened;
	}

	public int getLastSoftKeyboardHeightInPx() {
		return lastSoftKeyboardHeightInPx;
	}

	public void addOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
		listeners.add(listener);
	}

	public void removeOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
		listeners.remove(listener);
	}

	private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
		this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;

		for (OnSoftKeyboardListener listener : listeners) {
			if (listener != null) {
				listener.onSoftKeyboardOpened(keyboardHeightInPx);
			}
		}
	}

	private void notifyOnSoftKeyboardClosed() {
		for (OnSoftKeyboardListener listener : listeners) {
			if (listener != null) {
				listener.onSoftKeyboardClosed();
			}
		}
	}

	public interface OnSoftKeyboardListener {
		void onSoftKeyboardOpened(int keyboardHeightInPx);

		void onSoftKeyboardClosed();
	}

}
