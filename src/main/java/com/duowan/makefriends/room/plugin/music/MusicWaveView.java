/*
 * Draws three animated dotted wave curves around the vertical centre of the view. startAnim clears
 * the paused flag and requests a draw. While unpaused, each onDraw shifts the phase and
 * invalidates again, keeping the animation going until stopAnim sets the flag.
 */
package com.duowan.makefriends.room.plugin.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 *  音波view
 */

public class MusicWaveView extends View implements Runnable {

    /**
     * Opaque red paint, set once in init and shared by every dot drawn.
     */
    private Paint paint = new Paint();
    /**
     * Phase offset in pixels; it grows by 40 on each frame, so the curves move 40 px per frame.
     */
    private int waveDelta = 0;
    /**
     * Starts true, so nothing is drawn until startAnim is called.
     */
    private boolean isPaused = true;

    public MusicWaveView(Context context) {
        super(context);
        init(null, 0);
    }

    public MusicWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public MusicWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        paint.setARGB(0xff, 0xff, 0, 0);
    }

    public void startAnim() {
        isPaused = false;
        invalidate();
    }

    /**
     * Only sets the flag; the next onDraw then returns before invalidate, which ends the redraw
     * loop.
     */
    public void stopAnim() {
        isPaused = true;
    }

    @Override
    public void run() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Returning here also skips the invalidate at the end, so a paused view stops scheduling
        // frames.
        if (isPaused) {
            return;
        }

        int centerY = this.getHeight() / 2;

        for (int i = 0; i < getWidth(); ++i) {
            // Dividing by 40 and then 3 scales x by 1/120, giving the first sine a period of about
            // 754 px. The sum of two 40-px terms swings up to ±80 px. For example, at i = 0 and
            // waveDelta = 0, h = sin(0)*40 + cos(0)*40 = 40, so the dot sits 40 px below centre.
            float h = (float) Math.sin((i + waveDelta) / 40.0f / 3) * 40 + (float) Math.cos(1.5 * (waveDelta + (i)) / 40.0f / 3) * 40;
            canvas.drawText(".", i, h + centerY, paint);
            h = (float) Math.sin(0.9 * (waveDelta + (i)) / 40.0f / 3) * 40;

            canvas.drawText(".", i, h + centerY, paint);
            h = (float) Math.sin((1.1 * (waveDelta + (i)) + 400) / 40.0f / 3) * 40;
            canvas.drawText(".", i, h + centerY, paint);
        }
        waveDelta += 40;
        // Requesting another draw from inside onDraw is what makes the animation continuous while
        // unpaused.
        invalidate();
    }
}
