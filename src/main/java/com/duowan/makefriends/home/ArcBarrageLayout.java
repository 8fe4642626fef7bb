/*
 * Hosts views that circle over the layout as arc barrages. Each view added through addView(View)
 * gets an ArcBarrage with a random speed. A size change gives every barrage a random radius,
 * centred on the bottom middle of the layout. startAnimation runs a main-thread task that steps
 * all barrages and reposts itself every 16 ms until stopAnimation removes it.
 */
package com.duowan.makefriends.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ArcBarrageLayout extends FrameLayout {


    private int mMaxRadius;
    private int mMinRadius;

    private List<ArcBarrage<? extends  View>> mBarrageViews = new ArrayList<>();
    private Runnable mTask;
    private int mFlushRate = 16;
    private Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());

    private Random mRandom = new Random();

    public ArcBarrageLayout(Context context) {
        super(context);
        init(context);
    }

    public ArcBarrageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArcBarrageLayout(Context context,
                            @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only addView(View) creates a barrage; a child added through this overload or any other is
     * laid out but never moved.
     */
    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
    }

    @Override
    public void addView(View view){

        // The bounds passed are the screen width and a fixed 250dp height, not this layout's size;
        // every barrage starts at angle 0.
        ArcBarrage arcBarrage = new ArcBarrage(view, 0, randomSpeed(), DimensionUtil.getScreenWidth(),
                DimensionUtil.dipToPx(250));
        mBarrageViews.add(arcBarrage);
        if (getWidth() > 0) {
            arcBarrage.reset(randomRadius(), getWidth() / 2, getHeight());
        }
        super.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    }

    private float randomSpeed() {
        // This gives 1 to 5 hundredths of a radian per step, about 0.6 to 3.1 radians per second
        // at 16 ms frames.
        return (mRandom.nextInt(5) + 1) / 100f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mMaxRadius = getWidth() / 2;
        mMinRadius = getWidth() / 6;

        // These fixed values replace the width-based ones above, so randomRadius yields 700 to 799
        // pixels.
        mMaxRadius = 800;
        mMinRadius = 700;

        // Barrages already added get a new radius and centre. One added after the last size
        // change gets them in addView(View).
        for (ArcBarrage barrageView : mBarrageViews) {
            barrageView.reset(randomRadius(), w/2, h);
        }
    }

    private int randomRadius() {
        return mRandom.nextInt(mMaxRadius - mMinRadius) + mMinRadius;
    }

    private void init(Context context){
        mTask = new Runnable() {
            @Override
            public void run() {
                for (ArcBarrage barrageView: mBarrageViews) {
                    barrageView.step();
                }
                // Each startAnimation call starts its own chain of posts; removeCallbacks in
                // stopAnimation drops every pending post of this task.
                mHandler.postDelayed(this, mFlushRate);
            }
        };
    }

    public void startAnimation(){
        mHandler.post(mTask);
    }

    public void stopAnimation(){
        mHandler.removeCallbacks(mTask);
    }
}
