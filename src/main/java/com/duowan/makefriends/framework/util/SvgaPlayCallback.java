/*
 * Plays a loaded SVGA entity on an image view when it arrives as an IP1 callback, so it can be
 * handed straight to SvgaHelper's callback loaders. imageView, loops and finishedCallback are set
 * by the caller, and imageView must be set before a non-null entity arrives. Playback does not
 * clear the view when it stops, and only the finished event is passed on to finishedCallback.
 */
package com.duowan.makefriends.framework.util;

import com.duowan.makefriends.common.ICallBackTemplate;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

final class SvgaPlayCallback implements ICallBackTemplate.IP1<SVGAVideoEntity> {
    SVGAImageView imageView;
    int loops;
    SvgaHelper.SvgaFinishedCallback finishedCallback;

    @Override
    public void onCallBack(SVGAVideoEntity entity) {
        play(entity);
    }

    public void play(SVGAVideoEntity entity) {
        // A failed load arrives as null and leaves the view untouched.
        if (entity == null) return;
        SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
        SVGADrawable drawable = new SVGADrawable(entity, dynamicItem);
        imageView.setImageDrawable(drawable);
        imageView.setClearsAfterStop(false);
        imageView.setLoops(loops);
        imageView.startAnimation();
        imageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                if (finishedCallback != null) finishedCallback.onFinished();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
    }
}
