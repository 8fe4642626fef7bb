package com.duowan.makefriends.common.supertoast;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.duowan.makefriends.common.util.CommonUtils;

import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * This class controls SuperToast setting and removal calls.
 * It is a singleton Handler that posts the requests to add a
 * {@link com.duowan.makefriends.common.supertoast.SuperToast} to the window and remove
 * it from the window.
 * <p/>
 */
class Toaster extends Handler {

    /**
     * Private constructor of the Singleton Toaster.
     */
    private Toaster() {}

    /**
     * The PriorityQueue is the queue where SuperToasts are stored.
     * Access to the queue is not synchronized, so it should only be used in the
     * add and removal methods in this class.
     */
    private final PriorityQueue<SuperToast> superToastPriorityQueue = new PriorityQueue<SuperToast>(10, new SuperToastComparator());
    /**
     * Static instance of the singleton Toaster.
     */
    private static Toaster mToaster;

    /**
     * Error message for the IllegalStateException that is thrown when a
     * SuperToast is removed but its WindowManager is null.
     */
    private static final String ERROR_ST_WINDOWMANAGER_NULL = "The SuperToast's WindowManager was null when trying to remove the SuperToast.";


    /**
     * @return A static instance of the Toaster.
     */
    static synchronized Toaster getInstance() {
        // Toaster is a Handler built with the no-arg constructor. It binds to the looper of the
        // thread that first calls this, and that thread must have a looper. All queue work then
        // runs on that thread.
        if (mToaster != null) {
            return mToaster;
        } else {
            mToaster = new Toaster();
            return mToaster;
        }
    }




    /**
     * Add a {@link com.duowan.makefriends.common.supertoast.SuperToast} to the queue.
     *
     * @param superToast The {@link com.duowan.makefriends.common.supertoast.SuperToast} to be added to the queue.
     */
    void add(SuperToast superToast) {
        // Any window type other than TYPE_TOAST needs CommonUtils.getAppOps() to be true.
        // Otherwise the toast is cancelled before it ever enters the queue.
        if (CommonUtils.getWindowType() != WindowManager.LayoutParams.TYPE_TOAST && !CommonUtils.getAppOps()) {
            showCannotToFloatDialog(superToast);
            return;
        }
        superToastPriorityQueue.add(superToast);
        showNextSuperToast();
    }

    /**
     * If the current {@link com.duowan.makefriends.common.supertoast.SuperToast} is not showing,
     * this method will take the {@link com.duowan.makefriends.common.supertoast.SuperToast} at
     * the head of the queue and display it. Typically called from within
     * the Toaster's Handler, so any synchronization happens through the Handler.
     */
    private void showNextSuperToast() {
        if (!superToastPriorityQueue.isEmpty()) {
            // Only the head is considered. While the head is showing, nothing else is displayed,
            // so toasts appear one at a time.
            final SuperToast superToast = superToastPriorityQueue.peek();
            if (!superToast.isShowing()) {
                // Display is posted as a message, so it runs on a later pass of the looper rather
                // than inside add().
                final Message message = obtainMessage(Messages.DISPLAY_SUPERTOAST);
                message.obj = superToast;
                sendMessage(message);
            }
        }
        }

    /**
     * Helper method to send a delayed message.
     *
     * @param superToast  The {@link com.duowan.makefriends.common.supertoast.SuperToast} that should be sent with this {@link android.os.Message}.
     * @param message The message.what to be sent, such as Messages.REMOVE_SUPERTOAST.
     * @param delay   The delay of this {@link android.os.Message} in milliseconds.
     */
    private void sendDelayedMessage(SuperToast superToast, int message, long delay) {
        final Message delayedMessage = obtainMessage(message);
        delayedMessage.obj = superToast;
        sendMessageDelayed(delayedMessage, delay);
    }

    @Override
    public void handleMessage(Message message) {
        // Only the DISPLAY and REMOVE cases read this cast value. SHOW_NEXT works from the queue
        // itself.
        final SuperToast superToast = (SuperToast) message.obj;

        switch (message.what) {

            case Messages.SHOW_NEXT:
                showNextSuperToast();
                break;

            case Messages.DISPLAY_SUPERTOAST:

                // canShow() is decided by the app state at the moment the toast reaches the head.
                if (superToast.canShow()) {
                    displaySuperToast(superToast);
                } else {
                    superToast.onCancel();
                    // The toast is dropped before moving on, so a refused toast is never retried.
                    superToastPriorityQueue.remove(superToast);
                    showNextSuperToast();
                }

                break;

            case Messages.REMOVE_SUPERTOAST:
                removeSuperToast(superToast);
                break;

            default:
                super.handleMessage(message);
                break;

        }
    }

    /**
     * Displays the {@link com.duowan.makefriends.common.supertoast.SuperToast} by adding its view to the window.
     * <p/>
     * The Toaster also schedules the removal of the superToast after its duration plus the show animation;
     * threads calling this method do not have to manage this time or call cancel themselves. If the view
     * cannot be added, the superToast is cancelled.
     *
     * @param superToast To be displayed.
     */
    private void displaySuperToast(SuperToast superToast) {
        if (!superToast.isShowing()) {
            final WindowManager superToastWindowManager = (WindowManager) superToast.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            if (superToastWindowManager != null) {
                try {
                    superToastWindowManager.addView(
                            superToast.getView(),
                            superToast.getWindowManagerParams());
                    // Timed removal comes after the duration plus the show animation. The helper
                    // toasts use 4500 + 250 = 4750 ms.
                    sendDelayedMessage(superToast, Messages.REMOVE_SUPERTOAST, superToast.getDuration() + SuperToastUtil.SHOW_ANIM_DURATION);
                } catch (Exception e) {
                    // Any exception from addView drops the toast, cancels it and advances the
                    // queue.
                    superToastPriorityQueue.remove(superToast);
                    showCannotToFloatDialog(superToast);
                }

            }
        }
    }

    public void showCannotToFloatDialog(SuperToast superToast){
        superToast.onCancel();
        showNextSuperToast();
    }

    /**
     * Safely removes an {@link com.duowan.makefriends.common.supertoast.SuperToast} view from the system WindowManager and removes it
     * from the {@link com.duowan.makefriends.common.supertoast.Toaster} queue.
     *
     * @param superToast The SuperToast to be removed from the window.
     */
    void removeSuperToast(SuperToast superToast) {
        final WindowManager superToastWindowManager = (WindowManager) superToast.getContext().getSystemService(Context.WINDOW_SERVICE);

        if (superToastWindowManager != null) {
            try {
                // the SuperToast might have been removed already
                superToastWindowManager.removeView(superToast.getView());
            } catch (IllegalArgumentException e) {
                Log.e(this.getClass().getName(), e.toString());
            }
        } else {
            throw new IllegalStateException(ERROR_ST_WINDOWMANAGER_NULL);
        }

        // onDismiss runs after the view is removed, even if removeView threw.
        superToast.onDismiss();
        // Cancels a still-pending timed removal, so an early dismiss is not followed by a second
        // removal for the same toast.
        removeMessages(Messages.REMOVE_SUPERTOAST, superToast);
        // The next toast is shown only after the 250 ms hide animation.
        sendDelayedMessage(
                superToast,
                Messages.SHOW_NEXT, SuperToastUtil.HIDE_ANIM_DURATION);
        superToastPriorityQueue.remove(superToast);
    }

    /**
     * Removes an {@link com.duowan.makefriends.common.supertoast.SuperToast}: if it is showing it is dismissed,
     * otherwise it is removed from the {@link com.duowan.makefriends.common.supertoast.Toaster} queue.
     *
     * @param superToast The {@link com.duowan.makefriends.common.supertoast.SuperToast} to seek and destroy.
     */
    void removePendingSuperToast(SuperToast superToast) {
        if (superToast != null) {
            if (superToast.isShowing()) {
                superToast.dismiss();
            } else {
                superToast.onRemove();
                superToastPriorityQueue.remove(superToast);
            }
        }

    }

    /**
     * Cancels all instances of {@link com.duowan.makefriends.common.supertoast.SuperToast} in the queue and removes
     * those that have been added to the system window.
     */
    void cancelAllSuperToasts() {
        // Pending messages are cleared first, so no display or removal fires after the queue is
        // emptied.
        removeMessages(Messages.SHOW_NEXT);
        removeMessages(Messages.DISPLAY_SUPERTOAST);
        removeMessages(Messages.REMOVE_SUPERTOAST);

        for (SuperToast superToast : superToastPriorityQueue) {
            final WindowManager superToastWindowManager = (WindowManager) superToast.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

            if (superToast.isShowing()) {
                try {
                    superToastWindowManager.removeView(superToast.getView());
                } catch (NullPointerException | IllegalArgumentException e) {
                    // the SuperToast might be in the queue, but not currently in the window
                    Log.e(this.getClass().getName(), e.toString());
                }
            }

            // Every queued toast gets onCancel, whether or not it was showing. None of them gets
            // onDismiss.
            superToast.onCancel();
        }

        superToastPriorityQueue.clear();
    }

    /**
     * Returns the live queue itself. Callers change the Toaster's state if they modify it.
     */
    public PriorityQueue<SuperToast> getQueue() {
        return superToastPriorityQueue;
    }

    /**
     * Orders the queue of {@link com.duowan.makefriends.common.supertoast.SuperToast}: a showing toast comes first,
     * then by priority level, then by the time it was prepared for display.
     * <p/>
     */
    private class SuperToastComparator implements Comparator<SuperToast> {

        /**
         * Compares one SuperToast to the other.
         *
         * @param superToast      Compare this SuperToast's priority to the second SuperToast.
         * @param superToastTwo Compared to SuperToast.
         * @return 1 if superToast has the higher priority level or the same level and a later timestamp, otherwise -1.
         */
        @Override
        public int compare(SuperToast superToast, SuperToast superToastTwo) {

            // A showing toast sorts first. Among the rest, the lower priorityLevel comes first,
            // then the earlier timestamp. Example: levels 1 and 3 mean the level-1 toast is shown
            // first.
            if (!superToast.isShowing()) {
                if (superToastTwo.isShowing()) {
                    return 1;
                }
                if (superToast.getStyle().priorityLevel < superToastTwo.getStyle().priorityLevel) {
                    return -1;
                } else if (superToast.getStyle().priorityLevel > superToastTwo.getStyle().priorityLevel) {
                    return 1;
                } else {
                    if (superToast.getStyle().timestamp > superToastTwo.getStyle().timestamp) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            } else {
                return -1;
            }

        }

    }

    /**
     * The {@link android.os.Handler} Messages that the Toaster uses.
     * <p/>
     */
    private static final class Messages {
        /**
         * Display an {@link com.duowan.makefriends.common.supertoast.SuperToast}.
         */
        private static final int DISPLAY_SUPERTOAST = 4477780;

        /**
         * Remove a {@link com.duowan.makefriends.common.supertoast.SuperToast}.
         */
        private static final int REMOVE_SUPERTOAST = 5395284;

        /**
         * Try to show the next {@link com.duowan.makefriends.common.supertoast.SuperToast} in the queue, if there is one.
         */
        private static final int SHOW_NEXT = 4281172;
    }


}
