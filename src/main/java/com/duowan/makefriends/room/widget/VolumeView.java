/*
 * Draws a horizontal volume slider made of a speaker or mute icon followed by 16 bars, and turns
 * touch drags into a bar count from 0 to 16. init computes the bar rectangles and icon bounds once
 * from dp sizes, and onMeasure, onDraw and calculateVolume all read that same geometry. Touch
 * input flows through calculateVolume to updateCurrentVolume, which redraws and reports the count
 * scaled to the range given by initVolume. setCurrentVolume maps an outside value back to bars
 * without notifying the listener.
 */
package com.duowan.makefriends.room.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;

public class VolumeView extends View {

    final static String TAG = "VolumeView";

    /**
     * 设置背景图包括静音的尺寸
     */
    final int volumeDrawableDp = 14;

    /**
     * 单个bar的宽度
     */
    final int barWidthDp = 4;

    /**
     * 单个bar的高度
     */
    final int barHeightDp = 12;

    /**
     * bar的间距
     */
    final int barSpaceDp = 2;

    /**
     * bar的个数
     */
    final int barSum = 16;

    /**
     * 设置背景图包括静音的尺寸
     */
    int volumeDrawableDx;

    /**
     * 单个bar的宽度
     */
    int barWidthDx;

    /**
     * 单个bar的高度
     */
    int barHeightDx;

    /**
     * bar的间距
     */
    int barSpaceDx;

    /**
     * bar与背景图的间距
     */
    int volumeBarSpace;


    /**
     * 存储每个bar的Rect
     */
    Rect[] rectArray = new Rect[barSum];

    /**
     * Number of lit bars, from 0 to barSum; this is not the value reported to the listener.
     */
    int currentVolume = 0;

    /**
     * Upper end of the listener's range; bars are scaled against it in both directions.
     */
    int maxVolume = 16;

    Drawable volumeDrawable;
    Drawable muteDrawable;

    Rect volumeRect = new Rect();

    Paint normalPaint = new Paint();
    Paint volumePaint = new Paint();

    boolean isTouching = false;

    /**
     * Call before volumes are exchanged, since both conversions multiply or divide by this value.
     */
    public void initVolume(int realMaxVolume) {
        this.maxVolume = realMaxVolume;
    }

    private void updateCurrentVolume(int volume) {
        if (currentVolume != volume) {
            currentVolume = volume;
            invalidate();
            if (null != onVolumeChangeListener) {
                // Scales bars to the listener's range with round-half-even; with maxVolume 15, 8
                // bars give 7.5, which rounds to 8.
                int realVolume = (int) Math.rint (1.0 * currentVolume / (double) barSum * (double)maxVolume);
                onVolumeChangeListener.onVolumeChange(realVolume);
                StatisticsLogic.getInstance().reportEvent("v2_4_ManageVoice_RoomMusic");
            }
        }
    }

    public void setIsTouching(boolean isTouching) {
        if (this.isTouching != isTouching) {
            this.isTouching = isTouching;
            // Fully opaque while a finger is down and half transparent otherwise, matching the
            // alpha set in init.
            setAlpha(this.isTouching ? 1 : 0.5f);
        }
    }

    public interface OnVolumeChangeListener {

        public void onVolumeChange(int volume);

    }

    OnVolumeChangeListener onVolumeChangeListener;

    public void setOnVolumeChangeListener(OnVolumeChangeListener onVolumeChangeListener) {
        this.onVolumeChangeListener = onVolumeChangeListener;
    }

    public VolumeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VolumeView(Context context) {
        super(context);
        init();
    }

    private void init() {

        volumeDrawableDx = dipToPx(getContext(), volumeDrawableDp);
        barWidthDx = dipToPx(getContext(), barWidthDp);
        barHeightDx = dipToPx(getContext(), barHeightDp);
        barSpaceDx = dipToPx(getContext(), barSpaceDp);
        // The gap between the icon and the first bar is twice the gap between bars.
        volumeBarSpace = barSpaceDx * 2;

        // Centers the bars vertically on the icon; at density 2 the icon is 28 px and the bars 24
        // px, so the bars start 2 px down.
        int halfOffset = (volumeDrawableDx - barHeightDx) / 2;

        int top = getPaddingTop() + halfOffset;

        for (int i = 0; i < barSum; i++) {
            // At density 2 with no padding, bar 0 spans 36 to 44 and each following bar starts 12
            // px later. Padding is read here once, so padding set after construction does not move
            // the bars.
            int left = volumeDrawableDx + volumeBarSpace + i * (barWidthDx + barSpaceDx)
                    + getPaddingLeft();
            int right = left + barWidthDx;
            int bottom = top + barHeightDx;

            rectArray[i] = new Rect(left, top, right, bottom);
        }

        volumeDrawable = getResources().getDrawable(R.drawable.ww_room_song_volume);
        muteDrawable = getResources().getDrawable(R.drawable.ww_room_song_mute);

        volumeRect.set(getPaddingLeft(), getPaddingTop(), volumeDrawableDx + getPaddingLeft(),
                volumeDrawableDx + getPaddingTop());

        volumeDrawable.setBounds(volumeRect);
        muteDrawable.setBounds(volumeRect);

        normalPaint.setARGB(125, 120, 120, 120);
        normalPaint.setAntiAlias(true);

        volumePaint.setARGB(255,255,255,255);
        volumePaint.setAntiAlias(true);

        setAlpha(0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Ignores the measure specs; at density 2 without padding the width is 28 + 8 + 8*16 +
        // 4*15 = 224 px and the height is 28 px.
        int totalWidth = volumeDrawableDx + volumeBarSpace + barWidthDx * barSum + barSpaceDx * (barSum - 1)
                + getPaddingLeft() + getPaddingRight();

        int totalHeight = volumeDrawableDx
                + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The mute icon shows exactly when no bar is lit.
        if (currentVolume == 0) {
            muteDrawable.draw(canvas);
        } else {
            volumeDrawable.draw(canvas);
        }

        for (int i = 0; i < barSum; i++) {
            Paint targetPaint;
            if(i < currentVolume){
                targetPaint = volumePaint;
            } else {
                targetPaint = normalPaint;
            }
            canvas.drawRect(rectArray[i], targetPaint);
        }
    }

    public static int dipToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before truncation rounds to the nearest pixel; 14 dp at density 1.5 gives 21
        // px.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            // Pressing only highlights the view; the volume changes on move and release.
            case MotionEvent.ACTION_DOWN:
                setIsTouching(true);
                break;
            case MotionEvent.ACTION_MOVE:
                calculateVolume(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "MotionEvent.ACTION_UP");
                setIsTouching(false);
                calculateVolume(event.getX());
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d(TAG, "MotionEvent.ACTION_CANCEL");
                // A cancelled gesture keeps the last volume reached by moves.
                setIsTouching(false);
                break;
        }
        // Consuming every event keeps the gesture's later move and up events coming to this view.
        return true;
    }

    private void calculateVolume(float x) {

        // x is in view coordinates, the same space as the rects. Left of bar 0 means mute and
        // right of the last bar means full. A point inside bar i lights i+1 bars, so at density 2,
        // x=50 falls in bar 1 (48 to 56) and gives 2. A point in the gap between bars matches no
        // rect and leaves the volume unchanged.
        if(rectArray[0].left > x){
            updateCurrentVolume(0);
        } else if (rectArray[barSum -1].right < x) {
            updateCurrentVolume(barSum);
        } else {

            for (int i = 0; i < barSum; i++) {
                if(rectArray[i].left <= x && rectArray[i].right >= x){
                    updateCurrentVolume(i+1);
                    break;
                }
            }

        }
    }

    public void setCurrentVolume(int volume) {
        // Inverse of the listener scaling; with maxVolume 15, a volume of 7 gives 7/15*16 = 7.47,
        // so 7 bars. The listener is not called here.
        currentVolume = (int) Math.rint((double)volume / (double) maxVolume * (double)barSum);
        invalidate();
    }
}
