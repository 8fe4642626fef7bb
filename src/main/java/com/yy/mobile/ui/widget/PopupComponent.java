package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup over an activity (a drop-down list and the like): its content comes from a layout set
 * with setContentLayout; the PopupWindow is made on first show, when onCreatePopup() lets the
 * subclass size and fill it.
 */
public class PopupComponent {
    private final Activity mActivity;
    private int mContentLayout;
    private View mContentView;
    protected PopupWindow popupWindow;

    public PopupComponent(Activity activity) {
        mActivity = activity;
    }

    public Context getContext() {
        return mActivity;
    }

    public void setContentLayout(int layoutResId) {
        mContentLayout = layoutResId;
    }

    /** The root view of the activity the popup belongs to. */
    public View getHostView() {
        return mActivity.findViewById(android.R.id.content);
    }

    public View getContentView() {
        return mContentView;
    }

    /** Makes the popup's window from the content layout; subclasses add to it after super. */
    protected void onCreatePopup() {
        mContentView = LayoutInflater.from(mActivity).inflate(mContentLayout, null);
        popupWindow = new PopupWindow(mContentView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        if (popupWindow == null) {
            onCreatePopup();
        }
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isDismissed() {
        return popupWindow == null || !popupWindow.isShowing();
    }
}
