package com.duowan.makefriends.svgaPlayer;

import java.io.Serializable;

/**
 * A rectangle of an SVGA animation (a sprite's layout or the canvas size), in the file's units.
 */
public class SVGARect implements Serializable {

    public final double x;
    public final double y;
    public final double width;
    public final double height;

    public SVGARect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
