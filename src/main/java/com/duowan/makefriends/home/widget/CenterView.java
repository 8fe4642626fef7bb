/*
 * A FrameLayout that watches touch streams for a horizontal drag, using paging-style slop and
 * velocity settings. The home fragment, when set, can claim any event through
 * needHandleTouchEvent, and then the event follows normal FrameLayout handling. Otherwise the
 * eventStatus flag decides whether touches are accepted. onTouchEvent switches that flag to
 * NotNeedHandle, so later touch streams are refused until setEventStatus restores NeedHandle. The
 * drag detection records its state in fields, and the final result of each touch call comes from
 * FrameLayout.
 */
package com.duowan.makefriends.home.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.duowan.makefriends.home.HomeBaseFragment;
import com.yy.mobile.util.log.LogFacade;

public class CenterView extends FrameLayout {
    private static final int MIN_FLING_VELOCITY = 400; // dips
    private static final int INVALID_POINTER = -1;
    private static final int DEFAULT_GUTTER_SIZE = 16;
    private static final int DEFAULT_OFFSCREEN_PAGES = 1;
    private static final int CLOSE_ENOUGH = 2; // dp
    private static final int MAX_SETTLE_DURATION = 600;
    private static final int MIN_DISTANCE_FOR_FLING = 25;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    /**
     * NeedHandle lets dispatchTouchEvent pass events on. NotNeedHandle makes it reject them.
     */
    int eventStatus = EventStatus.NeedHandle;
    private float mFirstOffset = -Float.MAX_VALUE;
    private float mLastOffset = Float.MAX_VALUE;
    private int mMaximumVelocity;
    private int mFlingDistance;
    private int mMinimumVelocity;
    private int mTouchSlop;
    private float mInitialMotionX;
    private float mLastMotionX;
    private int mGutterSize;
    private int mActivePointerId = INVALID_POINTER;
    private int mScrollState = SCROLL_STATE_IDLE;
    private EdgeEffectCompat mLeftEdge;
    private EdgeEffectCompat mRightEdge;
    private int mCloseEnough;
    private int mDefaultGutterSize;

    public CenterView(Context context) {
        super(context);
        init(context);
    }

    public CenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private HomeBaseFragment homeFragment;

    public void setHomeFragment(HomeBaseFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    /**
     * Converts the dp constants to pixels using the screen density. For example, at density 2 the
     * minimum fling velocity is 800 px/s, the fling distance 50 px, the close-enough distance 4 px
     * and the gutter 32 px.
     */
    private void init(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        final float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        mMinimumVelocity = (int) (MIN_FLING_VELOCITY * density);
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mLeftEdge = new EdgeEffectCompat(context);
        mRightEdge = new EdgeEffectCompat(context);
        mFlingDistance = (int) (25 * density);
        mCloseEnough = (int) (CLOSE_ENOUGH * density);
        mDefaultGutterSize = (int) (DEFAULT_GUTTER_SIZE * density);
        if (ViewCompat.getImportantForAccessibility(this) ==
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            ViewCompat.setImportantForAccessibility(this,
                    ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The fragment's check comes before the status flag, so events it claims are delivered
        // even while eventStatus is NotNeedHandle.
        if (homeFragment != null && homeFragment.needHandleTouchEvent(ev)) {
            return super.dispatchTouchEvent(ev);
        }
        // Returning false for ACTION_DOWN tells Android this view does not want the gesture, so
        // neither it nor its children get the rest of that stream.
        if (eventStatus == EventStatus.NotNeedHandle) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean mIsBeingDragged;
    private float mLastMotionY;
    private boolean mIgnoreGutter;
    private boolean mIsUnableToDrag;
    private float mInitialMotionY;

    private int mChildWidthMeasureSpec;

    private boolean mScrollingCacheEnabled;
    private int mChildHeightMeasureSpec;
    private boolean mInLayout;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (homeFragment != null && homeFragment.needHandleTouchEvent(ev)) {
            return super.onInterceptTouchEvent(ev);
        }
        final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;

        // The end of a gesture resets all drag state and frees the velocity tracker, so the next
        // ACTION_DOWN starts fresh.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            mIsUnableToDrag = false;
            mActivePointerId = INVALID_POINTER;
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
            return false;
        }

        // After a drag is decided, later events are intercepted without further checks. After the
        // gesture is ruled vertical, they are passed to children for the rest of the gesture.
        if (action != MotionEvent.ACTION_DOWN) {
            if (mIsBeingDragged) {
                return true;
            }
            if (mIsUnableToDrag) {
                return false;
            }
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = mActivePointerId;
                if (activePointerId == INVALID_POINTER) {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                // The pointer index is negative when the tracked pointer is no longer in the
                // event. The event is then logged and skipped.
                if (pointerIndex < 0) {
                    LogFacade.error("CenterView", "onInterceptTouchEvent pointerIndex  = %d", pointerIndex);
                    break;
                }
                final float x = ev.getX(pointerIndex);
                final float dx = x - mLastMotionX;
                final float xDiff = Math.abs(dx);
                final float y = MotionEventCompat.getY(ev, pointerIndex);
                // The horizontal distance is measured from the last X, but the vertical distance
                // is measured from the starting Y of the gesture.
                final float yDiff = Math.abs(y - mInitialMotionY);

                // A drag starts only when the horizontal move passes the slop and is more than
                // twice the vertical move. With a slop of 16, dx 30 and dy 10 start a drag (15 >
                // 10), while dx 30 and dy 20 wait. Any vertical move over 16 rules out a drag for
                // this gesture.
                if (xDiff > mTouchSlop && xDiff * 0.5f > yDiff) {
                    mIsBeingDragged = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                    // The last X is set to the slop boundary on the side moved towards, not to the
                    // finger position. With a start of 100, slop 16 and movement to the right, it
                    // becomes 116.
                    mLastMotionX = dx > 0 ? mInitialMotionX + mTouchSlop :
                            mInitialMotionX - mTouchSlop;
                    mLastMotionY = y;
                } else if (yDiff > mTouchSlop) {
                    // The finger has moved enough in the vertical
                    // direction to be counted as a drag...  abort
                    // any attempt to drag horizontally, to work correctly
                    // with children that have scrolling containers.
                    mIsUnableToDrag = true;
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                /*
                 * Remember location of down touch.
                 * ACTION_DOWN always refers to pointer index 0.
                 */
                mLastMotionX = mInitialMotionX = ev.getX();
                mLastMotionY = mInitialMotionY = ev.getY();
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                mIsUnableToDrag = false;
                mIsBeingDragged = false;

                break;
            }
        }

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        // Returning true takes the rest of the gesture away from the children, which receive a
        // cancel.
        return mIsBeingDragged;
    }

    /**
     * Only stores the state. Nothing else reacts to the change here.
     */
    private void setScrollState(int newState) {
        if (mScrollState == newState) {
            return;
        }

        mScrollState = newState;
    }

    private VelocityTracker mVelocityTracker;

    private boolean mPopulatePending;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (homeFragment != null && homeFragment.needHandleTouchEvent(ev)) {
            return super.onTouchEvent(ev);
        }
        // Any event reaching this point that the fragment did not claim makes future
        // dispatchTouchEvent calls return false, until setEventStatus(NeedHandle) is called.
        eventStatus = EventStatus.NotNeedHandle;
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        final int action = ev.getAction();

        switch (action & MotionEventCompat.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                mPopulatePending = false;

                // Remember where the motion event started
                mLastMotionX = mInitialMotionX = ev.getX();
                mLastMotionY = mInitialMotionY = ev.getY();
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!mIsBeingDragged) {
                    final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                    if (pointerIndex < 0) {
                        LogFacade.error("CenterView", "onTouchEvent pointerIndex  = %d", pointerIndex);
                        break;
                    }
                    final float x = MotionEventCompat.getX(ev, pointerIndex);
                    final float xDiff = Math.abs(x - mLastMotionX);
                    final float y = MotionEventCompat.getY(ev, pointerIndex);
                    final float yDiff = Math.abs(y - mLastMotionY);

                    // Unlike the intercept check, this only needs the horizontal move to exceed
                    // the vertical one, and it measures Y from the last recorded Y, not the
                    // starting one.
                    if (xDiff > mTouchSlop && xDiff > yDiff) {
                        mIsBeingDragged = true;
                        mLastMotionX = x - mInitialMotionX > 0 ? mInitialMotionX + mTouchSlop :
                                mInitialMotionX - mTouchSlop;
                        mLastMotionY = y;
                        setScrollState(SCROLL_STATE_DRAGGING);

                        // Disallow Parent Intercept, just in case
                        ViewParent parent = getParent();
                        if (parent != null) {
                            // Stops ancestors from intercepting the rest of this gesture once a
                            // horizontal drag has started here.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;
            }
        }
        // Whether the stream is consumed is left to FrameLayout's default handling.
        return super.onTouchEvent(ev);
    }

    public interface EventStatus {
        int NeedHandle = 1;
        int NotNeedHandle = 2;
    }
}
