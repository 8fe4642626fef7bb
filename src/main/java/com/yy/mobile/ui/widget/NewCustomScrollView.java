/*
 * A ScrollView for a page with a collapsible header that decides, gesture by gesture, whether it
 * or its children get touch moves. dispatchTouchEvent sees every event first: it reads the tab
 * strip position from the listener, classifies the header as EXPAND, MIDDLE or SHRINK from
 * getScrollY, and locks the gesture to one axis once it passes the touch slop. It also sets the
 * isIntercept and pullToRefreshBase flags that onInterceptTouchEvent and onTouchEvent then read.
 * ACTION_DOWN finds the header views and clears gesture state, and ACTION_UP and ACTION_CANCEL
 * restore them through resetTouch.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.duowan.mobile.R;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.Logger;

public class NewCustomScrollView extends ScrollView {
    private static final int HEADER_VIEW_MARGIN = 0;
    private static final String TAG = NewCustomScrollView.class.getSimpleName();
    private OnScrollViewTouchListener mOnScrollViewTouchListener;
    private float density;
    private Interpolator mInterpolator = new DecelerateInterpolator();
    private int mBgHeight;
    private boolean mIsBeingMove;
    private float mInitialMotionX;
    private float mInitialMotionY;
    private int mTouchSlop;
    private AutoAdjustImageView mImageView;
    private AutoAdjustView mImageViewCover;
    private int minHeaderViewTopMargin;
    private int mMinimumFlingVelocity;
    private int mMaximumFlingVelocity;
    /**
     * Recomputed at the start of every dispatchTouchEvent before it is read, so this initial value
     * is never used by the touch logic.
     */
    private HeaderExpand mIsHeaderExpand = HeaderExpand.EXPAND;
    private float moveOffset;
    private View mTopHeader;
    private int headerViewMoveMargin;
    private int maxOffset;
    private float marginScale;
    private int factor;
    private boolean isSliding;
    private float heightScale;
    /**
     * Scroll position at which the tab strip reaches the top, refreshed from the listener on every
     * touch event; while it is 0 neither the SHRINK state nor a title-top report can happen.
     */
    private int tabTopHeight;
    private float lastX;
    private float lastY;
    private boolean isTitleTop;

    public NewCustomScrollView(Context context) {
        super(context);
        init();
    }

    public NewCustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnTouchlistener(OnScrollViewTouchListener listener) {
        this.mOnScrollViewTouchListener = listener;
    }

    private void init() {
        density = getContext().getResources().getDisplayMetrics().density;
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        //用来设置滑动的阈值,在这个范围内会认为是单击事件
        mTouchSlop = configuration.getScaledTouchSlop();
        //惯性移动的最小速度
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        //惯性移动的最大速度
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Base header image height from the screen width, e.g. 1080 px wide gives (int)(1080 /
        // 1.0744) = 1005 px; onTouchMoveView stretches the images from this base.
        mBgHeight = (int) (ResolutionUtils.getScreenWidth(getContext()) / 1.0744);
        minHeaderViewTopMargin = (int) ResolutionUtils.dipToPx(HEADER_VIEW_MARGIN, getContext());
        maxOffset = (int) (density * 150);
        // Both scales are truncated before being stored as floats: at density 3, 3 * 1.7 = 5.1
        // becomes 5 and 3 * 1.18 = 3.54 becomes 3.
        marginScale = (int) (density * 1.7);
        heightScale = (int) (density * 1.18);
        Logger.info(this, "init mTouchSlop  = " + mTouchSlop
                + " density = " + density
                + " mBgHeight = " + mBgHeight + "  mMinimumFlingVelocity = " + mMinimumFlingVelocity + "  mMaximumFlingVelocity = " + mMaximumFlingVelocity);
    }



    /**
     * Splits scroll position into the same three ranges dispatchTouchEvent uses and keeps
     * isTitleTop in step: true only at or past a nonzero tabTopHeight. Each branch flips the flag
     * and notifies the listener only when the stored value disagrees, so repeated scroll callbacks
     * within one range stay silent.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getScrollY() <= 0) {
            if (mOnScrollViewTouchListener != null) {
                if (isTitleTop) {
                    isTitleTop = isTitleTop ? false : true;
                    mOnScrollViewTouchListener.isTitleTop(isTitleTop);
                    Logger.info(this, "1onScrollChanged getScrollY  = " + getScrollY());
                }
            }
        } else if (getScrollY() >= tabTopHeight && tabTopHeight != 0) {
            if (mOnScrollViewTouchListener != null) {
                if (!isTitleTop) {
                    isTitleTop = isTitleTop ? false : true;
                    mOnScrollViewTouchListener.isTitleTop(isTitleTop);
                    Logger.info(this, "2onScrollChanged getScrollY  = " + getScrollY());
                }
            }
        } else {
            if (mOnScrollViewTouchListener != null) {
                if (isTitleTop) {
                    isTitleTop = isTitleTop ? false : true;
                    mOnScrollViewTouchListener.isTitleTop(isTitleTop);
                    Logger.info(this, "3onScrollChanged getScrollY  = " + getScrollY());
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnScrollViewTouchListener != null) {
            tabTopHeight = mOnScrollViewTouchListener.getTabStripTopHeight(ev);
            Logger.info(this, "NewCustomScrollView-- tabTopHeight = " + tabTopHeight + " getRootView().findViewById(R.id.tabs_anchor_info).getTop() = " + getRootView().findViewById(R.id.tabs_anchor_info).getTop() + "  getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar_height) = " + getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar_height));
        }
        final int action = ev.getAction();
        // At or above the top is EXPAND, at or past a nonzero tabTopHeight is SHRINK, anything in
        // between is MIDDLE.
        if (getScrollY() <= 0) {
            mIsHeaderExpand = HeaderExpand.EXPAND;
        } else if (getScrollY() >= tabTopHeight && tabTopHeight != 0) {
            mIsHeaderExpand = HeaderExpand.SHRINK;
        } else {
            mIsHeaderExpand = HeaderExpand.MIDDLE;
        }
        float x = ev.getX();
        float y = ev.getY();
        Logger.info(this, "dispatchTouchEvent x =" + x + " y = " + y + " action = " + action);
        switch (action) {
            // lastX and lastY only advance once a direction is locked, so until then the slop test
            // below measures from this down point and a slow drag still adds up.
            case MotionEvent.ACTION_DOWN:
                mInitialMotionX = x;
                lastX = x;
                mInitialMotionY = y;
                lastY = y;
                initTouch();
                Logger.info(this, "dispatchTouchEvent action:ACTION_DOWN tabTopHeight = " + tabTopHeight + " action = " + action);
                break;
            case MotionEvent.ACTION_UP:
                resetTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                final float diffY = Math.abs(y - lastY);
                final float diffX = Math.abs(x - lastX);
                // The first move whose larger axis reaches mTouchSlop locks mDirection, and a tie
                // goes to vertical. After that the axis test is bypassed, so a vertical gesture
                // stays vertical even if later moves are mostly sideways.
                if ((diffY >= diffX && diffY >= mTouchSlop && !mIsBeingMove) || mDirection == Direction.TOPORBOTTOM) {
                    mDirection = Direction.TOPORBOTTOM;
                    mIsBeingMove = true;
                    // Finger moving down. When shrunk, the listener's isSlidingTop decides whether
                    // this view takes the moves back. In the middle range this view scrolls. When
                    // fully expanded the gesture becomes a header pull, marked by
                    // pullToRefreshBase.
                    if (y >= lastY) {
                        if (mIsHeaderExpand == HeaderExpand.SHRINK) {
                            if (mOnScrollViewTouchListener != null && mOnScrollViewTouchListener.isSlidingTop(ev)) {
                                setTouchEvent(ev, true);
                            } else {
                                setTouchEvent(ev, false);
                            }
                        } else if (mIsHeaderExpand == HeaderExpand.MIDDLE) {
                            setTouchEvent(ev, true);
                        } else if (mIsHeaderExpand == HeaderExpand.EXPAND) {
                            isIntercept = true;
                            pullToRefreshBase = true;
                        }
                    } else if (y < lastY) {
                        // Finger moving up. A pull that has moved the header down stays in pull
                        // mode while its translation is above 0. Otherwise the shrunk state hands
                        // moves to the children and the other states let this view scroll.
                        if (pullToRefreshBase && mTopHeader != null && mTopHeader.getTranslationY() > 0) {
                            isIntercept = true;
                            pullToRefreshBase = true;
                        } else {
                            pullToRefreshBase = false;
                            if (mIsHeaderExpand == HeaderExpand.SHRINK) {
                                setTouchEvent(ev, false);
                            } else if (mIsHeaderExpand == HeaderExpand.MIDDLE) {
                                setTouchEvent(ev, true);
                            } else if (mIsHeaderExpand == HeaderExpand.EXPAND) {
                                setTouchEvent(ev, true);
                            }
                        }
                    }
                    lastX = x;
                    lastY = y;
                } else if ((diffX > diffY && diffX >= mTouchSlop && !mIsBeingMove) || mDirection == Direction.LEFTORRIGHT) {
                    mDirection = Direction.LEFTORRIGHT;
                    mIsBeingMove = true;
                    setTouchEvent(ev, false);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                resetTouch();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Stretches both header images and shifts the header by a pull offset. Moving down adds offset
     * while moveOffset is below maxOffset; the check comes before the add, so the last step can
     * pass it. Image height is mBgHeight + moveOffset / heightScale, e.g. 1005 + 90 / 3 = 1035 at
     * density 3. Moving up clamps moveOffset at 0, but the header translation still drops by the
     * full offset.
     */
    private void onTouchMoveView(float offset, boolean isMovingDown) {
        Logger.info(this, "dispatchTouchEvent onTouchMoveView   yDiff = " + offset);
        if (isMovingDown) {
            if (mImageView != null && mImageViewCover != null && mTopHeader != null) {
                if (moveOffset < maxOffset) {
                    moveOffset += offset;
                    headerViewMoveMargin += offset;
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
                    param.height = (int) (mBgHeight + moveOffset / heightScale);
                    Logger.info(this, "dispatchTouchEvent onTouchMoveView headerViewMargin = " + headerViewMoveMargin + " layoutParams.topMargin " + param.topMargin + "  offset = " + moveOffset + " offset / 10 = " + moveOffset / 10 + "  layoutParams.height = " + param.height);
                    mImageView.setLayoutParams(param);
                    FrameLayout.LayoutParams paramCover = (FrameLayout.LayoutParams) mImageViewCover.getLayoutParams();
                    paramCover.height = (int) (mBgHeight + moveOffset / heightScale);
                    mImageViewCover.setLayoutParams(paramCover);
                    mTopHeader.setTranslationY(mTopHeader.getTranslationY() + offset);
                }
            }
        } else {
            if (moveOffset >= 0 && mImageView != null && mImageViewCover != null && mTopHeader != null) {
                moveOffset -= offset;
                moveOffset = moveOffset <= 0 ? 0 : moveOffset;
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
                param.height = (int) (mBgHeight + moveOffset / heightScale);
                Logger.info(this, "dispatchTouchEvent onTouchMoveView headerViewMoveMargin = " + headerViewMoveMargin + " layoutParams.topMargin " + param.topMargin + "  offset = " + moveOffset + " offset / 10 = " + moveOffset / 10 + "  layoutParams.height = " + param.height);
                mImageView.setLayoutParams(param);
                FrameLayout.LayoutParams paramCover = (FrameLayout.LayoutParams) mImageViewCover.getLayoutParams();
                paramCover.height = (int) (mBgHeight + moveOffset / heightScale);
                mImageViewCover.setLayoutParams(paramCover);
                mTopHeader.setTranslationY(mTopHeader.getTranslationY() - offset);
            }
        }
    }

    /**
     * Whether this view owns vertical moves. setTouchEvent flips it, and the header-pull branches
     * and resetTouch force it back to true.
     */
    private boolean isIntercept = true;


    /**
     * Moves ownership of the move stream between this view and its children. On a real change it
     * rewrites the current event to ACTION_DOWN, so the side that now gets the stream starts a
     * fresh gesture instead of seeing a move with no down before it. Calls that repeat the current
     * value leave the event as it is.
     */
    private void setTouchEvent(MotionEvent event, boolean isIntercept) {
        if (isIntercept) {
            if (!this.isIntercept) {
                Logger.info(this, "setTouchEvent isIntercept = " + this.isIntercept);
                event.setAction(MotionEvent.ACTION_DOWN);
                this.isIntercept = true;
            }
        } else {
            if (this.isIntercept) {
                Logger.info(this, "setTouchEvent  isIntercept = " + this.isIntercept);
                event.setAction(MotionEvent.ACTION_DOWN);
                this.isIntercept = false;
            }
        }
    }

    /**
     * Looks up the header views from the root view once and caches them, then clears per-gesture
     * state. Auto-adjust on both images is off for the gesture and back on in resetTouch.
     */
    private void initTouch() {
        if (mTopHeader == null) {
            mTopHeader = getRootView().findViewById(R.id.rl_header);
        }
        if (mImageView == null) {
            mImageView = (AutoAdjustImageView) getRootView().findViewById(R.id.iv_header_bg);
        }
        if (mImageViewCover == null) {
            mImageViewCover = (AutoAdjustView) getRootView().findViewById(R.id.iv_header_bg_cover);
        }
        moveOffset = 0;
        headerViewMoveMargin = 0;
        mImageView.setAutoAdjust(false);
        mImageViewCover.setAutoAdjust(false);
        mDirection = Direction.NONE;
        pullToRefreshBase = false;
        mIsBeingMove = false;
        isSliding = false;
    }

    /**
     * Ends a gesture. The header translation snaps to 0 at zero duration, and both images get
     * auto-adjust and their top margin back. Every flag returns to its between-gestures value,
     * with isIntercept true so the next gesture starts with this view scrolling.
     */
    private void resetTouch() {
        if (mTopHeader != null) {
            mTopHeader.animate().translationY(0).setDuration(0).setInterpolator(mInterpolator).start();

        }
        if (mImageView != null) {
            mImageView.setAutoAdjust(true);
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
            param.topMargin = minHeaderViewTopMargin;
            mImageView.setLayoutParams(param);
            mImageView.requestLayout();
        }
        if (mImageViewCover != null) {
            mImageViewCover.setAutoAdjust(true);
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mImageViewCover.getLayoutParams();
            param.topMargin = minHeaderViewTopMargin;
            mImageViewCover.setLayoutParams(param);
            mImageViewCover.requestLayout();
        }
        isIntercept = true;
        mIsBeingMove = false;
        pullToRefreshBase = false;
        mDirection = Direction.NONE;
        moveOffset = 0;
        headerViewMoveMargin = 0;
        lastX = 0;
        lastY = 0;

    }

    /**
     * Set while a downward pull begins from the fully expanded header; onTouchEvent then consumes
     * moves without scrolling.
     */
    private boolean pullToRefreshBase;
    private Direction mDirection = Direction.NONE;

    /**
     * ScrollView's own interception judges moves only while this view owns the stream and the
     * gesture isn't horizontal. Otherwise isSliding is set and false keeps moves with the
     * children. After such a gesture the final UP or CANCEL is intercepted with true, which makes
     * the framework send the children ACTION_CANCEL. Any other case falls through to the default.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean superTouch = false;
        final int action = ev.getAction();
        Logger.info(this, "onInterceptTouchEvent ev.getAction() = " + ev.getAction() + " getScrollY() = " + getScrollY() + "  tabTopHeight = " + tabTopHeight);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (isIntercept && mDirection != Direction.LEFTORRIGHT) {
                    superTouch = super.onInterceptTouchEvent(ev);
                } else {
                    isSliding = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isSliding) {
                    superTouch = true;
                    break;
                }
            default:
                superTouch = super.onInterceptTouchEvent(ev);
                Logger.info(this, "onInterceptTouchEvent ev.getAction() = " + ev.getAction() + " getScrollY() = " + getScrollY() + "  superTouch = " + superTouch);
        }
        return superTouch;
    }

    public enum Direction {
        NONE,
        TOPORBOTTOM,
        LEFTORRIGHT
    }

    /**
     * A move reaches ScrollView scrolling only when the gesture is locked vertical, this view owns
     * it and no header pull is active. Any other move is consumed with true so nothing scrolls.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if ((!pullToRefreshBase && mDirection != Direction.LEFTORRIGHT)
                        && isIntercept && mIsBeingMove) {
                    break;
                }
                return true;
        }
        Logger.info(this, "onTouchEvent ev.getAction() = " + ev.getAction());
        return super.onTouchEvent(ev);
    }

    public enum HeaderExpand {
        /**
         * 展开
         */
        EXPAND,
        /**
         * 中间状态
         */
        MIDDLE,
        /**
         * 收缩
         */
        SHRINK
    }

    public interface OnScrollViewTouchListener {

        /**
         * Asked when the header is shrunk and the finger moves down; true gives the moves back to
         * this view.
         */
        boolean isSlidingTop(MotionEvent ev);

        int getTabStripTopHeight(MotionEvent ev);

        boolean isViewBeingDragged(MotionEvent ev);

        void onMoveStarted(float x);

        void onMove(float x, float y);

        void onMoveEnded(boolean expand, float yVec);

        /**
         * 判断当前title 是否顶到顶部
         */
        void isTitleTop(boolean isTitleTop);
    }
}
