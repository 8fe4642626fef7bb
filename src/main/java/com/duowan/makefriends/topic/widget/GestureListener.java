/*
 * Turns touches on a view into left-swipe, right-swipe and tap callbacks: onTouch passes each
 * event to a GestureDetector, which calls back onFling and onSingleTapUp here, and those relay to
 * the listener.
 */
package com.duowan.makefriends.topic.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener{
    public interface OnLeftMoveListener{
        void onLeftMove();
        void onRightMove();
        void onClick();
    }
    private GestureDetector gestureDetector;
    /**
     * Minimum horizontal travel in pixels for a fling to count; with velocity at 0, any nonzero
     * horizontal speed passes.
     */
    private int distance = 100;
    private int velocity = 0;
    private boolean isMoveLeft = true;
    private OnLeftMoveListener listener;

    public GestureListener(Context context, OnLeftMoveListener listener, boolean isMoveLeft){
        this.isMoveLeft = isMoveLeft;
        this.listener =  listener;
        gestureDetector = new GestureDetector(context,this);
    }

    public void left(){
        if(listener !=null)
            listener.onLeftMove();
    }
    public void click(){
        if(listener !=null)
            listener.onClick();
    }

    public void right(){
        if(listener !=null)
            listener.onRightMove();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        super.onFling(e1, e2, velocityX, velocityY);
        // Start x minus end x must exceed 100, so 300 to 150 is a left swipe. Left swipes are
        // reported only when isMoveLeft is set; right swipes always are.
        if (e1.getX() - e2.getX() > distance && Math.abs(velocityX) > velocity) {
            if(isMoveLeft)
            left();
        } else if (e2.getX() - e1.getX() > distance && Math.abs(velocityX) > velocity) {
            // 右滑动
            right();
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        click();
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        // Returning false lets the view handle the event as well.
        return false;
    }
}
