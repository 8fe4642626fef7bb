/*
 * Plays gift-image animations in a frame whose children are drawn by hand rather than by normal
 * layout. Each start method takes an ImageView (reused from a small cache or newly made) and wraps
 * it in an AnimationHolder stored in mItems. It then chains ObjectAnimators that write x, y,
 * scaleX and scaleY into that holder. Every animator frame calls invalidate(), and dispatchDraw
 * paints each holder's view at its animated offset and scale. A per-set listener removes and
 * caches the view when its chain ends. The outer listener hears start for the first active gift
 * and end once none remain.
 */
package com.duowan.makefriends.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.common.image.Image;

import java.util.ArrayList;

public class SendGiftAnimationView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    private static final String TAG = SendGiftAnimationView.class.getSimpleName();
    /**
     * The cache may grow past this number by one, because a view is added while the size is still
     * at most 3, so up to four views can be held.
     */
    private static final int MAX_CACHE_SIZE = 3;
    public static final int NORMAL_ANIM = 0;
    public static final int JOIN_QUEUE_ANIM = 1;
    /**
     * Set true when any gift chain starts and false only when the last active holder finishes.
     */
    private boolean animating = false;

    public interface OnAnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    private OnAnimationListener mOnAnimationListener = null;
    /**
     * Holders currently drawn by dispatchDraw, in insertion order; a holder leaves this list when
     * its animator set ends.
     */
    private ArrayList<AnimationHolder> mItems = new ArrayList<>();
    /**
     * Finished ImageViews kept for reuse by getAnimationHolder; cleared whenever the last active
     * gift ends.
     */
    private ArrayList<View> mScrapViews = new ArrayList<>();
    /**
     * Running animator sets; each set is removed by its own end listener.
     */
    private ArrayList<Animator> mAnimators = new ArrayList<>();

    public SendGiftAnimationView(Context context) {
        super(context);
    }

    public SendGiftAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendGiftAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the cached views and active holders so nothing from this attachment is reused or
        // drawn later.
        super.onDetachedFromWindow();
        if (mScrapViews != null) {
            mScrapViews.clear();
        }
        if (mItems != null) {
            mItems.clear();
        }
    }

    /**
     * Runs three stages on one holder, where the first-stage length f is duration*0.2. For
     * duration 1000, f = 200: the image grows from 1 to maxScale at (dx, dy) over 200 ms. After a
     * 160 ms delay it moves to (transDX, transDY) over 1000 ms. After another 160 ms delay it
     * shrinks to 0 over 200 ms.
     */
    public void startJoinAnimation(String url, int dx, int dy, int transDX, int transDY, float maxScale, long duration) {
        AnimationHolder holder = getAnimationHolder(url);

        PropertyValuesHolder pvhXMax = PropertyValuesHolder.ofFloat("scaleX", 1f, maxScale);
        PropertyValuesHolder pvhYMax = PropertyValuesHolder.ofFloat("scaleY", 1f, maxScale);
        // An int range from dx to dx holds x fixed, so the holder is placed at the start point
        // from the first frame.
        PropertyValuesHolder pvhXY = PropertyValuesHolder.ofInt("x", dx, dx);
        PropertyValuesHolder pvhYX = PropertyValuesHolder.ofInt("y", dy, dy);

        ObjectAnimator increaseAnimation = ObjectAnimator.ofPropertyValuesHolder(holder, pvhXMax, pvhYMax, pvhXY, pvhYX);
        long firstStepDuration = (long) (duration * 0.2f);
        increaseAnimation.setDuration(firstStepDuration);
        increaseAnimation.addUpdateListener(this);

        PropertyValuesHolder pvhTransX = PropertyValuesHolder.ofInt("x", dx, transDX);
        PropertyValuesHolder pvhTransY = PropertyValuesHolder.ofInt("y", dy, transDY);
        ObjectAnimator increaseTrans = ObjectAnimator.ofPropertyValuesHolder(holder, pvhTransX, pvhTransY);
        increaseTrans.setDuration(duration);
        // Inside an AnimatorSet this delay counts from the end of the previous stage, adding a gap
        // of 0.8 times the first stage.
        increaseTrans.setStartDelay((int) (firstStepDuration * 0.8f));
        increaseTrans.addUpdateListener(this);

        PropertyValuesHolder pvhTransMaxXMin = PropertyValuesHolder.ofFloat("scaleX", maxScale, 0f);
        PropertyValuesHolder pvhTransMaxYMin = PropertyValuesHolder.ofFloat("scaleY", maxScale, 0f);
        ObjectAnimator decreaseTrans = ObjectAnimator.ofPropertyValuesHolder(holder, pvhTransMaxXMin, pvhTransMaxYMin);
        long lastStepDuration = firstStepDuration;
        decreaseTrans.setDuration(lastStepDuration);
        decreaseTrans.setStartDelay((int) (firstStepDuration * 0.8f));
        decreaseTrans.addUpdateListener(this);

        AnimatorSet animatorSet = new AnimatorSet();
        mAnimators.add(animatorSet);

        animatorSet.addListener(new MyAnimatorListenerAdapter(holder));
        // The before() links make the stages run strictly one after another, so each one starts
        // from where the previous one left the holder.
        animatorSet.play(increaseAnimation).before(increaseTrans);
        animatorSet.play(increaseTrans).before(decreaseTrans);
        animatorSet.start();
    }

    /**
     * Prefers the first cached view, but only when it is not still a child of this layout;
     * otherwise it builds a new FIT_CENTER ImageView. It loads the url into the view and adds it
     * as a square child sized by the gift dimension. The new holder is appended to mItems so the
     * next draw includes it. The index records the list size at creation and is used only in draw
     * logging.
     */
    private AnimationHolder getAnimationHolder(String url) {
        int size = getResources().getDimensionPixelSize(R.dimen.ww_room_animator_gift_size);
        ImageView imageView = null;
        if (!mScrapViews.isEmpty() && indexOfChild(mScrapViews.get(0)) == -1) {
            Log.d(TAG, "startGiftAnimation  getView from cache ");
            imageView = (ImageView) mScrapViews.get(0);
            mScrapViews.remove(0);
        } else {
            Log.d(TAG, "startGiftAnimation  getView from new View ");
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        Image.load(url, imageView);
        // The view must be a real child so it is laid out to the gift size and has a width and
        // height for dispatchDraw's scale pivot.
        addView(imageView, new LayoutParams(size, size));
        AnimationHolder holder = new AnimationHolder();
        holder.view = imageView;
        holder.index = mItems.size();
        mItems.add(holder);
        return holder;
    }

    /**
     * Six chained stages, with f = transDuration*0.2 and s = explodeDuration*0.2. For
     * transDuration 1000 and explodeDuration 500, f = 200 and s = 100. The image pops 0→maxScale
     * in 200 ms, then eases to 0.6*maxScale in 160 ms. After a 160 ms delay it flies to (transDX,
     * transDY) in 1000 ms while scaling to middleScale. It then slides to (scrollDx, scrollDy) in
     * 500 ms while scaling to 0.8*maxScale. It swells back to maxScale in 80 ms, and finally,
     * after a 160 ms delay, shrinks to 0 in 100 ms.
     */
    public void startGiftAnimation(String url, int dx, int dy, int transDX, int transDY, int scrollDx, int scrollDy, float maxScale, float middleScale, long transDuration, long explodeDuration, long scrollDuration) {
        Log.d(TAG, "startX=" + dx + " startY=" + dy + " middleX=" + transDX + " middleY=" + transDY +
                " endX=" + scrollDx + " endY=" + scrollDy);
        AnimationHolder holder = getAnimationHolder(url);

        PropertyValuesHolder pvhXMax = PropertyValuesHolder.ofFloat("scaleX", 0f, maxScale);
        PropertyValuesHolder pvhYMax = PropertyValuesHolder.ofFloat("scaleY", 0f, maxScale);
        PropertyValuesHolder pvhXY = PropertyValuesHolder.ofInt("x", dx, dx);
        PropertyValuesHolder pvhYX = PropertyValuesHolder.ofInt("y", dy, dy);

        ObjectAnimator increaseAnimation = ObjectAnimator.ofPropertyValuesHolder(holder, pvhXMax, pvhYMax, pvhXY, pvhYX);
        long firstStepDuration = (long) (transDuration * 0.2f);
        increaseAnimation.setDuration(firstStepDuration);
        increaseAnimation.addUpdateListener(this);

        // This stage animates only scale, so x and y keep the start point set by the first stage.
        PropertyValuesHolder pvhMiddleXMin = PropertyValuesHolder.ofFloat("scaleX", maxScale, 0.6f * maxScale);
        PropertyValuesHolder pvhMiddleYMin = PropertyValuesHolder.ofFloat("scaleY", maxScale, 0.6f * maxScale);
        ObjectAnimator increaseMiddle = ObjectAnimator.ofPropertyValuesHolder(holder, pvhMiddleXMin, pvhMiddleYMin);
        increaseMiddle.setDuration((int) (firstStepDuration * 0.8f));
        increaseMiddle.addUpdateListener(this);

        PropertyValuesHolder pvhTransX = PropertyValuesHolder.ofInt("x", dx, transDX);
        PropertyValuesHolder pvhTransY = PropertyValuesHolder.ofInt("y", dy, transDY);
        // Scale starts at 0.6*maxScale to match where increaseMiddle ended, which avoids a jump
        // between stages.
        PropertyValuesHolder pvhTransScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.6f * maxScale, middleScale);
        PropertyValuesHolder pvhTransScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.6f * maxScale, middleScale);

        ObjectAnimator translate = ObjectAnimator.ofPropertyValuesHolder(holder, pvhTransX, pvhTransY, pvhTransScaleX, pvhTransScaleY);
        translate.setDuration(transDuration);
        translate.setStartDelay((int) (firstStepDuration * 0.8f));
        translate.setInterpolator(new AccelerateDecelerateInterpolator());
        translate.addUpdateListener(this);

        // Starts at (transDX, transDY), the end of the translate stage, so the path stays
        // continuous.
        PropertyValuesHolder pvhScrollX = PropertyValuesHolder.ofInt("x", transDX, scrollDx);
        PropertyValuesHolder pvhScrollY = PropertyValuesHolder.ofInt("y", transDY, scrollDy);
        PropertyValuesHolder pvhScrollScaleXMin = PropertyValuesHolder.ofFloat("scaleX", middleScale, maxScale * 0.8f);
        PropertyValuesHolder pvhScrollScaleYMin = PropertyValuesHolder.ofFloat("scaleY", middleScale, maxScale * 0.8f);

        ObjectAnimator scroll = ObjectAnimator.ofPropertyValuesHolder(holder, pvhScrollX, pvhScrollY, pvhScrollScaleXMin, pvhScrollScaleYMin);
        scroll.setDuration(explodeDuration);
        scroll.setInterpolator(new AccelerateDecelerateInterpolator());
        scroll.addUpdateListener(this);

        PropertyValuesHolder pvhScaleXMax = PropertyValuesHolder.ofFloat("scaleX", maxScale * 0.8f, maxScale);
        PropertyValuesHolder pvhScaleYMax = PropertyValuesHolder.ofFloat("scaleY", maxScale * 0.8f, maxScale);

        ObjectAnimator stause = ObjectAnimator.ofPropertyValuesHolder(holder, pvhScaleXMax, pvhScaleYMax);
        long stauseDuration = (long) (explodeDuration * 0.2f);
        // The swell lasts 0.8 of s; the later shrink uses the full s.
        stause.setDuration((int)(stauseDuration * 0.8f));
        stause.addUpdateListener(this);

        // disappear
        PropertyValuesHolder pvhTransMaxXMin = PropertyValuesHolder.ofFloat("scaleX", maxScale, 0f);
        PropertyValuesHolder pvhTransMaxYMin = PropertyValuesHolder.ofFloat("scaleY", maxScale, 0f);
        ObjectAnimator decreaseTrans = ObjectAnimator.ofPropertyValuesHolder(holder, pvhTransMaxXMin, pvhTransMaxYMin);
        long lastStepDuration = stauseDuration;
        decreaseTrans.setDuration(lastStepDuration);
        decreaseTrans.setStartDelay((int) (firstStepDuration * 0.8f));
        decreaseTrans.addUpdateListener(this);

        AnimatorSet animatorSet = new AnimatorSet();
        mAnimators.add(animatorSet);

        animatorSet.addListener(new MyAnimatorListenerAdapter(holder));
        animatorSet.play(increaseAnimation).before(increaseMiddle);
        animatorSet.play(increaseMiddle).before(translate);
        animatorSet.play(translate).before(scroll);
        animatorSet.play(scroll).before(stause);
        animatorSet.play(stause).before(decreaseTrans);
        animatorSet.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Does not call super, so children are drawn only through their holders. save/restore keeps
     * each holder's translate and scale from leaking into the next. The scale pivots on the view's
     * centre, so the image grows and shrinks around its middle rather than its top-left corner.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (AnimationHolder holder : mItems) {
            Log.d(TAG, "draw x = " + holder.x + " y = " + holder.y +
                    " sx=" + holder.scaleX + " sy=" + holder.scaleY + " items size=" + mItems.size() + " index=" + holder.index);
            canvas.save();
            canvas.translate(holder.x, holder.y);
            canvas.scale(holder.scaleX, holder.scaleY, holder.view.getWidth() / 2f, holder.view.getHeight() / 2f);
            holder.view.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Holder setters only change fields, so a redraw must be requested on every frame for the
        // motion to show.
        invalidate();
    }

    public OnAnimationListener getOnAnimationListener() {
        return mOnAnimationListener;
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        this.mOnAnimationListener = listener;
    }

    /**
     * ObjectAnimator finds these setters by the property names "x", "y", "scaleX" and "scaleY"
     * through reflection, so renaming them would silently stop the animation. Positions are
     * offsets from this layout's top-left corner in pixels.
     */
    private static class AnimationHolder implements INoProGuard{
        public View view;
        public int x;
        public int y;
        public float scaleX;
        public float scaleY;
        public int index;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public float getScaleX() {
            return scaleX;
        }

        public void setScaleX(float scaleX) {
            this.scaleX = scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public void setScaleY(float scaleY) {
            this.scaleY = scaleY;
        }

    }

    /**
     * Owns the cleanup for one gift chain: the view is shown when the set starts and is detached,
     * and possibly cached, when the set ends.
     */
    class MyAnimatorListenerAdapter extends AnimatorListenerAdapter {

        AnimationHolder holder;

        public MyAnimatorListenerAdapter(AnimationHolder holder){
            this.holder = holder;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The holder is removed from mItems before any later redraw, so the finished image is
            // no longer painted.
            holder.view.setVisibility(GONE);
            mAnimators.remove(animation);
            mItems.remove(holder);
            removeView(holder.view);
            if (mScrapViews.size() <= MAX_CACHE_SIZE) {
                mScrapViews.add(holder.view);
                // Clearing the reference hands the view to the cache; a view that is not cached
                // stays referenced by the finished holder only.
                holder.view = null;
            }
            // Only the last active gift reports the end, so overlapping gifts produce a single
            // start/end pair for the outer listener.
            if (mItems.isEmpty()) {
                Log.d(TAG, "onAnimationEnd ");
                animating = false;
                if (mOnAnimationListener != null) {
                    mOnAnimationListener.onAnimationEnd();
                }
                mScrapViews.clear();
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            holder.view.setVisibility(VISIBLE);
            animating = true;
            // The holder was already added before start(), so a size of 1 means this gift is the
            // only active one and the outer listener hears a single start.
            if (mItems.size() <= 1) {
                Log.d(TAG, "onAnimationStart ");
                if (mOnAnimationListener != null) {
                    mOnAnimationListener.onAnimationStart();
                }
            }
        }
    }
}
