package com.duowan.makefriends.svgaPlayer;

/**
 * A parsed SVGA animation with its canvas size, as SVGAPlayer plays it.
 */
public class SVGAVideoEntity {

    public final SVGARect videoSize;
    final com.opensource.svgaplayer.SVGAVideoEntity entity;

    SVGAVideoEntity(com.opensource.svgaplayer.SVGAVideoEntity entity) {
        this.entity = entity;
        com.opensource.svgaplayer.SVGARect size = entity.getVideoSize();
        this.videoSize = new SVGARect(size.getX(), size.getY(), size.getWidth(), size.getHeight());
    }
}
