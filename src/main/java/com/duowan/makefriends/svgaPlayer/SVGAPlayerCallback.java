package com.duowan.makefriends.svgaPlayer;

/**
 * Told when an SVGAPlayer has played all its loops.
 */
public interface SVGAPlayerCallback {

    void onFinished(SVGAPlayer player);
}
