package com.duowan.makefriends.common.supertoast;

import android.view.Gravity;
import android.view.ViewGroup;

/**
 * The display properties of a SuperToast: priority, window animation type, duration, gravity and
 * offsets, size, and the time it was prepared for display (which orders toasts of equal priority).
 */
public class Style {

    public static final int DURATION_SHORT = 2000;

    public int duration = DURATION_SHORT;
    public int priorityLevel;
    public int animations;
    public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public int xOffset;
    public int yOffset;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public long timestamp;
}
