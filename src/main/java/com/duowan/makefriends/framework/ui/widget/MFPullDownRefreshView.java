/*
 * Vertical container with a refresh header above a content child, revealed by scrolling this view
 * rather than moving children. At rest, scrollY equals the header height, which hides the header,
 * and it falls toward 0 as the user pulls. onInterceptTouchEvent starts a drag, and a
 * GestureDetector feeds onScroll, which moves the view and sets refreshState. On finger up,
 * release either settles on the loading area and calls onRefresh or scrolls back. Callers end a
 * refresh with resetHeader.
 */
package com.duowan.makefriends.framework.ui.widget;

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

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.util.NetworkUtils;

public class MFPullDownRefreshView extends LinearLayout implements GestureDetector.OnGestureListener {
    private Scroller scroller;
    private int headerContentHeight;
    private boolean dragging;
    private GestureDetector gestureDetector;
    private boolean firstLayout = true;
    private int downY, downX;
    private View headerView, contentView;
    private View loadingView;
    private int refreshThreshold;
    /**
     * 1 means the pull passed the loading area and release should refresh. 0 means release only
     * hides the header.
     */
    private int refreshState = 0;
    private int scrollDuration = 500;

    private boolean dropAnimPlayed;
    private ImageView animImage;
    private AnimationDrawable animDrawable;

    public interface OnRefreshCallback {
        void onRefresh();
        boolean shouldRefresh();
    }

    private OnRefreshCallback refreshCallback = null;

    public MFPullDownRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public MFPullDownRefreshView(Context context) {
        this(context, null);
    }

    public MFPullDownRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setHeadBackgroundColor(int color) {
        headerView.setBackgroundColor(color);
    }

    public void setOnRefreshCallback(OnRefreshCallback callback) {
        refreshCallback = callback;
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        gestureDetector = new GestureDetector(getContext(), this);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        scroller = new Scroller(getContext());
        headerView = inflater.inflate(R.layout.ww_refresh_header_view, this, false);
        loadingView = headerView.findViewById(R.id.ll_loading);
        animImage = (ImageView)headerView.findViewById(R.id.id_anim_header);
        refreshThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230, getResources().getDisplayMetrics());
        addView(headerView);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every added child, the header included, becomes contentView, so the last child added is
        // the one measured as content.
        contentView = child;
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The header is always exactly refreshThreshold tall, which matches the scroll range used
        // by onScroll and release.
        measureChild(headerView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(refreshThreshold, MeasureSpec.EXACTLY));
        int childHeightSpec;
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (lp != null && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            childHeightSpec = MeasureSpec.EXACTLY;
        } else {
            childHeightSpec = MeasureSpec.AT_MOST;
        }

        measureChild(contentView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, childHeightSpec));

        // Height of the part left visible while refreshing.
        headerContentHeight = loadingView.getMeasuredHeight();

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // On the first layout only, scrolls past the header so the content fills the view. Later
        // layouts keep the current scroll.
        if (firstLayout) {
            scrollTo(0, headerView.getMeasuredHeight());
        }
        firstLayout = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetHeader();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finger up or cancel ends the drag and settles the header before the detector sees the
        // event.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            release();
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (dragging) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = (int) event.getY();
            downX = (int) event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            int curY = (int) event.getY();
            int moveY = curY - downY;
            int moveX = (int) event.getX() - downX;

            // 上下滑动优先
            if (moveY > 0 && moveY > Math.abs(moveX)) {
                // The MOVE is rewritten as a DOWN and replayed through onTouchEvent so the
                // GestureDetector starts a gesture here. Parents are then barred from
                // intercepting, and later events come straight to onTouchEvent. Without a callback
                // returning true, no drag ever starts.
                if (refreshCallback != null && refreshCallback.shouldRefresh()) {
                    event.setAction(MotionEvent.ACTION_DOWN);
                    onTouchEvent(event);
                    requestDisallowInterceptTouchEvent(true);
                    dragging = true;
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    private void release() {
        dropAnimPlayed = false;
        if (refreshState == 1) {
            // The state returns to 0 first, so the later resetHeader scrolls the header away
            // instead of refreshing again.
            refreshState = 0;
            int dy = (refreshThreshold - headerContentHeight - getScrollY());
            // Duration scales with distance. With threshold 690, loading height 150 and scrollY
            // 300, dy is 240 and the duration is 500 × 0.6 × 240 / 540 = 133 ms.
            int duration = (int) (scrollDuration * 0.6f * (dy) / (refreshThreshold - headerContentHeight));
            scroller.startScroll(0, getScrollY(), 0, dy, duration);
            animImage.setImageResource(R.drawable.ww_anim_refreshing);
            startAnim();
            invalidate();

            // Without a network the refresh ends at once: resetHeader runs release with state 0,
            // which hides the header, and stops the animation.
            if(!NetworkUtils.isNetworkAvailable()) {
                resetHeader();
                return;
            }

            if (refreshCallback != null) {
                refreshCallback.onRefresh();
            }
        } else if (refreshState == 0) {
            refreshState = 0;
            int dy = (refreshThreshold - getScrollY());
            // Scrolling back from a full pull of threshold pixels takes the whole 500 ms.
            int duration = (scrollDuration * dy / refreshThreshold);
            scroller.startScroll(0, getScrollY(), 0, dy, duration);
            animImage.clearAnimation();
            invalidate();
        }
    }

    /**
     * Call this after a refresh finishes. Once a refresh has started the state is 0, so release
     * scrolls the header out, and then the animation stops.
     */
    public void resetHeader() {
        release();
        stopAnim();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    private void stopAnim(){
        if (null != animDrawable){
            animDrawable.stop();
            animDrawable = null;
        }
    }

    private void startAnim(){
        stopAnim();
        if (null != animImage){
            animImage.clearAnimation();
            // The image's drawable must be an AnimationDrawable, since both resources set before
            // startAnim are played this way.
            animDrawable = (AnimationDrawable)animImage.getDrawable();
            animDrawable.start();
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Resistance grows with the pull, because the factor is 0.8 × scrollY / threshold. At rest
        // a 10 px finger move scrolls 8 px, and halfway it scrolls only 4 px. distanceY is
        // negative when the finger moves down, which lowers scrollY and reveals the header.
        float scrollRatio = (float) getScrollY() * 1.0f / refreshThreshold;

        float distanceScroll = distanceY * (0.8f * scrollRatio);
        int s = getScrollY() + (int) (distanceScroll);
        s = clamp(0, refreshThreshold, s);
        scrollTo(0, s);

        if (!dropAnimPlayed) {
            animImage.setImageResource(R.drawable.ww_anim_drop_down);
            startAnim();
            dropAnimPlayed = true;
        }

        // Arms a refresh once the pull exceeds the loading area. With threshold 690 and loading
        // height 150, that happens when scrollY drops below 540.
        if (s < (refreshThreshold - headerContentHeight)) {
            refreshState = 1;
        } else {
            refreshState = 0;
        }
        return true;
    }

    private int clamp(int min, int max, int v) {
        if (v > max) {
            return max;
        } else if (v < min) {
            return min;
        }
        return v;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }
}
