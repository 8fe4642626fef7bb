/*
 * A vertical pull-to-refresh container. A 230dp header sits above the content and starts scrolled
 * out of sight. A downward drag is intercepted once the callback's shouldRefresh agrees, and it
 * scrolls the header into view with growing resistance. On release, if more than the loading part
 * is showing, the view settles so only that part stays visible and calls onRefresh; with no
 * network it hides again at once. Releasing earlier simply hides the header. stopRefresh ends a
 * refresh, and refreshing starts one from code.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.NetworkUtils;

public class MFPullDownRefreshView extends LinearLayout implements
        GestureDetector.OnGestureListener {
    /**
     * Only the first layout scrolls the header out of sight; later layouts keep whatever scroll
     * position is current.
     */
    private boolean isFirst = true;

    public interface OnRefreshCallback {
        boolean shouldRefresh();

        void onRefresh();
    }

    private View     mHeaderView;
    private View     mLoadingView;
    private View     mContentView;
    private Scroller mScroller;

    /**
     * Set once a pull is taken over. From then until the finger lifts, every event is intercepted.
     */
    private boolean mIsBeginDrag;
    //当拉出来的Header展示的高度
    private int     mRefreshHeight;
    //整个HeaderView的高度
    private int     mHeaderHeight;

    private GestureDetector mGesture;

    private int mDownX;
    private int mDownY;
    private ImageView         mAnimView;
    private AnimationDrawable animationDrawable;
    private boolean           isDropDowning;

    private final int STATUS_NORMAL  = 0;
    private final int STATUS_REFRESH = 1;

    private final int STATUS_HIDE = 0;
    /**
     * STATUS_NORMAL and STATUS_HIDE both equal 0, so scrollNormal handles any state other than
     * STATUS_REFRESH as a release that hides the header.
     */
    private       int STATUS      = STATUS_HIDE;
    private int     mDuration   = 500;//ms

    public void setHeadBackgroundColor(int color) {
        mHeaderView.setBackgroundColor(color);
    }

    public MFPullDownRefreshView(Context context) {
        this(context, null);
    }


    public MFPullDownRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MFPullDownRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRefreshView();
    }

    private OnRefreshCallback mRefreshCallback = null;

    private void initRefreshView() {
        setOrientation(VERTICAL);
        mGesture = new GestureDetector(getContext(), this);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mScroller = new Scroller(getContext());
        mHeaderView = inflater.inflate(R.layout.ww_refresh_header_view, this, false);
        mLoadingView = mHeaderView.findViewById(R.id.ll_loading);
        mAnimView = (ImageView) mHeaderView.findViewById(R.id.id_anim_header);
        // This is 230dp in pixels, e.g. 690 at density 3. A scrollY of this value hides the header
        // fully, and a scrollY of 0 shows all of it.
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230, getResources().getDisplayMetrics());
        addView(mHeaderView);
    }

    public void setOnRefreshCallback(OnRefreshCallback callback) {
        mRefreshCallback = callback;
    }

    /**
     * Every added child passes through here, so mContentView ends up as the last child added. The
     * header, added first, is replaced here when the content view is added.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        mContentView = child;
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChild(mHeaderView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        ViewGroup.LayoutParams linearLayoutParams = mContentView.getLayoutParams();
        int rv = (linearLayoutParams == null || linearLayoutParams.height == LayoutParams.WRAP_CONTENT) ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY;
        measureChild(mContentView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, rv));
        // Read after the header is measured. A pull must reveal more than this height to count as
        // a refresh.
        mRefreshHeight = mLoadingView.getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (isFirst) {
            scrollTo(0, mHeaderView.getMeasuredHeight());
        }
        isFirst = false;
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRefresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Every lift or cancel ends the drag and settles the header, even when no pull took place.
        if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mIsBeginDrag = false;
            scrollNormal();
        }

        return mGesture.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (!mIsBeginDrag) {

            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mDownY = (int) ev.getY();
                mDownX = (int) ev.getX();
            }

            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                int moveY = (int) ev.getY() - mDownY;
                int moveX = (int) ev.getX() - mDownX;

                // Only a move that goes further down than sideways is taken over, and only when a
                // callback exists and allows a refresh.
                if(moveY > 0 && moveY > Math.abs(moveX) && mRefreshCallback != null && mRefreshCallback.shouldRefresh()){
                    // Replays the move as a down, so the gesture detector starts scrolling from
                    // here; the real down never reached onTouchEvent.
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    onTouchEvent(ev);
                    requestDisallowInterceptTouchEvent(true);
                    mIsBeginDrag = true;
                    return true;
                }
            }

            return super.onInterceptTouchEvent(ev);

        }else
            return true;

    }

    private void scrollNormal() {
        isDropDowning = false;
        if (STATUS == STATUS_REFRESH) {
            STATUS = STATUS_NORMAL;
            int moveY = mHeaderHeight - mRefreshHeight - getScrollY();
            // Duration is 60% of mDuration, scaled by distance. For example, header 690, loading
            // part 150 and scrollY 400 give moveY 140 and about 300*140/540 = 77 ms.
            int tempDuration = (int) (mDuration * 0.6f * moveY / (mHeaderHeight - mRefreshHeight));//修改回滚时动画时间
            mScroller.startScroll(0, getScrollY(), 0, moveY, tempDuration);
            mAnimView.setImageResource(R.drawable.ww_anim_refreshing);
            startAnim();
            invalidate();
            //children call refresh method...
            if (!NetworkUtils.isNetworkAvailable()) {
                stopRefresh();
            } else {
                if (null != mRefreshCallback) {
                    mRefreshCallback.onRefresh();
                }
            }
        } else if (STATUS == STATUS_HIDE) {
            STATUS = STATUS_NORMAL;
            // For example, scrollY 540 with a 690 header gives moveY 150 and 500*150/690 = 108 ms.
            int moveY = mHeaderHeight - getScrollY();
            int tempDuration = mDuration * moveY / mHeaderHeight;//修改回滚时动画时间
            mScroller.startScroll(0, getScrollY(), 0, moveY, tempDuration);
            mAnimView.clearAnimation();
            invalidate();
        }
    }

    public void refreshing() {
        // Starts from the hidden position, then follows the same path as a release past the
        // threshold.
        scrollTo(0, mHeaderHeight);
        STATUS = STATUS_REFRESH;
        scrollNormal();
    }

    public void stopRefresh() {
        scrollNormal();
        stopAnim();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float f = 0.8f;
        // The move is scaled by 0.8 times the share of the header still hidden. For example,
        // header 690, scrollY 345 and distanceY -10 give -4, so scrollY becomes 341.
        float ratio = getScrollY() * 1.0f / mHeaderHeight;
        float moveY = f * ratio * distanceY;
        int desY = cling(0, mHeaderHeight, (int) moveY + getScrollY());//限定滑动范围
        scrollTo(0, desY);

        if (!isDropDowning) {
            mAnimView.setImageResource(R.drawable.ww_anim_drop_down);
            startAnim();
            isDropDowning = true;
        }

        // The state follows the latest position, so dragging back above the threshold before
        // release cancels the refresh.
        if (desY < mHeaderHeight - mRefreshHeight) {
            STATUS = STATUS_REFRESH;
        } else {
            STATUS = STATUS_NORMAL;
        }

        return true;
    }

    private int cling(int a, int b, int c) {
        return Math.min(Math.max(a, c), b);
    }

    @Override public void onLongPress(MotionEvent e) {
    }

    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    private void stopAnim() {
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    private void startAnim() {
        stopAnim();
        if (mAnimView != null) {
            mAnimView.clearAnimation();
            // The image set just before this call must be an animation-list, because its drawable
            // is cast to AnimationDrawable.
            animationDrawable = (AnimationDrawable) mAnimView.getDrawable();
            animationDrawable.start();
        }
    }

}
