/*
 * Names the four corners a watermark can be anchored to.
 */
package com.garvato.core.media.bratevik;

public class Constant {
    public static enum WaterMarkOrigin {
        LeftTop,
        LeftBottom,
        RightTop,
        RightBottom,
    }
}
