package com.duowan.makefriends.common.supertoast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.CommonUtils;

/**
 * Base class for toasts that are displayed in their own window and queued by
 * {@link com.duowan.makefriends.common.supertoast.Toaster}.
 * <p/>
 * Subclasses supply the view in {@link #onCreateView(Context, LayoutInflater)} and react to the
 * lifecycle callbacks. Configure the toast with the setters and call
 * {@link com.duowan.makefriends.common.supertoast.SuperToast#show()} to add it to the queue.
 * Swiping the toast upwards dismisses it.
 *
 * @see com.duowan.makefriends.common.supertoast.Toaster
 * @see com.duowan.makefriends.common.supertoast.SuperToastUtil
 */

public abstract class SuperToast implements View.OnTouchListener {
    /**
     * The {@link Context} of the {@link SuperToast}.
     */
    private final Context mContext;

    /**
     * Style defines the basic properties of an SuperToast: the priority,
     * the animations, the duration, the gravity and offsets, the width,
     * the height and the time it was prepared for display.
     */
    private Style mStyle;

    /**
     * The {@link SuperToast} View that the developer wishes to display.
     */
    private final View mView;
    /**
     * The application's main handler. show() posts the enqueue step through it, so the Toaster is
     * always reached from that handler's thread.
     */
    Handler handler;
    /**
     * Milliseconds. A delay is applied only while the app is at most this old. Note the delay
     * equals the elapsed time, not the time remaining.
     */
    private final long APP_START_TIME_LIMIT = 3000;

    public SuperToast(@NonNull Context context) {
        mContext = context;
        mStyle = new Style();
        MakeFriendsApplication app = (MakeFriendsApplication) MakeFriendsApplication.instance();
        handler = app.getMainHandler();
        // This runs inside the super constructor, before any subclass field initializer or
        // constructor body. Subclasses may assign view fields here, but must not give those fields
        // initializers, which would overwrite them. The result must not be null, because
        // setOnTouchListener is called on it next.
        mView = onCreateView(context, (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mView.setOnTouchListener(this);
    }
    /**
     * Y position of the last ACTION_DOWN, in view pixels.
     */
    private float mBeginY = 0;
    private float mEndY = 0;
    /**
     * Minimum upward travel, in pixels, that dismisses the toast. Down at y=40 and up at y=25
     * moves 15, which dismisses; up at y=32 moves 8, which does not.
     */
    private float mMinMove = 10;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking strips the pointer index. Secondary pointer events then match no case and are
        // ignored.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mBeginY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                mEndY = event.getY();
                // Y grows downward, so only an upward swipe is positive. A downward or sideways
                // swipe leaves the toast in place.
                if ((mBeginY - mEndY) > mMinMove) {
                    dismiss();
                    mBeginY = 0;
                    mEndY = 0;
                    return true;
                }
        }
        // Unhandled events return false so the view's own touch handling still runs.
        return false;
    }

    /**
     * Set the duration for the {@link SuperToast}. Can be any integer value.
     *
     * @param duration The duration in milliseconds.
     * @return Returns the {@link SuperToast} that this method was called on.
     */
    public SuperToast setDuration(int duration) {
        mStyle.duration = duration;
        return this;
    }

    /**
     * @return The set duration in milliseconds as an int.
     */
    public int getDuration() {
        return mStyle.duration;
    }

    /**
     * Set the priority level for the {@link SuperToast}. Can be any integer value.
     *
     * @param priorityLevel The priority level.
     * @return Returns the {@link com.duowan.makefriends.common.supertoast.SuperToast} that this method was called on.
     */
    public SuperToast setPriorityLevel(int priorityLevel) {
        mStyle.priorityLevel = priorityLevel;
        return this;
    }

    /**
     * @return The priority level for the {@link SuperToast} as an int.
     */
    public int getPriorityLevel() {
        return mStyle.priorityLevel;
    }

    /**
     * Sets the animation type of the {@link SuperToast} frame. The type is mapped to a
     * window animation by {@link SuperToastUtil#getSystemAnimationsResource(int)}.
     *
     * @param animations The animation type.
     * @return Returns the {@link com.duowan.makefriends.common.supertoast.SuperToast} that this method was called on.
     */
    public SuperToast setAnimations(int animations) {
        mStyle.animations = animations;
        return this;
    }

    /**
     * @return The animation type for the {@link SuperToast} as an int.
     */
    public int getAnimations() {
        return mStyle.animations;
    }

    /**
     * Set where the {@link SuperToast} should appear on the
     * screen, specifying the gravity, x-axis offset, and y-axis offset.<br><br>
     * <p/>
     * See also:<br><br>
     * {@link android.view.Gravity}
     *
     * @param gravity
     * @return Returns the {@link com.duowan.makefriends.common.supertoast.SuperToast} that this method was called on.
     */
    public SuperToast setGravity(int gravity, int xOffset, int yOffset) {
        mStyle.gravity = gravity;
        mStyle.xOffset = xOffset;
        mStyle.yOffset = yOffset;
        return this;
    }

    /**
     * Set where the {@link SuperToast} should appear on the
     * screen. The offsets are left unchanged.<br><br>
     * <p/>
     * See also:<br><br>
     * {@link android.view.Gravity}
     *
     * @param gravity
     * @return Returns the {@link com.duowan.makefriends.common.supertoast.SuperToast} that this method was called on.
     */
    public SuperToast setGravity(int gravity) {
        mStyle.gravity = gravity;
        return this;
    }

    /**
     * @return The desired gravity for the {@link SuperToast} as an int.
     */
    public int getGravity() {
        return mStyle.gravity;
    }

    /**
     * @return The x-axis offset for the {@link SuperToast} as a int.
     */
    public int getXOffset() {
        return mStyle.xOffset;
    }

    /**
     * @return The y-axis offset for the {@link SuperToast} as a int.
     */
    public int getYOffset() {
        return mStyle.yOffset;
    }

    /**
     * Set the width of the {@link SuperToast} frame.
     *
     * @param width The width of the {@link SuperToast} frame in pixels.
     * @return Returns the {@link com.duowan.makefriends.common.supertoast.SuperToast} that this method was called on.
     */
    public SuperToast setWidth(int width) {
        mStyle.width = width;
        return this;
    }

    /**
     * @return The width of the {@link SuperToast} frame as an int, in pixels.
     */
    public int getWidth() {
        return mStyle.width;
    }

    /**
     * Set the height of the {@link SuperToast} frame.
     *
     * @param height The height of the {@link SuperToast} frame in pixels.
     * @return Returns the {@link com.duowan.makefriends.common.supertoast.SuperToast} that this method was called on.
     */
    public SuperToast setHeight(int height) {
        mStyle.height = height;
        return this;
    }

    /**
     * @return The height of the {@link SuperToast} frame, in pixels.
     */
    public int getHeight() {
        return mStyle.height;
    }

    /**
     * Set this SuperToast's style.
     *
     * @param style The {@link Style} to be set.
     * @return Returns the {@link com.duowan.makefriends.common.supertoast.SuperToast} that this method was called on.
     */
    protected SuperToast setStyle(Style style) {
        mStyle = style;
        return this;
    }

    /**
     * @return The {@link Style} of the {@link com.duowan.makefriends.common.supertoast.SuperToast}.
     */
    public Style getStyle() {
        return mStyle;
    }

    /**
     * @return The {@link Context} for the {@link SuperToast}.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * @return The View given to {@link com.duowan.makefriends.common.supertoast.SuperToast} to display.
     */
    public View getView() {
        return mView;
    }


    /**
     * @return <code>true</code> if the {@link SuperToast} is currently showing, and <code>false</code> if it isn't showing.
     */
    public boolean isShowing() {
        // A queued toast whose view was never added reports false. So does one whose view has been
        // removed from the window.
        return mView != null && mView.isShown();
    }

    /**
     * <p/>
     * Returns all the necessary {@link WindowManager.LayoutParams} for the
     * {@link WindowManager}. The window type comes from {@link CommonUtils#getWindowType()}.
     * <p/>
     * These layout params have the following flags:
     * <p/>
     * FLAG_NOT_FOCUSABLE
     * FLAG_NOT_TOUCH_MODAL
     * FLAG_KEEP_SCREEN_ON
     *
     * @return The necessary {@link WindowManager.LayoutParams} for a {@link WindowManager}.
     */
    protected WindowManager.LayoutParams getWindowManagerParams() {

        final WindowManager.LayoutParams systemAlertParams = new WindowManager.LayoutParams();
        systemAlertParams.height = mStyle.height;
        systemAlertParams.width = mStyle.width;
        // Not focusable keeps key input with the app underneath. Not touch-modal passes touches
        // outside the toast to the windows behind it. The screen stays on while the toast is
        // shown.
        systemAlertParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        systemAlertParams.format = PixelFormat.TRANSLUCENT;
        systemAlertParams.windowAnimations = SuperToastUtil.getSystemAnimationsResource(mStyle.animations);
        // Toaster.add checks this same window type to decide whether overlay permission is
        // required.
        systemAlertParams.type = CommonUtils.getWindowType();
        systemAlertParams.gravity = mStyle.gravity;
        systemAlertParams.x = mStyle.xOffset;
        systemAlertParams.y = mStyle.yOffset;

        return systemAlertParams;
    }

    /**
     * Displays the {@link SuperToast}.
     */
    public void show() {
        MakeFriendsApplication makeFriendsApplication = (MakeFriendsApplication) MakeFriendsApplication.instance();
        long currentTime = System.currentTimeMillis();
        long appStartTime = makeFriendsApplication.getAppStartTime();
        // Example: if the app started 1200 ms ago, the toast is enqueued 1200 ms from now. If it
        // started 5000 ms ago, or the clock reads earlier than the start time, the delay is 0.
        long duration = currentTime - appStartTime;
        if (duration > APP_START_TIME_LIMIT || duration < 0) {
            duration = 0;
        }
        // The timestamp and the enqueue both happen when this runs, not when show() is called.
        // Ordering within a priority level therefore follows run time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onPrepareShow();
                Toaster.getInstance().add(SuperToast.this);
            }
        },
                duration);

    }

    protected void onPrepareShow() {

        // This is the tie-breaker the queue comparator uses for equal priority levels. Overrides
        // must still set it, since it is read as soon as the toast is added.
        getStyle().timestamp = System.currentTimeMillis();
    }

    /**
     * Tells the {@link com.duowan.makefriends.common.supertoast.Toaster} to remove the {@link com.duowan.makefriends.common.supertoast.SuperToast}
     * from the system WindowManager and from the queue.
     */
    public void dismiss() {
        // Removal goes straight to Toaster.removeSuperToast. That call removes the view, calls
        // onDismiss, and schedules the next toast after the hide animation.
        Toaster.getInstance().removeSuperToast(this);
    }

    /**
     * Tells the {@link com.duowan.makefriends.common.supertoast.Toaster} to remove the {@link com.duowan.makefriends.common.supertoast.SuperToast}
     * <p/>
     * If the {@link com.duowan.makefriends.common.supertoast.SuperToast} is showing, it is dismissed; otherwise
     * it is removed from the queue of the {@link com.duowan.makefriends.common.supertoast.Toaster}
     * to prevent it from showing.
     */
    public void remove() {
        // A toast that is showing is dismissed. A queued one gets onRemove and leaves the queue
        // without onCancel.
        Toaster.getInstance().removePendingSuperToast(this);
    }

    // life cycle
    protected abstract View onCreateView(Context context, LayoutInflater inflater);

    /**
     * Called after the view has been taken out of the window, either when the timer expires or on
     * dismiss().
     */
    protected abstract void onDismiss();

    /**
     * Called when the toast is dropped without being dismissed. That happens if canShow() is
     * false, if addView throws, if the window-permission check in Toaster.add fails, or on
     * cancelAllSuperToasts.
     */
    protected abstract void onCancel();

    /**
     * Called only for a toast that remove() drops before it was shown.
     */
    protected abstract void onRemove();

    /**
     * Checked when the toast reaches the head of the queue, not when it is enqueued. Returning
     * false cancels it and moves on to the next toast.
     */
    protected boolean canShow() {
        return true;
    }
}
