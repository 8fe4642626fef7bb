/*
 * Full-screen overlay that plays a list of text strings as danmaku-style barrage lines scrolling
 * from right to left. setContent restarts a Handler loop that adds one line every 1500 ms until
 * the list runs out; it does not wrap around. Each line is inflated, added, then animated once its
 * layout size is known, and it is removed from the view when its animation ends. Detaching from
 * the window cancels any pending loop messages.
 */
package com.duowan.makefriends.act;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BarrageTextView extends RelativeLayout {

    private static final int MESSAGE_WHAT = 1;

    int screenWidth;
    int height;
    Random random;
    LinearInterpolator linearInterpolator;
    private List<String> barrageList = new ArrayList<>();
    /**
     * Position of the next line to show; once it reaches barrageList.size() the loop stops.
     */
    private int index = 0;

    public BarrageTextView(Context context) {
        super(context);
        initData();
    }

    private Handler handler = new SafeDispatchHandler(){
        @Override
        public void handleMessage(Message msg) {
            // The bounds check ends the loop, since no new message is posted after the last item.
            if(msg.what == MESSAGE_WHAT && index >= 0 && index < barrageList.size()){
                String barrage = barrageList.get(index);
                index++;
                addBarrage(getBarrageView(barrage));
                handler.sendEmptyMessageDelayed(MESSAGE_WHAT, 1500);
            }
        }
    };

    public BarrageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public BarrageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }

    private void initData() {
        screenWidth = DimensionUtil.getScreenWidth(getContext());
        // Half of the screen height once the status bar is taken away; for example, (1920 - 60) /
        // 2 = 930.
        height = (DimensionUtil.getScreenHeight(getContext()) - DimensionUtil.getStatusBarHeight())/2;
        random = new Random();
        linearInterpolator = new LinearInterpolator();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping pending messages stops the loop from adding views after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Empty input is ignored, so any loop already running keeps going.
     */
    public void setContent(List<String> barrages) {
        if(!FP.empty(barrages)) {
            barrageList.clear();
            barrageList.addAll(barrages);
            index = 0;
            // Removing pending messages first keeps a single loop running instead of two
            // overlapping ones.
            handler.removeMessages(MESSAGE_WHAT);
            handler.sendEmptyMessage(MESSAGE_WHAT);
        }
    }

    private View getBarrageView(String barrage) {
        LayoutInflater lf = LayoutInflater.from(getContext());
        // Inflated with no parent; addBarrage supplies the layout params.
        View view = lf.inflate(R.layout.ww_item_activity_barrage, null);
        TextView tv = (TextView) view.findViewById(R.id.barrage_message_tv);
        tv.setText(barrage);
        return view;
    }

    private void addBarrage(final View view) {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, lp);
        final ViewTreeObserver observer = view.getViewTreeObserver();
        // The size is unknown until layout, so the animation waits for a pass with a nonzero
        // height and then removes the listener so it starts only once.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if(view.getHeight() > 0){
                    startAnim(view, view.getHeight(), view.getWidth());
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

    }

    private void startAnim(final View view, int viewheight, int viewWidth){

        // Runs from x = screenWidth, just past the right edge, to -viewWidth, where the line is
        // fully hidden at the left.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", screenWidth, -viewWidth);
        int nowY = random.nextInt(3) * viewheight;
        view.setTranslationY(nowY);
        // Linear over 4000 ms, so every line moves at the same speed for a given width.
        translationX.setDuration(4000);
        translationX.setInterpolator(linearInterpolator);
        translationX.setRepeatCount(0);
        translationX.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the view when it finishes stops finished lines from piling up in the
                // layout.
                removeView(view);
            }
        });

        translationX.start();

    }

}
