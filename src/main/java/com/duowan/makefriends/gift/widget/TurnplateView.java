/*
 * Places its child views evenly around a circle centred in the view and lets the user spin that
 * ring by dragging, flinging or tapping an item. Measuring works out the centre, the radius and
 * each child's angle. computeCoordinates turns those angles into points, and layoutChild places
 * the children on them. A drag turns the pointer's angle around the centre into a degree step for
 * updateChildAngle, which rotates every item and reports a new selection when one comes within
 * half a slot of mAngleOffset. Flings and taps post a FlingRunnable that keeps turning with
 * decaying speed and then snaps the selected item onto mAngleOffset through rotateViewToCenter;
 * mAngle, mItemFix and selected are shared by all these paths and are filled by measuring before
 * layout or touch code reads them.
 */
package com.duowan.makefriends.gift.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.duowan.makefriends.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

public class TurnplateView extends ViewGroup{
    private static final String TAG = TurnplateView.class.getSimpleName();

    /**
     * The position matches the child's index in the group, the same index that is kept in
     * selected.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position  /* index starting here from 0 */);
    }
    private OnItemSelectedListener mOnItemSelectedListener;

    public interface OnItemClickListener {
        void onItemClick(View child, int position  /* index starting here from 0 */);
    }
    private OnItemClickListener mOnItemClickListener;

    /**
     * Angle in degrees where the selected item comes to rest; screen y grows downward, so the
     * default of -90 is the top of the circle.
     */
    private float mAngleOffset;
    /**
     * Running angle cursor: each pass over the items writes it to an item and then advances it one
     * slot, so after a full pass it is back at the first item's angle, modulo 360.
     */
    private float mAngle;

    /**
     * Each fling step divides the speed by this, so the speed decays geometrically by roughly 6
     * percent per step.
     */
    private static final float FLING_RECEDE_FATOR = 1.06667f;
    /**
     * Below this speed a fling stops and hands over to the snap step.
     */
    private static final int MIN_VELOCITY = 10;
    /**
     * A fling slower than this may stop early once an item is within 2 degrees of the rest angle.
     */
    private static final int MIN_RORATE_TO_CENTER_VELOCITY = 200;
    /**
     * The speed is divided by this to get the degrees turned per step, e.g. 600 gives 8 degrees.
     */
    private static final int FLING_FATOR = 75;
    private int mTouchSlop;

    private ItemFix[]  mItemFix;

    private float mLastX;
    private float mLastY;

    private double mRadius;
    private int childWidth;
    private int mPointX = 0;
    private int mPointY = 0;
    /**
     * Pointer angle from the previous move event; 0 means a drag has just begun, so the first move
     * rotates nothing.
     */
    private int mLastDegree = 0;
    /**
     * Index of the item currently nearest the rest angle; the snap step centres this item.
     */
    private int selected = 0;
    private float mDegreeDelta;/*每个item 的原始间距角度*/

    /**
     * Set once a drag moves past the slop, so that lifting the finger snaps an item into place.
     */
    private boolean isRotating = false;
    private boolean rotateToCenter = true;
    /**
     * Cleared while a finger is down, which makes a running FlingRunnable stop on its next step.
     */
    private boolean allowRotating = true;
    /**
     * Guards the one-time seeding of mAngle from mAngleOffset on the first measure, so later
     * measures keep the current rotation.
     */
    private boolean flag = false;

    private GestureDetector mGestureDetector;

    public TurnplateView(Context context) {
        this(context, null);
    }

    public TurnplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute index 0 of the TurnplateView styleable holds the rest angle, which defaults to
        // -90 when unset.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TurnplateView, 0, 0);
        try {
            mAngleOffset = a.getFloat(0, -90f);
            mAngle=mAngleOffset;
        } finally {
            a.recycle();
        }
        init();
    }

    private void init() {
        // The detector only sees events passed in from onTouchEvent; its listener turns flings and
        // taps into rotation.
        mGestureDetector = new GestureDetector(getContext(), new CircleGestureListener());
        ViewConfiguration viewConfig = ViewConfiguration.get(getContext()); // 认为这是用户想要滚动的最小距离
        mTouchSlop = viewConfig.getScaledTouchSlop();
        // The group itself draws nothing; only its children are drawn.
        setWillNotDraw(true);
    }

    /**
     * 获取圆轮的半径
     *
     * @return
     */
    public int getRadius() {
        int w = getWidth();
        int h = getHeight();
        // Uses the shorter side less one child width so the items fit; e.g. 400x300 with 60px
        // children gives (300-60)/2 = 120.
        int radius = (int) (((w > h ? h : w) - childWidth) / 2.0f);
        return radius;
    }

    /**
     * 获取圆心的坐标
     *
     * @param coords
     */
    public void getCenter(PointF coords) {
        coords.set(getWidth() / 2.0f, getHeight() / 2);
    }

    /**
     * 获取第一项的偏离角度
     *
     */
    public float getAngleOffset() {
        return mAngleOffset;
    }

    /**
     * 参数未使用，仅重新布局并重绘
     *
     * @param innerCircle
     */
    public void setInnerCircle(Drawable innerCircle) {
        requestLayout();
        invalidate();
    }

    @SuppressLint("NewApi")
    public void startLayoutAnimators(Animator.AnimatorListener listener) {
        final AnimatorSet animatorSet=new AnimatorSet();
        if(listener!=null){
            animatorSet.addListener(listener);
        }
        List<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(child,
                    PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f));
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {
                    child.setVisibility(VISIBLE);
                }
                @Override public void onAnimationEnd(Animator animation) {
                }
                @Override public void onAnimationCancel(Animator animation) {
                }
                @Override public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.setDuration(100L);
            animators.add(animator);
        }
        animatorSet.playSequentially(animators);
        animatorSet.start();
    }

    /**
     * 获取子项选中的监听
     *
     * @return
     */
    public OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 初始化子项的角度,按等间距分布
     */
    private void initPoints() {
        // Rebuilds the item table from the current mAngle, one slot of 360/count apart; with four
        // children and mAngle at -90 the items get -90, 0, 90 and 180, that is top, right, bottom
        // and left on screen. With no children the old table stays.
        final int count = getChildCount();
        if (count>0){
            mItemFix=new ItemFix[count];
            mDegreeDelta = 360.0f / count;
            for (int i = 0; i < count; i++) {
                ItemFix coord=new ItemFix();
                coord.angle = mAngle;
                coord.index=i;
                coord.child=getChildAt(i);
                mItemFix[i] = coord;
                mAngle += mDegreeDelta;
                correctAngle();
            }
            Log.d(TAG, "initPoints  mAngle=" + mAngle);
        }
    }

    private void computeCoordinates() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ItemFix coord= mItemFix[i];
            // Point on the circle for the item's angle; e.g. centre (200,150), radius 120 and
            // angle 0 give (320,150), and the midpoint fields get (260,150).
            coord.x= mPointX+(float) (mRadius * Math.cos(coord.angle * Math.PI / 180));
            coord.y= mPointY+(float) (mRadius * Math.sin(coord.angle * Math.PI / 180));
            coord.x_c=mPointX+(coord.x-mPointX)/2.0f;
            coord.y_c=mPointY+(coord.y-mPointY)/2.0f;
        }
    }

    /**
     * Hiding the children here lets startLayoutAnimators reveal them one at a time, since each
     * animator sets its child VISIBLE when it starts.
     */
    public void resetChildViews(int  visibility){
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.setVisibility(visibility);
        }
    }

    @Override public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Recomputes the centre and radius for the new size using childWidth from the last measure,
     * then rebuilds the item angles from mAngle so the current rotation survives.
     */
    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPointX= (int) (w/2.0f);
        mPointY= (int) (h/2.0f);
        mRadius=(int) (Math.min(w,h)/2.0f)-childWidth/2.0f;
        initPoints();
        computeCoordinates();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        // Children are treated as squares of this side, taken before the view's own minimum size.
        // The radius subtracts half of it so items stay inside the view, e.g. 400x300 with 60px
        // children gives radius 150-30 = 120.
        childWidth=Math.min(maxHeight,maxWidth);
        maxHeight=Math.max(maxHeight,getSuggestedMinimumHeight());
        maxWidth=Math.max(maxWidth,getSuggestedMinimumWidth());

        int measuredWidth=resolveSize(maxWidth, widthMeasureSpec);
        int measuredHeight=resolveSize(maxHeight, heightMeasureSpec);

        // The centre and radius follow the resolved size, so the positions computed below match
        // the final measured dimensions.
        mPointX= (int) (measuredWidth/2.0f);
        mPointY= (int) (measuredHeight/2.0f);
        mRadius=(int) (Math.min(measuredWidth,measuredHeight)/2.0f)-childWidth/2.0f;

        if(!flag){
            // On the first measure only, the rotation starts at the rest angle truncated to whole
            // degrees.
            mAngle = (int) mAngleOffset;
            flag = !flag;
        }
        // Rebuilding on every measure keeps mItemFix sized to the current child count; because
        // mAngle holds the first item's angle, the rotation is kept.
        initPoints();
        computeCoordinates();

        setMeasuredDimension(measuredWidth,measuredHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction is compared unmasked, so only single-pointer action codes match these cases.
        int actionMasked = ev.getAction();
        Log.d(TAG, "onInterceptTouchEvent" + actionMasked);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mLastY = ev.getY();
                // Claiming the gesture on down routes the whole stream to this group's
                // onTouchEvent, so children do not handle it; taps are resolved by pointToPosition
                // instead.
                return true;
            case MotionEvent.ACTION_MOVE:
                return isScoll(ev);
        }
        return false;
    }

    private boolean isScoll(MotionEvent event) {
        if (event != null) {
            float moveX = event.getX();
            float moveY = event.getY();

            mLastX = moveX;
            mLastY = moveY;

            float dx = moveX - mLastX;
            float dy = moveY - mLastY;

            if (Math.abs(dy) > mTouchSlop || Math.abs(dx) > mTouchSlop) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view falls back to the default handling and neither rotates nor feeds the
        // gesture detector.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        int actionMasked = event.getAction();
        Log.d(TAG, "onTouchEvent" + actionMasked);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                // Stops any fling in progress, since FlingRunnable checks this flag on each step.
                allowRotating = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // Distances are measured from the down point, which moves do not update, so once
                // the finger leaves the slop circle every later move rotates.
                float dx = moveX - mLastX;
                float dy = moveY - mLastY;

                boolean isDxInRange = Math.abs(dx) >= mTouchSlop;
                boolean isDyInRange = Math.abs(dy) >= mTouchSlop;

                if (isDxInRange || isDyInRange) {
                    isRotating = true;
                    // Rotates by the change in the pointer's angle around the centre, then
                    // repositions the children at once without a layout pass.
                    resetPointAngle(event.getX(), event.getY());
                    computeCoordinates();
                    layoutChild();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isRotating) {
                    // Snaps the item nearest the rest angle onto it after a drag; a plain tap
                    // skips this and is handled by the gesture detector.
                    rotateViewToCenter(getChildAt(selected), false);
                }
                isRotating = false;
                allowRotating = true;
                // Resetting this makes the next drag start from a zero step.
                mLastDegree = 0;
                break;
        }
        // Every event also goes to the detector so that flings and single taps are recognised;
        // returning true keeps the rest of the gesture coming here.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private void resetPointAngle(float endX, float endY) {
        float diff = computeMigrationAngle(endX,endY);
        updateChildAngle(diff);
    }

    /**
     * 将角度维护在[0,360]
     */
    private void correctAngle(){
        // Wraps the angle into 0 to 360, e.g. 370 becomes 10 and -30 becomes 330; exactly 0 or 360
        // are left as they are.
        if(mAngle>360){
            mAngle=mAngle%360;
        }else if(mAngle<0){
            mAngle=mAngle%360;
            mAngle+=360;
        }
    }

    /**
     * 按偏差角度更新各子项的角度，并在子项转到偏离角度附近时通知选中
     */
    private void updateChildAngle(float degree) {
        // Adds the step to the first item's angle, then walks the items and gives each the next
        // slot, so all items move together.
        mAngle += (degree);
        LogFacade.info(this, "mAngle : %s  degree: %s", mAngle, degree);
        for(int i=0;i<getChildCount();i++){
            correctAngle();
            ItemFix coord=mItemFix[i];
            coord.angle=mAngle;

            // The rest angle in the same 0 to 360 range as mAngle, e.g. -90 becomes 270; with four
            // items, an item counts as selected while it is within 45 degrees of it.
            float dainji=mAngleOffset<0?mAngleOffset+360:mAngleOffset;
            boolean isSelect=Math.abs(mAngle-dainji)<mDegreeDelta/2.0f;
            // The listener fires only when the selection changes, not on every step.
            if(isSelect&&selected!=coord.index) {
                selected=coord.index;
                if(mOnItemSelectedListener!=null){
                    mOnItemSelectedListener.onItemSelected(getChildAt(i),selected);
                }
                LogFacade.info(this, "index: " + selected);
            }
            mAngle +=mDegreeDelta;
        }
        correctAngle();
    }

    /**
     * 由手势转换为角度的偏差值,不断变换mLastDegree的值，制造一个周向滚动的效果
     * @param endX current pos x
     * @param endY current pos y
     * @return this  diff
     */
    private int computeMigrationAngle(float endX, float endY) {
        float y=endY-mPointY;
        float x=endX-mPointX;
        float distance = (float) Math.sqrt(x * x + y * y);
        // acos gives 0 to 180 degrees from the positive x axis, and points above the centre
        // (negative y) are negated, so the angles run from -180 to 180 clockwise on screen.
        int degrees = (int) (Math.acos(x/distance) * 180 / Math.PI);
        if(y<0) degrees=-degrees;
        int diff = 0;
        // E.g. a previous reading of 10 and a current one of 25 give a step of 15, which turns the
        // ring clockwise.
        if(mLastDegree!=0) diff=degrees-mLastDegree;
        LogFacade.info(this, "distance: %s, degree: %s, a: %s", distance, degrees, diff);

        mLastDegree = degrees;
        return diff;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChild();
    }

    private void layoutChild() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            ItemFix coordinate=mItemFix[i];
            // Offsets by half of childWidth rather than by the child's own size, so each child is
            // centred on its point when it is square, while keeping its measured width and height.
            int l= (int) (coordinate.x-childWidth/2.0f);
            int t= (int) (coordinate.y-childWidth/2.0f);
            child.layout(l,t, l+w, t+h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(
            ViewGroup.LayoutParams p) {
        // Only width and height are carried over when converting params of another type.
        return new LayoutParams(p.width, p.height);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(),attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type are converted through generateLayoutParams when a child is
        // added.
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width,height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context,attrs);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    private class CircleGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // The fling turns clockwise unless the checks below find a counterclockwise swipe:
            // left in the upper half, right in the lower half, up on the right side or down on the
            // left side. They are tried in that order, and the first swipe that exceeds the slop
            // decides.
            int inertia = 1;

            float mPointX = getWidth() / 2.0f;
            float mPointY = getHeight() / 2.0f;

            float dx = e1.getX() - e2.getX();
            if (dx > mTouchSlop) {
                if (e2.getY() < mPointY) {
                    inertia = -1;
                }
            } else {
                dx = e2.getX() - e1.getX();
                if (dx > mTouchSlop) {
                    if (e2.getY() >= mPointY) {
                        inertia = -1;
                    }
                } else {
                    dx = e1.getY() - e2.getY();
                    if (dx > mTouchSlop) {
                        if (e2.getX() >= mPointX) {
                            inertia = -1;
                        }
                    } else {
                        dx = e2.getY() - e1.getY();
                        if (dx > mTouchSlop) {
                            if (e2.getX() < mPointX) {
                                inertia = -1;
                            }
                        }
                    }
                }
            }

            // The speed is the magnitude of the summed velocity components, e.g. vx -800 and vy
            // 200 give 600, signed by the direction found above.
            post(new FlingRunnable(inertia * Math.abs(velocityX + velocityY)));
            return true;
        }

        private int getDegreeWithTwoPoint(float cx, float cy, float p1x, float p1y) {
            float disY = p1y - cy;
            float disX = p1x - cx;
            float distance = (float) Math.sqrt(disX * disX + disY * disY);
            int degrees = (int) (Math.acos(disX / distance) * 180 / Math.PI);
            return degrees;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap on a child selects it and rotates it to the rest angle; a tap elsewhere falls
            // through.
            int position = pointToPosition(e.getX(), e.getY());
            boolean handled = scrollSelectorToCenter(position);
            if (handled) {
                return true;
            }

            return super.onSingleTapUp(e);
        }
    };

    /**
     * 旋转转到中心（向量旋转）
     *
     * @param v 选中的view
     * @param isCenterInertia 是否向量旋转
     */
    public void rotateViewToCenter(View v, boolean isCenterInertia) {
        float mDamping = FLING_FATOR;
        float mRatioReceding = FLING_RECEDE_FATOR;
        int direction = 1;

        float tmp1 = 0, tmp2 = 1;
        // Angle still to travel from the selected item to the rest angle, wrapped into 0 to 360
        // and then folded to at most 180 with a sign; e.g. a rest angle of 270 and an item at 300
        // give -30, then 330, then 30 counterclockwise.
        float distance = mAngleOffset<0 ? (mAngleOffset+360-mItemFix[selected].angle) : mAngleOffset-mItemFix[selected].angle;

        if (distance < 0) {
            distance = distance+360;
        }
        if (distance > 180) {
            distance = 360 - distance;
            direction = -1;
        } else {
            direction = 1;
        }

        // 求出能转过该角度的初始速度
        for(; tmp1<distance; tmp1=tmp1+tmp2/mDamping, tmp2=tmp2*mRatioReceding);
        // A snap started from a drag or tap may trigger one more snap when it stops; a snap
        // started from a finished fling may not, so snaps do not chain endlessly.
        post(new FlingRunnable(tmp2 * direction, false==isCenterInertia));
    }

    private class FlingRunnable implements Runnable {
        private float velocity;
        float angleDelay;
        boolean isFirstForwarding = true;

        public FlingRunnable(float velocity) {
            this(velocity, true);
        }

        public FlingRunnable(float velocity, boolean isFirstForwarding) {
            this.velocity = velocity;
            // Integer division, so with seven children the slot is 51 degrees.
            angleDelay=360/getChildCount();
            this.isFirstForwarding = isFirstForwarding;
        }

        @Override
        public void run() {
            // Each step turns velocity/75 degrees, repositions the children and reposts itself
            // with the speed divided by 1.06667, until the speed falls to 10 or a finger touches
            // down.
            if (Math.abs(velocity) > MIN_VELOCITY && allowRotating) {
                float dainji=mAngleOffset<0?mAngleOffset+360:mAngleOffset;
                if (rotateToCenter) {
                    // A slow fling stops here, without a follow-up snap, when the gap from the
                    // first item to the rest angle is less than 2 degrees past a whole number of
                    // slots.
                    if(!(Math.abs(velocity)<MIN_RORATE_TO_CENTER_VELOCITY
                            &&(Math.abs(mAngle-dainji)%angleDelay<2))){
                        updateChildAngle(velocity / FLING_FATOR);
                        computeCoordinates();
                        layoutChild();
                        velocity = velocity / FLING_RECEDE_FATOR;
                        post(this);
                    }
                } else {
                    updateChildAngle(velocity / FLING_FATOR);
                    computeCoordinates();
                    layoutChild();
                    velocity = velocity / FLING_RECEDE_FATOR;
                    post(this);
                }
            } else if (isFirstForwarding) {
                isFirstForwarding = false;
                rotateViewToCenter(getChildAt(selected), true);
            }
        }

    }

    public void setSelected(int position, boolean animate) {
        // Positions past the last child are ignored; a negative one reaches
        // scrollSelectorToCenter, which then does nothing.
        if (position < getChildCount()) {
            scrollSelectorToCenter(position);
        }
    }

    private static int getQuadrant(double x,double y){
        Log.d(TAG,"getQuadrant  x="+x+"  y="+y);
        if(x>=0){
            return y >=0?1:4;
        }else {
            return y>=0?2:3;
        }
    }

    /**
     * Returns the first child, in child order, whose bounds strictly contain the point, or -1 when
     * the point hits none.
     */
    private int pointToPosition(float x, float y) {
        for(int i=0;i<getChildCount();i++) {
            View v=getChildAt(i);
            final boolean isHit = v.getLeft() < x && v.getRight() > x && v.getTop() < y && v.getBottom() > y;
            if(isHit){
                return i;
            }
        }
        int position = -1;

        return position;
    }

    /**
     * Sets the pressed state on the tapped child. Rotation and the selection callback happen only
     * when the position differs from the current selection; the click callback fires on every hit.
     */
    private boolean scrollSelectorToCenter(int position) {
        View selectedView=null;
        if (position >= 0){
            selectedView = getChildAt(position);
            selectedView.setPressed(true);
        }

        final boolean handled = selectedView != null;

        if (handled){
            if(this.selected!=position) {
                this.selected=position;
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(selectedView, position);
                }
                rotateViewToCenter(selectedView, false);
            }
            if(mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(selectedView, position);
            }
        }

        return handled;
    }

    /**
     * Per-child placement record, rebuilt by initPoints and given its coordinates by
     * computeCoordinates.
     */
    static class ItemFix{
        float angle;//内切圆切点相对于父视图的角度
        float x;//切点横坐标
        float y;//切点纵坐标
        float x_c;//圆心与切点连线的中点横坐标
        float y_c;
        int index;//索引值
        View child;//视图
    }
}
