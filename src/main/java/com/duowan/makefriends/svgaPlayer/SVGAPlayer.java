/*
 * Wraps the library's SVGAImageView to play an SVGAVideoEntity. The public loops and
 * clearsAfterStop fields are copied to the base view only when startAnimation is called, so set
 * them before starting. Texts are kept in one dynamic entity, which is handed to each drawable.
 */
package com.duowan.makefriends.svgaPlayer;

import android.content.Context;
import android.text.TextPaint;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * A view that plays one SVGA animation: loops times (0 = endlessly), cleared after it stops when
 * clearsAfterStop is set, with dynamic texts drawn in place of the named images.
 */
public class SVGAPlayer extends SVGAImageView {

    public int loops;
    public boolean clearsAfterStop = true;
    public SVGAVideoEntity videoItem;
    /**
     * The same instance is passed to every SVGADrawable this view creates.
     */
    private final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();

    public SVGAPlayer(Context context) {
        super(context);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        setImageDrawable(new SVGADrawable(videoItem.entity, dynamicEntity));
    }

    public void setDynamicText(String text, TextPaint paint, String key) {
        dynamicEntity.setDynamicText(text, paint, key);
    }

    public void setCallback(final SVGAPlayerCallback callback) {
        // A null callback clears the library callback; otherwise only onFinished is forwarded, and
        // it passes this view along.
        setCallback(callback == null ? null : new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                callback.onFinished(SVGAPlayer.this);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    @Override
    public void startAnimation() {
        // Copied here so that changes to the fields made after setup still take effect at the next
        // start.
        setLoops(loops);
        setClearsAfterStop(clearsAfterStop);
        super.startAnimation();
    }
}
